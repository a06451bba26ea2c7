/*
 * Robolectric tests of password recovery for customers and workers, and of the success page that
 * follows it. verify() drives the shared forgot-password and reset screens, using SMS codes read
 * from the stub server. login() opens the login screen in customer or worker mode and returns the
 * toast the attempt produces. Each test then checks MyApp's static login state and whether the old
 * or the new password is accepted.
 */
package com.ralsavo.account;

import static com.ralsavo.account.CustomerAccountTest.get;
import static com.ralsavo.account.CustomerAccountTest.registered;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.ralsavo.Accounts;
import com.ralsavo.Device;
import com.ralsavo.app.MyApp;
import com.ralsavo.entity.Worker;
import com.ralsavo.lgbb.R;
import com.ralsavo.stub.StubServer;
import com.ralsavo.ui.activity.ForgetPwdActivity;
import com.ralsavo.ui.activity.IndexActivity;
import com.ralsavo.ui.activity.LoginActivity;
import com.ralsavo.ui.activity.RegisterSuccessActivity;
import com.ralsavo.ui.activity.ResetPwdActivity;
import com.ralsavo.ui.activity.WorkerInfoAcitivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Forgotten password (customer and worker), the success page that logs out when its countdown ends. */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest {

    private final Device device = new Device();
    private final StubServer server = StubServer.start();

    private String hint(int button) {
        // Cleared so that only the toast produced by this click is returned.
        ShadowToast.reset();
        device.click(button);
        device.until(() -> ShadowToast.getLatestToast() != null, 10000);
        return ShadowToast.getTextOfLatestToast();
    }

    /** On the forgot-password screen: asks for a code, refuses a wrong one, and goes on with the right one. */
    private void verify(String mobile) {
        // The last code sent before this request; the wait below needs a different one, so a code
        // left from the number's registration is not mistaken for the new one.
        String before = server.lastSms(mobile);
        device.type(R.id.forgetpwd_edit_tel, mobile);
        device.click(R.id.forgetpwd_btn_getid);
        device.until(() -> server.lastSms(mobile) != null && !server.lastSms(mobile).equals(before), 10000);
        String code = server.lastSms(mobile);
        // Types a code that surely differs from the real one: 654321 if the real code is 123456,
        // otherwise 123456.
        device.type(R.id.forgetpwd_edit_id, code.equals("123456") ? "654321" : "123456");
        assertEquals("验证码错误", hint(R.id.forgetpwd_btn_confirm));
        device.type(R.id.forgetpwd_edit_id, code);
        device.click(R.id.forgetpwd_btn_confirm);
        // The right code opens the reset screen, which must receive the same number in its
        // "mobile" extra.
        assertEquals(mobile, device.until(ResetPwdActivity.class, 10000).getIntent().getStringExtra("mobile"));
        device.type(R.id.resetpwd_input_et, "newpass1");
        device.type(R.id.resetpwd_confirm_et, "newpass2");
        // Different entries in the two password fields are refused with a toast.
        assertEquals("两次输入密码不一致", hint(R.id.resetpwd_confirm_btn));
        device.type(R.id.resetpwd_confirm_et, "newpass1");
        // Returns without waiting; each caller waits for the screen that should follow the reset.
        device.click(R.id.resetpwd_confirm_btn);
    }

    private String login(boolean worker, String mobile, String password) {
        // The isWorker extra switches the login screen to worker mode; only customer mode waits
        // for loginReady() before typing.
        device.start(new Intent(device.app(), LoginActivity.class).putExtra("isWorker", worker));
        if (!worker) device.loginReady();
        device.type(R.id.login_edit_user, mobile);
        device.type(R.id.login_edit_pwd, password);
        // Returns the login's toast, e.g. the wrong-password or the success message.
        return hint(R.id.login_btn_login);
    }

    @Test
    public void customerSetsANewPasswordThenTheSuccessPageLogsOut() {
        registered("13700000511");
        device.start(new Intent(device.app(), LoginActivity.class));
        device.click(R.id.login_forgetpwd);
        device.until(ForgetPwdActivity.class, 3000);
        verify("13700000511");
        Activity done = device.until(RegisterSuccessActivity.class, 10000);
        // The subtitle shows the password-changed wording, not the registration one.
        assertEquals("密码修改成功", device.text(R.id.register_success_subtitle));
        device.until(LoginActivity.class, 10000); // at 0: logged out, and "me" asks for a login
        // The countdown text still holds its one-second step when the login screen appears.
        assertEquals("1秒后自动跳转", ((TextView) done.findViewById(R.id.register_success_countdown)).getText().toString());

        // Afterwards the old password is refused and the new one accepted.
        assertEquals("密码错误", login(false, "13700000511", "secret1"));
        assertEquals("登录成功", login(false, "13700000511", "newpass1"));
    }

    @Test
    public void successPageButtonLogsOutAndGoesHome() {
        // Fakes a logged-in state directly in MyApp, without a server login.
        MyApp.userId = 7;
        MyApp.isLogin = true;
        // isRegister switches the success page to its registration wording.
        device.start(new Intent(device.app(), RegisterSuccessActivity.class).putExtra("isRegister", true));
        assertEquals("注册成功", device.text(R.id.register_success_subtitle));
        device.top().findViewById(R.id.register_success_btn).performClick();
        // peekNextStartedActivity leaves the intent queued; the button must launch the home
        // screen.
        assertEquals(IndexActivity.class.getName(), shadowOf(device.app()).peekNextStartedActivity().getComponent().getClassName());
        assertEquals(0, MyApp.userId);
        // The default of true makes this fail if the key was missing instead of set to false.
        assertFalse(MyApp.mSharedPreferences.getBoolean("isLogin", true));
        device.run(6500); // past the page's countdown: home stays on top
        // The countdown running out after the button press must not take the user away from home.
        assertTrue(device.top() instanceof IndexActivity);
    }

    @Test
    public void workerChangesHisLoginPasswordFromHisInfoPage() {
        String m = "13700000512";
        get("/Users/SendSMS?token=x&type=3&mobile=" + m);
        get("/AppApis/WorkerUserReg?token=x&password=123456&username=%E6%9D%8E&wxno=wx_b3&mobile=" + m + "&code=" + server.lastSms(m));
        // The worker is registered through the API with the code just sent by SMS, then approved
        // on the server so that it can log in.
        server.approveWorker(m);
        new Accounts(device).worker(m, "123456");
        device.start(new Intent(device.app(), WorkerInfoAcitivity.class));
        device.click(R.id.workerinfo_updatepwd_layout);
        device.until(ForgetPwdActivity.class, 3000);
        // Kept so the test can tell when the info page has replaced MyApp.worker with a newly
        // loaded object after the reset.
        Worker before = MyApp.worker;
        verify(m);
        device.until(WorkerInfoAcitivity.class, 10000);
        // Returning from the reset leaves MyApp.forgetcode at 0.
        assertEquals(0, MyApp.forgetcode);
        device.until(() -> MyApp.worker != before, 5000); // the info page's own refresh

        // Cleared so the check after the failed login shows that it stored no worker.
        MyApp.worker = null;
        assertEquals("账号或密码错误", login(true, m, "123456"));
        assertNull(MyApp.worker);
        device.type(R.id.login_edit_pwd, "newpass1");
        device.click(R.id.login_btn_login);
        // The new password succeeds, which fills MyApp.worker again.
        device.until(() -> MyApp.worker != null, 10000);
    }
}
