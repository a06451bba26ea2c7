package com.ralsavo;

import android.content.Intent;

import com.ralsavo.app.MyApp;
import com.ralsavo.lgbb.R;
import com.ralsavo.stub.StubServer;
import com.ralsavo.ui.activity.LoginActivity;
import com.ralsavo.ui.activity.RegisterActivity;
import com.ralsavo.ui.activity.RegisterSuccessActivity;

/** Test helper: customers and workers get an account and log in the way a person does, through the app's screens. */
public class Accounts {

    /** The stand-in's seeded, verified worker. */
    public static final String WORKER_MOBILE = "13800000000";
    public static final String WORKER_PASSWORD = "123456";

    private final Device device;
    private final StubServer server = StubServer.start();

    public Accounts(Device device) {
        this.device = device;
    }

    /** Registers a customer with the SMS code the stand-in sends, on the register screen. */
    public void register(String mobile, String password) {
        device.start(new Intent(device.app(), RegisterActivity.class));
        device.type(R.id.register_edit_tel, mobile);
        device.click(R.id.register_btn_getid);
        device.until(() -> server.lastSms(mobile) != null, 10000);
        device.type(R.id.register_edit_id, server.lastSms(mobile));
        device.type(R.id.register_edit_pwd, password);
        device.type(R.id.register_edit_pwd_again, password);
        device.click(R.id.register_btn_confirm);
        device.until(RegisterSuccessActivity.class, 10000);
        device.finishAll();
    }

    /**
     * Registers a new customer at the stand-in with its SMS code (the register screen has its own test) and logs in
     * on the login screen.
     */
    public void customer(String mobile) {
        get("Users/SendSMS?token=x&type=%E6%B3%A8%E5%86%8C&mobile=" + mobile);
        get("Users/UsersReg?token=x&password=secret1&mobile=" + mobile + "&Num=" + server.lastSms(mobile));
        device.start(new Intent(device.app(), LoginActivity.class));
        device.loginReady();
        device.type(R.id.login_edit_user, mobile);
        device.type(R.id.login_edit_pwd, "secret1");
        device.click(R.id.login_btn_login);
        device.until(() -> MyApp.userId != 0, 10000);
        device.finishAll();
    }

    /** Logs a worker in on the worker login screen; the screen then routes by the worker's state. */
    public void worker(String mobile, String password) {
        device.start(new Intent(device.app(), LoginActivity.class).putExtra("isWorker", true));
        device.type(R.id.login_edit_user, mobile);
        device.type(R.id.login_edit_pwd, password);
        device.click(R.id.login_btn_login);
        device.until(() -> MyApp.worker != null, 10000);
    }

    private void get(String path) {
        try (java.io.InputStream in = new java.net.URL(server.url() + "/" + path).openStream()) {
            while (in.read() != -1) {
                // the answer is read and dropped
            }
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }
}
