/*
 * Walks the shop's browsing screens, reached from the home screen tiles and the bottom tabs, under
 * Robolectric. It checks what each list shows and where a tap leads. Each test starts a screen by
 * intent and waits in waitFor until a view id's texts equal an expected list. It then taps an
 * item, waits for the next activity, and uses back to return between steps. The product tests
 * expect three products in two categories. The service tests expect two service groups holding
 * three services, and they also cover the search box and the sales sort on those lists.
 */
package com.ralsavo.shop;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.ralsavo.Device;
import com.ralsavo.lgbb.R;
import com.ralsavo.ui.activity.FunctionMenuShowActivity;
import com.ralsavo.ui.activity.IndexActivity;
import com.ralsavo.ui.activity.MainActivity;
import com.ralsavo.ui.activity.ProductDetails;
import com.ralsavo.ui.activity.SearchActivity;
import com.ralsavo.ui.activity.ServiceDetailsActivity;
import com.ralsavo.ui.activity.TypeListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The shop's home, categories and install services, from the home screen's tiles. */
@RunWith(RobolectricTestRunner.class)
public class ShopBrowseTest {

    private final Device device = new Device();
    private final Ui ui = new Ui(device);

    /**
     * Polls until the views with this id read exactly these texts in order. An empty expected list
     * therefore waits until the id yields no texts at all.
     */
    private void waitFor(int id, List<String> texts) {
        device.until(() -> ui.texts(id).equals(texts), 10000);
    }

    @Test
    public void shopHomeShowsBannersPromotionsAndRowsThatLeadOn() {
        device.start(new Intent(device.app(), IndexActivity.class));
        device.click(R.id.mainindex_store);
        device.until(MainActivity.class, 5000);
        // Waiting on the two section titles first makes sure the home data has arrived, so the
        // product titles and prices can then be read without waiting.
        waitFor(R.id.adapter_indexstore_title, asList("净水器", "热水器"));
        assertEquals(asList("美的反渗透净水器 MRO208", "沁园超滤净水器 QG-U3", "海尔电热水器 EC6002"), ui.texts(R.id.adapter_boutique_breif));
        // Prices follow the same order as the titles above, each with the currency prefix and one
        // decimal place.
        assertEquals(asList("￥:1999.0", "￥:899.0", "￥:1499.0"), ui.texts(R.id.adapter_boutique_price));
        // A non-null tag on the second promotion view is taken as the sign that the promotion
        // images have loaded.
        device.until(() -> device.top().findViewById(R.id.index_promote2).getTag() != null, 5000); // the promotion images load
        // Exactly one ViewPager is expected in the view tree, and that one is treated as the
        // banner with three pages.
        List<View> pagers = Ui.all(ui.root(), v -> v instanceof ViewPager);
        assertEquals(1, pagers.size());
        ViewPager banner = (ViewPager) pagers.get(0);
        assertEquals(3, banner.getAdapter().getCount());

        // Instantiating page index 1 yields the first banner image, and tapping it opens the
        // detail screen of the first product.
        ui.tap((ImageView) banner.getAdapter().instantiateItem(banner, 1)); // the first banner links product 1
        device.until(ProductDetails.class, 5000);
        device.until(() -> ui.texts(R.id.title).contains("美的反渗透净水器 MRO208"), 10000);
        ui.back();

        // The second "more" view belongs to the second section. The list it opens carries that
        // category's title and its single product.
        ui.tap(Ui.all(ui.root(), v -> v.getId() == R.id.adapter_indexstore_more).get(1));
        device.until(TypeListActivity.class, 5000);
        assertEquals("热水器", device.text(R.id.title));
        waitFor(R.id.adapter_boutique_breif, asList("海尔电热水器 EC6002"));
        ui.back();

        // The product is tapped by its title text. Its detail title is then polled, because the
        // title fills in after the screen starts.
        ui.tap("沁园超滤净水器 QG-U3");
        device.until(ProductDetails.class, 5000);
        device.until(() -> "沁园超滤净水器 QG-U3".equals(device.text(R.id.title)), 10000);
        ui.back();

        device.click(R.id.search_title_lin);
        device.until(SearchActivity.class, 5000);
        device.type(R.id.serach_edit, "海尔");
        device.click(R.id.search_btn);
        device.until(TypeListActivity.class, 5000);
        // A search sets the list title to the search-results heading instead of a category name.
        assertEquals("搜索结果", device.text(R.id.title));
        waitFor(R.id.adapter_boutique_breif, asList("海尔电热水器 EC6002"));
    }

    @Test
    public void categoryGridOpensTheCategorysProducts() {
        // Index 0 starts on the first tab, and clicking the bottom find tab then shows the
        // category grid with its own single pager.
        device.start(new Intent(device.app(), MainActivity.class).putExtra("index", 0));
        device.click(R.id.main_bottom_find);
        waitFor(R.id.adapter_servicegrid_title, asList("净水器", "热水器"));
        assertEquals(1, Ui.all(ui.root(), v -> v instanceof ViewPager).size());
        ui.tap("净水器");
        device.until(TypeListActivity.class, 5000);
        assertEquals("净水器", device.text(R.id.title));
        waitFor(R.id.adapter_boutique_breif, asList("美的反渗透净水器 MRO208", "沁园超滤净水器 QG-U3"));
    }

    @Test
    public void installServicesListSearchesAndOpensAService() {
        device.start(new Intent(device.app(), IndexActivity.class));
        device.click(R.id.mainindex_install);
        device.until(MainActivity.class, 5000);
        waitFor(R.id.adapter_indexstore_title, asList("安装服务", "维修服务"));
        assertEquals(asList("净水器安装", "热水器安装", "净水器换芯"), ui.texts(R.id.adapter_boutique_breif));

        // A term that matches no service leaves no section titles at all. A term matching one
        // service keeps only that service's section and row.
        device.type(R.id.service_list_et, "洗衣机");
        device.click(R.id.service_list_search_btn);
        waitFor(R.id.adapter_indexstore_title, asList());
        device.type(R.id.service_list_et, "换芯");
        device.click(R.id.service_list_search_btn);
        waitFor(R.id.adapter_indexstore_title, asList("维修服务"));
        assertEquals(asList("净水器换芯"), ui.texts(R.id.adapter_boutique_breif));

        ui.tap("净水器换芯");
        device.until(ServiceDetailsActivity.class, 5000);
        device.until(() -> "净水器换芯".equals(device.text(R.id.title)), 10000);
    }

    @Test
    public void serviceCategoryListSortsBySalesAndSearches() {
        // Index 2 starts on the service tab. Its view-more link is tapped once the text shows and
        // opens the first group's list.
        device.start(new Intent(device.app(), MainActivity.class).putExtra("index", 2));
        device.until(() -> ui.shows("查看更多"), 10000);
        ui.tap("查看更多");
        device.until(FunctionMenuShowActivity.class, 5000);
        assertEquals("安装服务", device.text(R.id.title));
        // The two services first appear priced high to low. The sales tab swaps their order.
        waitFor(R.id.adapter_boutique_breif, asList("热水器安装", "净水器安装")); // price, high to low
        device.click(R.id.typelist_title2);
        waitFor(R.id.adapter_boutique_breif, asList("净水器安装", "热水器安装")); // sales

        device.click(R.id.title_search);
        device.until(SearchActivity.class, 5000);
        device.type(R.id.serach_edit, "热水器");
        device.click(R.id.search_btn);
        // Searching from this list returns to the same list class, now holding just the matching
        // service.
        device.until(FunctionMenuShowActivity.class, 5000);
        waitFor(R.id.adapter_boutique_breif, asList("热水器安装"));
        ui.tap("热水器安装");
        device.until(ServiceDetailsActivity.class, 5000);
        device.until(() -> "热水器安装".equals(device.text(R.id.title)), 10000);
        assertNotNull(device.top());
    }

    @Test
    public void serviceCategorySearchThatMatchesNothingEmptiesTheList() {
        device.start(new Intent(device.app(), MainActivity.class).putExtra("index", 2));
        ui.tap("查看更多");
        device.until(FunctionMenuShowActivity.class, 5000);
        waitFor(R.id.adapter_boutique_breif, asList("热水器安装", "净水器安装"));
        device.click(R.id.title_search);
        device.until(SearchActivity.class, 5000);
        device.type(R.id.serach_edit, "洗衣机");
        device.click(R.id.search_btn);
        device.until(FunctionMenuShowActivity.class, 5000);
        // A term that matches nothing empties the list rather than leaving the earlier rows in
        // place.
        waitFor(R.id.adapter_boutique_breif, asList());
    }

    @Test
    public void searchResultsOpenedWithoutACategoryListMatchingServices() {
        // Started directly with a search term and no category, the screen titles itself as search
        // results and filters the services by that term.
        device.start(new Intent(device.app(), FunctionMenuShowActivity.class).putExtra("articleTitle", "热水器"));
        assertEquals("搜索结果", device.text(R.id.title));
        waitFor(R.id.adapter_boutique_breif, asList("热水器安装"));
    }
}
