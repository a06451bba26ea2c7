/*
 * Starts screens directly by intent, with no login, and checks each one's first content. The
 * screens are a product list for a store type, the three-step location picker, and the service
 * showcase opening one case's details.
 */
package com.ralsavo.shop;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.ralsavo.Device;
import com.ralsavo.lgbb.R;
import com.ralsavo.ui.activity.LocationActivity;
import com.ralsavo.ui.activity.ProductDetails;
import com.ralsavo.ui.activity.ProductListActivity;
import com.ralsavo.ui.activity.ServiceShowActivity;
import com.ralsavo.ui.activity.ServiceShowDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The screens nothing in the app opens, started from their manifest entries. */
@RunWith(RobolectricTestRunner.class)
public class OrphanScreensTest {

    private final Device device = new Device();
    private final Ui ui = new Ui(device);

    @Test
    public void productListShowsTheProductsAndOpensOnesDetails() {
        // The storetype extra is shown unchanged as the title, and the list holds all three
        // products.
        device.start(new Intent(device.app(), ProductListActivity.class).putExtra("storetype", "精品推荐"));
        assertEquals("精品推荐", device.text(R.id.title));
        device.until(() -> ui.texts(R.id.adapter_boutique_breif).equals(asList("美的反渗透净水器 MRO208", "海尔电热水器 EC6002", "沁园超滤净水器 QG-U3")), 10000);
        ui.tap("海尔电热水器 EC6002");
        device.until(ProductDetails.class, 5000);
        assertEquals("海尔电热水器 EC6002", device.text(R.id.title));
    }

    @Test
    public void locationPickerChoosesProvinceCityAndCounty() {
        // The test gives the picker window focus itself before using it. Each pick depends on the
        // one above: the city dialog follows a chosen province, and the county dialog follows a
        // chosen city.
        device.start(new Intent(device.app(), LocationActivity.class)).onWindowFocusChanged(true);
        assertEquals("定位", device.text(R.id.title));
        device.click(R.id.location_choiseaddress_provincial);
        ui.tapInDialog("江苏省");
        device.click(R.id.location_choiseaddress_city);
        ui.tapInDialog("苏州市");
        device.click(R.id.location_choiseaddress_county);
        ui.tapInDialog("吴中区");
        assertEquals(asList("江苏省", "苏州市", "吴中区"), asList(device.text(R.id.location_choiseaddress_provincial),
                device.text(R.id.location_choiseaddress_city), device.text(R.id.location_choiseaddress_county)));
    }

    @Test
    public void serviceShowcaseOpensACasesDetails() {
        device.start(new Intent(device.app(), ServiceShowActivity.class));
        // Waits until five cases have loaded, then taps the first case's installer view.
        device.until(() -> ui.texts(R.id.adapter_serviceshow_installuser).size() == 5, 5000);
        ui.tap(Ui.all(ui.root(), v -> v.getId() == R.id.adapter_serviceshow_installuser).get(0));
        // The details screen is also given focus by hand before its labels are read.
        device.until(ServiceShowDetailsActivity.class, 5000).onWindowFocusChanged(true);
        assertEquals("安装服务:张三", device.text(R.id.serviceshowdetails_installuser));
        assertEquals("购买用户:习大大", device.text(R.id.serviceshowdetails_buyuser));
    }
}
