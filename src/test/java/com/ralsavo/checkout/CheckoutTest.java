/*
 * Robolectric tests of the purchase path. An account and a receiver address are set up, then buy()
 * presses "buy now" on a product or service page to reach the settlement screen. There
 * chooseCoupon() and the points row lower the total, and pay() picks a channel whose answer is set
 * in advance with WXPayEntryActivity.answerPaid(). Afterwards orders() and coupons() reopen the
 * order and coupon lists to see what the server booked. setClock moves the stub server's date to
 * make coupons expire, and realDate() sets it back after each test.
 */
package com.ralsavo.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.ralsavo.Accounts;
import com.ralsavo.Device;
import com.ralsavo.lgbb.R;
import com.ralsavo.lgbb.wxapi.WXPayEntryActivity;
import com.ralsavo.stub.StubServer;
import com.ralsavo.ui.activity.EditAddressActivity;
import com.ralsavo.ui.activity.MyCouponActivity;
import com.ralsavo.ui.activity.MyOrders;
import com.ralsavo.ui.activity.ProductDetails;
import com.ralsavo.ui.activity.ReceiverAddressActivity;
import com.ralsavo.ui.activity.ServiceDetailsActivity;
import com.ralsavo.ui.activity.SettlementActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

/** Settlement, coupons, payment and its bookkeeping, receiver addresses, through the screens and the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutTest {

    private final Device device = new Device();
    private final StubServer server = StubServer.start();

    @After
    public void realDate() {
        // Runs after every test, so a date set with setClock does not carry into the next one.
        server.setClock(null);
    }

    // ----------------------------------------------------------------

    @Test
    public void addressesAreAddedMadeDefaultAndDeleted() {
        new Accounts(device).customer("13830000001");
        device.start(new Intent(device.app(), ReceiverAddressActivity.class));
        device.click(R.id.re_add_address);
        device.type(R.id.edit_consignee_name, "张三");
        ShadowToast.reset();
        device.click(R.id.save);
        // Saving with only a name filled in is refused with a toast; cancel returns to the list.
        assertEquals("请输入完整！", ShadowToast.getTextOfLatestToast());
        device.click(R.id.cancel);

        addAddress("张三", "13830000001");
        addAddress("李四", "13830000009");
        ListView list = device.top().findViewById(R.id.receivingaddress_listView);
        // The list fills after loading; two rows mean both saves reached the server.
        device.until(() -> list.getChildCount() == 2, 5000);
        // Each row shows the region names and the detail joined, as chosen in addAddress().
        assertTrue(device.screen().contains("北京市北京市朝阳区望京街1号"));

        // Tapping the second address selects it and leaves the list; the settlement opened next
        // shows it as the receiver.
        list.performItemClick(list.getChildAt(1), 1, 1);
        device.until(() -> !(device.top() instanceof ReceiverAddressActivity), 5000);
        buy(ProductDetails.class, "pro_id", 1);
        assertEquals("李四", device.text(R.id.user_name));
        // Opens the address list from the settlement.
        device.click(R.id.re2);
        ListView again = device.top().findViewById(R.id.receivingaddress_listView);
        device.until(() -> again.getChildCount() == 2, 5000);
        // Marks the first address with its checkbox and deletes it, so the list shrinks to one row
        // and the first name is gone.
        again.getChildAt(0).findViewById(R.id.receiveraddress_select).performClick();
        device.click(R.id.delete);
        device.until(() -> again.getChildCount() == 1, 5000);
        assertFalse(device.screen().contains("张三"));
    }

    // ----------------------------------------------------------------

    @Test
    public void settlementShowsTheOrderAndACouponLowersTheTotal() {
        customerWithAddress("13830000002");
        buy(ProductDetails.class, "pro_id", 1);
        assertEquals("13830000002", device.text(R.id.user_phone));
        assertTrue(device.screen().contains("text=\"美的反渗透净水器 MRO208\""));
        // Product 1 costs 1999.00, and a new customer has no points to use.
        assertEquals("￥1999.00", device.text(R.id.calculation_money));
        assertEquals("可用0积分抵用0.00元(满100元即可使用)", device.text(R.id.tv_jifen));

        // The first coupon takes 20 off: 1999.00 − 20 = 1979.00.
        chooseCoupon(0);
        device.until(() -> device.text(R.id.calculation_money).equals("￥1979.00"), 5000);
        device.run(500); // the settlement reloads its address when it comes back: the discount stays
        assertEquals("￥1979.00", device.text(R.id.calculation_money));
    }

    @Test
    public void belowTheirMinimumsNeitherCouponNorPointsApply() {
        customerWithAddress("13830000003");
        buy(ServiceDetailsActivity.class, "serviceid", 23);
        // Service 23 costs 60.00, below the 100 that points require, so the points row is disabled
        // and its mark hidden.
        assertEquals("￥60.00", device.text(R.id.calculation_money));
        assertFalse(device.top().findViewById(R.id.rel_jifen).isEnabled());
        assertEquals(View.GONE, device.top().findViewById(R.id.iv_jifen).getVisibility());

        device.click(R.id.re4);
        ListView coupons = device.top().findViewById(R.id.mycoupon_listview);
        device.until(() -> coupons.getChildCount() == 2, 5000);
        // The second coupon needs 100 of spending, so at 60 choosing it only shows a toast and the
        // coupon list stays open.
        coupons.performItemClick(coupons.getChildAt(1), 1, 1);
        assertEquals("消费未满100.0", ShadowToast.getTextOfLatestToast());
        assertTrue(device.top() instanceof MyCouponActivity);
    }

    // ----------------------------------------------------------------

    @Test
    public void anUnpaidAnswerBooksNothing() {
        customerWithAddress("13830000004");
        buy(ProductDetails.class, "pro_id", 1);
        chooseCoupon(0);
        // No paid answer was set, so the payment ends in an alert reading "fail" and the
        // settlement stays open.
        pay("支付宝");
        device.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 5000);
        assertEquals("fail", Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertTrue(device.top() instanceof SettlementActivity);
        device.finishAll();

        // The order was still created and waits for payment, and both coupons remain unused, the
        // chosen one included.
        assertEquals(1, orders("待付款", R.id.waitpayorder_listview));
        assertEquals(2, coupons());
    }

    @Test
    public void aPaidAnswerIsBookedAndClosesTheSettlement() {
        customerWithAddress("13830000005");
        buy(ProductDetails.class, "pro_id", 1);
        chooseCoupon(0);
        // Sets the next payment answer to paid; the same call is used before either channel.
        WXPayEntryActivity.answerPaid();
        pay("微信");
        // A payment that is booked closes the settlement.
        device.until(() -> !(device.top() instanceof SettlementActivity), 10000);
        device.finishAll();

        // The order moved from waiting for payment to waiting for receipt, and the coupon was
        // used, leaving one.
        assertEquals(0, orders("待付款", R.id.waitpayorder_listview));
        assertEquals(1, orders("待收货", R.id.waitreceiverorder_listview));
        assertEquals(1, coupons());
    }

    @Test
    public void pointsFrom100LowerTheTotalAndAreBooked() {
        customerWithAddress("13830000006");
        buy(ProductDetails.class, "pro_id", 1);
        // The first paid order earns the points used below.
        WXPayEntryActivity.answerPaid();
        pay("支付宝");
        device.until(() -> !(device.top() instanceof SettlementActivity), 10000);

        buy(ProductDetails.class, "pro_id", 1);
        // The expected texts fit 100 points per yuan, rounded down: 1999 points give 19.00.
        assertEquals("可用1999积分抵用19.00元(满100元即可使用)", device.text(R.id.tv_jifen));
        device.click(R.id.rel_jifen);
        // 1999.00 − 19.00 = 1980.00.
        assertEquals("￥1980.00", device.text(R.id.calculation_money));
        WXPayEntryActivity.answerPaid();
        pay("支付宝");
        device.until(() -> !(device.top() instanceof SettlementActivity), 10000);

        buy(ProductDetails.class, "pro_id", 1);
        // After the second payment the balance is 2098 points, worth 20.00 by the same rounding.
        assertEquals("可用2098积分抵用20.00元(满100元即可使用)", device.text(R.id.tv_jifen));
    }

    @Test
    public void pointsStayDeductedWhenACouponIsChosen() {
        customerWithAddress("13830000010");
        buy(ProductDetails.class, "pro_id", 1);
        WXPayEntryActivity.answerPaid();
        pay("支付宝");
        device.until(() -> !(device.top() instanceof SettlementActivity), 10000);

        buy(ProductDetails.class, "pro_id", 1);
        device.click(R.id.rel_jifen);
        assertEquals("￥1980.00", device.text(R.id.calculation_money));
        chooseCoupon(0);
        device.run(500); // the coupon comes back, then the address is reloaded
        // Both reductions hold: 1999.00 − 19.00 − 20.00 = 1960.00.
        assertEquals("￥1960.00", device.text(R.id.calculation_money));
    }

    @Test
    public void aFailedBookingShowsItsMessageAndDropsTheProgressDialog() {
        customerWithAddress("13830000007");
        buy(ProductDetails.class, "pro_id", 1);
        chooseCoupon(0);
        server.setClock(LocalDate.of(2100, 1, 1)); // the coupon runs out before the payment is booked
        WXPayEntryActivity.answerPaid();
        // Cleared so the wait below catches the booking's own toast.
        ShadowToast.reset();
        pay("支付宝");
        device.until(() -> ShadowToast.getLatestToast() != null, 10000);
        assertEquals("优惠券不可用", ShadowToast.getTextOfLatestToast());
        assertTrue(device.top() instanceof SettlementActivity);
        Dialog shown = ShadowDialog.getLatestDialog();
        // The booking's progress dialog is either gone or no longer showing.
        assertFalse(shown != null && shown.isShowing());
    }

    // ----------------------------------------------------------------

    @Test
    public void myCouponsShowUnusedAndExpiredAndRefresh() {
        new Accounts(device).customer("13830000008");
        Activity coupons = device.start(new Intent(device.app(), MyCouponActivity.class));
        ListView list = coupons.findViewById(R.id.mycoupon_listview);
        // A new customer holds two unused coupons.
        device.until(() -> list.getChildCount() == 2, 5000);
        assertTrue(device.screen().contains("text=\"满200元减20元\""));
        device.click(R.id.mycoupon_invalid);
        // At the real date the expired tab is empty.
        device.until(() -> list.getChildCount() == 0, 5000);

        // With the date moved far ahead both coupons have expired; pulling the layout down reloads
        // the expired tab, which now lists both, and the unused tab is empty.
        server.setClock(LocalDate.of(2100, 1, 1));
        device.pull(coupons.findViewById(R.id.mycoupon_layout), true);
        device.until(() -> list.getChildCount() == 2, 5000);
        device.click(R.id.mycoupon_notuse);
        device.until(() -> list.getChildCount() == 0, 5000);
    }

    // ---------------------------------------------------------------- helpers

    private void customerWithAddress(String mobile) {
        // Leaves a logged-in customer with one saved address and no screens open.
        new Accounts(device).customer(mobile);
        device.start(new Intent(device.app(), ReceiverAddressActivity.class));
        addAddress("张三", mobile);
        device.finishAll();
    }

    /** On the address list: adds an address through the add screen and its region picker. */
    private void addAddress(String name, String mobile) {
        device.click(R.id.re_add_address);
        device.type(R.id.edit_consignee_name, name);
        device.type(R.id.edit_phone_number, mobile);
        // Opens the region picker; its commit returns to the edit screen with the region filled
        // in.
        device.click(R.id.edit_selection_region);
        device.click(R.id.update_address_province);
        device.tapDialog("北京市");
        device.click(R.id.update_address_city);
        device.tapDialog("北京市");
        device.click(R.id.update_address_district);
        device.tapDialog("朝阳区");
        device.click(R.id.update_address_commit);
        device.until(EditAddressActivity.class, 5000);
        device.type(R.id.edit_detailed_address, "望京街1号");
        device.type(R.id.edit_postcode, "100000");
        device.click(R.id.save);
        // Saving returns to the address list, where the next address can be added.
        device.until(ReceiverAddressActivity.class, 5000);
    }

    /** "Buy now" on a product or service page; waits for the settlement with its address and points. */
    private void buy(Class<? extends Activity> page, String key, int id) {
        device.start(new Intent(device.app(), page).putExtra(key, id));
        // Any page other than ProductDetails is treated as a service page when choosing the view
        // ids.
        int price = page == ProductDetails.class ? R.id.producedetails_newprice : R.id.servicedetails_newprice;
        // "Buy" is pressed only once the price has loaded.
        device.until(() -> device.text(price).length() > 0, 5000);
        device.click(page == ProductDetails.class ? R.id.productdetails_buy : R.id.servicedetails_buy);
        device.until(SettlementActivity.class, 5000);
        // The settlement loads the receiver and the points after it opens; both texts must be
        // non-empty before callers read the total.
        device.until(() -> device.text(R.id.user_name).length() > 0 && device.text(R.id.tv_jifen).length() > 0, 5000);
    }

    private void chooseCoupon(int position) {
        device.click(R.id.re4);
        ListView coupons = device.top().findViewById(R.id.mycoupon_listview);
        // Waits for at least position + 1 rows; tapping one returns to the settlement with that
        // coupon applied.
        device.until(() -> coupons.getChildCount() > position, 5000);
        coupons.performItemClick(coupons.getChildAt(position), position, position);
        device.until(SettlementActivity.class, 5000);
    }

    private void pay(String channel) {
        device.click(R.id.pay);
        // The channel is chosen by its label in the payment dialog.
        device.tapDialog(channel);
    }

    /** The number of orders on the order list as "me" opens it with this `where` (the tab's list). */
    private int orders(String where, int listId) {
        // The "where" extra picks the tab the order screen opens on, e.g. 待付款 for orders waiting
        // for payment.
        device.start(new Intent(device.app(), MyOrders.class).putExtra("where", where));
        return count(listId);
    }

    /** The number of unused coupons on "my coupons". */
    private int coupons() {
        device.start(new Intent(device.app(), MyCouponActivity.class));
        return count(R.id.mycoupon_listview);
    }

    private int count(int listId) {
        device.until(() -> device.top().findViewById(listId) != null, 5000);
        ListView list = device.top().findViewById(listId);
        device.until(() -> list.getAdapter() != null, 5000);
        // Counts the adapter's items, not the rows laid out, so items off screen count too.
        int n = list.getAdapter().getCount();
        // Closes every screen so the next start begins from an empty stack.
        device.finishAll();
        return n;
    }
}
