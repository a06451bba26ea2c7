package com.ralsavo.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

import com.ralsavo.Accounts;
import com.ralsavo.Device;
import com.ralsavo.app.MyApp;
import com.ralsavo.lgbb.R;
import com.ralsavo.stub.StubServer;
import com.ralsavo.ui.activity.LoginActivity;
import com.ralsavo.ui.activity.RegisterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A customer's SMS code, registration and login, through the screens, the presenter, the model and the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CustomerAccountTest {

    private final Device device = new Device();
    private final StubServer server = StubServer.start();

    private Activity login(String mobile, String password) {
        Activity login = device.start(new Intent(device.app(), LoginActivity.class));
        device.loginReady();
        device.type(R.id.login_edit_user, mobile);
        device.type(R.id.login_edit_pwd, password);
        ShadowToast.reset();
        device.click(R.id.login_btn_login);
        device.until(() -> ShadowToast.getLatestToast() != null, 10000);
        return login;
    }

    @Test
    public void registersWithTheSmsCodeThenLogsIn() {
        new Accounts(device).register("13800000001", "secret1");

        Activity wrong = login("13800000001", "wrong-one");
        assertFalse(wrong.isFinishing());
        assertEquals(0, MyApp.userId);

        Activity right = login("13800000001", "secret1");
        assertTrue(right.isFinishing());
        assertNotEquals(0, MyApp.userId);
        assertEquals("13800000001", MyApp.tel);
    }

    /** The login screen's picture is the app's own drawable, which Glide decodes as a bitmap. */
    @Test
    public void loginScreenShowsItsPicture() {
        Activity login = device.start(new Intent(device.app(), LoginActivity.class));
        device.until(() -> ((ImageView) login.findViewById(R.id.login_img)).getDrawable() != null, 5000);
    }

    /** A customer registered with the stand-in's SMS code (password secret1), as the register screen does. */
    static String registered(String mobile) {
        StubServer server = StubServer.start();
        get("/Users/SendSMS?token=x&type=%E6%B3%A8%E5%86%8C&mobile=" + mobile);
        get("/Users/UsersReg?token=x&password=secret1&mobile=" + mobile + "&Num=" + server.lastSms(mobile));
        return mobile;
    }

    static String get(String path) {
        try (java.io.InputStream in = new java.net.URL(StubServer.start().url() + path).openStream()) {
            return new String(in.readAllBytes(), "UTF-8");
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    private String hint(int button) {
        ShadowToast.reset();
        device.click(button);
        device.until(() -> ShadowToast.getLatestToast() != null, 10000);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void loginChecksItsFieldsAndSendsThePublicIp() {
        registered("13700000501");
        device.start(new Intent(device.app(), LoginActivity.class));
        device.loginReady();
        assertEquals("请输入账号", hint(R.id.login_btn_login));
        device.type(R.id.login_edit_user, "13700000501");
        assertEquals("请输入密码", hint(R.id.login_btn_login));
        device.type(R.id.login_edit_pwd, "12345");
        assertEquals("请输入6-20位密码", hint(R.id.login_btn_login));
        device.type(R.id.login_edit_pwd, "secret1");
        assertEquals("登录成功", hint(R.id.login_btn_login));
        assertEquals("127.0.0.1", server.user("13700000501", "login_ip"));
    }

    @Test
    public void registerCountsDownAndRefusesAWrongCodeOrATakenMobile() {
        device.start(new Intent(device.app(), RegisterActivity.class));
        device.type(R.id.register_edit_tel, "13700000502");
        device.click(R.id.register_btn_getid);
        device.until(() -> device.text(R.id.register_btn_getid).matches("重新发送\\(\\d+秒\\)"), 10000);
        String code = server.lastSms("13700000502");
        device.type(R.id.register_edit_id, code.equals("123456") ? "654321" : "123456");
        device.type(R.id.register_edit_pwd, "secret1");
        device.type(R.id.register_edit_pwd_again, "secret1");
        assertEquals("验证码错误", hint(R.id.register_btn_confirm));
        assertEquals(null, server.user("13700000502", "mobile"));

        device.type(R.id.register_edit_tel, registered("13700000503"));
        device.type(R.id.register_edit_id, code);
        assertEquals("该手机号已注册", hint(R.id.register_btn_confirm));
    }

    @Test
    public void smsCodeForATakenMobileShowsTheServersMessage() {
        device.start(new Intent(device.app(), RegisterActivity.class));
        device.type(R.id.register_edit_tel, registered("13700000504"));
        assertEquals("该手机号已注册", hint(R.id.register_btn_getid));
    }
}
