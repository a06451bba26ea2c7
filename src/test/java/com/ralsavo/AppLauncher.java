package com.ralsavo;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (README): `mvn test -Dtest=AppLauncher [-Dlaunch.seconds=N]`. Starts the stand-in server,
 * launches the manifest's launcher activity as Android would, lets the program run, and prints each screen that
 * comes up (view tree with texts). Its name keeps it out of the plain `mvn test` run.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void launch() {
        Device device = new Device();
        device.launch();
        System.out.println("application=" + device.app().getClass().getName());
        long end = System.currentTimeMillis() + 1000L * Integer.getInteger("launch.seconds", 8);
        Activity shown = null;
        while (System.currentTimeMillis() < end) {
            device.run(200);
            if (device.top() != shown) {
                shown = device.top();
                System.out.println(device.screen());
            }
        }
        System.out.println(device.screen());
    }
}
