/*
 * Robolectric tests of the account page that the home screen's person icon opens. Each test
 * registers a customer under its own mobile number and logs in through the login screen with me().
 * It then works the page's rows and checks both the screen and the user fields the stub server
 * stored. Login state lives in MyApp's static fields (userId, the isLogin preference): the logout
 * test reads them, and the name test resets userId before logging in as a worker. Toasts are read
 * through hint(), which clears earlier toasts first, and order badges through badge().
 */
package com.ralsavo.account;

import static com.ralsavo.account.CustomerAccountTest.get;
import static com.ralsavo.account.CustomerAccountTest.registered;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.ralsavo.Accounts;
import com.ralsavo.Device;
import com.ralsavo.app.MyApp;
import com.ralsavo.lgbb.R;
import com.ralsavo.stub.StubServer;
import com.ralsavo.ui.activity.AboutUsActivity;
import com.ralsavo.ui.activity.IndexActivity;
import com.ralsavo.ui.activity.LoginActivity;
import com.ralsavo.ui.activity.MeActivity;
import com.ralsavo.ui.activity.PersonInformationActivity;
import com.ralsavo.ui.activity.PickOrTakeImageActivity;
import com.ralsavo.ui.activity.UpdateAddressActivity;
import com.ralsavo.ui.activity.UpdateInformationActivity;
import com.ralsavo.ui.activity.WebViewActivity;
import com.ralsavo.ui.activity.WorkerInfoAcitivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** The "me" page, avatar, nickname, address, logout, points, help, about us. */
@RunWith(RobolectricTestRunner.class)
public class MePageTest {

    /**
     * JUnit creates a new instance for each test method, so every test gets its own Device and a
     * freshly started stub server.
     */
    private final Device device = new Device();
    private final StubServer server = StubServer.start();

    /** A registered customer logs in, then opens "me" from the home screen's person icon. */
    private MeActivity me(String mobile) {
        // registered() creates the account whose password "secret1" is typed below; until a name
        // is set, the page shows the mobile number as the name.
        registered(mobile);
        device.start(new Intent(device.app(), LoginActivity.class));
        device.loginReady();
        device.type(R.id.login_edit_user, mobile);
        device.type(R.id.login_edit_pwd, "secret1");
        device.click(R.id.login_btn_login);
        // The login counts as finished once MyApp.userId is no longer 0, waiting up to 10 s.
        device.until(() -> MyApp.userId != 0, 10000);
        device.start(new Intent(device.app(), IndexActivity.class));
        device.click(R.id.title_person);
        MeActivity me = device.until(MeActivity.class, 3000);
        // The name field fills after the page opens; waiting for the mobile number, the default
        // name, makes sure the user data has loaded before callers assert on it.
        device.until(() -> mobile.equals(device.text(R.id.person_name)), 5000);
        return me;
    }

    private String hint(int button) {
        // Cleared first, so a toast left over from an earlier step cannot be taken for the answer
        // to this click.
        ShadowToast.reset();
        device.click(button);
        device.until(() -> ShadowToast.getLatestToast() != null, 10000);
        return ShadowToast.getTextOfLatestToast();
    }

    private boolean badge(int id, String count) {
        View v = device.top().findViewById(id);
        // A null count means the badge must not be VISIBLE; otherwise it must be visible and its
        // text must equal the count exactly, e.g. "2" passes and "02" fails.
        return count == null ? v.getVisibility() != View.VISIBLE : v.getVisibility() == View.VISIBLE && count.equals(((TextView) v).getText().toString());
    }

    @Test
    public void meShowsTheUserAndTheOrderBadgesOfHisOrders() {
        registered("13700000521");
        // Reduces the JSON reply to the digits after "id":, e.g. {"id":57,...} becomes "57".
        String user = get("/Users/FindMobileGetUserInfo?token=x&mobile=13700000521").replaceAll(".*\"id\":(\\d+).*", "$1");
        get("/Orders/Add_Orders?token=x&userid=" + user);
        // Two orders are created; only this second one is paid, so the badges should read 2 in
        // all, 1 waiting for payment and 1 waiting for receipt.
        String paid = get("/Orders/Add_Orders?token=x&userid=" + user).replaceAll(".*\"id\":(\\d+).*", "$1");
        get("/Orders/Order_Payment?token=x&orderid=" + paid);
        me("13700000521");
        // The badges fill in after the page opens, so the test waits for the total before it
        // checks the others.
        device.until(() -> badge(R.id.person_redpoint_all, "2"), 5000);
        assertTrue(badge(R.id.person_redpoint_waitpay, "1"));
        assertTrue(badge(R.id.person_redpoint_waitreceive, "1"));
        assertTrue(badge(R.id.person_redpoint_waitservice, null));
        assertTrue(badge(R.id.person_redpoint_waitcomment, null));
    }

    @Test
    public void avatarIsUploadedAndShown() throws Exception {
        me("13700000522");
        device.click(R.id.person_information);
        device.until(PersonInformationActivity.class, 3000);
        assertEquals("13700000522", device.text(R.id.personinfo_mobile));
        device.click(R.id.personinfo_avatar_row);
        Activity pick = device.until(PickOrTakeImageActivity.class, 3000);
        pick.findViewById(R.id.pickortakeimage_pick).performClick();
        // The pick button launches an ACTION_PICK intent; the test reads that intent back instead
        // of opening a gallery.
        Intent gallery = shadowOf(device.app()).getNextStartedActivity();
        shadowOf(device.app()).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        File photo = File.createTempFile("photo", ".png");
        Files.write(photo.toPath(), "PNG face".getBytes());
        // Answers the pick with RESULT_OK and a file URI, as a gallery would, which starts the
        // upload.
        shadowOf(pick).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        ShadowToast.reset();
        // The upload runs in the background; the toast saying the avatar was updated marks its
        // end.
        device.until(() -> "头像已更新".equals(ShadowToast.getTextOfLatestToast()), 10000);
        String avatar = server.user("13700000522", "avatar");
        // The server stores the avatar as a URL under its /files/ path, and fetching that path
        // returns exactly the bytes written to the temp file.
        assertTrue(avatar.startsWith(server.url() + "/files/"));
        assertEquals("PNG face", get(avatar.substring(server.url().length())));
    }

    @Test
    public void customerAndWorkerChangeTheirName() {
        me("13700000523");
        device.click(R.id.person_information);
        device.until(PersonInformationActivity.class, 3000);
        device.click(R.id.personinfo_name_row);
        device.until(UpdateInformationActivity.class, 3000);
        // The edit field starts with the current name, which is still the mobile number.
        assertEquals("13700000523", device.text(R.id.updateinformation_et));
        device.type(R.id.updateinformation_et, "小@王");
        // A name containing "@" is refused with a toast and nothing is saved yet.
        assertEquals("含有非法字符，请重新输入", hint(R.id.done));
        device.type(R.id.updateinformation_et, "小王");
        device.click(R.id.done);
        // A valid name closes the edit screen; the info page and the server's user_name field must
        // both show it.
        device.until(PersonInformationActivity.class, 5000);
        assertEquals("小王", device.text(R.id.personinfo_name));
        assertEquals("小王", server.user("13700000523", "user_name"));
        device.finishAll();

        // Drops the customer's id before logging in as the worker.
        MyApp.userId = 0;
        new Accounts(device).worker(Accounts.WORKER_MOBILE, Accounts.WORKER_PASSWORD);
        // The worker's current name is read first, so the page can be waited on and the name put
        // back afterwards.
        String name = server.worker(Accounts.WORKER_MOBILE, "name");
        device.start(new Intent(device.app(), WorkerInfoAcitivity.class));
        device.until(() -> name.equals(device.text(R.id.workerinfo_name)), 5000);
        device.click(R.id.workerinfo_name_layout);
        device.until(UpdateInformationActivity.class, 3000);
        device.type(R.id.updateinformation_et, "王大师傅");
        // The worker account is shared with other tests, so the finally block restores the
        // original name through the API even when an assertion fails; Uri.encode percent-encodes
        // it for the query string.
        try {
            assertEquals("您的申请已经提交", hint(R.id.done));
            assertEquals("王大师傅", server.worker(Accounts.WORKER_MOBILE, "name"));
        } finally {
            get("/AppApis/Changename?token=x&wxno=lgbb_demo&username=" + Uri.encode(name));
        }
    }

    @Test
    public void addressIsPickedFromTheRegionListsAndSaved() {
        me("13700000524");
        device.click(R.id.person_information);
        device.until(PersonInformationActivity.class, 3000);
        device.click(R.id.personinfo_address_row);
        device.until(UpdateAddressActivity.class, 3000);
        // Committing before any region is chosen only raises the toast asking for a province.
        device.click(R.id.update_address_commit);
        assertEquals("请选择省", ShadowToast.getTextOfLatestToast());
        device.click(R.id.update_address_province);
        // Province, city and district are chosen in that order from dialogs.
        device.tapDialog("江苏省");
        device.click(R.id.update_address_city);
        device.tapDialog("苏州市");
        device.click(R.id.update_address_district);
        device.tapDialog("姑苏区");
        device.type(R.id.update_address_detail, "人民路1号");
        device.click(R.id.update_address_commit);
        device.until(PersonInformationActivity.class, 5000);
        // The saved address is the three region names and the detail joined with no separators.
        assertEquals("江苏省苏州市姑苏区人民路1号", device.text(R.id.personinfo_address));
        assertEquals("江苏省苏州市姑苏区人民路1号", server.user("13700000524", "address"));
    }

    @Test
    public void logoutEndsTheLoginAndMeThenAsksForOne() {
        me("13700000525");
        device.click(R.id.logout);
        device.until(IndexActivity.class, 3000);
        assertEquals(0, MyApp.userId);
        // The default of true makes the check fail if the key was missing instead of set to false.
        assertFalse(MyApp.mSharedPreferences.getBoolean("isLogin", true));
        // After logout the person icon leads to the login screen instead of the account page.
        device.click(R.id.title_person);
        device.until(LoginActivity.class, 3000);
    }

    @Test
    public void pointsAndHelpPagesComeFromTheServer() {
        me("13700000526");
        device.click(R.id.person_jifen);
        device.until(WebViewActivity.class, 3000);
        assertEquals("我的积分", device.text(R.id.title));
        String points = shadowOf((android.webkit.WebView) device.top().findViewById(R.id.webview)).getLastLoadedUrl();
        // The URL is the server base joined to a path that starts with "/", hence the double
        // slash; the message argument shows the actual URL if the check fails.
        assertTrue(points, points.startsWith(server.url() + "//CollegeType/Mypoint"));
        // The page is fetched by its path alone; a newly registered user has 0 points.
        assertTrue(get(points.substring(server.url().length())).contains("<b id=\"point\">0</b>"));
        // Finishing the web screen returns to the account page for the next row.
        device.top().finish();
        device.until(MeActivity.class, 3000);
        device.click(R.id.person_help);
        device.until(WebViewActivity.class, 3000);
        assertEquals("帮助中心", device.text(R.id.title));
        String help = shadowOf((android.webkit.WebView) device.top().findViewById(R.id.webview)).getLastLoadedUrl();
        assertTrue(get(help.substring(server.url().length())).contains("<h2>帮助中心</h2>"));
    }

    @Test
    public void aboutUsShowsTheServersText() {
        me("13700000527");
        device.click(R.id.person_aboutus);
        device.until(AboutUsActivity.class, 3000);
        // Title and text come from the server, so the test waits for the title before it checks
        // the content.
        device.until(() -> "关于乐管家".equals(device.text(R.id.aboutus_title)), 5000);
        assertTrue(device.text(R.id.aboutus_content).startsWith("乐管家是一家"));
    }
}
