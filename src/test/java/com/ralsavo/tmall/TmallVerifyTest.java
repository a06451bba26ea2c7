/*
 * Drives the master SDK's screens end to end from the worker's order screens under Robolectric,
 * against a StubServer whose SMS codes and order states the tests read back. Each test seeds its
 * data through the server (tmallOrder, lastSms) or through the SDK's own models (master). It then
 * steps through login, registration, check-in, photo taking and verification with the Device
 * helpers, and checks dialogs, toasts and the order's write-off state. The helpers at the end find
 * views by their visible text, answer dialogs and drive the camera preview by hand. The
 * "lgbb.server" property and the SDK's stored location are process-wide, so the @After method puts
 * both back after every test.
 */
package com.ralsavo.tmall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.sdk.android.msf.activity.CameraActivity;
import com.alibaba.sdk.android.msf.activity.LoginActivity;
import com.alibaba.sdk.android.msf.activity.MImgActivity;
import com.alibaba.sdk.android.msf.activity.NoIdentifyCodeActivity;
import com.alibaba.sdk.android.msf.activity.RegisterActivity;
import com.alibaba.sdk.android.msf.activity.SkillActivity;
import com.alibaba.sdk.android.msf.activity.VerifyBySdkActivity;
import com.alibaba.sdk.android.msf.common.GlobalUserInfo;
import com.alibaba.sdk.android.msf.common.db.DBHandler;
import com.alibaba.sdk.android.msf.common.location.AmapLocationHelper;
import com.alibaba.sdk.android.msf.common.location.TMLocation;
import com.alibaba.sdk.android.msf.dto.MsfIdentifyDTO;
import com.alibaba.sdk.android.msf.dto.MsfUserDTO;
import com.alibaba.sdk.android.msf.net.model.LoginModel;
import com.alibaba.sdk.android.msf.net.model.RegisterModel;
import com.amap.api.location.AMapLocation;
import com.ralsavo.Accounts;
import com.ralsavo.Device;
import com.ralsavo.app.MyApp;
import com.ralsavo.entity.OrderListBean;
import com.ralsavo.lgbb.R;
import com.ralsavo.network.NetWork;
import com.ralsavo.network.api.Get;
import com.ralsavo.stub.StubServer;
import com.ralsavo.ui.activity.ReceiveOrderActivity;
import com.ralsavo.ui.activity.ReceiveOrderDetailsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/** K: the Tmall master SDK (msf), started from the worker's order screens, against the stand-in's RPC service. */
@RunWith(RobolectricTestRunner.class)
public class TmallVerifyTest {
    /**
     * Wechat id under which every order of this class is created and later looked up again by
     * bean(), so both calls must use the same value.
     */
    private static final String WX = "lgbb_demo";
    /**
     * JUnit makes a new instance for each test, so each test gets its own Device and its own
     * StubServer.start() call.
     */
    private final Device device = new Device();
    private final StubServer server = StubServer.start();

    /**
     * Runs even when a test fails, so a test that pointed the app at an unreachable port or set a
     * location fix does not leak that into the next test.
     */
    @After
    public void serverBack() {
        // Points the property back at the test server, undoing the unreachable address some tests
        // set to force a server error.
        System.setProperty("lgbb.server", server.url());
        // The SDK's stored location is set through a static method called by reflection through
        // the SDK's class loader; passing null clears any fix a test delivered.
        ReflectionHelpers.callStaticMethod(VerifyBySdkActivity.class.getClassLoader(), "com.alibaba.sdk.android.msf.activity.PrivateGlobal",
                "setAlocation", ReflectionHelpers.ClassParameter.from(AMapLocation.class, null));
    }

    /** An unregistered master logs in, registers, checks in; the customer gets the code; resend. */
    @Test
    public void newMasterRegistersChecksInAndTheCustomerGetsTheCode() {
        String customer = "13911120001";
        // openDetails logs the seeded worker in and opens this order's details; the customer
        // number is what the signed-in screen later names as the code's receiver.
        openDetails(server.tmallOrder(WX, 7, customer));
        // With no master logged in, the write-off button leads to the SDK's login screen.
        device.click(R.id.receiveordetails_hexiao);
        // This number was never registered through master(), so a successful login continues to
        // RegisterActivity instead of the verify screen.
        login("13722220101");
        device.until(RegisterActivity.class, 10000);
        device.type(R.id.name_EditText, "李师傅");
        device.type(R.id.id_EditText, "110101199001011234");
        device.type(R.id.comp_EditText, "乐果帮帮");
        device.click(R.id.right_skill_btn);
        ListView skills = device.until(SkillActivity.class, 10000).findViewById(R.id.list_v);
        // Position 1 selects the list's second skill row.
        skills.performItemClick(skills.getChildAt(1), 1, 1);
        // Going back returns to the registration form with the chosen skill kept.
        device.click(R.id.msf_button_back);
        device.until(RegisterActivity.class, 10000);
        device.click(R.id.face_circle);
        shoot();
        // The face image turns visible only once the picture taken in shoot() reached the form.
        assertEquals(View.VISIBLE, device.top().findViewById(R.id.face_img).getVisibility());
        tap("完成注册");
        signedIn(customer);
        assertEquals("李师傅", device.text(R.id.name_t));
        assertEquals("乐果帮帮", device.text(R.id.comp_t));
        // A newly registered master is shown a rating of 5.0.
        assertEquals("5.0", device.text(R.id.msfrate_t));
        assertTrue(device.text(R.id.signtext_msg).endsWith("签到成功！"));
        // The last SMS is kept so the resend can be detected by the text changing rather than by a
        // fixed code.
        String first = server.lastSms(customer);
        tap("补发确认码");
        device.until(() -> !first.equals(server.lastSms(customer)), 10000);
        // After the resend the button shows its countdown label instead of its normal text.
        assertTrue(device.text(R.id.msf_sm_btn).endsWith("s后重新获取"));
    }

    /** A registered master logs in after a finished service, adds photos (one previewed and deleted), verifies. */
    @Test
    public void masterLogsInAndWritesOffWithTheCustomersCodeAndPhotos() {
        // The value from tmallOrder is the order's code, used both for bean() lookups and as the
        // key of the write-off.
        String customer = "13911120002", code = server.tmallOrder(WX, 7, customer);
        // Registering beforehand makes the later login go straight to sign-in without the
        // registration form.
        master("13722220102");
        worker();
        // Sets the app's static finished-order state before the order list starts, so
        // ReceiveOrderActivity itself leads into the SDK's login here instead of the details
        // screen.
        MyApp.finishorder = bean(code);
        MyApp.isfinishservice = true;
        device.start(new Intent(device.app(), ReceiveOrderActivity.class));
        login("13722220102");
        signedIn(customer);
        addPhoto();
        addPhoto();
        GridView grid = device.top().findViewById(R.id.msf_id_gridView);
        // Two photos plus the trailing add-photo cell: 2 + 1 = 3 adapter items.
        assertEquals(3, grid.getAdapter().getCount());
        // Gives the grid time to lay out its children before getChildAt reads them.
        device.run(100);
        // Child 1 is the second photo; its button opens the full-size preview.
        grid.getChildAt(1).findViewById(R.id.msf_imgebtn).performClick();
        device.until(MImgActivity.class, 10000);
        device.click(R.id.msf_id_img_delete);
        device.until(VerifyBySdkActivity.class, 10000);
        // Deleting one photo leaves 1 photo + 1 add cell = 2 items.
        assertEquals(2, grid.getAdapter().getCount());
        // A photo alone does not enable verify while the code field is still empty.
        assertFalse(device.top().findViewById(R.id.verify_btn).isEnabled());
        device.type(R.id.msf_vcode_EditText, server.lastSms(customer));
        device.click(R.id.verify_btn);
        confirm("该订单已经完成核销，点击确认返回上级页面", 10000);
        device.until(ReceiveOrderActivity.class, 10000);
        // Both the toast and the server-side state are polled, since the write-off result arrives
        // asynchronously.
        device.until(() -> ShadowToast.showedToast("喵师傅订单核销成功"), 10000);
        // bean() refetches the order, so this reads the server's write-off state and not a cached
        // copy.
        device.until(() -> bean(code).getOrderEntity().getWriteoffstate() == 1, 10000);
    }

    /** Without the customer's code the write-off needs a photo and a location fix. */
    @Test
    public void writeOffWithoutCodeNeedsAPhotoAndALocation() {
        String customer = "13911120003", code = server.tmallOrder(WX, 7, customer);
        master("13722220103");
        openDetails(code);
        device.click(R.id.receiveordetails_hexiao);
        login("13722220103");
        signedIn(customer);
        // Switches to the path for a master who has no code from the customer.
        tap("无法获得服务确认码？");
        device.until(NoIdentifyCodeActivity.class, 10000);
        tap("提交核销");
        confirm("无法获得确认码时，我们会给消费者发送短信确认您是否完成上门安装。", 10000);
        // Submitting with no photo shows the explanation dialog first, then refuses with this
        // toast.
        assertEquals("至少需要一张照片。", ShadowToast.getTextOfLatestToast());
        addPhoto();
        tap("提交核销");
        confirm("无法获得确认码时，我们会给消费者发送短信确认您是否完成上门安装。", 10000);
        // With a photo but no location fix the submission is refused with this second dialog.
        confirm("无法定位请使用核销码核销。", 10000);
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(39.91);
        fix.setLongitude(116.40);
        ((AmapLocationHelper) ReflectionHelpers.getField(device.top(), "amapLocationHelper")).onLocationChanged(fix);
        // Lets the listener's work run before submitting again.
        device.run(100);
        tap("提交核销");
        confirm("无法获得确认码时，我们会给消费者发送短信确认您是否完成上门安装。", 10000);
        confirm("该订单已经完成核销，点击确认返回上级页面", 10000);
        device.until(() -> "订单核销成功".equals(ShadowToast.getTextOfLatestToast()), 10000);
        device.until(() -> bean(code).getOrderEntity().getWriteoffstate() == 1, 10000);
    }

    /** The verify button waits for a code and a photo; a wrong code and a server failure each show their dialog. */
    @Test
    public void wrongCodeAndServerFailureShowTheirDialogs() {
        String customer = "13911120004";
        master("13722220104");
        openDetails(server.tmallOrder(WX, 7, customer));
        device.click(R.id.receiveordetails_hexiao);
        login("13722220104");
        signedIn(customer);
        View verify = device.top().findViewById(R.id.verify_btn);
        // Picks a code that surely differs from the real one: if the last SMS were 111111, 222222
        // is used instead.
        String wrong = "111111".equals(server.lastSms(customer)) ? "222222" : "111111";
        device.type(R.id.msf_vcode_EditText, wrong);
        // A code alone does not enable verify; a photo is also required.
        assertFalse(verify.isEnabled());
        addPhoto();
        // Code and photo together enable the button even though the code is wrong; the server
        // rejects it afterwards.
        assertTrue(verify.isEnabled());
        device.click(R.id.verify_btn);
        confirm("核销码错误", 10000);
        // An unreachable port makes the next verify call fail, which shows the server-error
        // dialog; @After restores the address.
        System.setProperty("lgbb.server", "http://127.0.0.1:1");
        device.click(R.id.verify_btn);
        confirm("服务端错误，请稍后重试。", 10000);
    }

    /** Not logged in → login (a wrong code is refused); leaving unverified makes the app check; sign-in failure offers a retry. */
    @Test
    public void notLoggedInLeadsToLoginAndSignInFailureOffersARetry() {
        String customer = "13911120005", master = "13722220105";
        master(master);
        openDetails(server.tmallOrder(WX, 7, customer));
        device.click(R.id.receiveordetails_hexiao);
        // The write-off button leads to login because master() only registered this number and
        // nobody is logged in yet.
        device.until(LoginActivity.class, 10000);
        device.type(R.id.username_EditText, master);
        // A wrong code chosen the same way as in the wrong-code test: it can never match the last
        // SMS.
        device.type(R.id.password_EditText, "000000".equals(server.lastSms(master)) ? "999999" : "000000");
        device.click(R.id.login_login_btn);
        confirm("验证码错误", 10000);
        // Logs in again, this time requesting and typing the real code.
        login(master);
        signedIn(customer);
        // Leaving the verify screen without a write-off makes the details screen report that the
        // order is still unverified.
        device.click(R.id.msf_button_back);
        device.until(ReceiveOrderDetailsActivity.class, 10000);
        device.until(() -> "此单尚未核销".equals(ShadowToast.getTextOfLatestToast()), 10000);
        // With the server unreachable the next sign-in attempt fails and shows its failure dialog.
        System.setProperty("lgbb.server", "http://127.0.0.1:1");
        device.click(R.id.receiveordetails_hexiao);
        device.until(VerifyBySdkActivity.class, 10000);
        device.until(() -> showing() != null && "您签到失败".equals(String.valueOf(shadowOf(showing()).getTitle())), 10000);
        // Restored before the retry so the repeated sign-in reaches the server and succeeds.
        System.setProperty("lgbb.server", server.url());
        showing().getButton(AlertDialog.BUTTON_NEGATIVE).performClick(); // 重新签到
        signedIn(customer);
    }

    /** The SDK's task store keeps a master's pending tasks and the last location. */
    @Test
    public void taskStoreKeepsTheCurrentMastersTasks() {
        // The provider's authority is the app's package name plus the SDK's provider suffix;
        // usertask is the table path.
        Uri tasks = Uri.parse("content://" + device.app().getPackageName() + ".com.alibaba.sdk.android.msf.provider/usertask");
        Uri mine = device.app().getContentResolver().insert(tasks, task("13722220106", "39.9", "116.4"));
        // A second master's task is inserted so the check below proves that only the current
        // mobile's tasks are returned.
        device.app().getContentResolver().insert(tasks, task("13722220107", "31.2", "121.5"));
        // Sets the mobile that getMsfIdentifyDTOS filters by.
        GlobalUserInfo.setMobile("13722220106");
        DBHandler db = new DBHandler(device.app());
        // The row id comes from the URI that insert returned; the update, query and delete below
        // all use it.
        long id = ContentUris.parseId(mine);
        List<MsfIdentifyDTO> l = db.getMsfIdentifyDTOS();
        assertEquals(1, l.size());
        // The mobile was stored as a string and is read back as a number.
        assertEquals(13722220106L, (long) l.get(0).getIdentifyUserMobile());
        assertEquals(39.9, l.get(0).getIdentifyLatitude(), 1e-9);
        // Sets the code and a flag of 1; the flag is checked through the provider to see what was
        // actually stored.
        db.updateVcodeMsfIdentifyDTOS(id, "654321", 1);
        assertEquals("654321", db.getMsfIdentifyDTOS().get(0).getIdentifyCode());
        Cursor c = device.app().getContentResolver().query(ContentUris.withAppendedId(tasks, id), new String[]{"flag"}, null, null, null);
        assertTrue(c.moveToFirst());
        assertEquals(1, c.getInt(0));
        c.close();
        // After the delete the current master has no tasks left, although the other master's row
        // stays.
        db.deleteMsfIdentifyDTOS(id);
        assertTrue(db.getMsfIdentifyDTOS().isEmpty());
        TMLocation at = new TMLocation();
        at.mLatitude = 39.9;
        at.mLongitude = 116.4;
        db.insertLocation(at);
        // Only the longitude is checked, read back through getLastTMLocation after insertLocation.
        assertEquals(116.4, db.getLastTMLocation().mLongitude, 1e-9);
    }

    // ---------------------------------------------------------------- helpers

    private static ContentValues task(String mobile, String lat, String lot) {
        // Row values for the usertask table, under the column names as the provider takes them;
        // the code starts empty and is filled in by the update.
        ContentValues v = new ContentValues();
        v.put("imsi", "460001234567890");
        v.put("mobile", mobile);
        v.put("lat", lat);
        v.put("lot", lot);
        v.put("ctime", "2017-06-01 10:00:00");
        v.put("vcode", "");
        return v;
    }

    private OrderListBean bean(String code) {
        // Blocks on the app's own Get API and takes the first order matching the code; get(0)
        // throws if no order matches.
        return NetWork.getNetWork("http://203.0.113.10:83/").create(Get.class).getTmallOrder("", WX, 0, 10, code)
                .toBlocking().first().getResult().getOrderList().get(0);
    }

    private void worker() {
        // Logs the seeded worker in and then closes every screen, so the next start begins from an
        // empty back stack.
        new Accounts(device).worker(Accounts.WORKER_MOBILE, Accounts.WORKER_PASSWORD);
        device.finishAll();
    }

    /** The seeded worker opens the completed Tmall order's detail screen. */
    private void openDetails(String code) {
        worker();
        // Passes the order bean and an order state of 1 as the extras the details screen reads.
        device.start(new Intent(device.app(), ReceiveOrderDetailsActivity.class).putExtra("bean", bean(code)).putExtra("orderstate", 1));
    }

    /** A master who registered with Tmall before (the SDK's own calls). */
    private void master(String mobile) {
        // Type 6 requests the login code through the SDK, so the SMS read below carries a valid
        // code for the register call.
        LoginModel.getInstance().sendlogincode(mobile, 6);
        MsfUserDTO u = new MsfUserDTO();
        u.setMobile(mobile);
        u.setName("赵师傅");
        u.setIdCard("110101199001011235");
        u.setSkill("家具安装");
        u.setPicData("ZmFjZSBwaG90byBieXRlcw==");
        u.setIdentifyCode(server.lastSms(mobile));
        // Registration must succeed here, otherwise every later login step of the test would go
        // wrong.
        assertTrue(RegisterModel.getInstance().register(u).isSuccess());
    }

    private void login(String mobile) {
        device.until(LoginActivity.class, 10000);
        device.type(R.id.username_EditText, mobile);
        device.click(R.id.vcode_Btn);
        // The countdown label appears only after the code request went out, so lastSms is read
        // only once the new code exists.
        device.until(() -> device.text(R.id.vcode_Btn).endsWith("s后重新获取"), 10000);
        device.type(R.id.password_EditText, server.lastSms(mobile));
        device.click(R.id.login_login_btn);
    }

    private void signedIn(String customer) {
        // Signed in means the verify screen is on top and its message names this customer as the
        // code's receiver.
        device.until(() -> device.top() instanceof VerifyBySdkActivity
                && device.text(R.id.codefrommobilemsg_t).equals("服务确认码已发送给" + customer + "(服务完成后向用户索取)"), 10000);
    }

    /** The grid's last cell takes a photo. */
    private void addPhoto() {
        GridView grid = device.top().findViewById(R.id.msf_id_gridView);
        device.run(100);
        // The grid's last child is always the add-photo cell, so the click starts a new photo
        // whatever the number of photos already taken.
        grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.btn_camer).performClick();
        shoot();
    }

    /** On the photo menu: the camera (Robolectric's) shows its preview and takes the picture. */
    private void shoot() {
        device.run(100);
        // Picks the camera entry of the photo menu.
        tap("拍照");
        SurfaceView preview = device.until(CameraActivity.class, 10000).findViewById(R.id.msf_preview_view);
        // The fake surface holder does not notify its callbacks on its own, so surfaceCreated is
        // called by hand to let the camera screen start its preview.
        for (SurfaceHolder.Callback c : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) c.surfaceCreated(preview.getHolder());
        device.click(R.id.msf_paizhao);
        // Waits until neither the camera screen nor a dialog-like activity is on top, that is
        // until the picture went back to the caller.
        device.until(() -> device.top().getClass().getName().indexOf("Camera") < 0 && device.top().getClass().getName().indexOf("Dialog") < 0, 10000);
    }

    private void tap(String text) {
        // The label is searched in the top activity's window only, so text inside dialogs or
        // popups is not found here.
        View v = find(device.top().getWindow().getDecorView(), text);
        if (v == null) throw new AssertionError("no \"" + text + "\" on\n" + device.screen());
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
        // Lets the click's posted work run before the caller checks the result.
        device.run(100);
    }

    private static View find(View v, String text) {
        // Views that are GONE or INVISIBLE and their whole subtrees are skipped, so hidden labels
        // never match.
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        // Searches depth-first in child order and returns the first match.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    private static AlertDialog showing() {
        // Only the latest AlertDialog is looked at; a dismissed one counts as none.
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        return d != null && d.isShowing() ? d : null;
    }

    /** Waits for the dialog with this message and presses its confirming button. */
    private void confirm(String message, long timeout) {
        // The message is compared through String.valueOf, so a dialog without a message never
        // matches.
        device.until(() -> showing() != null && message.equals(String.valueOf(shadowOf(showing()).getMessage())), timeout);
        // The positive button is the one that confirms.
        showing().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        device.run(100);
    }
}
