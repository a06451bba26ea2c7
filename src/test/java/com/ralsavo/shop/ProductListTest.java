/*
 * Drives the product list screen under Robolectric and checks the order of product titles after
 * each sort tab, the attribute filter, the price range inputs and a search inside a category. The
 * list is started either from a category or from an empty search, each passed as an intent extra.
 * After every action a test waits in shows until the titles equal an expected list, so the next
 * click always acts on a settled list. The filter tests share openCategory, which opens the
 * category with id 1 and then its filter panel.
 */
package com.ralsavo.shop;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.ralsavo.Device;
import com.ralsavo.entity.Category;
import com.ralsavo.lgbb.R;
import com.ralsavo.ui.activity.SearchActivity;
import com.ralsavo.ui.activity.TypeListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The product list's sort orders, attribute filter, price range and search, applied by the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ProductListTest {

    /**
     * The three titles that every expected list is built from. Category 1 holds the first two, and
     * the search with no text returns all three.
     */
    private static final String MIDEA = "美的反渗透净水器 MRO208", QINYUAN = "沁园超滤净水器 QG-U3", HAIER = "海尔电热水器 EC6002";

    private final Device device = new Device();
    private final Ui ui = new Ui(device);

    /**
     * Polls until the brief-title views read exactly these titles in this order. An extra, missing
     * or reordered title keeps it waiting until the 10000 limit runs out.
     */
    private void shows(String... titles) {
        List<String> want = asList(titles);
        device.until(() -> ui.texts(R.id.adapter_boutique_breif).equals(want), 10000);
    }

    /** The list of one category, as the category grid and the shop home's "more" open it. */
    private void openCategory() {
        Category c = new Category();
        c.setId(1);
        c.setTitle("净水器");
        device.start(new Intent(device.app(), TypeListActivity.class).putExtra("type", c));
        shows(MIDEA, QINYUAN);
        // The fourth tab opens the filter panel. Waiting for its first heading means the attribute
        // rows have loaded before a test taps one.
        device.click(R.id.typelist_title4);
        device.until(() -> ui.shows("品牌"), 10000);
    }

    @Test
    public void sortsByPriceBothWaysBySalesAndByNewest() {
        device.start(new Intent(device.app(), TypeListActivity.class).putExtra("articleTitle", "")); // the search box, nothing typed
        shows(MIDEA, HAIER, QINYUAN); // price, high to low
        // The first tab toggles the price direction: one click turns high-to-low into low-to-high,
        // and a second click turns it back.
        device.click(R.id.typelist_title1);
        shows(QINYUAN, HAIER, MIDEA);
        device.click(R.id.typelist_title1);
        shows(MIDEA, HAIER, QINYUAN);
        device.click(R.id.typelist_title2);
        shows(QINYUAN, MIDEA, HAIER); // 140, 86, 52 sold
        device.click(R.id.typelist_title3);
        shows(HAIER, MIDEA, QINYUAN); // newest first
        // After the layout switch, the same newest-first order is read from the other layout's
        // view id.
        device.click(R.id.typelist_listtogrid); // the list layout shows the same
        assertEquals(asList(HAIER, MIDEA, QINYUAN), ui.texts(R.id.changelistview_paynum));
    }

    @Test
    public void filtersByAnAttributeThatARefreshKeeps() {
        openCategory();
        // The panel's list has three adapter rows, one for each attribute group.
        assertEquals(3, ((ListView) device.top().findViewById(R.id.typelist_listview)).getAdapter().getCount()); // brand, kind, stages
        ui.tap("沁园");
        device.click(R.id.typelist_btn);
        shows(QINYUAN);
        // A valid filter closes the panel, so its container becomes GONE.
        assertEquals(View.GONE, device.top().findViewById(R.id.typelist_lin).getVisibility());
        // Pulling the layout down triggers a refresh. The test waits for the success message and
        // then checks that the list still holds only the filtered title.
        device.pull(device.top().findViewById(R.id.typelist_layout), true); // a refresh keeps the filter
        device.until(() -> device.screen().contains("text=\"刷新成功\""), 5000);
        assertEquals(asList(QINYUAN), ui.texts(R.id.adapter_boutique_breif));
    }

    @Test
    public void filtersByAPriceRangeAndRefusesAReversedOrTooBigOne() {
        openCategory();
        device.type(R.id.price1_et, "3000");
        device.type(R.id.price2_et, "1000");
        device.click(R.id.typelist_btn);
        // A minimum above the maximum is refused with a toast, and the panel stays open.
        assertEquals("请输入正确的价格区间", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, device.top().findViewById(R.id.typelist_lin).getVisibility());
        // Clearing the recorded toast makes the next check read the second refusal, not the first
        // one again.
        ShadowToast.reset();
        device.type(R.id.price1_et, "1000");
        // A maximum of 99999999999 is also refused, even though it is above the minimum.
        device.type(R.id.price2_et, "99999999999");
        device.click(R.id.typelist_btn);
        assertEquals("请输入正确的价格区间", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, device.top().findViewById(R.id.typelist_lin).getVisibility());
        device.type(R.id.price1_et, "1000");
        device.type(R.id.price2_et, "3000");
        device.click(R.id.typelist_btn);
        // With 1000 to 3000, the list shrinks to the first title alone.
        shows(MIDEA);
    }

    @Test
    public void searchesWithinTheCategory() {
        Category c = new Category();
        c.setId(1);
        c.setTitle("净水器");
        device.start(new Intent(device.app(), TypeListActivity.class).putExtra("type", c));
        shows(MIDEA, QINYUAN);
        // A search opened from inside the category returns to the list screen with only that
        // category's matching title.
        device.click(R.id.title_search);
        device.until(SearchActivity.class, 5000);
        device.type(R.id.serach_edit, "沁园");
        device.click(R.id.search_btn);
        device.until(TypeListActivity.class, 5000);
        shows(QINYUAN);
    }
}
