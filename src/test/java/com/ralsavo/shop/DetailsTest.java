/*
 * Exercises the product and service details screens as a customer who logs in before each test.
 * Choosing a delivery city changes the price and install fee shown. Options, install and parts
 * feed the total and the cart line. Buy-now fills MyApp's static order list and amounts, opens
 * SettlementActivity and records orders for the customer's mobile. Favourites are collected from
 * both screens, listed, reopened and uncollected. Effects that arrive later are polled with
 * device.until rather than checked once.
 */
package com.ralsavo.shop;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.ralsavo.Accounts;
import com.ralsavo.Device;
import com.ralsavo.app.MyApp;
import com.ralsavo.entity.Order;
import com.ralsavo.lgbb.R;
import com.ralsavo.ui.activity.MainActivity;
import com.ralsavo.ui.activity.MyCollectionActivity;
import com.ralsavo.ui.activity.ProductDetails;
import com.ralsavo.ui.activity.ServiceDetailsActivity;
import com.ralsavo.ui.activity.SettlementActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Product and service details (options, cart, buy now), and favourites, for a logged-in customer. */
@RunWith(RobolectricTestRunner.class)
public class DetailsTest {

    private final Device device = new Device();
    private final Ui ui = new Ui(device);
    /**
     * JUnit builds a new instance for each test method, so this value is taken once per test and
     * used both to log in and to fetch that customer's orders.
     */
    private final String mobile = Ui.mobile();

    @Before
    public void logIn() {
        // Clears the static location so the product screen starts on its default city label rather
        // than one chosen in an earlier test.
        MyApp.location = null;
        new Accounts(device).customer(mobile);
    }

    /**
     * Waiting for the title means the details have loaded before anything is read or clicked.
     */
    private void open(Class<?> screen, String key, int id, String title) {
        device.start(new Intent(device.app(), screen).putExtra(key, id));
        device.until(() -> title.equals(device.text(R.id.title)), 10000);
    }

    /**
     * Resetting first means the wait can only match a toast raised by this click; an identical
     * toast from an earlier step would otherwise pass it at once.
     */
    private void toast(int button, String text) {
        ShadowToast.reset();
        device.click(button);
        device.until(() -> text.equals(ShadowToast.getTextOfLatestToast()), 10000);
    }

    /**
     * Formats each order as title, price and count. The price is a double, so an order reads like
     * "title 1999.0x1".
     */
    private static List<String> lines(List<Order> orders) {
        List<String> r = new ArrayList<>();
        for (Order o : orders) r.add(o.getTitle() + " " + o.getPrice() + "x" + o.getCount());
        return r;
    }

    /** The stand-in's goods lines of the customer's orders, oldest order first. */
    private List<String> orderedGoods() {
        List<String> r = new ArrayList<>();
        List<JSONObject> orders = Ui.orders(mobile);
        // Walks from the last order to the first, which reverses the order Ui.orders returns. Each
        // goods line is prefixed with its order's state.
        for (int i = orders.size() - 1; i >= 0; i--)
            for (JSONObject g : orders.get(i).getJSONArray("orderListResult").toJavaList(JSONObject.class))
                r.add(orders.get(i).getString("state") + " " + g.getString("title") + " " + g.getDouble("price") + "x" + g.getIntValue("count"));
        return r;
    }

    @Test
    public void productDetailsShowTheArticleAndPutTheChosenOptionsInTheCart() {
        open(ProductDetails.class, "pro_id", 1, "美的反渗透净水器 MRO208");
        assertEquals("￥1999.0", device.text(R.id.producedetails_newprice));
        assertEquals("评价(2)", device.text(R.id.producedetails_comment));
        assertEquals("北京市", device.text(R.id.productdetails_foraddress));
        assertEquals("安装费:￥120.0", device.text(R.id.productdetails_serviceprice));
        device.click(R.id.productdetails_image);
        device.until(() -> ui.texts(R.id.adapter_commentreply_content).equals(asList("性价比高。", "出水很快，安装师傅很专业。")), 10000);

        device.click(R.id.productdetails_foraddress); // a city without the install service
        ui.tapInDialog("广东省");
        ui.tapInDialog("广州市");
        device.until(() -> "广州市".equals(device.text(R.id.productdetails_foraddress)), 10000);
        // In the city without the install service, the install price layout is hidden.
        assertEquals(View.GONE, device.top().findViewById(R.id.productdetails_forpricesllayout).getVisibility());
        device.click(R.id.productdetails_foraddress); // a city with its own price and install fee
        ui.tapInDialog("上海市");
        ui.tapInDialog("上海市");
        device.until(() -> "安装费:￥150.0".equals(device.text(R.id.productdetails_serviceprice)), 10000);
        // The chosen city replaces the base price of 1999 with 2049.
        assertEquals("￥2049.0", device.text(R.id.producedetails_newprice));

        ui.tap("MRO208-5");
        ui.tap("银色");
        device.click(R.id.productdetails_isbuylayout);
        device.click(R.id.productdetails_add);
        ui.tap("PP棉滤芯 ￥39.0");
        assertEquals("合计:￥4445.0", device.text(R.id.productdetails_tatol)); // (2049 + 150 install) x 2 + 39 part + 8 part freight
        toast(R.id.productdetails_addcart, "已加入购物车");
        device.run(500);

        device.start(new Intent(device.app(), MainActivity.class).putExtra("index", 0));
        device.click(R.id.main_bottom_cart);
        device.until(() -> ui.texts(R.id.shop_message).equals(asList("美的反渗透净水器 MRO208")), 10000);
        // The count of 2 and the city price carry into the cart line, and the part and the service
        // sit under the line's service panel.
        assertEquals(asList("2"), ui.texts(R.id.shop_number));
        assertEquals(asList("￥2049.0"), ui.texts(R.id.shop_price));
        device.click(R.id.shop_service);
        assertEquals(asList("PP棉滤芯", "服务"), ui.texts(R.id.adapter_shopparts_name));
    }

    @Test
    public void buyingAProductNowCreatesItsOrdersAndOpensTheSettlement() {
        open(ProductDetails.class, "pro_id", 1, "美的反渗透净水器 MRO208");
        device.click(R.id.productdetails_isbuylayout);
        ui.tap("RO膜滤芯 ￥299.0");
        device.click(R.id.productdetails_buy);
        device.until(SettlementActivity.class, 10000);
        // With the default city, settlement holds the product at 1999, the 299 part and the 120
        // install. The amount is 1999 + 120 + 299 = 2418, with freight of 10 kept apart.
        assertEquals(asList("美的反渗透净水器 MRO208 1999.0x1", "RO膜滤芯 299.0x1", "服务 120.0x1"), lines(MyApp.orderslist));
        assertEquals(1999 + 120 + 299, MyApp.amount, 0.001);
        assertEquals(10, MyApp.product_freight_money, 0.001);
        // Only the product and the part reach recorded orders, both in the same state; the install
        // line exists only in orderslist.
        device.until(() -> orderedGoods().size() == 2, 10000);
        assertEquals(asList("待付款 美的反渗透净水器 MRO208 1999.0x1", "待付款 RO膜滤芯 299.0x1"), orderedGoods());
    }

    @Test
    public void serviceDetailsShowTheServiceAndBuyItWithAPart() {
        open(ServiceDetailsActivity.class, "serviceid", 21, "净水器安装");
        assertEquals("￥120.0", device.text(R.id.servicedetails_newprice));
        device.click(R.id.servicedetails_servicecomment);
        device.until(() -> ui.texts(R.id.adapter_commentreply_content).equals(asList("准时上门，干净利落。")), 10000);
        ui.tap("增压泵 ￥180.0");
        device.click(R.id.servicedetails_add);
        // 420 = 120 x 2 + 180: the add button raised the service count to 2, and the part counts
        // once.
        assertEquals("合计:￥420.0", device.text(R.id.servicedetails_tatol));
        toast(R.id.servicedetails_addcart, "已加入购物车");

        // Buying after adding to the cart settles the same selection. The default here is false,
        // so isService must be set to true explicitly.
        device.click(R.id.servicedetails_buy);
        device.until(SettlementActivity.class, 10000);
        assertTrue(device.top().getIntent().getBooleanExtra("isService", false));
        assertEquals(asList("净水器安装 120.0x2", "增压泵 180.0x1"), lines(MyApp.orderslist));
        device.until(() -> orderedGoods().size() == 2, 10000);
        assertEquals(asList("待付款 净水器安装 120.0x2", "待付款 增压泵 180.0x1"), orderedGoods());
    }

    @Test
    public void favouritesListWhatWasCollectedAndUncollectingRemovesIt() {
        open(ProductDetails.class, "pro_id", 1, "美的反渗透净水器 MRO208");
        toast(R.id.producedetails_collectionlayout, "收藏成功");
        open(ServiceDetailsActivity.class, "serviceid", 21, "净水器安装");
        toast(R.id.servicedetails_collectionlayout, "收藏成功");
        // Closing every screen lets the collection list start alone and load what was just
        // collected.
        device.finishAll();

        device.start(new Intent(device.app(), MyCollectionActivity.class));
        device.until(() -> ui.texts(R.id.adapter_boutique_breif).equals(asList("美的反渗透净水器 MRO208", "净水器安装")), 10000);
        ui.tap("净水器安装");
        device.until(ServiceDetailsActivity.class, 5000);
        device.until(() -> "净水器安装".equals(device.text(R.id.title)), 10000);
        ui.back();
        ui.tap("美的反渗透净水器 MRO208");
        device.until(ProductDetails.class, 5000);
        device.until(() -> "美的反渗透净水器 MRO208".equals(device.text(R.id.title)), 10000);
        ImageView star = (ImageView) device.top().findViewById(R.id.producedetails_collection);
        // The collected state shows as the check drawable, identified by the resource id its
        // drawable was created from.
        assertEquals(R.drawable.check, shadowOf(star.getDrawable()).getCreatedFromResId());
        toast(R.id.producedetails_collectionlayout, "已取消收藏");
        device.finishAll();

        // Restarted so the list loads again after uncollecting, and only the service should
        // remain.
        device.start(new Intent(device.app(), MyCollectionActivity.class));
        device.until(() -> ui.texts(R.id.adapter_boutique_breif).equals(asList("净水器安装")), 10000);
    }
}
