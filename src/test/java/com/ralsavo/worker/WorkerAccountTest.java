/*
 * Covers a worker's account under Robolectric: registration, login routing, the real-name check,
 * the info page and the wallet settings. StubServer holds the worker records that each test reads
 * back by field name. Most tests create a worker through the Workers helpers, while the first test
 * registers through the screens themselves. After login, the screen shown depends on the worker's
 * state on the server. A new worker ("0") goes to the real-name check, an approved one to order
 * receiving, and a rejected one to the info page with the reason. A worker who has submitted
 * photos ("3") ends up home. Tests set MyApp.location and read MyApp.worker and its shared
 * preferences, so the After method clears location and login state between tests.
 */
package com.ralsavo.worker;

import static com.ralsavo.worker.Workers.PASSWORD;
import static com.ralsavo.worker.Workers.login;
import static com.ralsavo.worker.Workers.register;
import static com.ralsavo.worker.Workers.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.ralsavo.Device;
import com.ralsavo.app.MyApp;
import com.ralsavo.lgbb.R;
import com.ralsavo.stub.StubServer;
import com.ralsavo.ui.activity.AddBankCardActivity;
import com.ralsavo.ui.activity.AgreementActivity;
import com.ralsavo.ui.activity.ForgetPwdActivity;
import com.ralsavo.ui.activity.IndexActivity;
import com.ralsavo.ui.activity.LoginActivity;
import com.ralsavo.ui.activity.PickOrTakeImageActivity;
import com.ralsavo.ui.activity.RealNameProveActivity;
import com.ralsavo.ui.activity.ReceiveOrderActivity;
import com.ralsavo.ui.activity.WalletSettingActivity;
import com.ralsavo.ui.activity.WorkerInfoAcitivity;
import com.ralsavo.ui.activity.WorkerRegisterActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;

/** The worker's login and routing, registration, real-name check, info page and wallet settings, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WorkerAccountTest {

    private final Device device = new Device();
    private final StubServer server = StubServer.start();

    @After
    public void noLocation() {
        // These are static fields, so clearing them after each test keeps the next test from
        // inheriting a location or a running report.
        MyApp.location = null;
        MyApp.workerLogin = false; // ends the location report
    }

    private void toast(int button, String text) {
        // Resetting the toast record before the click means the wait can only match a toast raised
        // by this click, not an earlier identical one.
        ShadowToast.reset();
        device.click(button);
        device.until(() -> text.equals(ShadowToast.getTextOfLatestToast()), 10000);
    }

    @Test
    public void registersWithTheSmsCodeTheRegionOfTheLocationAndAnInviteCodeThenLogsIn() {
        // The inviter is an existing worker, and its workerid field is used as the invite code.
        String m = "13666600001", inviter = server.worker("13800000000", "workerid");
        // With a location set, the registration form fills the city, district and street from it
        // instead of from the pick lists.
        MyApp.location = Workers.location("北京市", "北京市", "朝阳区", "望京街道", 39.99, 116.47);
        device.start(new Intent(device.app(), IndexActivity.class));
        device.click(R.id.mainindex_receiveorder);
        device.until(LoginActivity.class, 5000);
        device.click(R.id.login_register);
        device.until(WorkerRegisterActivity.class, 5000);
        assertEquals("北京市", device.text(R.id.workerregister_location));
        assertEquals("朝阳区", device.text(R.id.workerregister_location2));
        assertEquals("望京街道", device.text(R.id.workerregister_street));
        // Opens the agreement and comes back, checking that the registration screen is still there
        // after the round trip.
        device.click(R.id.workerregister_agreement);
        device.until(AgreementActivity.class, 5000);
        device.click(R.id.back);
        device.until(WorkerRegisterActivity.class, 5000);

        device.type(R.id.workerregister_editphone, m);
        device.click(R.id.workerregister_getmsgnum);
        // Requesting a code makes the server record an SMS for the phone, and the test waits for
        // that before filling in the rest.
        device.until(() -> server.lastSms(m) != null, 10000);
        device.type(R.id.workerregister_editpassword, PASSWORD);
        device.type(R.id.workerregister_editpassword2, PASSWORD);
        device.type(R.id.workerregister_editname, "赵师傅");
        device.type(R.id.workerregister_wxno, "wk_zhao");
        device.type(R.id.workerregister_invitecode, inviter);
        ((EditText) device.top().findViewById(R.id.workerregister_invitecode)).append("abc"); // typed letters are not taken
        device.click(R.id.workerregister_choiceservice);
        // The service choice opens as a popup window. Its first two rows are picked and committed,
        // giving the two category names joined with trailing semicolons.
        View choice = shadowOf(device.app()).getLatestPopupWindow().getContentView();
        ListView types = choice.findViewById(R.id.morechoicetype_listview);
        // These pass positions 0 and 1, yet the server later records ";1;2;", which are the two
        // categories' ids rather than the positions.
        types.performItemClick(types.getChildAt(0), 0, 0);
        types.performItemClick(types.getChildAt(1), 1, 1);
        choice.findViewById(R.id.morechoicetype_commit).performClick();
        device.click(R.id.workerregister_checkwxno);
        device.click(R.id.workerregister_checkbox);
        assertEquals("净水器;热水器;", device.text(R.id.workerregister_choiceservice));

        device.type(R.id.workerregister_editmsg, "000000");
        // A wrong code is refused with a toast and creates no worker record, which the null state
        // confirms.
        toast(R.id.workerregister_commit, "验证码错误");
        assertNull(server.worker(m, "state"));
        device.type(R.id.workerregister_editmsg, server.lastSms(m));
        device.click(R.id.workerregister_commit);
        device.until(LoginActivity.class, 10000);
        assertEquals(";1;2;", server.worker(m, "subject"));
        // The household joins city, district and street with no separators. The subject wraps each
        // chosen id in semicolons.
        assertEquals("北京市朝阳区望京街道", server.worker(m, "household"));
        assertEquals(inviter, server.worker(m, "fatherid"));

        // the new worker (state "0") logs in on the login screen the registration opened and goes to the real-name check
        device.type(R.id.login_edit_user, m);
        device.type(R.id.login_edit_pwd, PASSWORD);
        device.click(R.id.login_btn_login);
        device.until(RealNameProveActivity.class, 10000);
        assertEquals("0", MyApp.worker.getState());
    }

    @Test
    public void withoutALocationTheRegionIsPickedFromTheLists() {
        device.start(new Intent(device.app(), WorkerRegisterActivity.class));
        assertEquals("选择市区", device.text(R.id.workerregister_location));
        device.click(R.id.workerregister_location);
        tap("江苏省");
        tap("苏州市");
        device.click(R.id.workerregister_location2);
        tap("吴中区");
        assertEquals("苏州市", device.text(R.id.workerregister_location));
        assertEquals("吴中区", device.text(R.id.workerregister_location2));
    }

    @Test
    public void loginRoutesByTheWorkersStateAndReportsTheLocation() {
        Activity wrong = device.start(new Intent(device.app(), LoginActivity.class).putExtra("isWorker", true));
        device.type(R.id.login_edit_user, "13800000000");
        device.type(R.id.login_edit_pwd, "wrong1");
        // A wrong password raises the error toast and leaves the login screen open and not
        // finishing.
        toast(R.id.login_btn_login, "账号或密码错误");
        assertFalse(wrong.isFinishing());
        device.finishAll();

        // verified ("1"), with a known location: the worker home, and the location report starts
        register("13666600002", "孙师傅", "wk_sun", "0");
        server.approveWorker("13666600002");
        MyApp.location = Workers.location("北京市", "北京市", "海淀区", "中关村街道", 39.98, 116.31);
        login(device, "13666600002", PASSWORD);
        device.until(ReceiveOrderActivity.class, 10000);
        // The location report joins latitude and longitude with a comma, so 39.98 and 116.31 reach
        // the server as "39.98,116.31".
        device.until(() -> "39.98,116.31".equals(server.worker("13666600002", "coordinates")), 10000);
        device.finishAll();

        // rejected ("2"): the worker info page with the reason; its real-name row opens the check again
        register("13666600003", "周师傅", "wk_zhou", "0");
        // The rejection reason given to the server appears word for word in the info page's remark
        // row.
        server.rejectWorker("13666600003", "身份证照片不清晰");
        login(device, "13666600003", PASSWORD);
        device.until(WorkerInfoAcitivity.class, 10000);
        device.until(() -> "实名未通过,点击重新认证".equals(device.text(R.id.workerinfo_realname)), 10000);
        assertEquals("身份证照片不清晰", device.text(R.id.workerinfo_remark));
        device.click(R.id.workerinfo_realname_layout);
        device.until(RealNameProveActivity.class, 5000);
    }

    /** Picks a photo on the pick-or-take screen from the phone's gallery (Robolectric's content resolver). */
    private void pick(int image, byte[] photo) {
        // Tapping an image slot and choosing the gallery makes the pick screen send an ACTION_PICK
        // intent, taken as the last one recorded. The test then answers it with RESULT_OK and a
        // content URI whose stream holds the given bytes.
        device.click(image);
        tap("相册");
        Activity screen = device.until(PickOrTakeImageActivity.class, 5000);
        device.click(R.id.pickortakeimage_pick);
        Intent gallery = device.external.remove(device.external.size() - 1); // the gallery app answers with its photo
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        // Building the URI from the view id gives each of the three slots its own content address.
        Uri uri = Uri.parse("content://media/external/images/media/" + image);
        shadowOf(device.app().getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(photo));
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(uri));
        device.until(RealNameProveActivity.class, 5000);
        // The short run after returning lets the picked image be handled before the next click.
        device.run(200);
    }

    @Test
    public void realNameCheckUploadsThreePhotosThenTheWorkerWaitsForReview() {
        String m = "13666600004";
        register(m, "吴师傅", "wk_wu", "0");
        login(device, m, PASSWORD);
        device.until(RealNameProveActivity.class, 10000);
        device.type(R.id.realnameprove_name, "吴六");
        // Seventeen characters is one short and raises the digit-count toast. Adding the final X
        // makes eighteen and moves on to the photo checks.
        device.type(R.id.realnameprove_certificatesnum, "11010119900101123");
        toast(R.id.realnameprove_commit, "请检查身份证号码位数");
        device.type(R.id.realnameprove_certificatesnum, "11010119900101123X");
        // Photos are checked in order: the front one first, then, after the first two picks, the
        // handheld one.
        toast(R.id.realnameprove_commit, "请选择身份证正面照片");
        pick(R.id.realnameprove_img1, new byte[]{1, 1, 1});
        pick(R.id.realnameprove_img2, new byte[]{2, 2, 2});
        toast(R.id.realnameprove_commit, "请选择身份证手持照片");
        pick(R.id.realnameprove_img3, new byte[]{3, 3, 3});
        toast(R.id.realnameprove_commit, "提交成功，请等待审核");
        // Submitting stores state "3" both locally and on the server, and the third photo's URL
        // contains the upload path.
        assertEquals("3", MyApp.mSharedPreferences.getString("workerstate", ""));
        assertEquals("3", server.worker(m, "state"));
        assertEquals("11010119900101123X", server.worker(m, "cardid"));
        assertTrue(server.worker(m, "cardurl3").contains("/files/"));
        device.finishAll();

        // home → receive orders now shows the info page, reviewing; logging in again while reviewing leads home
        device.start(new Intent(device.app(), IndexActivity.class));
        device.click(R.id.mainindex_receiveorder);
        // With state "3" stored, the receive-orders tile now opens the info page showing that the
        // review is in progress.
        device.until(WorkerInfoAcitivity.class, 5000);
        device.until(() -> "实名审核中".equals(device.text(R.id.workerinfo_realname)), 10000);
        device.finishAll();
        login(device, m, PASSWORD);
        device.until(IndexActivity.class, 10000);
    }

    @Test
    public void workerInfoPageShowsTheWorkerAndOpensItsRows() {
        String m = "13666600005";
        register(m, "郑师傅", "wk_zheng", "0");
        server.approveWorker(m);
        login(device, m, PASSWORD);
        device.until(ReceiveOrderActivity.class, 10000);
        device.finishAll();
        // The version set here makes the info page's version row answer with the latest-version
        // toast.
        server.setVersion("1.0", "");

        device.start(new Intent(device.app(), WorkerInfoAcitivity.class));
        device.until(() -> "已实名制".equals(device.text(R.id.workerinfo_realname)), 10000);
        assertEquals("郑师傅", device.text(R.id.workerinfo_name));
        assertEquals(m, device.text(R.id.workerinfo_phonenum));
        assertEquals("北京市", device.text(R.id.workerinfo_address));
        // With no bank card yet, the withdraw-password row first offers to bind one.
        device.click(R.id.workerinfo_updatepwd2_layout); // withdraw password, no bank card yet
        tap("绑定");
        device.until(AddBankCardActivity.class, 5000).finish();
        device.until(WorkerInfoAcitivity.class, 5000);
        device.click(R.id.workerinfo_updatepwd_layout);
        device.until(ForgetPwdActivity.class, 5000).finish();
        // Opening the password change from this page sets MyApp.forgetcode to 1.
        assertEquals(1, MyApp.forgetcode);
        device.until(WorkerInfoAcitivity.class, 5000);
        toast(R.id.workerinfo_version, "当前版本为最新版本");
        // Back from the info page logs the worker out. MyApp.worker becomes null and the stored
        // worker JSON becomes an empty string.
        device.click(R.id.workerinfo_back);
        device.until(IndexActivity.class, 5000);
        assertNull(MyApp.worker);
        assertEquals("", MyApp.mSharedPreferences.getString("workerJson", null));
    }

    @Test
    public void walletSettingsChangeTheAddressAndTheWechatNumber() {
        String m = "13666600006";
        register(m, "王五", "wk_wang", "0");
        server.approveWorker(m);
        login(device, m, PASSWORD);
        device.until(ReceiveOrderActivity.class, 10000);
        device.finishAll();

        device.start(new Intent(device.app(), WalletSettingActivity.class));
        assertEquals("北京市", device.text(R.id.walletsetting_newaddress));
        assertEquals(m, device.text(R.id.walletsetting_newphone));
        assertEquals("wk_wang", device.text(R.id.walletsetting_newwx));
        // An empty address is refused. A new address and WeChat id are then saved, the screen
        // closes, and the server's household and wechatid fields hold the new values.
        device.type(R.id.walletsetting_newaddress, "");
        toast(R.id.walletsetting_commit, "更改新地址不能为空");
        device.type(R.id.walletsetting_newaddress, "北京市东城区东直门");
        device.type(R.id.walletsetting_newwx, "wk_wang2");
        toast(R.id.walletsetting_commit, "修改成功");
        assertTrue(device.top() == null || device.top().isFinishing());
        assertEquals("北京市东城区东直门", server.worker(m, "household"));
        assertEquals("wk_wang2", server.worker(m, "wechatid"));
    }
}
