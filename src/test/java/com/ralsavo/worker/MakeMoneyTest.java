/*
 * Robolectric tests that drive the worker's make-money screens through a Device and check them
 * against worker records held by a StubServer. Each test logs a worker in, waits for
 * ReceiveOrderActivity, closes every activity, then starts again from IndexActivity or from the
 * screen under test. Workers, approvals and orders are created through the server's own calls, so
 * what the screens show can be compared with the stored worker fields. The address book and SMS
 * sending are faked with Robolectric shadows.
 */
package com.ralsavo.worker;

import static com.ralsavo.worker.Workers.PASSWORD;
import static com.ralsavo.worker.Workers.call;
import static com.ralsavo.worker.Workers.login;
import static com.ralsavo.worker.Workers.register;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.ContactsContract;
import android.telephony.SmsManager;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsavo.Accounts;
import com.ralsavo.Device;
import com.ralsavo.app.MyApp;
import com.ralsavo.lgbb.R;
import com.ralsavo.stub.StubServer;
import com.ralsavo.ui.activity.IndexActivity;
import com.ralsavo.ui.activity.IwantMakeMoneyActivity;
import com.ralsavo.ui.activity.MailListActivity;
import com.ralsavo.ui.activity.MakeMoneyActivity;
import com.ralsavo.ui.activity.MakeMoneyGuideActivity;
import com.ralsavo.ui.activity.MakeMoneyReamrk;
import com.ralsavo.ui.activity.MasterDetailsActivity;
import com.ralsavo.ui.activity.MyMasterWorkerActivity;
import com.ralsavo.ui.activity.ReceiveOrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.List;

/** The make-money hub, the recruited technicians and their commission, the make-money pages, notify friends. */
@RunWith(RobolectricTestRunner.class)
public class MakeMoneyTest {

    /**
     * JUnit builds a new test instance for each test method, so every test drives a fresh Device;
     * server seeds worker records and reads them back.
     */
    private final Device device = new Device();
    private final StubServer server = StubServer.start();

    /**
     * Reaches the make-money hub the way a user does. It logs in and waits up to 10 s for
     * ReceiveOrderActivity, which only an approved worker reaches (the account tests route other
     * states elsewhere). It then clears the back stack so IndexActivity starts alone, taps its
     * help-school entry and returns the hub.
     */
    private IwantMakeMoneyActivity hub(String mobile, String password) {
        login(device, mobile, password);
        device.until(ReceiveOrderActivity.class, 10000);
        device.finishAll();
        device.start(new Intent(device.app(), IndexActivity.class));
        device.click(R.id.mainindex_helpschool);
        return device.until(IwantMakeMoneyActivity.class, 5000);
    }

    @Test
    public void hubShowsTheLevelAndOpensTheMakeMoneyPages() {
        hub(Accounts.WORKER_MOBILE, Accounts.WORKER_PASSWORD);
        // The level label comes from the logged-in worker's record, so it differs from the one
        // shown for a freshly registered worker in the next test.
        assertEquals("银牌技师", device.text(R.id.makemoney_level)); // the seeded worker's level2 is 1
        device.click(R.id.makemoney_makemoney);
        device.until(MakeMoneyActivity.class, 5000);
        // The invite code on the make-money page is the worker's workerid exactly as the server
        // stores it.
        assertEquals(server.worker(Accounts.WORKER_MOBILE, "workerid"), device.text(R.id.makemoneyactivity_code));
        // Back returns to the hub each time, so each of the three entry points is opened from the
        // same starting screen.
        device.click(R.id.back);
        device.until(IwantMakeMoneyActivity.class, 5000);
        device.click(R.id.makemoney_touchimg1);
        device.until(MakeMoneyGuideActivity.class, 5000);
        device.click(R.id.back);
        device.until(IwantMakeMoneyActivity.class, 5000);
        device.click(R.id.makemoney_touchimg2);
        device.until(MakeMoneyReamrk.class, 5000);
    }

    @Test
    public void recruitedTechniciansShowTheirCommissionAndItsDetails() {
        // Invite code "0" registers a worker with no inviter. register returns the new workerid,
        // which the next two registrations use as their invite code, making both of them this
        // worker's recruits.
        String invite = register("13666600011", "冯师傅", "wk_feng", "0");
        server.approveWorker("13666600011");
        register("13666600012", "陈师傅", "wk_chen", invite);
        register("13666600013", "褚师傅", "wk_chu", invite);
        // Only the first recruit is approved and serves an order; the second earns nothing, which
        // gives the second list row 0.00.
        server.approveWorker("13666600012");
        // the recruit serves an order (100.00) and its customer is satisfied: the inviter's commission is a tenth
        call("AppApis/SubmitPhotoAndSatisfaction3", "wxno", "wk_chen", "orderid", server.tmallOrder("wk_chen", 6, "13910000011"), "satisfacation", 3);

        hub("13666600011", PASSWORD);
        assertEquals("普通技师", device.text(R.id.makemoney_level));
        device.click(R.id.makemoney_masterworker);
        device.until(MyMasterWorkerActivity.class, 5000);
        // The commission loads asynchronously, so the test polls for up to 10 s: a tenth of the
        // 100.00 order is 10.00.
        device.until(() -> "10.00".equals(device.text(R.id.masterworker_mymoney)), 10000);
        ListView list = device.top().findViewById(R.id.masterworker_listview);
        // Both recruits are listed whether approved or not, with the earning recruit in the first
        // row.
        assertEquals(2, list.getChildCount());
        assertEquals("陈师傅", ((TextView) list.getChildAt(0).findViewById(R.id.masterworkeradapter_name)).getText().toString());
        assertEquals("10.00", ((TextView) list.getChildAt(0).findViewById(R.id.masterworkeradapter_money)).getText().toString());
        assertEquals("0.00", ((TextView) list.getChildAt(1).findViewById(R.id.masterworkeradapter_money)).getText().toString());

        // Clicking row 0 opens the details of that recruit, whose name becomes the screen title.
        list.performItemClick(list.getChildAt(0), 0, 0);
        device.until(MasterDetailsActivity.class, 5000);
        assertEquals("陈师傅", device.text(R.id.title));
        ListView rows = device.top().findViewById(R.id.masterdetails_listview);
        // The detail rows also load asynchronously; a single commission record is expected.
        device.until(() -> rows.getChildCount() == 1, 10000);
        // The detail row formats the same amount with one decimal (+10.0), while the totals above
        // use two decimals (10.00).
        assertEquals("+10.0", ((TextView) rows.getChildAt(0).findViewById(R.id.masterdetailsadatper_money)).getText().toString());
    }

    @Test
    public void notifyFriendsSendsTheInviteCodeToTheChosenContactsBySms() {
        RoboCursor contacts = new RoboCursor(); // the phone's address book; a landline (0…) is left out
        // The columns follow ContactsContract's phone columns, with data1 holding the number. The
        // cursor is served for Phone.CONTENT_URI, so the contact screen reads exactly these three
        // rows.
        contacts.setColumnNames(Arrays.asList("_id", "display_name", "data1", "sort_key", "contact_id", "photo_id", "lookup"));
        contacts.setResults(new Object[][]{{1, "张三", "13900000021", "zhang san", 1, 0L, "a"}, {2, "李四", "13900000022", "li si", 2, 0L, "b"},
                {3, "前台", "01088888888", "qian tai", 3, 0L, "c"}});
        shadowOf(device.app().getContentResolver()).setCursor(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, contacts);
        ReflectionHelpers.setField(SmsManager.getDefault(), "mSubId", 1); // the phone has a SIM
        login(device, Accounts.WORKER_MOBILE, Accounts.WORKER_PASSWORD);
        device.until(ReceiveOrderActivity.class, 10000);
        device.finishAll();

        device.start(new Intent(device.app(), MailListActivity.class));
        ListView list = device.top().findViewById(R.id.contact_list);
        // Only the two mobile numbers are listed; the landline row is filtered out.
        device.until(() -> list.getChildCount() == 2, 5000);
        // The reset keeps a toast raised during login from being read as the answer to the click.
        ShadowToast.reset();
        device.click(R.id.contact_sendmessage);
        // Sending with no contact selected only raises this toast.
        assertEquals("请选择需要分享的用户!", ShadowToast.getTextOfLatestToast());
        // Typing filters the list by name: 李 matches one contact, 王 matches none, and an empty
        // filter restores both. device.run(100) lets the filter's posted update run before the
        // adapter is counted.
        device.type(R.id.contact_edit, "李");
        device.run(100);
        assertEquals(1, list.getAdapter().getCount());
        device.type(R.id.contact_edit, "王");
        device.run(100);
        assertEquals(0, list.getAdapter().getCount());
        device.type(R.id.contact_edit, "");
        device.run(100);
        assertEquals(2, list.getAdapter().getCount());

        device.click(R.id.contact_blayout); // select all
        device.click(R.id.contact_sendmessage);
        device.until(() -> "短信邀请发送成功".equals(ShadowToast.getTextOfLatestToast()), 5000);
        // The last message went to the second contact's number, so the selected contacts are sent
        // in list order.
        ShadowSmsManager.TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
        assertEquals("13900000022", sms.getDestinationAddress());
        // The expected text is built the same way the app builds it: the invite code is the
        // logged-in worker's workerid, and divideMessage splits it into parts as the send does.
        List<String> parts = SmsManager.getDefault().divideMessage(
                "注册时填写邀请码:[" + MyApp.worker.getWorkerid() + "]戳我-下载-注册-拿红包http://www.download.example/app.aspx?scid=1");
        assertEquals(parts.get(parts.size() - 1), sms.getText()); // the invite goes out in parts; the last part is the last sent
    }
}
