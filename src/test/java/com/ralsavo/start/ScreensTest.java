/*
 * The test reads every activity the package declares and builds each one with Robolectric's setup,
 * passing one shared Bundle of extras that are parsed with fastjson from small JSON literals into
 * the app's entity types. A failure is recorded instead of stopping the loop, so a single run
 * lists every screen that fails to open.
 */
package com.ralsavo.start;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.ralsavo.Device;
import com.ralsavo.app.MyApp;
import com.ralsavo.entity.BBSResult;
import com.ralsavo.entity.Category;
import com.ralsavo.entity.OrderListBean;
import com.ralsavo.entity.ServiceShowBean;
import com.ralsavo.entity.Worker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Every activity the manifest declares can be created, started and shown, with a verified worker logged in and the
 * extras that the screens which need one get from their callers.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void everyDeclaredActivityOpens() throws Exception {
        Device device = new Device();
        // The activity list comes from the package manager with GET_ACTIVITIES, so it follows the
        // manifest and not a hand-kept list.
        ActivityInfo[] activities = device.app().getPackageManager()
                .getPackageInfo(device.app().getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        // The same extras go to every activity; each value is built from a JSON literal into the
        // entity class its key expects.
        Bundle extras = new Bundle();
        extras.putSerializable("type", JSON.parseObject("{id:1,title:'空调'}", Category.class));
        extras.putString("mobile", "13900000000");
        extras.putSerializable("postdetails", JSON.parseObject("{bbs:{id:1,contents:'a'},userResult:{user_name:'u'}}", BBSResult.class));
        extras.putSerializable("bean", JSON.parseObject("{orderEntity:{id:'1',code:'LGBB1',ostatus:3},customerEntity:{name:'c'}}", OrderListBean.class));
        extras.putSerializable("serviceshowbean", new ServiceShowBean("", "a", "b", "c", new ArrayList<String>()));
        List<String> failed = new ArrayList<>();
        for (ActivityInfo info : activities) {
            Intent intent = new Intent().setClassName(device.app(), info.name).putExtras(extras);
            // The worker is set again before each activity, so a screen that changes it cannot
            // affect the next one.
            MyApp.worker = JSON.parseObject("{id:1,workerid:1,wechatid:'wx1',state:'1',mobile:'13900000000',name:'王师傅'}", Worker.class);
            try {
                // setup takes each activity through create, start, resume and becoming visible.
                Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class), intent).setup();
            } catch (Throwable e) {
                failed.add(info.name + ": " + e);
                e.printStackTrace();
            }
        }
        // The message lists each failure on its own line, and the assertion passes only when there
        // are none.
        assertEquals(String.join("\n", failed), 0, failed.size());
    }
}
