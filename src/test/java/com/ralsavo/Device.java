package com.ralsavo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ralsavo.stub.StubServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Test helper that plays Android's part around the app under Robolectric: it starts the activities and services
 * that the app starts, hands results back to the activity that asked for them, lets time pass on the main looper
 * while the app's background threads talk to the stand-in server, and prints the screen.
 */
public class Device {

    static {
        StubServer.start();
    }

    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final Map<Intent, Integer> requestCodes = new IdentityHashMap<>();
    private final List<Object> services = new ArrayList<>();
    /** Intents for other apps (dialler, gallery, browser …) that the app started. */
    public final List<Intent> external = new ArrayList<>();

    public Device() {
        // ButterKnife re-enables clicks with a task on the main looper; Robolectric drops the looper's tasks when a
        // test ends, so a click in the last moment of one test would leave the next test's clicks switched off.
        org.robolectric.util.ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
    }

    public Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the launcher activity, as the home screen does. */
    public Activity launch() {
        return start(app().getPackageManager().getLaunchIntentForPackage(app().getPackageName()));
    }

    public Activity start(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            if (!stack.isEmpty()) stack.get(stack.size() - 1).windowFocusChanged(false).pause().stop();
            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup().windowFocusChanged(true);
            stack.add(c);
            return c.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Lets the program run for the given real time, in small steps. */
    public void run(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            step();
        } while (System.currentTimeMillis() < end);
    }

    /** Runs until the condition holds; fails after the time-out. */
    public void until(BooleanSupplier cond, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (!cond.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out; screen:\n" + screen());
            step();
        }
    }

    /** Runs until the top activity is of the given class. */
    @SuppressWarnings("unchecked")
    public <T extends Activity> T until(Class<T> cls, long timeoutMillis) {
        until(() -> cls.isInstance(top()), timeoutMillis);
        return (T) top();
    }

    private void step() {
        ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        ShadowLooper.idleMainLooper();
        Application app = app();
        Intent s;
        while ((s = shadowOf(app).getNextStartedService()) != null) startService(s);
        ShadowActivity.IntentForResult r;
        while ((r = shadowOf(app).getNextStartedActivityForResult()) != null) {
            if (r.requestCode >= 0) requestCodes.put(r.intent, r.requestCode);
        }
        Intent a;
        while ((a = shadowOf(app).getNextStartedActivity()) != null) {
            Integer code = requestCodes.remove(a);
            if (a.getComponent() == null) {
                external.add(a);
                continue;
            }
            start(a);
            if (code != null) pending.put(top(), code);
        }
        for (int i = stack.size() - 2; i >= 0; i--) {
            if (stack.get(i).get().isFinishing()) destroy(stack.remove(i));
        }
        while (!stack.isEmpty() && top().isFinishing()) finishTop();
    }

    private final Map<Activity, Integer> pending = new IdentityHashMap<>();

    /**
     * Destroys a screen. Android drops a broadcast that was on its way to a receiver the screen unregisters;
     * Robolectric still delivers it, so such a delivery to the destroyed screen's own receiver is dropped here.
     */
    private void destroy(ActivityController<? extends Activity> c) {
        ShadowLooper.idleMainLooper();
        c.destroy();
        String receiver = c.get().getClass().getName() + "$";
        for (int i = 0; i < 10; i++) {
            try {
                ShadowLooper.idleMainLooper();
                return;
            } catch (RuntimeException e) {
                if (java.util.Arrays.stream(e.getStackTrace()).noneMatch(
                        f -> f.getClassName().startsWith(receiver) && f.getMethodName().equals("onReceive"))) {
                    throw e;
                }
            }
        }
    }

    private void finishTop() {
        ActivityController<? extends Activity> c = stack.remove(stack.size() - 1);
        Activity child = c.get();
        c.pause().stop();
        destroy(c);
        Integer code = pending.remove(child);
        if (stack.isEmpty()) return;
        ActivityController<? extends Activity> parent = stack.get(stack.size() - 1);
        parent.restart();
        if (code != null) {
            ShadowActivity sc = shadowOf(child);
            org.robolectric.util.ReflectionHelpers.callInstanceMethod(Activity.class, parent.get(), "onActivityResult",
                    org.robolectric.util.ReflectionHelpers.ClassParameter.from(int.class, code),
                    org.robolectric.util.ReflectionHelpers.ClassParameter.from(int.class, sc.getResultCode()),
                    org.robolectric.util.ReflectionHelpers.ClassParameter.from(Intent.class, sc.getResultIntent()));
        }
        parent.resume().windowFocusChanged(true);
    }

    @SuppressWarnings("unchecked")
    private void startService(Intent intent) {
        try {
            Class<? extends Service> cls = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
            services.add(Robolectric.buildService(cls, intent).create().startCommand(0, services.size() + 1));
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Waits, as a person would, until the login screen has its public IP look-up back. */
    public void loginReady() {
        until(() -> org.robolectric.util.ReflectionHelpers.getField(top(), "tempIp") != null, 10000);
    }

    /** Closes every screen, as the back button would. */
    public void finishAll() {
        while (!stack.isEmpty()) {
            top().finish();
            finishTop();
        }
    }

    /** Clicks the view with the given id on the top activity. */
    public void click(int id) {
        View v = top().findViewById(id);
        if (v == null) throw new AssertionError("no view " + id + " on\n" + screen());
        v.performClick();
        step();
    }

    public void type(int id, String text) {
        EditText edit = (EditText) top().findViewById(id);
        edit.requestFocus();
        edit.setText(text);
    }

    public String text(int id) {
        return ((TextView) top().findViewById(id)).getText().toString();
    }

    /** The first view under v that shows this text. */
    public static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        return null;
    }

    /** Taps the item with this text on the dialog or action sheet that is showing. */
    public void tapDialog(String text) {
        View item = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        if (item == null) throw new AssertionError("no \"" + text + "\" in the dialog");
        item.performClick();
        run(100);
    }

    /** Pulls the list down (refresh) or up (load more) past its edge and lets go, once the last note is gone. */
    public void pull(View layout, boolean down) {
        run(1100);
        long t = SystemClock.uptimeMillis();
        float from = down ? 10 : 1000, to = down ? 1000 : 10;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, from, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, to, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, to, 0));
    }

    /** The top activity's view tree, visible views only, with ids and texts. */
    public String screen() {
        Activity a = top();
        if (a == null) return "(no activity)";
        StringBuilder b = new StringBuilder(a.getClass().getName()).append('\n');
        dump(a.getWindow().getDecorView(), 1, b);
        return b.toString();
    }

    private static void dump(View v, int depth, StringBuilder b) {
        if (v.getVisibility() != View.VISIBLE) return;
        for (int i = 0; i < depth; i++) b.append("  ");
        b.append(v.getClass().getSimpleName());
        if (v.getId() > 0) {
            try {
                b.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (RuntimeException ignored) {
                // an id without a resource name
            }
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) b.append(" text=\"").append(t).append('"');
        }
        b.append('\n');
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), depth + 1, b);
        }
    }
}
