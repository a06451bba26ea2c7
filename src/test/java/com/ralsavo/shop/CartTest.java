/*
 * Drives the cart end to end in Robolectric for a freshly logged-in customer. That customer first
 * adds a product with its install option and one part, and then a separate service. The main
 * screen's cart tab lists both lines. The test then deletes the service line, raises the product's
 * count and settles. It checks the totals shown, the settlement intent, the order lines and
 * amounts left in MyApp's static fields, and the orders recorded for the customer's mobile. Those
 * orders appear later, so they are polled with device.until.
 */
package com.ralsavo.shop;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.ralsavo.Accounts;
import com.ralsavo.Device;
import com.ralsavo.app.MyApp;
import com.ralsavo.entity.Order;
import com.ralsavo.lgbb.R;
import com.ralsavo.ui.activity.MainActivity;
import com.ralsavo.ui.activity.ProductDetails;
import com.ralsavo.ui.activity.ServiceDetailsActivity;
import com.ralsavo.ui.activity.SettlementActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The cart lists what the details screens added; a line is selected, deleted, or settled into orders. */
@RunWith(RobolectricTestRunner.class)
public class CartTest {

    private final Device device = new Device();
    private final Ui ui = new Ui(device);

    /**
     * Opens a details screen with the id extra and waits up to 10 s for its title. A zero install
     * id skips the install click, and a null part skips the part tap. Only then is the add button
     * clicked.
     */
    private void addToCart(Class<?> screen, String key, int id, String title, int install, String part, int addButton) {
        device.start(new Intent(device.app(), screen).putExtra(key, id));
        device.until(() -> title.equals(device.text(R.id.title)), 10000);
        if (install != 0) device.click(install);
        if (part != null) ui.tap(part);
        // The toast shadow is reset before the click, so the wait below can only match a toast
        // raised by this add, not one left by an earlier add.
        ShadowToast.reset();
        device.click(addButton);
        device.until(() -> "已加入购物车".equals(ShadowToast.getTextOfLatestToast()), 10000);
        device.run(300);
    }

    /**
     * Picks the line'th match, counting from 0, among the views whose id is R.id.select.
     */
    private void select(int line) {
        ui.tap(Ui.all(ui.root(), v -> v.getId() == R.id.select).get(line));
    }

    @Test
    public void cartListsSelectsDeletesAndSettlesALine() {
        String mobile = Ui.mobile();
        // MyApp.location is static and would carry over from an earlier test in the same process.
        MyApp.location = null;
        new Accounts(device).customer(mobile);
        addToCart(ProductDetails.class, "pro_id", 2, "沁园超滤净水器 QG-U3", R.id.productdetails_isbuylayout, "超滤膜 ￥159.0", R.id.productdetails_addcart);
        addToCart(ServiceDetailsActivity.class, "serviceid", 22, "热水器安装", 0, null, R.id.servicedetails_addcart);
        device.finishAll();

        device.start(new Intent(device.app(), MainActivity.class).putExtra("index", 0));
        device.click(R.id.main_bottom_cart);
        device.until(() -> ui.texts(R.id.shop_message).equals(asList("沁园超滤净水器 QG-U3", "热水器安装")), 10000);
        assertEquals(asList("￥899.0", "￥150.0"), ui.texts(R.id.shop_price));

        // Selects the service line (index 1), and the edit button then removes it, leaving only
        // the product.
        select(1);
        device.click(R.id.shopcar_edit);
        device.until(() -> ui.texts(R.id.shop_message).equals(asList("沁园超滤净水器 QG-U3")), 10000);

        select(0);
        assertEquals("￥1176.0", device.text(R.id.allprice)); // 899 + 100 install + 159 part + 8 part freight + 10 freight
        device.click(R.id.add_number);
        assertEquals(asList("2"), ui.texts(R.id.shop_number));
        assertEquals("￥2175.0", device.text(R.id.allprice)); // the product and its install twice
        device.click(R.id.settlement);
        device.until(SettlementActivity.class, 10000);
        // The default passed here is true, so the assertion only passes if the intent explicitly
        // carries false.
        assertFalse(device.top().getIntent().getBooleanExtra("isService", true));
        assertEquals(8, MyApp.product_freight_money, 0.001); // the settlement's freight: the part's, once
        // 2167 is the 2175 shown, less the 8 of part freight kept apart in product_freight_money.
        assertEquals(2167, MyApp.amount, 0.001);
        List<String> lines = new ArrayList<>();
        for (Order o : MyApp.orderslist) lines.add(o.getTitle() + " " + o.getPrice() + "x" + o.getCount());
        // Settlement gives one line each to the product, the part and the install service, and the
        // service takes the product's count of 2.
        assertEquals(asList("沁园超滤净水器 QG-U3 899.0x2", "超滤膜 159.0x1", "服务 100.0x2"), lines);
        // The part gets an order of its own with a single goods line, listed before the product's
        // order, whose id must match MyApp.orderid.
        device.until(() -> Ui.orders(mobile).size() == 2 && Ui.orders(mobile).get(0).getJSONArray("orderListResult").size() == 1, 10000);
        List<JSONObject> orders = Ui.orders(mobile);
        assertEquals("超滤膜", orders.get(0).getJSONArray("orderListResult").getJSONObject(0).getString("title"));
        assertEquals("沁园超滤净水器 QG-U3", orders.get(1).getJSONArray("orderListResult").getJSONObject(0).getString("title"));
        assertEquals(MyApp.orderid, orders.get(1).getIntValue("id"));
    }
}
