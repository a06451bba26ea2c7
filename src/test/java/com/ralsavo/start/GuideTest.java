/*
 * These tests launch the app through Device.launch and check where the guide screen leads: through
 * the skip link, through the countdown, straight home for a stored user, from the last page, and
 * with guide images saved for the next start. MyApp's static fields and its shared preferences
 * carry state between a launch and the checks that follow it. The guide pager is reached through a
 * fixed nesting inside the guide_img container.
 */
package com.ralsavo.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralsavo.Device;
import com.ralsavo.app.MyApp;
import com.ralsavo.lgbb.R;
import com.ralsavo.stub.StubServer;
import com.ralsavo.ui.activity.GuideActvitiy;
import com.ralsavo.ui.activity.IndexActivity;
import com.ralsavo.ui.activity.RegisterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The launcher's guide pages, their countdown and skip, and the start of a logged-in user; the guide images. */
@RunWith(RobolectricTestRunner.class)
public class GuideTest {

    private final Device device = new Device();

    @Test
    public void skipOpensTheHomeScreen() {
        // When no user is stored, the first activity that launch returns is the guide.
        assertTrue(device.launch() instanceof GuideActvitiy);
        device.click(R.id.guide_llayout);
        device.until(IndexActivity.class, 3000);
    }

    @Test
    public void countdownReachingZeroOpensTheHomeScreenOnce() {
        assertTrue(device.launch() instanceof GuideActvitiy);
        device.until(IndexActivity.class, 10000);
        // The extra 1500 ms lets any further countdown ticks run; the home screen still being on
        // top is what shows it was opened only once.
        device.run(1500);
        assertTrue(device.top() instanceof IndexActivity);
    }

    @Test
    public void loggedInCustomerGoesStraightHome() {
        // The id is set in both the preferences and the static field before launch, so the start
        // sees the user as logged in.
        MyApp.mSharedPreferences.edit().putInt("userId", 7).commit();
        MyApp.userId = 7;
        device.launch();
        device.until(IndexActivity.class, 3000);
    }

    /**
     * The pager is the first child of the first child of guide_img, so any change to that nesting
     * breaks every test that calls this method.
     */
    private static ViewPager pager(Activity guide) {
        return (ViewPager) ((ViewGroup) ((ViewGroup) guide.findViewById(R.id.guide_img)).getChildAt(0)).getChildAt(0);
    }

    @Test
    public void lastPageOpensTheHomeScreenAndRegistration() {
        ViewPager pager = pager(device.launch());
        // Index 2 is the third and last page.
        pager.setCurrentItem(2);
        ((View) pager.getAdapter().instantiateItem(pager, 2)).performClick();
        // Registration opens on top of the home screen; finishing it uncovers IndexActivity, whose
        // intent carries the extra hei with the value "a".
        device.until(RegisterActivity.class, 3000).finish();
        assertEquals("a", device.until(IndexActivity.class, 3000).getIntent().getStringExtra("hei"));
    }

    @Test
    public void guideImagesFetchedAtOneStartAreShownAtTheNext() {
        Activity first = device.launch();
        // The third URL is the last one stored, so waiting for it waits for the whole fetch.
        device.until(() -> !MyApp.mSharedPreferences.getString("guideimg3", "").isEmpty(), 5000);
        String base = StubServer.start().url();
        for (int i = 1; i <= 3; i++) assertEquals(base + "/img/guide" + i + ".png", MyApp.mSharedPreferences.getString("guideimg" + i, ""));
        ImageView fallback = (ImageView) pager(first).getAdapter().instantiateItem(pager(first), 0);
        // On the first start no URLs were stored yet, so the page uses the bundled drawable
        // guide01.
        assertEquals(R.drawable.guide01, shadowOf(fallback.getDrawable()).getCreatedFromResId());
        device.finishAll();

        Activity next = device.launch();
        ImageView fetched = (ImageView) pager(next).getAdapter().instantiateItem(pager(next), 0);
        device.until(() -> fetched.getDrawable() != null, 5000);
        // A created-from resource id of -1 means the drawable did not come from a resource, so it
        // was loaded from the stored URL.
        assertEquals(-1, shadowOf(fetched.getDrawable()).getCreatedFromResId());
    }
}
