/*
 * Robolectric tests of the worker side of the app: logging in, the incoming order pager, accepting
 * and refusing orders, the service lifecycle, delays, the customer satisfaction code, compensation
 * claims, training, location reporting, and the Tmall write-off. The server is reset before and
 * after each test. Static MyApp fields that screens read are cleared because they outlive a single
 * test in the same JVM. Most tests start with login, which leaves ReceiveOrderActivity on top, and
 * the other helpers expect that screen or the one they open. Dialogs, popups, and the photo picker
 * are reached through Robolectric shadows instead of real taps.
 */
package com.ralsavo.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.amap.api.location.AMapLocation;
import com.ralsavo.Accounts;
import com.ralsavo.Device;
import com.ralsavo.app.MyApp;
import com.ralsavo.lgbb.R;
import com.ralsavo.service.CommitTmallOrder;
import com.ralsavo.stub.StubServer;
import com.ralsavo.ui.activity.ApplyCompensate;
import com.ralsavo.ui.activity.CommitCompensate;
import com.ralsavo.ui.activity.CultivateDetailsListActivity;
import com.ralsavo.ui.activity.DelayServiceActivity;
import com.ralsavo.ui.activity.FinisOrderActivity;
import com.ralsavo.ui.activity.ImagePagerActivity;
import com.ralsavo.ui.activity.PickOrTakeImageActivity;
import com.ralsavo.ui.activity.ReceiveOrderActivity;
import com.ralsavo.ui.activity.ReceiveOrderDetailsActivity;
import com.ralsavo.ui.activity.ReceiveOrderListActivity;
import com.ralsavo.ui.activity.SearchFinishOrder;
import com.ralsavo.ui.activity.ServiceCommentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;

/**
 * A worker's orders, from the worker's login through the home screen's tabs, against the stand-in's seeded
 * orders (LGBB201706010001 normal with a photo and a 20-yuan subsidy, LGBB201706010002 Tmall, both dispatched;
 * LGBB201705200003 completed and rated by the seeded worker).
 */
@RunWith(RobolectricTestRunner.class)
public class WorkerOrdersTest {
    private static final String FIRST = "LGBB201706010001", DONE = "LGBB201705200003";

    /**
     * A new Device and StubServer.start call come with each test instance, since JUnit creates one
     * instance per test method.
     */
    private final Device device = new Device();
    private final StubServer server = StubServer.start();

    /**
     * Reset the server and the static MyApp fields, so state written by an earlier test cannot
     * reach this one.
     */
    @Before
    public void freshStore() {
        server.reset();
        MyApp.sendmsg = false;
        MyApp.isfinishservice = false;
        MyApp.search = "";
        MyApp.location = null;
    }

    /**
     * Also clears the worker login flag and resets the server afterwards, so whatever runs next
     * finds the seeded orders again.
     */
    @After
    public void leaveSeeded() {
        MyApp.location = null;
        MyApp.workerLogin = false;
        server.reset();
    }

    // ---------------------------------------------------------------- jobs

    @Test
    public void incomingOrdersPageRefuseAndAccept() {
        login();
        // The pager counts both dispatched orders.
        assertEquals("\t/\t共2张订单", device.text(R.id.receiveorder_size));
        device.click(R.id.receiveorder_page_next);
        // Paging forward shows the second seeded order, the Tmall one, with its time.
        assertEquals("订单号:LGBB201706010002", device.text(R.id.receiveorder_ordernum));
        assertEquals("热水器安装（天猫）", device.text(R.id.receiveorder_serviceexplain));
        assertEquals("2017-06-13 14:00", device.text(R.id.receiveorder_servicetime));
        device.click(R.id.receiveorder_page_back);
        assertEquals("订单号:" + FIRST, device.text(R.id.receiveorder_ordernum));
        device.click(R.id.receiveorder_page_next);
        device.click(R.id.receiverorder_refuseorder); // the order on screen, the second
        // Refusing removes that order from the server; the pager drops to one order and falls back
        // to FIRST.
        device.until(() -> device.text(R.id.receiveorder_size).contains("共1张"), 10000);
        assertEquals("订单号:" + FIRST, device.text(R.id.receiveorder_ordernum));
        device.click(R.id.receiveorder_recriveorder);
        device.until(ReceiveOrderDetailsActivity.class, 10000);
        assertEquals(FIRST, device.text(R.id.receiveorder_ordernum));
        assertEquals("开始服务", device.text(R.id.receiveordetails_startservice));
        device.click(R.id.back);
        // With one order refused and the other accepted, nothing is left for the pager, and it
        // shows 暂无订单 in the order number field.
        device.until(() -> "暂无订单".equals(device.text(R.id.receiveorder_ordernum)), 10000);
    }

    @Test
    public void overviewBadgeSearchAndUnfinishedOrders() {
        login();
        acceptFirst();
        device.click(R.id.back);
        device.until(ReceiveOrderActivity.class, 5000);
        device.click(R.id.receiver_bottom2);
        device.until(() -> device.top().findViewById(R.id.seeorder_unfinishordernum).isShown(), 10000);
        // The badge counts the one accepted, unfinished order.
        assertEquals("1", device.text(R.id.seeorder_unfinishordernum));

        device.click(R.id.seeorder_unfinished);
        focus(device.until(ReceiveOrderListActivity.class, 5000));
        device.until(() -> rows(R.id.receiveorderlist_listview) == 1, 10000);
        assertTrue(device.screen().contains("已接单"));
        device.click(R.id.receiveordertitle_search);
        device.type(R.id.receiveorderlist_searchedit, "没有这个客户");
        // Clearing the toasts first keeps an earlier toast from matching the wait below.
        ShadowToast.reset();
        device.click(R.id.receiveorderlist_searchorder);
        // A name that matches no order produces the 未查到订单 toast.
        device.until(() -> "未查到订单".equals(ShadowToast.getTextOfLatestToast()), 10000);
        device.click(R.id.receiveordertitle_search);
        device.type(R.id.receiveorderlist_searchedit, "刘先生");
        device.click(R.id.receiveorderlist_searchorder);
        device.until(() -> rows(R.id.receiveorderlist_listview) == 1, 10000);
        device.click(R.id.receiveordertitle_back);

        device.until(ReceiveOrderActivity.class, 5000);
        // Search from the home tab opens the list titled 搜索结果. This customer name finds the
        // completed order DONE.
        device.type(R.id.seeorder_searchedit, "周先生");
        device.click(R.id.seeorder_searchorder);
        focus(device.until(ReceiveOrderListActivity.class, 10000));
        assertEquals("搜索结果", device.text(R.id.receiveordertitle_title));
        device.until(() -> rows(R.id.receiveorderlist_listview) == 1, 5000);
        item(R.id.receiveorderlist_listview, 0);
        device.until(ReceiveOrderDetailsActivity.class, 5000);
        assertEquals(DONE, device.text(R.id.receiveorder_ordernum));
        // DONE's detail shows the seeded rating.
        assertEquals("满意", device.text(R.id.receiveordetails_comment));
    }

    @Test
    public void completedOrdersInTabsAndTheFilter() {
        // Two completed Tmall orders are added for the seeded worker; only the code of the first
        // is kept for the filter.
        String mine = server.tmallOrder("lgbb_demo", 7, "13900000011");
        server.tmallOrder("lgbb_demo", 7, "13900000012");
        completedOrders();
        device.until(() -> rows(R.id.normalorder_listview) == 1, 10000);
        // Completed rows show the order code without its LGBB prefix.
        assertTrue(device.screen().contains(DONE.replace("LGBB", "")));
        device.click(R.id.finishorder_tv2);
        device.until(() -> rows(R.id.tmallorder_listview) == 2, 10000);
        assertTrue(device.screen().contains("待核销"));

        // the filter screen answers with the tab to show (2 = Tmall); MyApp.search holds its text
        device.click(R.id.receiveordertitle_search);
        device.until(SearchFinishOrder.class, 5000);
        device.click(R.id.searchfinishorder_tv2);
        // The filter text is the code without its prefix, and only one Tmall order matches it.
        device.type(R.id.searchfinishorder_ed, mine.replace("LGBB", ""));
        device.click(R.id.searchfinishorder_bt);
        device.until(FinisOrderActivity.class, 5000);
        device.until(() -> rows(R.id.tmallorder_listview) == 1, 10000);
        assertTrue(device.screen().contains(mine.replace("LGBB", "")));
    }

    @Test
    public void detailsStartInterruptContinueFinish() {
        login();
        acceptFirst();
        // The total is the installation fee plus the other service fee: 80 + 20 = 100.
        assertEquals("¥ 100.0(产品安装费:80.0元,其他服务费:20.0元)", device.text(R.id.receiveordetails_servicemoney));
        assertEquals(1, rows(R.id.receiveordetails_listview));
        // With CALL_PHONE granted, the call button starts a direct ACTION_CALL to the customer's
        // number.
        shadowOf(device.app()).grantPermissions(Manifest.permission.CALL_PHONE);
        device.top().findViewById(R.id.receiveordetails_callphone).performClick();
        Intent call = shadowOf(device.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals(Uri.parse("tel:13900000001"), call.getData());
        device.run(50);

        startService();
        assertEquals("申请中断服务", device.text(R.id.receiveordetails_delayservice));
        device.click(R.id.receiveordetails_delayservice);
        focus(device.until(DelayServiceActivity.class, 5000));
        assertEquals("请选择中断原因", device.text(R.id.delayservice_choicereason));
        // The loop keeps opening the reason popup until it shows, because the reasons arrive from
        // the server after the screen opens.
        device.until(() -> device.top() instanceof DelayServiceActivity && reasonsLoaded(), 10000);
        reason(0);
        pickDateAndTime();
        device.click(R.id.delayservice_delayservicebt);
        // Submitting a valid interruption sends the worker back to the home screen.
        device.until(ReceiveOrderActivity.class, 10000);

        device.click(R.id.receiver_bottom2);
        device.click(R.id.seeorder_unfinished);
        focus(device.until(ReceiveOrderListActivity.class, 5000));
        device.until(() -> rows(R.id.receiveorderlist_listview) == 1, 10000);
        assertTrue(device.screen().contains("已中断"));
        item(R.id.receiveorderlist_listview, 0);
        device.until(ReceiveOrderDetailsActivity.class, 5000);
        // An interrupted order goes through 继续服务, then 完成服务, then 邀请评价. Once finished, the
        // interrupt button is no longer shown.
        assertEquals("继续服务", device.text(R.id.receiveordetails_startservice));
        device.click(R.id.receiveordetails_startservice);
        device.until(() -> "完成服务".equals(device.text(R.id.receiveordetails_startservice)), 10000);
        device.click(R.id.receiveordetails_startservice);
        device.until(() -> "邀请评价".equals(device.text(R.id.receiveordetails_startservice)), 10000);
        assertFalse(device.top().findViewById(R.id.receiveordetails_delayservice).isShown());
    }

    @Test
    public void delayNeedsReasonDateTimeAndOtherText() {
        login();
        acceptFirst();
        device.click(R.id.receiveordetails_delayservice);
        focus(device.until(DelayServiceActivity.class, 5000));
        device.until(this::reasonsLoaded, 10000);
        device.click(R.id.delayservice_delayservicebt);
        // Submitting with nothing chosen is refused by the screen itself.
        assertEquals("请完成中断服务原因的所有选项", ShadowToast.getTextOfLatestToast());
        reason(3); // the last reason, "其他", asks for a text
        // Picking the last reason reveals the extra text field.
        assertTrue(device.top().findViewById(R.id.delayservice_otherreason).isShown());
        pickDateAndTime();
        // Captures the chosen date and time so the list row can be checked against them later.
        String when = device.text(R.id.delayservice_choicedate) + " " + device.text(R.id.delayservice_choicetime1);
        device.click(R.id.delayservice_delayservicebt);
        // Reason, date, and time are filled in, but the 其他 reason still needs its text.
        assertEquals("请输入其他理由内容", ShadowToast.getTextOfLatestToast());
        device.type(R.id.delayservice_otherreason, "客户临时出差");
        device.click(R.id.delayservice_delayservicebt);
        device.until(ReceiveOrderActivity.class, 10000);
        device.click(R.id.receiver_bottom2);
        device.click(R.id.seeorder_unfinished);
        focus(device.until(ReceiveOrderListActivity.class, 5000));
        device.until(() -> rows(R.id.receiveorderlist_listview) == 1, 10000);
        assertTrue(device.screen().contains("已延时"));
        // The row shows the state 已延时 and the next service time that was picked.
        assertTrue(device.screen().contains(when));
    }

    @Test
    public void finishWithTheCustomersSatisfactionCode() {
        login();
        acceptFirst();
        startService();
        device.click(R.id.receiveordetails_startservice);
        device.until(() -> "邀请评价".equals(device.text(R.id.receiveordetails_startservice)), 10000);
        device.click(R.id.receiveordetails_startservice);
        device.until(ServiceCommentActivity.class, 5000);
        device.click(R.id.servicecomment_bt1);
        // Asking for the customer code without a photo is refused.
        assertEquals("请至少选择一张图片进行评论", ShadowToast.getTextOfLatestToast());
        pick(() -> device.click(R.id.servicecomment_addimg), ServiceCommentActivity.class);

        device.click(R.id.servicecomment_bt1);
        // Waits until the server has recorded an SMS to the customer and the code dialog is
        // showing.
        device.until(() -> server.lastSms("13900000001") != null && hasDialog("确定"), 10000);
        // A seven-digit code is refused on the screen with no server call, so the toast can be
        // checked right away.
        code("1234567");
        assertEquals("请正确正确输入验证码", ShadowToast.getTextOfLatestToast());
        device.click(R.id.servicecomment_bt1); // the code was sent: the dialog opens again without a new SMS
        // Chooses an eight-digit code that is sure to differ from the one sent: 87654321 when the
        // SMS was 12345678, otherwise 12345678.
        code("12345678".equals(server.lastSms("13900000001")) ? "87654321" : "12345678");
        // The server rejects the wrong code, and the worker stays on the comment screen.
        device.until(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertTrue(device.top() instanceof ServiceCommentActivity);

        device.click(R.id.servicecomment_bt1);
        // The code the server actually sent finishes the order and returns to home.
        code(server.lastSms("13900000001"));
        device.until(ReceiveOrderActivity.class, 10000);
        device.click(R.id.receiver_bottom2);
        device.type(R.id.seeorder_searchedit, FIRST);
        device.click(R.id.seeorder_searchorder);
        device.until(ReceiveOrderListActivity.class, 10000);
        device.until(() -> rows(R.id.receiveorderlist_listview) == 1, 5000);
        // Searching the home tab for FIRST shows the order as 完成评价.
        assertTrue(device.screen().contains("完成评价"));
        item(R.id.receiveorderlist_listview, 0);
        device.until(ReceiveOrderDetailsActivity.class, 5000);
        assertEquals("满意", device.text(R.id.receiveordetails_comment));
        device.until(() -> rows(R.id.receiveordetails_listview) > 1, 5000); // the order's photo and the service photos
    }

    @Test
    public void satisfactionWaitsForTheFinishAndATmallOneOpensTheWriteOff() {
        // Adds a Tmall order that is still in service for the seeded worker, which the unfinished
        // list then shows.
        String code = server.tmallOrder("lgbb_demo", 5, "13900000013");
        login();
        device.click(R.id.receiver_bottom2);
        device.click(R.id.seeorder_unfinished);
        focus(device.until(ReceiveOrderListActivity.class, 5000));
        device.until(() -> rows(R.id.receiveorderlist_listview) == 1, 10000);
        item(R.id.receiveorderlist_listview, 0);
        device.until(ReceiveOrderDetailsActivity.class, 5000);
        assertEquals(code, device.text(R.id.receiveorder_ordernum));
        // a comment screen opened for an order still in service: the stand-in refuses the satisfaction
        device.start(new Intent(device.app(), ServiceCommentActivity.class).putExtra("orderid", code)
                .putExtra("ordernum", code).putExtra("istmall", true));
        pick(() -> device.click(R.id.servicecomment_addimg), ServiceCommentActivity.class);
        // The second button is the one used for the Tmall path in this test.
        device.click(R.id.servicecomment_bt2);
        device.until(() -> "服务尚未完成".equals(ShadowToast.getTextOfLatestToast()), 10000);
        device.click(R.id.back);

        // Back on the details screen, the same order is finished the normal way: 完成服务, then 邀请评价.
        device.until(ReceiveOrderDetailsActivity.class, 5000);
        device.click(R.id.receiveordetails_startservice);
        device.until(() -> "邀请评价".equals(device.text(R.id.receiveordetails_startservice)), 10000);
        device.click(R.id.receiveordetails_startservice);
        device.until(ServiceCommentActivity.class, 5000);
        pick(() -> device.click(R.id.servicecomment_addimg), ServiceCommentActivity.class);
        device.click(R.id.servicecomment_bt2); // Tmall: no customer code, the photos go up and the level is stored
        // back home, the msf SDK opens to write the order off (its screens ask the master to log in first)
        device.until(() -> device.top().getClass().getName().startsWith("com.alibaba.sdk.android.msf.activity"), 10000);
        // MyApp.finishorder holds the order being written off.
        assertEquals(code, MyApp.finishorder.getOrderEntity().getCode());
    }

    @Test
    public void compensationWithReasonsAndPhotosThenItsTab() {
        completedOrders();
        device.until(() -> rows(R.id.normalorder_listview) == 1, 10000);
        item(R.id.normalorder_listview, 0);
        device.until(ReceiveOrderDetailsActivity.class, 5000);
        device.click(R.id.receiveordetails_compensate);
        device.until(ApplyCompensate.class, 5000);
        // The loss list loads from the server with three options.
        device.until(() -> rows(R.id.applycompensate_listview2) == 3, 10000);
        device.click(R.id.applycompensate_next);
        // Validation runs in order: reason first, then loss.
        assertTrue(ShadowToast.showedToast("请选择理赔原因"));
        // Reason at position 1 and loss at position 0.
        item(R.id.applycompensate_listview1, 1);
        device.click(R.id.applycompensate_next);
        assertTrue(ShadowToast.showedToast("请选择损失情况"));
        item(R.id.applycompensate_listview2, 0);
        device.type(R.id.applycompensate_edit, "安装时外壳碰裂");
        device.click(R.id.applycompensate_next);

        device.until(CommitCompensate.class, 5000);
        device.click(R.id.commitcompensate_commit);
        // Submitting without photos shows a dialog for each missing group. visibleDialogWith
        // closes it so the next click reaches the screen.
        assertTrue(visibleDialogWith("请添加安装现场全景图片"));
        device.click(R.id.commitcompensate_tv1);
        // Each photo group opens the picker from its own grid.
        pick(() -> item(R.id.commitcompensate_gridview1, 0), CommitCompensate.class);
        device.click(R.id.commitcompensate_commit);
        assertTrue(visibleDialogWith("请添加安装产品损坏细节图"));
        device.click(R.id.commitcompensate_tv2);
        pick(() -> item(R.id.commitcompensate_gridview2, 0), CommitCompensate.class);
        AdapterView<?> g = device.top().findViewById(R.id.commitcompensate_gridview2);
        // Calls the grid's long-press listener directly with a null view.
        g.getOnItemLongClickListener().onItemLongClick(g, null, 0, 0); // a long press on the photo shows it
        device.until(ImagePagerActivity.class, 5000);
        // One photo in the group, so the pager reads 1/1.
        assertEquals("1/1", device.text(R.id.imagepager_indicator));
        device.top().finish();
        device.until(CommitCompensate.class, 5000);
        // Clearing toasts first makes showedToast below match only the toast from this submit.
        ShadowToast.reset();
        device.click(R.id.commitcompensate_commit);
        device.until(ReceiveOrderActivity.class, 10000);
        assertTrue(ShadowToast.showedToast("理赔申请已提交"));

        // The server rejects the claim and gives a reason.
        server.judgeClaim(DONE, false, "照片不清晰");
        completedOrders();
        device.click(R.id.finishorder_tv3);
        // The claims tab lists the rejected claim as 驳回.
        device.until(() -> rows(R.id.compensateorder_listview) == 1, 10000);
        assertTrue(device.screen().contains("驳回"));
        item(R.id.compensateorder_listview, 0);
        device.until(ReceiveOrderDetailsActivity.class, 5000);
        // The detail shows the rejection and its reason in one line.
        device.until(() -> "驳回  原因:照片不清晰".equals(device.text(R.id.receiveordetails_compensatestate)), 10000);
        // The claim button is still shown after a rejection.
        assertTrue(device.top().findViewById(R.id.receiveordetails_compensate).isShown());
    }

    @Test
    public void trainingList() {
        login();
        device.click(R.id.receiver_bottom3);
        // The training tab lists four entries; entry 1 opens the screen titled 题库试做.
        assertEquals(4, rows(R.id.cultivate_listview));
        item(R.id.cultivate_listview, 1);
        device.until(CultivateDetailsListActivity.class, 5000);
        assertEquals("题库试做", device.text(R.id.title));
    }

    @Test
    public void locationReportedAfterTheWorkersLogin() {
        // the fix the home screen's AMap client keeps in MyApp.location
        MyApp.location = new AMapLocation("gps");
        MyApp.location.setLatitude(31.26);
        MyApp.location.setLongitude(120.62);
        login();
        // The server stores the worker's coordinates as latitude and longitude joined by a comma.
        device.until(() -> "31.26,120.62".equals(server.worker(Accounts.WORKER_MOBILE, "coordinates")), 10000);
    }

    @Test
    public void tmallWriteOffCheckedThenCommitted() {
        String code = server.tmallOrder("lgbb_demo", 7, "13900000014");
        completedOrders();
        device.click(R.id.finishorder_tv2);
        device.until(() -> rows(R.id.tmallorder_listview) == 1, 10000);
        item(R.id.tmallorder_listview, 0);
        Activity details = device.until(ReceiveOrderDetailsActivity.class, 5000);
        // A completed Tmall order shows the write-off section in its details.
        assertTrue(details.findViewById(R.id.receiveordetails_hexiaolayout).isShown());
        device.click(R.id.receiveordetails_updatehexiao);
        // Checking before any write-off gives the 此单尚未核销 toast.
        device.until(() -> "此单尚未核销".equals(ShadowToast.getTextOfLatestToast()), 10000);

        // the msf SDK screen answers "written off"
        details.findViewById(R.id.receiveordetails_hexiao).performClick();
        // The write-off starts the sign screen for a result, with the order code in its orderIds
        // extra.
        Intent sign = shadowOf(device.app()).getNextStartedActivityForResult().intent;
        shadowOf(device.app()).getNextStartedActivity();
        assertEquals(code, sign.getStringExtra("orderIds"));
        // Answers the sign screen with a JSON result whose verifysuccess is true.
        shadowOf(details).receiveResult(sign, Activity.RESULT_OK, new Intent().putExtra("ResultToPartner", "{\"verifysuccess\":true}"));
        device.until(FinisOrderActivity.class, 10000); // CommitTmallOrder broadcast 0: the details close
        // No receiver is still registered for the commit result once it has been handled.
        assertTrue(shadowOf(device.app()).getReceiversForIntent(new Intent(CommitTmallOrder.COMMIT_RESULT)).isEmpty());
        // Switching to another tab and back reloads the Tmall list, which now shows 已核销.
        device.click(R.id.finishorder_tv1);
        device.click(R.id.finishorder_tv2);
        device.until(() -> device.screen().contains("已核销"), 10000);
    }

    // ---------------------------------------------------------------- helpers

    private void login() {
        // Accounts signs the seeded worker in.
        new Accounts(device).worker(Accounts.WORKER_MOBILE, Accounts.WORKER_PASSWORD);
        device.until(ReceiveOrderActivity.class, 10000);
        // The order number field gets text once the pager has loaded, whether an order or 暂无订单.
        device.until(() -> device.text(R.id.receiveorder_ordernum).length() > 0, 10000);
    }

    private void completedOrders() {
        // Reuses the home screen when it is already on top, so a second call in the same test does
        // not sign in again.
        if (!(device.top() instanceof ReceiveOrderActivity)) login();
        device.click(R.id.receiver_bottom2);
        device.click(R.id.seeorder_complete);
        focus(device.until(FinisOrderActivity.class, 5000));
    }

    private void acceptFirst() {
        device.click(R.id.receiveorder_recriveorder);
        device.until(ReceiveOrderDetailsActivity.class, 10000);
        // The money text starts with ¥ only once the order details have loaded.
        device.until(() -> device.text(R.id.receiveordetails_servicemoney).startsWith("¥"), 10000);
    }

    private void startService() {
        device.click(R.id.receiveordetails_startservice);
        // Starting a service asks the worker to accept terms in a dialog, which is confirmed with
        // 我接受.
        Dialog d = dialogWith("我接受");
        tap(d.getWindow().getDecorView(), "我接受");
        device.until(() -> "完成服务".equals(device.text(R.id.receiveordetails_startservice)), 10000);
    }

    private void code(String code) {
        Dialog d = dialogWith("确定");
        ((EditText) d.findViewById(R.id.dialog_edit)).setText(code);
        tap(d.getWindow().getDecorView(), "确定");
        device.run(100);
    }

    /**
     * Clicking the reason field opens a popup only when reasons are available. The popup is
     * dismissed after the check, so the method can run repeatedly inside until without stacking
     * popups.
     */
    private boolean reasonsLoaded() {
        device.click(R.id.delayservice_choicereason);
        PopupWindow pw = shadowOf(device.app()).getLatestPopupWindow();
        boolean shown = pw != null && pw.isShowing();
        if (shown) pw.dismiss();
        return shown;
    }

    private void reason(int index) {
        device.click(R.id.delayservice_choicereason);
        AdapterView<?> l = shadowOf(device.app()).getLatestPopupWindow().getContentView().findViewById(R.id.popupwindow_listview);
        // getView builds a fresh row for the chosen index, so the click works even if the popup
        // list has not laid out its children.
        l.performItemClick(l.getAdapter().getView(index, null, l), index, 0);
    }

    private void pickDateAndTime() {
        device.click(R.id.delayservice_choicedate);
        // Both pickers are accepted with their preset values.
        tap(dialogWith("请选择下次服务的日期").getWindow().getDecorView(), "确定");
        device.click(R.id.delayservice_choicetime1);
        tap(dialogWith("请选择下次服务的时间").getWindow().getDecorView(), "确定");
    }

    /** Picks a photo from the album through PickOrTakeImageActivity; the album answers with a small image. */
    private void pick(Runnable open, Class<? extends Activity> back) {
        open.run();
        // The open action shows a chooser; tapping 相册 opens PickOrTakeImageActivity.
        tap(dialogWith("相册").getWindow().getDecorView(), "相册");
        Activity p = device.until(PickOrTakeImageActivity.class, 5000);
        p.findViewById(R.id.pickortakeimage_pick).performClick();
        shadowOf(device.app()).getNextStartedActivityForResult();
        Intent album = shadowOf(device.app()).getNextStartedActivity();
        // nanoTime makes each picked image URI different, so several picks in one test do not
        // share an entry.
        Uri uri = Uri.parse("content://media/external/images/media/" + System.nanoTime());
        // The content resolver returns four bytes for that URI.
        shadowOf(device.app().getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(new byte[]{1, 2, 3, 4}));
        // The result goes back to the picker, which then returns to the screen passed as back.
        shadowOf(p).receiveResult(album, Activity.RESULT_OK, new Intent().setData(uri));
        device.until(back, 5000);
        device.run(100);
    }

    private void focus(Activity a) {
        // Calls onWindowFocusChanged(true) on the activity by hand, then lets 50 ms pass.
        a.onWindowFocusChanged(true);
        device.run(50);
    }

    private int rows(int listId) {
        AdapterView<?> l = device.top().findViewById(listId);
        // Returns 0 while the list or its adapter is missing, so it can run inside until before
        // the screen has loaded. Adapter items are counted, not laid-out rows.
        return l == null || l.getAdapter() == null ? 0 : l.getAdapter().getCount();
    }

    private void item(int listId, int index) {
        AdapterView<?> l = device.top().findViewById(listId);
        // Clicks the row built by getView, passing index as both position and id.
        l.performItemClick(l.getAdapter().getView(index, null, l), index, index);
        device.run(50);
    }

    private static void tap(View root, String text) {
        ArrayList<View> out = new ArrayList<>();
        // With FIND_VIEWS_WITH_TEXT, a view matches when its text contains the given string; the
        // first match is clicked.
        root.findViewsWithText(out, text, View.FIND_VIEWS_WITH_TEXT);
        // Fails with the missing text when no view matches.
        if (out.isEmpty()) throw new AssertionError("no " + text);
        out.get(0).performClick();
    }

    private Dialog dialogWith(String text) {
        // Searches from the newest dialog back, so a newer dialog wins over an older one with the
        // same text. Only dialogs that are still showing count.
        for (int i = ShadowDialog.getShownDialogs().size() - 1; i >= 0; i--) {
            Dialog d = ShadowDialog.getShownDialogs().get(i);
            ArrayList<View> out = new ArrayList<>();
            d.getWindow().getDecorView().findViewsWithText(out, text, View.FIND_VIEWS_WITH_TEXT);
            if (d.isShowing() && !out.isEmpty()) return d;
        }
        // The error includes a dump of the screen to show what was visible instead.
        throw new AssertionError("no dialog with " + text + " on\n" + device.screen());
    }

    private boolean hasDialog(String text) {
        try {
            // Turns the AssertionError from dialogWith into false, so it can serve as a wait
            // condition.
            return dialogWith(text) != null;
        } catch (AssertionError e) {
            return false;
        }
    }

    private boolean visibleDialogWith(String text) {
        Dialog d = dialogWith(text);
        // Closes the found dialog so later clicks reach the screen. The method either returns true
        // or throws.
        d.dismiss();
        return true;
    }
}
