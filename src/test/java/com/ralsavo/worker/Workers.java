package com.ralsavo.worker;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.ralsavo.Accounts;
import com.ralsavo.Device;
import com.ralsavo.app.MyApp;
import com.ralsavo.stub.StubServer;

import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/** Steps the worker tests share: workers made by the stand-in's own calls, logging in, dialogs, the phone's location. */
final class Workers {
    static final String PASSWORD = "secret1";

    private Workers() {
    }

    /** One call to the stand-in as the app makes it (GET with query parameters). */
    static JSONObject call(String path, Object... kv) {
        try {
            // Worked example: call("Users/SendSMS", "mobile", "13666600002", "type", "3") requests
            // <url>/Users/SendSMS?token=t&mobile=13666600002&type=3. Values are URL-encoded as
            // UTF-8 so Chinese names survive; keys are not encoded.
            StringBuilder q = new StringBuilder(StubServer.start().url()).append('/').append(path).append("?token=t");
            for (int i = 0; i < kv.length; i += 2) q.append('&').append(kv[i]).append('=').append(URLEncoder.encode(String.valueOf(kv[i + 1]), "UTF-8"));
            try (InputStream in = new URL(q.toString()).openStream()) {
                return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            // Any failure, including an odd count of kv, ends the test as an
            // IllegalStateException.
            throw new IllegalStateException(e);
        }
    }

    /** A new worker (state "0") registered with the code the stand-in sends; returns the invite code (workerid). */
    static String register(String mobile, String name, String wx, String inviteCode) {
        StubServer server = StubServer.start();
        // Type "3" is the worker kind: users/sendsms refuses it for a mobile that already belongs
        // to a worker.
        call("Users/SendSMS", "mobile", mobile, "type", "3");
        call("AppApis/WorkerUserReg", "mobile", mobile, "code", server.lastSms(mobile), "password", PASSWORD, "username", name,
                "address", "北京市朝阳区望京街道", "subject", ";1;", "wxno", wx, "city", "北京市", "fatherid", inviteCode);
        return server.worker(mobile, "workerid");
    }

    /** Logs the worker in on the worker login screen (which then routes by the worker's state). */
    static void login(Device device, String mobile, String password) {
        // This is cleared so that MyApp.worker afterwards can only come from this login.
        MyApp.worker = null;
        new Accounts(device).worker(mobile, password);
    }

    static AMapLocation location(String province, String city, String district, String street, double lat, double lng) {
        AMapLocation l = new AMapLocation("");
        l.setProvince(province);
        l.setCity(city);
        l.setDistrict(district);
        l.setStreet(street);
        l.setLatitude(lat);
        l.setLongitude(lng);
        return l;
    }

    /** Taps the item with this text in the dialog on top (action sheets, alerts). */
    static void tap(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        // This fails when no dialog is showing or when none of its views has this text.
        if (d == null || !d.isShowing() || !tap(d.getWindow().getDecorView(), text)) throw new AssertionError("no dialog item " + text);
    }

    static boolean tap(View v, String text) {
        // A matching view whose click does nothing returns false, and the search goes on through
        // the rest of the tree. The first view that handles the click wins.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v.performClick();
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (tap(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }
}
