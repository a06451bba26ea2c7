/*
 * Tests the worker's wallet tab, income history, withdrawal, withdraw password and bank card
 * screens under Robolectric against a StubServer. Fresh workers are built through direct HTTP
 * calls (worker, call) that register, upload ID photos, authenticate, get approved and then, as
 * asked, get a card, a password and income. The server's clock (setClock) decides on which day an
 * income is booked and whether a withdrawal is allowed. Screens are driven through Device, while
 * the password keypad, popups and date wheels are reached by walking view trees for TextViews with
 * a given text. @Before resets the server's store and @After clears its clock, so each test starts
 * from the seeded data.
 */
package com.ralsavo.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralsavo.Accounts;
import com.ralsavo.Device;
import com.ralsavo.lgbb.R;
import com.ralsavo.stub.StubServer;
import com.ralsavo.ui.activity.AddBankCardActivity;
import com.ralsavo.ui.activity.AllIncomeActivity;
import com.ralsavo.ui.activity.IdentifyCodeActivity;
import com.ralsavo.ui.activity.ReceiveOrderActivity;
import com.ralsavo.ui.activity.RetrievePayPwdActivity;
import com.ralsavo.ui.activity.TakeMoneyActivity;
import com.ralsavo.ui.activity.TakeMoneySuccess;
import com.ralsavo.util.timedialog.WheelView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/** H: the worker's wallet, income history, withdrawal and bank card, through the screens against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    /**
     * Created again for each test, since JUnit makes a new instance for every test method.
     */
    private final Device device = new Device();
    private final StubServer server = StubServer.start();

    @Before
    public void seededStore() {
        server.reset(); // the seeded worker's income as seeded, whatever other areas' tests booked for it
    }

    @After
    public void realDate() {
        // Null clears the clock set by a test, so later tests do not run on a fixed day.
        server.setClock(null);
    }

    /** Logs the worker in and opens the wallet tab of the worker home. */
    private void wallet(String mobile, String password) {
        new Accounts(device).worker(mobile, password);
        device.until(ReceiveOrderActivity.class, 10000);
        device.click(R.id.receiver_bottom4);
        // Both amounts ending with the currency sign means the wallet data has loaded, not just
        // the tab opened.
        device.until(() -> !device.text(R.id.wallet_yue).isEmpty() && device.text(R.id.wallet_yue).endsWith("元")
                && device.text(R.id.wallet_allincome).endsWith("元"), 10000);
    }

    @Test
    public void overviewShowsTodaysListTheIncomeSumsAndTheBalance() throws Exception {
        // This worker has a card but no withdraw password and no income yet.
        String wx = worker("13810000006", true, false, false);
        server.setClock(LocalDate.of(2017, 5, 21));
        // Two earnings of 100 on different days, then a withdrawal of 30: balance 200 - 30 = 170,
        // total income 200, and today's income 100, since only the second earning falls on the
        // clock's current day.
        earn(wx);
        server.setClock(LocalDate.of(2017, 6, 8));
        earn(wx);
        call("AppApis/GetCash", "wxno", wx, "amount", 30);
        wallet("13810000006", "123456");
        device.until(() -> device.text(R.id.wallet_yue).equals("170.00元"), 10000);
        assertEquals("100.00元", device.text(R.id.wallet_todayincome));
        assertEquals("200.00元", device.text(R.id.wallet_allincome));
        // The list holds the withdrawal and the service fee with their signed amounts, in this
        // order.
        assertEquals(List.of("提现", "-30.00元", "订单服务费", "100.00元"), texts(device.top().findViewById(R.id.wallet_listview)));
    }

    @Test
    public void withdrawIsRefusedOnOtherDaysAndAsksForACardFirst() {
        server.setClock(LocalDate.of(2017, 6, 9));
        wallet(Accounts.WORKER_MOBILE, Accounts.WORKER_PASSWORD);
        // Cleared so the dialog found below is the one this click opens.
        ShadowDialog.reset();
        device.click(R.id.wallet_takemoney);
        // The progress dialog shown while loading is skipped; the refusal dialog is the one after
        // it.
        device.until(() -> ShadowDialog.getLatestDialog() != null && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog), 10000);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("提现时间:每月8、18、28日为提款日,给您带来的不便深表歉意"));
        // The refusal keeps the worker on the wallet tab.
        assertTrue(device.top() instanceof ReceiveOrderActivity);

        // On an allowed withdrawal day the seeded worker, who has no card, is sent to add one
        // first.
        server.setClock(LocalDate.of(2017, 6, 18));
        device.click(R.id.wallet_takemoney);
        device.until(AddBankCardActivity.class, 10000);
    }

    @Test
    public void historyListsAllIncomeAndSearchesByDate() {
        wallet(Accounts.WORKER_MOBILE, Accounts.WORKER_PASSWORD);
        // Wait for a total other than 0.00 before opening the history.
        device.until(() -> !"0.00元".equals(device.text(R.id.wallet_allincome)), 10000); // the history is in
        device.click(R.id.wallet_seemoreincome);
        // The window-focus callback is called by hand so that whatever the screen does on gaining
        // focus actually runs.
        device.until(AllIncomeActivity.class, 10000).onWindowFocusChanged(true);
        device.until(() -> texts(device.top().findViewById(R.id.allincome_recyclerview)).containsAll(List.of(
                "服务费\n201705200003", "2017-05-21 11:00:00", "40.00元", "奖励\n201705150002", "2017-05-15 18:00:00", "20.00元")), 10000);
        // The search range keeps only the service-fee entry, whose three texts are the title with
        // its number, the time and the amount.
        pickDate(R.id.wallet_date, 2017, 5, 20);
        pickDate(R.id.wallet_time, 2017, 5, 31);
        device.click(R.id.wallet_search);
        device.until(() -> texts(device.top().findViewById(R.id.allincome_recyclerview)).size() == 3, 10000);
        assertEquals(List.of("服务费\n201705200003", "2017-05-21 11:00:00", "40.00元"), texts(device.top().findViewById(R.id.allincome_recyclerview)));
    }

    @Test
    public void withoutAWithdrawPasswordItIsSetTwiceFirst() throws Exception {
        // This worker has a card but no withdraw password, so the withdraw click first asks to set
        // one.
        String wx = worker("13810000001", true, false, false);
        server.setClock(LocalDate.of(2017, 6, 28));
        wallet("13810000001", "123456");
        device.click(R.id.wallet_takemoney);
        device.until(() -> popup() != null, 10000);
        assertTrue(texts(popup().getContentView()).contains("设置提现密码!"));
        password("111111");
        assertTrue(texts(popup().getContentView()).contains("请再次输入提现密码!"));
        password("222222");
        // Two different entries are refused with this toast and the first entry is asked for
        // again.
        assertEquals("两次密码不一致,请重新设置", ShadowToast.getTextOfLatestToast());
        password("135790");
        password("135790");
        device.until(TakeMoneyActivity.class, 10000);
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        // The new password is read back from the server's worker info.
        assertEquals("135790", info(wx).getString("withdrawpassword"));
    }

    @Test
    public void withdrawChecksTheAmountAndThePasswordThenTheBalanceDrops() throws Exception {
        // Card, password and income of 100 make this worker ready to withdraw.
        worker("13810000002", true, true, true);
        server.setClock(LocalDate.of(2017, 6, 8));
        wallet("13810000002", "123456");
        device.until(() -> device.text(R.id.wallet_yue).equals("100.00元"), 10000);
        device.click(R.id.wallet_takemoney);
        device.until(TakeMoneyActivity.class, 10000).onWindowFocusChanged(true);
        device.until(() -> device.text(R.id.takemoney_balacne).equals("当前零钱金额为100.00元"), 10000);
        // The card shows the bank name and the last four digits of the card number the worker was
        // given.
        assertEquals("招商银行(5678)", device.text(R.id.takemoney_cardnum));
        // The amount field needs the focus for typing to reach it.
        focus(R.id.takemoney_receivebalance);
        device.type(R.id.takemoney_receivebalance, "200");
        device.click(R.id.takemoney_bt);
        // 200 is more than the balance of 100, so the withdrawal is refused before any password is
        // asked for.
        assertEquals("账户提现余额不足", ShadowToast.getTextOfLatestToast());
        device.type(R.id.takemoney_receivebalance, "30");
        device.click(R.id.takemoney_bt);
        password("000000");
        // A wrong password is refused by the server and the worker stays on the withdraw screen.
        device.until(() -> "提现密码错误".equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertTrue(device.top() instanceof TakeMoneyActivity);
        device.click(R.id.takemoney_bt);
        password("135790");
        device.until(TakeMoneySuccess.class, 10000);
        assertEquals("¥:30元", device.text(R.id.takemoney_moneynum));
        device.click(R.id.takemonetsuccess_bt);
        device.until(ReceiveOrderActivity.class, 10000);
        device.click(R.id.receiver_bottom4);
        // The balance drops by the amount withdrawn: 100 - 30 = 70.
        device.until(() -> device.text(R.id.wallet_yue).equals("70.00元"), 10000);
    }

    @Test
    public void unbindsTheCardAfterThePassword() throws Exception {
        // Card and password but no income, since unbinding does not depend on the balance.
        String wx = worker("13810000003", true, true, false);
        server.setClock(LocalDate.of(2017, 6, 8));
        wallet("13810000003", "123456");
        device.click(R.id.wallet_takemoney);
        device.until(TakeMoneyActivity.class, 10000);
        focus(R.id.takemoney_receivebalance);
        device.click(R.id.takemoney_relievecard);
        password("135790");
        device.until(ReceiveOrderActivity.class, 10000);
        assertEquals("已解除绑定", ShadowToast.getTextOfLatestToast());
        // Unbinding clears the card number on the server, so the next withdraw click asks for a
        // card again.
        assertEquals("", info(wx).getString("bankno"));
        device.click(R.id.wallet_takemoney);
        device.until(AddBankCardActivity.class, 10000);
    }

    @Test
    public void bindsACardWithTheSmsCodeAndSetsTheWithdrawPassword() throws Exception {
        String wx = worker("13810000004", false, false, false);
        server.setClock(LocalDate.of(2017, 6, 8));
        wallet("13810000004", "123456");
        device.click(R.id.wallet_takemoney);
        device.until(AddBankCardActivity.class, 10000);
        // The mobile is filled in from the logged-in worker.
        device.until(() -> device.text(R.id.addbankcard_mobile).equals("13810000004"), 10000);
        ShadowDialog.reset();
        // Cleared dialogs and a short wait, so the bank picker found next is the one this click
        // opens.
        device.run(500);
        device.click(R.id.addbankcard_bank);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "中国建设银行");
        assertEquals("中国建设银行", device.text(R.id.addbankcard_bank));
        device.type(R.id.addbankcard_cardno, "6217000011112222");
        device.type(R.id.addbankcard_name, "李师傅");
        // The last SMS before the request, so code() can wait for the new one.
        String sent = server.lastSms("13810000004");
        device.click(R.id.addbankcard_next);
        device.until(IdentifyCodeActivity.class, 10000);
        code("13810000004", sent);
        device.click(R.id.identifycode_btn);
        device.until(() -> popup() != null, 10000);
        // The same password twice: once to set it and once to confirm it.
        password("246800");
        password("246800");
        device.until(AddBankCardActivity.class, 10000);
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        JSONObject w = info(wx);
        assertEquals(List.of("6217000011112222", "中国建设银行", "李师傅", "246800"),
                List.of(w.getString("bankno"), w.getString("bankinfo"), w.getString("bankuser"), w.getString("withdrawpassword")));
    }

    @Test
    public void resetsTheWithdrawPasswordWithTheIdNumberAndSmsCode() throws Exception {
        String wx = toRetrievePayPwd("13810000005");
        assertEquals("6225880012345678", device.text(R.id.retrievepay_cardnum));
        // An ID number different from the one worker() authenticated, so the check fails with the
        // mismatch toast.
        device.type(R.id.retrievepay_certificatesum, "110101199202020000");
        device.type(R.id.retrievepay_phonenum, "13810000005");
        device.click(R.id.retrievepay_btn);
        device.until(() -> "信息与绑定的银行卡不符".equals(ShadowToast.getTextOfLatestToast()), 10000);
        toNewPasswordPopup("13810000005");
        password("112233");
        password("112233");
        device.until(TakeMoneyActivity.class, 10000);
        assertEquals("112233", info(wx).getString("withdrawpassword"));
    }

    @Test
    public void aLoneDecimalPointIsRefusedAsAnAmount() throws Exception {
        worker("13810000007", true, true, true);
        server.setClock(LocalDate.of(2017, 6, 8));
        wallet("13810000007", "123456");
        device.click(R.id.wallet_takemoney);
        device.until(TakeMoneyActivity.class, 10000).onWindowFocusChanged(true);
        device.until(() -> device.text(R.id.takemoney_balacne).equals("当前零钱金额为100.00元"), 10000);
        focus(R.id.takemoney_receivebalance);
        // A lone decimal point is refused with a toast and no password popup is opened.
        device.type(R.id.takemoney_receivebalance, ".");
        device.click(R.id.takemoney_bt);
        assertEquals("此金额无法提现l", ShadowToast.getTextOfLatestToast());
        assertTrue(device.top() instanceof TakeMoneyActivity);
        assertTrue(popup() == null);
    }

    @Test
    public void forgotPasswordOnTheNewPasswordPopupOfTheResetClosesIt() throws Exception {
        toRetrievePayPwd("13810000008");
        toNewPasswordPopup("13810000008");
        // The popup's forgot-password link closes it and leaves the code screen on top.
        click(popup().getContentView(), "忘记密码?");
        device.run(200);
        assertTrue(popup() == null);
        assertTrue(device.top() instanceof IdentifyCodeActivity);
    }

    /** A worker with a card and a withdraw password opens the retrieve screen from the withdraw screen's unbinding popup. */
    private String toRetrievePayPwd(String mobile) throws Exception {
        // A card and a password are needed for the unbinding popup and its forgot-password link.
        String wx = worker(mobile, true, true, false);
        server.setClock(LocalDate.of(2017, 6, 8));
        wallet(mobile, "123456");
        device.click(R.id.wallet_takemoney);
        device.until(TakeMoneyActivity.class, 10000);
        focus(R.id.takemoney_receivebalance);
        device.click(R.id.takemoney_relievecard);
        // The popup's forgot-password link opens the retrieve screen.
        click(popup().getContentView(), "忘记密码?");
        device.until(RetrievePayPwdActivity.class, 10000).onWindowFocusChanged(true);
        return wx;
    }

    /** On the retrieve screen: the right ID number and phone, then the SMS code, up to the new-password popup. */
    private void toNewPasswordPopup(String mobile) {
        // The ID number worker() authenticated with, so this check passes.
        device.type(R.id.retrievepay_certificatesum, "110101199202023456");
        device.type(R.id.retrievepay_phonenum, mobile);
        // The last SMS before the request, so code() can wait for the new one.
        String sent = server.lastSms(mobile);
        device.click(R.id.retrievepay_btn);
        device.until(IdentifyCodeActivity.class, 10000);
        code(mobile, sent);
        device.click(R.id.identifycode_btn);
        device.until(() -> popup() != null, 10000);
    }

    /** Opens the date dialog of the given field, turns its wheels to the date and confirms. */
    private void pickDate(int field, int y, int m, int d) {
        ShadowDialog.reset();
        device.click(field);
        // The dialog is read right after the click without waiting.
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<WheelView> wheels = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), WheelView.class, wheels);
        // Wheels are found in tree order as year, month, day; indexes are offsets, e.g. a month of
        // 5 becomes item 4 and a day of 20 item 19, and the year counts from 1990.
        wheels.get(0).setCurrentItem(y - 1990);
        wheels.get(1).setCurrentItem(m - 1);
        wheels.get(2).setCurrentItem(d - 1);
        List<TextView> buttons = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), TextView.class, buttons);
        // Every visible TextView reading the confirm label is clicked.
        for (TextView b : buttons) if ("确定".contentEquals(b.getText())) b.performClick();
        device.run(100);
    }

    private static <T extends View> void collect(View v, Class<T> cls, List<T> out) {
        // An invisible view and its whole subtree are skipped.
        if (v.getVisibility() != View.VISIBLE) return;
        if (cls.isInstance(v)) out.add(cls.cast(v));
        // Depth-first pre-order, so views come out in tree order; pickDate and the list assertions
        // rely on that order.
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), cls, out);
    }

    private static List<String> texts(View root) {
        List<TextView> views = new ArrayList<>();
        collect(root, TextView.class, views);
        List<String> out = new ArrayList<>();
        // Empty texts are left out, so empty views do not appear in the compared lists.
        for (TextView t : views) if (t.getText().length() > 0) out.add(t.getText().toString());
        return out;
    }

    /** The field the person taps gets the focus (Robolectric keeps the activity's focus apart). */
    private void focus(int id) {
        View v = device.top().findViewById(id);
        // Requesting the focus is not enough under Robolectric, so the activity's current focus is
        // also set on its shadow.
        v.requestFocus();
        shadowOf(device.top()).setCurrentFocus(v);
    }

    private PopupWindow popup() {
        // Only the latest popup is looked at; one that was dismissed counts as none.
        PopupWindow p = shadowOf(device.app()).getLatestPopupWindow();
        return p != null && p.isShowing() ? p : null;
    }

    /** Types six digits on the showing password view's keypad. */
    private void password(String digits) {
        List<TextView> keys = new ArrayList<>();
        // Keys are collected once; each digit clicks the first key whose text equals it.
        collect(popup().getContentView(), TextView.class, keys);
        for (char ch : digits.toCharArray())
            for (TextView k : keys) if (k.getText().toString().equals(String.valueOf(ch))) { k.performClick(); break; }
        // Lets the keypad's posted work run after the last digit.
        device.run(200);
    }

    /** A new verified worker (ID 110101199202023456) made through the stand-in's own calls; returns its wechat id. */
    private String worker(String mobile, boolean card, boolean password, boolean income) throws Exception {
        // The wechat id is made from the mobile, so each test's worker is distinct.
        String wx = "wx" + mobile;
        call("Users/SendSMS", "mobile", mobile, "type", "3");
        // Registers with the code just sent by SMS type 3; the password is always 123456, which
        // the tests use to log in.
        call("AppApis/WorkerUserReg", "mobile", mobile, "code", server.lastSms(mobile), "password", "123456", "username", "李师傅", "wxno", wx);
        // The login returns the user id that the photo uploads need.
        int id = call("AppApis/Login", "username", mobile, "password", "123456").getJSONObject("result").getIntValue("id");
        for (int type = 1; type <= 3; type++) {
            HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "/AppApis/UploadIdPhoto?userid=" + id + "&type=" + type).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "multipart/form-data; boundary=b");
            // A minimal multipart body with a single file part, sent once for each of the photo
            // types 1 to 3.
            c.getOutputStream().write("--b\r\nContent-Disposition: form-data; name=\"photo\"; filename=\"id.png\"\r\n\r\npng\r\n--b--\r\n".getBytes(StandardCharsets.UTF_8));
            // Reading the response is what sends the request; the stream is closed right away.
            c.getInputStream().close();
        }
        call("AppApis/WorkerUserAuthentication", "wxno", wx, "username", "李师傅", "card", "110101199202023456");
        // Approves the worker on the server so its account is verified.
        server.approveWorker(mobile);
        if (card) call("AppApis/GetBankCard", "wxno", wx, "bankinfo", "招商银行", "bankno", "6225880012345678", "bankuser", "李师傅");
        if (password) call("AppApis/ChangewithdrawPassword", "wxno", wx, "password", "135790");
        if (income) earn(wx);
        return wx;
    }

    /** The worker serves a Tmall order whose customer is satisfied: 100.00 service fee on the stand-in's date. */
    private void earn(String wx) throws Exception {
        // Books a service fee of 100 on the clock's current day: an order made by tmallOrder with
        // state 6 and a satisfied customer (satisfaction 3).
        call("AppApis/SubmitPhotoAndSatisfaction3", "wxno", wx, "orderid", server.tmallOrder(wx, 6, "13910000000"), "satisfacation", 3);
    }

    /** Waits for the SMS that follows `before` and types its code on the code screen. */
    private void code(String mobile, String before) {
        // Waits until the last SMS differs from the one before, that is until the new code has
        // arrived.
        device.until(() -> !before.equals(server.lastSms(mobile)), 10000);
        focus(R.id.identifycode_et);
        device.type(R.id.identifycode_et, server.lastSms(mobile));
    }

    private static void click(View root, String text) {
        List<TextView> views = new ArrayList<>();
        collect(root, TextView.class, views);
        // Only the first matching text is clicked; no match fails the test with every text found
        // listed.
        for (TextView v : views) if (text.contentEquals(v.getText())) { v.performClick(); return; }
        throw new AssertionError("no " + text + " in " + texts(root));
    }

    private JSONObject info(String wx) throws Exception {
        // The worker's info is the first element of the result array.
        return call("AppApis/GetWorkerInfo2", "wxno", wx).getJSONArray("result").getJSONObject(0);
    }

    /** One call to the stand-in, as the app makes it (GET with query parameters). */
    private JSONObject call(String path, Object... kv) throws Exception {
        // A token parameter is always sent first; the value itself is fixed.
        StringBuilder q = new StringBuilder(server.url()).append('/').append(path).append("?token=t");
        // Arguments come as key-value pairs, so their count must be even; only values are
        // URL-encoded, keys are appended as they are.
        for (int i = 0; i < kv.length; i += 2) q.append('&').append(kv[i]).append('=').append(URLEncoder.encode(String.valueOf(kv[i + 1]), "UTF-8"));
        HttpURLConnection c = (HttpURLConnection) new URL(q.toString()).openConnection();
        try (InputStream in = c.getInputStream()) {
            // The whole response body is parsed as one JSON object.
            return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }
}
