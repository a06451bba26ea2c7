/*
 * These tests drive the home screen, IndexActivity, against the StubServer: banner links and order
 * badges for a customer and for a worker, the version dialog and the APK download through
 * DownloadService, the device location written into MyApp.location through a shadowed Geocoder,
 * the permission prompt, and which screen each tile opens depending on who is logged in. Accounts
 * are set up over HTTP with get, and the UI is used only where the screens are under test. The
 * server settings, MyApp.location and any open activities are reset after each test, so the order
 * in which the tests run does not matter for those.
 */
package com.ralsavo.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.ralsavo.Accounts;
import com.ralsavo.Device;
import com.ralsavo.app.MyApp;
import com.ralsavo.lgbb.R;
import com.ralsavo.stub.StubServer;
import com.ralsavo.ui.activity.IndexActivity;
import com.ralsavo.ui.activity.IwantMakeMoneyActivity;
import com.ralsavo.ui.activity.LoginActivity;
import com.ralsavo.ui.activity.MainActivity;
import com.ralsavo.ui.activity.MeActivity;
import com.ralsavo.ui.activity.ProductDetails;
import com.ralsavo.ui.activity.RealNameProveActivity;
import com.ralsavo.ui.activity.ReceiveOrderActivity;
import com.ralsavo.ui.activity.ScheduleActivity;
import com.ralsavo.ui.activity.ServiceDetailsActivity;
import com.ralsavo.ui.activity.WorkerInfoAcitivity;
import com.ralsavo.ui.fragment.IndexFragment;
import com.ralsavo.ui.fragment.ServiceFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/** Home dashboard, version check and update, device location, on the home screen the guide opens. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private final Device device = new Device();
    private final StubServer server = StubServer.start();

    /**
     * The version is reset to 1.0 so that a 9.9 set by one test does not make the next home screen
     * show an update dialog. The APK bytes are restored after a test sets them to null.
     */
    @After
    public void tearDown() {
        server.setVersion("1.0", "1. 优化下单流程\n2. 修复已知问题");
        server.setApk("LGBB 1.0 stand-in APK".getBytes());
        MyApp.location = null;
        device.finishAll();
    }

    private IndexActivity home() {
        // The location permission is granted before the start so that the location path runs
        // without a prompt. refusedLocationPermissionAsksForIt starts without this grant.
        shadowOf(device.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        return (IndexActivity) device.start(new Intent(device.app(), IndexActivity.class).putExtra("hei", ""));
    }

    /**
     * The method reads the response body as UTF-8 text and closes the stream when done.
     */
    private static String get(String path) throws Exception {
        try (InputStream in = new URL(StubServer.start().url() + path).openStream()) {
            return new String(in.readAllBytes(), "UTF-8");
        }
    }

    /** A customer registered at the stand-in with its SMS code logs in on the login screen. */
    private void customer(String mobile) throws Exception {
        get("/Users/SendSMS?token=x&type=%E6%B3%A8%E5%86%8C&mobile=" + mobile);
        get("/Users/UsersReg?token=x&password=secret1&mobile=" + mobile + "&Num=" + server.lastSms(mobile));
        // The customer registers over HTTP with the SMS code read back through server.lastSms,
        // then logs in through the login screen.
        device.start(new Intent(device.app(), LoginActivity.class));
        device.loginReady();
        device.type(R.id.login_edit_user, mobile);
        device.type(R.id.login_edit_pwd, "secret1");
        device.click(R.id.login_btn_login);
        // A non-zero MyApp.userId is the signal that the login succeeded.
        device.until(() -> MyApp.userId != 0, 10000);
        // All screens are closed, but MyApp.userId stays set for the caller.
        device.finishAll();
    }

    /** The screen a tile of a fresh home screen opens. */
    private Activity tile(int id) {
        // A fresh home screen is built each time, so the click never lands on whatever the
        // previous tile opened.
        device.finishAll();
        home();
        device.click(id);
        // The helper returns the first screen that replaces the home screen, which may be the
        // login screen instead of the tile's target.
        device.until(() -> !(device.top() instanceof IndexActivity), 3000);
        return device.top();
    }

    /** The view showing the text, in the latest dialog or else on the top screen. */
    private View find(String text) {
        // A dialog has its own window, outside the activity's decor view, so a showing dialog is
        // searched first.
        Dialog d = ShadowDialog.getLatestDialog();
        View v = d != null && d.isShowing() ? Device.find(d.getWindow().getDecorView(), text) : null;
        return v != null ? v : Device.find(device.top().getWindow().getDecorView(), text);
    }

    @Test
    public void bannerOpensTheArticleItNamesAndBadgesCountOrders() throws Exception {
        IndexActivity home = home();
        ViewGroup holder = home.findViewById(R.id.mainindex_addviewpager);
        // The banner is added to the holder after the data arrives; the pager is the first child
        // of the holder's first child.
        device.until(() -> holder.getChildCount() > 0, 5000);
        ViewPager pager = (ViewPager) ((ViewGroup) holder.getChildAt(0)).getChildAt(0);
        assertEquals(3, pager.getAdapter().getCount());
        // the last banner is shown first: [no article, product 1, service 21]
        ((View) pager.getAdapter().instantiateItem(pager, 0)).performClick();
        // Item 0 has no article, so after 200 ms the home screen must still be on top.
        device.run(200);
        assertTrue(device.top() instanceof IndexActivity);
        ((View) pager.getAdapter().instantiateItem(pager, 1)).performClick();
        assertEquals(1, device.until(ProductDetails.class, 3000).getIntent().getIntExtra("pro_id", 0));
        device.top().finish();
        device.until(IndexActivity.class, 3000);
        ((View) pager.getAdapter().instantiateItem(pager, 2)).performClick();
        assertEquals(21, device.until(ServiceDetailsActivity.class, 3000).getIntent().getIntExtra("serviceid", 0));
        device.finishAll();

        customer("13700000401");
        get("/Orders/Add_Orders?token=x&userid=" + MyApp.userId);
        // Once the customer has one order added through the server, the user badge becomes visible
        // and shows 1.
        home();
        device.until(() -> device.top().findViewById(R.id.user_progress).getVisibility() == View.VISIBLE, 5000);
        assertEquals("1", device.text(R.id.user_progress));
        device.finishAll();

        // The customer's id is cleared so that the home screen takes the worker's path after the
        // worker logs in.
        MyApp.userId = 0;
        server.tmallOrder("lgbb_demo", 2, "13900000401");
        new Accounts(device).worker(Accounts.WORKER_MOBILE, Accounts.WORKER_PASSWORD);
        device.finishAll();
        // The regex keeps only the digits after "count":. For example, a body {"count":3} gives
        // "3", which the worker badge must show.
        String count = get("/AppApis/GetOrderCount?token=x&state=1&mobile=" + Accounts.WORKER_MOBILE).replaceAll(".*\"count\":(\\d+).*", "$1");
        home();
        device.until(() -> device.top().findViewById(R.id.worker_progress).getVisibility() == View.VISIBLE, 5000);
        assertEquals(count, device.text(R.id.worker_progress));
        // A count above zero shows that the order created on the server a few steps earlier is
        // counted.
        assertTrue(Integer.parseInt(count) > 0);
    }

    @Test
    public void newerVersionShowsItsRemarkAndUpdateDownloadsTheApk() throws Exception {
        // The server now reports 9.9, which is newer than the app, so the dialog shows this
        // remark.
        server.setVersion("9.9", "修复了支付问题");
        home();
        device.until(() -> find("修复了支付问题") != null, 5000);
        find("更新").performClick();
        Intent install = awaitInstall();
        File apk = new File(Environment.getExternalStorageDirectory(), "lgbbdownload/LGBB.apk");
        // The install request points at lgbbdownload/LGBB.apk under external storage and uses the
        // APK MIME type.
        assertEquals(android.net.Uri.fromFile(apk), install.getData());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The saved file holds exactly the bytes that the server serves, the same bytes tearDown
        // restores.
        assertEquals("LGBB 1.0 stand-in APK", new String(Files.readAllBytes(apk.toPath())));
    }

    @Test
    public void failedDownloadIsReported() {
        server.setVersion("9.9", "修复了支付问题");
        // A null APK makes the download fail.
        server.setApk(null);
        home();
        device.until(() -> find("更新") != null, 5000);
        find("更新").performClick();
        // Earlier toasts are cleared, so only a toast shown after this point can satisfy the wait.
        ShadowToast.reset();
        device.until(() -> "下载失败!".equals(ShadowToast.getTextOfLatestToast()), 10000);
        // A failed download must not lead to any install request.
        assertNull(shadowOf(device.app()).peekNextStartedActivity());
    }

    @Test
    public void versionNotNewerShowsNoDialog() {
        home();
        ViewGroup holder = device.top().findViewById(R.id.mainindex_addviewpager);
        // The filled banner shows that the home screen has loaded; the extra 500 ms gives a
        // version reply time to open a dialog.
        device.until(() -> holder.getChildCount() > 0, 5000);
        device.run(500);
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** Runs the update download (DownloadService) until the app asks Android to install the file. */
    private Intent awaitInstall() throws InterruptedException {
        // The loop works on wall-clock time. Each round idles the main looper and builds
        // DownloadService by hand for any start request, because Robolectric records started
        // services instead of running them. The 20 ms sleep lets background work move on between
        // rounds.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Intent s = shadowOf(device.app()).getNextStartedService();
            if (s != null) Robolectric.buildService(com.ralsavo.service.DownloadService.class, s).create().startCommand(0, 1);
            Intent a = shadowOf(device.app()).peekNextStartedActivity();
            // The activity is peeked first and taken off the queue only when it is the ACTION_VIEW
            // install request.
            if (a != null && Intent.ACTION_VIEW.equals(a.getAction())) return shadowOf(device.app()).getNextStartedActivity();
            Thread.sleep(20);
        }
        throw new AssertionError("no install request");
    }

    /** The device's geocoder: the address of any place is the one the test gives. */
    @Implements(Geocoder.class)
    public static class DeviceGeocoder {
        /**
         * The field is static so the test can set it before the activity creates its Geocoder. The
         * default empty list means no address.
         */
        static List<Address> addresses = Collections.emptyList();

        @Implementation
        protected static boolean isPresent() {
            // Reporting the geocoder as present lets the app use it.
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            // The same addresses are returned for any coordinates and any limit.
            return addresses;
        }
    }

    @Test
    @Config(shadows = DeviceGeocoder.class)
    public void deviceLocationIsStoredAndTheShopShowsItsCity() {
        Address a = new Address(Locale.CHINA);
        a.setAdminArea("北京市");
        a.setLocality("北京市");
        a.setSubLocality("朝阳区");
        a.setThoroughfare("建国路");
        a.setAddressLine(0, "北京市朝阳区建国路88号");
        DeviceGeocoder.addresses = Collections.singletonList(a);
        LocationManager lm = (LocationManager) device.app().getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(39.91);
        here.setLongitude(116.46);
        here.setTime(System.currentTimeMillis());
        // GPS is enabled before the fix is simulated, so the location manager holds a GPS location
        // for the home screen to read.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).simulateLocation(here);

        home();
        device.until(() -> MyApp.location != null, 5000);
        assertEquals(39.91, MyApp.location.getLatitude(), 1e-9);
        assertEquals("朝阳区", MyApp.location.getDistrict());
        assertEquals("北京市朝阳区建国路88号", MyApp.location.getAddress());
        device.click(R.id.mainindex_store);
        MainActivity shop = device.until(MainActivity.class, 3000);
        assertTrue(shop.getSupportFragmentManager().findFragmentById(R.id.main_framenlayout) instanceof IndexFragment);
        // The shop's title shows the city, 北京市, which is set as both the admin area and the
        // locality.
        assertEquals("北京市", device.text(R.id.title_location_txt));
    }

    @Test
    public void refusedLocationPermissionAsksForIt() {
        // Without the permission grant, the home screen shows a 权限申请 dialog with the msg_loca
        // text, and no location is stored.
        device.start(new Intent(device.app(), IndexActivity.class));
        device.run(500);
        assertNotNull(find("权限申请"));
        assertNotNull(find(device.app().getString(R.string.msg_loca)));
        assertNull(MyApp.location);
    }

    @Test
    public void tilesOpenTheirScreenByWhoIsLoggedIn() throws Exception {
        // With nobody logged in, the install tile opens the service tab and the progress tile
        // opens login. Both worker tiles open a screen whose intent carries isWorker set to true.
        MainActivity shop = (MainActivity) tile(R.id.mainindex_install);
        device.run(100);
        assertTrue(shop.getSupportFragmentManager().findFragmentById(R.id.main_framenlayout) instanceof ServiceFragment);
        assertTrue(tile(R.id.mainindex_progress) instanceof LoginActivity);
        for (int worker : new int[]{R.id.mainindex_helpschool, R.id.mainindex_receiveorder}) {
            assertTrue(tile(worker).getIntent().getBooleanExtra("isWorker", false));
        }
        // The person tile may open another screen first, so the test then waits for the login
        // screen.
        tile(R.id.title_person);
        device.until(LoginActivity.class, 3000);

        // As a customer, the progress tile opens ScheduleActivity, and the receive-order tile
        // shows a dialog whose 前往退出 button leads to MeActivity.
        customer("13700000402");
        assertTrue(tile(R.id.mainindex_progress) instanceof ScheduleActivity);
        device.finishAll();
        home();
        device.click(R.id.mainindex_receiveorder);
        find("前往退出").performClick();
        device.until(MeActivity.class, 3000);
        device.finishAll();

        MyApp.userId = 0;
        // With the customer's id cleared and the verified worker logged in, the three tiles open
        // the worker's own screens.
        new Accounts(device).worker(Accounts.WORKER_MOBILE, Accounts.WORKER_PASSWORD);
        assertTrue(tile(R.id.mainindex_receiveorder) instanceof ReceiveOrderActivity);
        assertTrue(tile(R.id.mainindex_helpschool) instanceof IwantMakeMoneyActivity);
        assertTrue(tile(R.id.title_person) instanceof WorkerInfoAcitivity);
        ShadowToast.reset();
        device.click(R.id.workerinfo_version); // the worker's own version check: not newer
        device.until(() -> "当前版本为最新版本".equals(ShadowToast.getTextOfLatestToast()), 5000);
        server.setVersion("9.9", "修复了支付问题"); // a newer one: the worker page's update ends in the install request
        device.click(R.id.workerinfo_version);
        device.until(() -> find("更新") != null, 5000);
        find("更新").performClick();
        awaitInstall();
        // After the install request, MyApp.isDown must be false.
        assertFalse(MyApp.isDown);
        // A new worker registers over HTTP with its SMS code. After this and after the rejection,
        // all screens are closed and the worker logs in again before the tile is checked.
        String m = "13700000403";
        get("/Users/SendSMS?token=x&type=3&mobile=" + m);
        get("/AppApis/WorkerUserReg?token=x&password=123456&username=%E6%9D%8E&wxno=wx_a6&mobile=" + m + "&code=" + server.lastSms(m));
        device.finishAll();
        new Accounts(device).worker(m, "123456");
        // This worker has not been verified, so the receive-order tile opens the real-name screen.
        assertTrue(tile(R.id.mainindex_receiveorder) instanceof RealNameProveActivity);
        server.rejectWorker(m, "照片不清楚");
        device.finishAll();
        new Accounts(device).worker(m, "123456");
        // Once the server records a rejection with a reason, the same tile opens
        // WorkerInfoAcitivity instead.
        assertTrue(tile(R.id.mainindex_receiveorder) instanceof WorkerInfoAcitivity);
    }
}
