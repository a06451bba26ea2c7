/*
 * Robolectric tests that drive the customer app's order screens against StubServer, checking which
 * tab each order lands in and which buttons it offers. Each test signs up a customer under its own
 * mobile number with one saved address, buys a product or service through buy, and may pay through
 * pay. It then walks MeActivity, MyOrders, or a detail screen and checks row counts and button
 * texts. The helpers share the Device field and expect a settlement screen to be on top before pay
 * runs. rows waits for an exact row count, so the count passed in is also an assertion.
 */
package com.ralsavo.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ralsavo.Accounts;
import com.ralsavo.Device;
import com.ralsavo.app.MyApp;
import com.ralsavo.entity.CommitCompensateBean;
import com.ralsavo.entity.OrderListBean;
import com.ralsavo.lgbb.R;
import com.ralsavo.lgbb.wxapi.WXPayEntryActivity;
import com.ralsavo.network.NetWork;
import com.ralsavo.network.api.Get;
import com.ralsavo.service.CommitCompensateService;
import com.ralsavo.stub.StubServer;
import com.ralsavo.ui.activity.CommentActivity;
import com.ralsavo.ui.activity.EditAddressActivity;
import com.ralsavo.ui.activity.IndexActivity;
import com.ralsavo.ui.activity.LiPeiActivity;
import com.ralsavo.ui.activity.MeActivity;
import com.ralsavo.ui.activity.MyOrders;
import com.ralsavo.ui.activity.OrderStateDetailsActivity;
import com.ralsavo.ui.activity.ProductDetails;
import com.ralsavo.ui.activity.ReceiverAddressActivity;
import com.ralsavo.ui.activity.ScheduleActivity;
import com.ralsavo.ui.activity.ServiceDetailsActivity;
import com.ralsavo.ui.activity.SettlementActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A customer's orders by state, and what each state lets the customer do, through the screens and the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

    /**
     * JUnit builds a new instance for every test method, so each test gets its own Device and its
     * own StubServer.start call.
     */
    private final Device device = new Device();
    private final StubServer server = StubServer.start();

    // ----------------------------------------------------------------

    @Test
    public void meOpensTheTabOfEachStateAndTheListLoadsMoreAndRefreshes() {
        customerWithAddress("13840000001");
        // A paid service order is the only one that reaches the 待服务 tab checked below.
        buy(ServiceDetailsActivity.class, "serviceid", 23);
        pay();
        // Ten unpaid product orders plus the service order make 11 in all. The all-orders tab
        // first shows 10 rows, and loading more reaches 11. finishAll closes each settlement so
        // the next buy starts from an empty stack.
        for (int i = 0; i < 10; i++) {
            buy(ProductDetails.class, "pro_id", 1);
            device.finishAll();
        }
        device.start(new Intent(device.app(), MeActivity.class));
        device.click(R.id.person_waitservice);
        ListView service = rows(R.id.waitdeliverorder_listview, 1);
        assertEquals("待服务", button(service, 0, R.id.adapter_order_bt_right));
        assertTrue(device.screen().contains("text=\"净水器换芯\""));
        // Closing MyOrders and letting 100 ms pass brings MeActivity back on top, so the next
        // click finds its view.
        device.top().finish();
        device.run(100);

        device.click(R.id.person_waitevaluate);
        // No order here has been received yet, so this tab must show zero rows.
        rows(R.id.waitcommentorder_listview, 0);
        device.click(R.id.myorders_title1);
        ListView all = rows(R.id.allorder_listview, 10);
        ((ScrollView) all.getParent().getParent()).scrollTo(0, 100000);
        device.pull(device.top().findViewById(R.id.allorder_layout), false);
        device.until(() -> all.getChildCount() == 11, 5000);
        ((ScrollView) all.getParent().getParent()).scrollTo(0, 0);
        // Back at the top, the pull with true refreshes, and the screen then shows 刷新成功.
        device.pull(device.top().findViewById(R.id.allorder_layout), true);
        device.until(() -> device.screen().contains("text=\"刷新成功\""), 5000);
    }

    // ----------------------------------------------------------------

    @Test
    public void aClosedOrderLeavesTheLists() {
        customerWithAddress("13840000002");
        buy(ProductDetails.class, "pro_id", 1);
        device.finishAll();
        orders("待付款");
        ListView unpaid = rows(R.id.waitpayorder_listview, 1);
        // An unpaid order offers 关闭订单 on its left button.
        assertEquals("关闭订单", button(unpaid, 0, R.id.adapter_order_bt_left));
        unpaid.getChildAt(0).findViewById(R.id.adapter_order_bt_left).performClick();
        // Closing asks for confirmation; the order leaves this tab only after 确定.
        device.tapDialog("确定");
        device.until(() -> unpaid.getChildCount() == 0, 5000);
        device.click(R.id.myorders_title1);
        // The all-orders tab is empty too, so a closed order is not listed anywhere.
        rows(R.id.allorder_listview, 0);
    }

    @Test
    public void anUnpaidOrderIsPaidFromTheList() {
        customerWithAddress("13840000003");
        buy(ProductDetails.class, "pro_id", 1);
        device.finishAll();
        orders("待付款");
        ListView unpaid = rows(R.id.waitpayorder_listview, 1);
        assertEquals("去付款", button(unpaid, 0, R.id.adapter_order_bt_right));
        unpaid.getChildAt(0).findViewById(R.id.adapter_order_bt_right).performClick();
        // Paying from the list reopens the settlement screen for the existing order instead of
        // starting a new purchase.
        device.until(SettlementActivity.class, 5000);
        device.until(() -> device.text(R.id.user_name).length() > 0, 5000);
        // The settlement total matches the price of product 1.
        assertEquals("￥1999.00", device.text(R.id.calculation_money));
        pay();
        // Settlement returns here rather than being cleared, because pay leaves MyOrders in place.
        // The same ListView reference therefore still shows the live tab.
        device.until(MyOrders.class, 5000);
        device.until(() -> unpaid.getChildCount() == 0, 5000);
        device.click(R.id.myorders_title3);
        // Once paid, the order waits for receipt and offers 确认收货.
        assertEquals("确认收货", button(rows(R.id.waitreceiverorder_listview, 1), 0, R.id.adapter_order_bt_right));
    }

    // ----------------------------------------------------------------

    @Test
    public void receiptIsConfirmedOnlyOnceTheGoodsAreShipped() {
        customerWithAddress("13840000004");
        buy(ProductDetails.class, "pro_id", 1);
        pay();
        orders("待收货");
        ListView receive = rows(R.id.waitreceiverorder_listview, 1);
        receive.getChildAt(0).findViewById(R.id.adapter_order_bt_right).performClick();
        device.tapDialog("知道了"); // 卖家尚未发货
        device.run(300);
        // Confirming before shipment leaves the order in the list.
        assertEquals(1, receive.getChildCount());

        // ship returns how many of this customer's orders it marked shipped; exactly one is
        // expected.
        assertEquals(1, server.ship("13840000004"));
        device.pull(device.top().findViewById(R.id.waitreceiverorder_layout), true);
        device.until(() -> device.screen().contains("text=\"加载成功\""), 5000); // the fragments end a refresh this way too
        confirm(receive);
        device.until(() -> receive.getChildCount() == 0, 5000);
        device.click(R.id.myorders_title5);
        // A received order moves to the 待评价 tab, where it offers both 评论 and 关闭订单.
        ListView rate = rows(R.id.waitcommentorder_listview, 1);
        assertEquals("评论", button(rate, 0, R.id.adapter_order_bt_right));
        assertEquals("关闭订单", button(rate, 0, R.id.adapter_order_bt_left));
    }

    @Test
    public void aRatedOrderIsCompleted() {
        customerWithAddress("13840000005");
        buy(ProductDetails.class, "pro_id", 1);
        pay();
        server.ship("13840000005");
        orders("待收货");
        confirm(rows(R.id.waitreceiverorder_listview, 1));
        device.click(R.id.myorders_title5);
        ListView rate = rows(R.id.waitcommentorder_listview, 1);
        rate.getChildAt(0).findViewById(R.id.adapter_order_bt_right).performClick();
        CommentActivity comment = device.until(CommentActivity.class, 5000);
        ((RatingBar) comment.findViewById(R.id.comment_rb)).setRating(4);
        device.type(R.id.comment_et, "安装很快，水质不错");
        device.click(R.id.done);
        device.until(MyOrders.class, 5000);
        // Submitting the rating returns to MyOrders and takes the order off the to-rate tab.
        device.until(() -> rate.getChildCount() == 0, 5000);
        device.click(R.id.myorders_title1);
        // The rated order shows up in the all-orders tab with 已完成 on its right button.
        assertEquals("已完成", button(rows(R.id.allorder_listview, 1), 0, R.id.adapter_order_bt_right));
    }

    // ----------------------------------------------------------------

    @Test
    public void theOrderDetailShowsTheReceiverAndTheTracking() {
        customerWithAddress("13840000006");
        buy(ProductDetails.class, "pro_id", 1);
        pay();
        server.ship("13840000006");
        orders("待收货");
        // 查看订单 on the row opens the order's state detail screen.
        rows(R.id.waitreceiverorder_listview, 1).getChildAt(0).findViewById(R.id.adapter_order_seeorder).performClick();
        Activity detail = device.until(OrderStateDetailsActivity.class, 5000);
        assertEquals("张三", device.text(R.id.orderstatedetails_recevieruser));
        // This is province, city, district, and street from customerWithAddress joined together:
        // 北京市 + 北京市 + 朝阳区 + 望京街1号.
        assertEquals("北京市北京市朝阳区望京街1号", device.text(R.id.orderstatedetails_receiveraddress));
        assertEquals("快递", device.text(R.id.orderstatedetails_despatchmode));
        ListView tracking = detail.findViewById(R.id.wuliu_listview);
        // The tracking list loads on its own, so the test waits for at least two entries to
        // appear.
        device.until(() -> tracking.getAdapter() != null && tracking.getAdapter().getCount() >= 2, 5000);
        // The shipment number must be SF or YT followed only by digits.
        assertTrue(device.text(R.id.orderstatedetails_ordernum).matches("(SF|YT)\\d+"));
    }

    @Test
    public void theProgressTimelineOpensTheOrdersOfAState() {
        customerWithAddress("13840000007");
        buy(ServiceDetailsActivity.class, "serviceid", 23);
        pay();
        device.start(new Intent(device.app(), IndexActivity.class));
        device.click(R.id.mainindex_progress);
        device.until(ScheduleActivity.class, 5000);
        ListView orders = device.top().findViewById(R.id.schedule_listview);
        device.until(() -> orders.getChildCount() == 1, 5000);
        ListView timeline = orders.getChildAt(0).findViewById(R.id.schedule_s_listview);
        // A service order's progress timeline has five steps.
        assertEquals(5, timeline.getAdapter().getCount());
        // Clicking the third step (position 2, id 2) opens MyOrders on the tab for orders awaiting
        // service, where the paid service order appears.
        timeline.performItemClick(timeline.getChildAt(2), 2, 2);
        device.until(MyOrders.class, 5000);
        rows(R.id.waitdeliverorder_listview, 1);
    }

    // ----------------------------------------------------------------

    @Test
    public void myClaimsListTheWorkersClaimOnMyOrder() {
        customerWithAddress("13840000008");
        buy(ServiceDetailsActivity.class, "serviceid", 23);
        pay();
        // the seeded worker takes the dispatched order and files a claim on it, with the app's own calls
        Get get = NetWork.getNetWork("http://203.0.113.10:83/").create(Get.class);
        String code = null;
        // Scans the first 100 orders awaiting service for this customer's mobile and keeps the
        // last matching code. If nothing matches, code stays null.
        for (OrderListBean o : get.geWaitServiceOrder(MyApp.token, "lgbb_demo", 0, 100).toBlocking().first().getResult().getOrderList())
            if ("13840000008".equals(o.getCustomerEntity().getMobile())) code = o.getOrderEntity().getCode();
        // An errcode of 0 means the server accepted the status change to 3.
        assertEquals(0, get.ChangeOrderStatus(MyApp.token, "lgbb_demo", code, 3).toBlocking().first().getErrcode());
        // The claim fields are put into the static MyApp.compensate before CommitCompensateService
        // is started.
        MyApp.compensate = new CommitCompensateBean();
        MyApp.compensate.setOrdercode(code);
        MyApp.compensate.setReasonid(2);
        MyApp.compensate.setLossid(1);
        MyApp.compensate.setDescription("安装时划伤了台面");
        // A one-element array lets the anonymous listener set a flag that the waiting lambda can
        // read.
        boolean[] filed = new boolean[1];
        new CommitCompensateService().startService(new CommitCompensateService.UploadLisenter() {
            public void onSuccess(boolean uploadflag) { }
            public void loadSuccess(boolean uploadflag) { }
            public void commitSuccess(boolean commitflag, String msg) { filed[0] = commitflag; }
        });
        // Only commitSuccess is checked; the two upload callbacks are ignored.
        device.until(() -> filed[0], 5000);
        MyApp.compensate = new CommitCompensateBean(); // as the compensation screen does once a claim is filed

        device.start(new Intent(device.app(), MeActivity.class));
        device.click(R.id.person_lipei);
        device.until(LiPeiActivity.class, 5000);
        ListView claims = device.top().findViewById(R.id.lipei_listview);
        device.until(() -> claims.getChildCount() == 1, 5000);
        // The claim row shows the same order code that was filed above.
        assertEquals(code, device.text(R.id.lipei_num));
        assertEquals("净水器换芯", device.text(R.id.lipei_product));
        assertEquals("产品损坏", device.text(R.id.lipei_company_name));
        assertEquals("待理赔", device.text(R.id.lipei_state));
        touch(R.id.lipei_kefu_rel);
        // The last intent sent outside the app is the one the 客服 row started.
        Intent call = device.external.get(device.external.size() - 1);
        // Action and data are joined so one assertion checks both the call action and the number.
        assertEquals(Intent.ACTION_CALL + " tel:4000000000", call.getAction() + " " + call.getData());
        touch(R.id.lipei_num_rel);
        device.until(OrderStateDetailsActivity.class, 5000);
        // The claim's order number row opens that order's detail, which is still awaiting service.
        assertEquals("待服务", device.text(R.id.orderstatedetails_state));
    }

    // ---------------------------------------------------------------- helpers

    private void customerWithAddress(String mobile) {
        // Accounts registers and signs in the customer. The address is then added through the same
        // screens a user would use.
        new Accounts(device).customer(mobile);
        device.start(new Intent(device.app(), ReceiverAddressActivity.class));
        device.click(R.id.re_add_address);
        device.type(R.id.edit_consignee_name, "张三");
        device.type(R.id.edit_phone_number, mobile);
        device.click(R.id.edit_selection_region);
        // Each pair is a picker field and a choice. Choice 0 taps 北京市, used for both province and
        // city, and choice 1 taps 朝阳区 for the district.
        for (int[] pick : new int[][]{{R.id.update_address_province, 0}, {R.id.update_address_city, 0}, {R.id.update_address_district, 1}}) {
            device.click(pick[0]);
            device.tapDialog(pick[1] == 0 ? "北京市" : "朝阳区");
        }
        device.click(R.id.update_address_commit);
        device.until(EditAddressActivity.class, 5000);
        device.type(R.id.edit_detailed_address, "望京街1号");
        device.type(R.id.edit_postcode, "100000");
        device.click(R.id.save);
        device.until(ReceiverAddressActivity.class, 5000);
        // Leaves an empty activity stack, so the caller starts whatever screen it needs next.
        device.finishAll();
    }

    /** "Buy now" on a product or service page; waits for the settlement with its address. */
    private void buy(Class<? extends Activity> page, String key, int id) {
        device.start(new Intent(device.app(), page).putExtra(key, id));
        // Product and service pages use different price and buy-button ids. Waiting for the price
        // ensures the page has loaded before 立即购买 is clicked.
        int price = page == ProductDetails.class ? R.id.producedetails_newprice : R.id.servicedetails_newprice;
        device.until(() -> device.text(price).length() > 0, 5000);
        device.click(page == ProductDetails.class ? R.id.productdetails_buy : R.id.servicedetails_buy);
        device.until(SettlementActivity.class, 5000);
        // Returns only after both the receiver name and the points field have loaded on the
        // settlement screen.
        device.until(() -> device.text(R.id.user_name).length() > 0 && device.text(R.id.tv_jifen).length() > 0, 5000);
    }

    /** Pays on the settlement screen, the payment answering paid; waits until the settlement closes. */
    private void pay() {
        WXPayEntryActivity.answerPaid();
        device.click(R.id.pay);
        // Chooses 支付宝 in the payment dialog.
        device.tapDialog("支付宝");
        // Allows up to 10 s for payment to finish and the settlement screen to leave the top.
        device.until(() -> !(device.top() instanceof SettlementActivity), 10000);
        // When paying started from MyOrders, that screen is kept so its lists can be checked;
        // otherwise the stack is cleared.
        if (!(device.top() instanceof MyOrders)) device.finishAll();
    }

    /** The order list as "me" opens it with this `where`. */
    private void orders(String where) {
        device.start(new Intent(device.app(), MyOrders.class).putExtra("where", where));
    }

    /** The list of the showing tab, once it has this many orders. */
    private ListView rows(int listId, int count) {
        // Waits first for the list view to exist, because the tab may still be inflating.
        device.until(() -> device.top().findViewById(listId) != null, 5000);
        ListView list = device.top().findViewById(listId);
        // Counts child views, not adapter items, so it checks the rows actually laid out. The wait
        // passes only when the count is exactly equal.
        device.until(() -> list.getAdapter() != null && list.getChildCount() == count, 5000);
        return list;
    }

    private static String button(ListView list, int row, int id) {
        View b = list.getChildAt(row).findViewById(id);
        // A button that is not VISIBLE reads as "", so a hidden button compares unequal to any
        // label.
        return b.getVisibility() == View.VISIBLE ? ((TextView) b).getText().toString() : "";
    }

    private void confirm(ListView receive) {
        receive.getChildAt(0).findViewById(R.id.adapter_order_bt_right).performClick();
        // Clicks the first row's right button (确认收货), then confirms with 确认.
        device.tapDialog("确认");
    }

    /** A finger taps the view (the claim rows answer touches, not clicks). */
    private void touch(int id) {
        View v = device.top().findViewById(id);
        long t = SystemClock.uptimeMillis();
        // DOWN and UP are sent at the same time and the same point (5,5) straight to the view,
        // because only the view's touch handling responds.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 5, 5, 0));
        device.run(100);
    }
}
