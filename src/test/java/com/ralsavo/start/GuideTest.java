package com.ralsavo.start;

import static org.junit.Assert.assertTrue;

import com.ralsavo.Device;
import com.ralsavo.app.MyApp;
import com.ralsavo.lgbb.R;
import com.ralsavo.ui.activity.GuideActvitiy;
import com.ralsavo.ui.activity.IndexActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A1: the launcher's guide pages, their countdown and skip, and the start of a logged-in user. */
@RunWith(RobolectricTestRunner.class)
public class GuideTest {

    private final Device device = new Device();

    @Test
    public void skipOpensTheHomeScreen() {
        assertTrue(device.launch() instanceof GuideActvitiy);
        device.click(R.id.guide_llayout);
        device.until(IndexActivity.class, 3000);
    }

    @Test
    public void countdownReachingZeroOpensTheHomeScreenOnce() {
        assertTrue(device.launch() instanceof GuideActvitiy);
        device.until(IndexActivity.class, 10000);
        device.run(1500);
        assertTrue(device.top() instanceof IndexActivity);
    }

    @Test
    public void loggedInCustomerGoesStraightHome() {
        MyApp.mSharedPreferences.edit().putInt("userId", 7).commit();
        MyApp.userId = 7;
        device.launch();
        device.until(IndexActivity.class, 3000);
    }
}
