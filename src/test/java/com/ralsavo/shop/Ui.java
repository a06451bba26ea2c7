package com.ralsavo.shop;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralsavo.Device;
import com.ralsavo.stub.StubServer;

import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/** Test helper for the shop screens: finds views by text or id in the top activity (or the open dialog) and taps them. */
final class Ui {
    private final Device device;

    Ui(Device device) {
        this.device = device;
    }

    /**
     * Depth-first, parent before children, so results come in layout order. A view that is not
     * VISIBLE hides its whole subtree, including any matches inside it.
     */
    static List<View> all(View root, Predicate<View> p) {
        List<View> r = new ArrayList<>();
        if (root.getVisibility() != View.VISIBLE) return r;
        if (p.test(root)) r.add(root);
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) r.addAll(all(((ViewGroup) root).getChildAt(i), p));
        return r;
    }

    View root() {
        return device.top().getWindow().getDecorView();
    }

    /** Texts of the visible text views with this id, in screen order. */
    List<String> texts(int id) {
        List<String> r = new ArrayList<>();
        // The cast fails if a view that is not a TextView carries this id.
        for (View v : all(root(), v -> v.getId() == id)) r.add(((TextView) v).getText().toString());
        return r;
    }

    boolean shows(String text) {
        return !all(root(), v -> v instanceof TextView && text.equals(((TextView) v).getText().toString())).isEmpty();
    }

    /** Waits until the text shows, then taps it: as an item of the list or grid it sits in, else as a view. */
    void tap(String text) {
        device.until(() -> shows(text), 10000);
        // get(0) is the first match in layout order, so when the text shows twice the earlier one
        // is tapped.
        tap(all(root(), v -> v instanceof TextView && text.equals(((TextView) v).getText().toString())).get(0));
    }

    void tap(View v) {
        View child = v;
        // child is always the ancestor directly under p, which is the item view getPositionForView
        // needs.
        for (ViewParent p = v.getParent(); p instanceof View; child = (View) p, p = p.getParent()) {
            // A view without its own listener inside an AdapterView gets the adapter's item click.
            // A view with a listener is clicked directly, even inside a list.
            if (p instanceof AdapterView && !v.hasOnClickListeners()) {
                AdapterView<?> list = (AdapterView<?>) p;
                int pos = list.getPositionForView(child);
                list.performItemClick(child, pos, list.getItemIdAtPosition(pos));
                // Runs 50 ms of the looper so work posted by the click, such as starting a screen,
                // happens before the caller checks.
                device.run(50);
                return;
            }
        }
        v.performClick();
        device.run(50);
    }

    /** Taps the item with this text in the latest dialog (ActionSheetDialog). */
    void tapInDialog(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        tap(all(d.getWindow().getDecorView(), v -> v instanceof TextView && text.equals(((TextView) v).getText().toString())).get(0));
    }

    /** Closes the top screen, as the back button does. */
    void back() {
        // finish() does not go through the screen's own back-key handling.
        device.top().finish();
        device.run(50);
    }

    /** A customer's orders as the stand-in keeps them (the order list's own endpoint), newest first. */
    static List<JSONObject> orders(String mobile) {
        // "全部" is URL-encoded as UTF-8 because the query is pasted into the URL. pagesize 50 caps
        // the list.
        try (InputStream in = new URL(StubServer.start().url() + "/Orders/FindMobileGetOrders?pageindex=1&pagesize=50&state="
                + URLEncoder.encode("全部", "UTF-8") + "&mobile=" + mobile).openStream()) {
            return JSON.parseArray(new String(in.readAllBytes(), "UTF-8"), JSONObject.class);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A fresh customer mobile (the stand-in's store lives across tests). */
    static String mobile() {
        // 10000000 + 0..89999998 gives 8 digits, so the number runs from 13710000000 to
        // 13799999998. Being random, repeats are unlikely but not excluded.
        return "137" + (10000000 + (int) (Math.random() * 89999999));
    }
}
