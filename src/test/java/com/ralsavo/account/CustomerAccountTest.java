package com.ralsavo.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.ralsavo.Device;
import com.ralsavo.app.MyApp;
import com.ralsavo.lgbb.R;
import com.ralsavo.stub.StubServer;
import com.ralsavo.ui.activity.LoginActivity;
import com.ralsavo.ui.activity.RegisterActivity;
import com.ralsavo.ui.activity.RegisterSuccessActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** B1, B2: a customer's SMS code, registration and login, through the screens, the presenter, the model and the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CustomerAccountTest {

    private final Device device = new Device();
    private final StubServer server = StubServer.start();

    private void register(String mobile, String password) {
        device.start(new Intent(device.app(), RegisterActivity.class));
        device.type(R.id.register_edit_tel, mobile);
        device.click(R.id.register_btn_getid);
        device.until(() -> server.lastSms(mobile) != null, 10000);
        device.type(R.id.register_edit_id, server.lastSms(mobile));
        device.type(R.id.register_edit_pwd, password);
        device.type(R.id.register_edit_pwd_again, password);
        device.click(R.id.register_btn_confirm);
    }

    private Activity login(String mobile, String password) {
        Activity login = device.start(new Intent(device.app(), LoginActivity.class));
        device.type(R.id.login_edit_user, mobile);
        device.type(R.id.login_edit_pwd, password);
        ShadowToast.reset();
        device.click(R.id.login_btn_login);
        device.until(() -> ShadowToast.getLatestToast() != null, 10000);
        return login;
    }

    @Test
    public void registersWithTheSmsCodeThenLogsIn() {
        register("13800000001", "secret1");
        device.until(RegisterSuccessActivity.class, 10000);

        Activity wrong = login("13800000001", "wrong-one");
        assertFalse(wrong.isFinishing());
        assertEquals(0, MyApp.userId);

        Activity right = login("13800000001", "secret1");
        assertTrue(right.isFinishing());
        assertNotEquals(0, MyApp.userId);
        assertEquals("13800000001", MyApp.tel);
    }
}
