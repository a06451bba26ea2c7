package com.ralsavo.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.ralsavo.Accounts;
import com.ralsavo.Device;
import com.ralsavo.app.MyApp;
import com.ralsavo.lgbb.R;
import com.ralsavo.ui.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** B1, B2: a customer's SMS code, registration and login, through the screens, the presenter, the model and the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CustomerAccountTest {

    private final Device device = new Device();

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
        new Accounts(device).register("13800000001", "secret1");

        Activity wrong = login("13800000001", "wrong-one");
        assertFalse(wrong.isFinishing());
        assertEquals(0, MyApp.userId);

        Activity right = login("13800000001", "secret1");
        assertTrue(right.isFinishing());
        assertNotEquals(0, MyApp.userId);
        assertEquals("13800000001", MyApp.tel);
    }
}
