/*
 * Robolectric tests of the community screens: the college web page and its in-page navigation, the
 * region picker that returns an address as an activity result, and the post list with paging,
 * images, deletion, replies and likes. Posts are seeded through the stub server's HTTP API with
 * addPost() and get(). rows() then checks them on screen by reading each laid-out row's content.
 * loadMore() fakes an upward pull on the list's layout once its header and footer show their idle
 * texts.
 */
package com.ralsavo.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ralsavo.Accounts;
import com.ralsavo.Device;
import com.ralsavo.app.MyApp;
import com.ralsavo.lgbb.R;
import com.ralsavo.stub.StubServer;
import com.ralsavo.ui.activity.BBSchoolActivity;
import com.ralsavo.ui.activity.HuDongActivity;
import com.ralsavo.ui.activity.ImagePagerActivity;
import com.ralsavo.ui.activity.LoginActivity;
import com.ralsavo.ui.activity.PostDetailsActivity;
import com.ralsavo.ui.activity.ReleaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/** The college pages and region picker, the post list, a post's replies and likes, a new post; against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CommunityTest {

    private final Device device = new Device();
    private final StubServer server = StubServer.start();

    @Test
    public void collegePageNavigatesInPageAndItsRightTabOpensTheCommunity() throws Exception {
        Activity school = device.start(new Intent(device.app(), BBSchoolActivity.class));
        WebView web = (WebView) school.findViewById(R.id.bbschool_webview);
        String home = shadowOf(web).getLastLoadedUrl();
        // The web view opens at the server base joined to the college path.
        assertEquals(server.url() + "//CollegeType/CollegeView", home);
        String page = get(home);
        assertTrue(page.contains("净水器安装规范"));

        java.util.regex.Matcher link = java.util.regex.Pattern.compile("href=\"([^\"]+)\"").matcher(page);
        assertTrue(link.find());
        // Resolves the page's first link against the home URL, as a web view does with a relative
        // href.
        String course = new URL(new URL(home), link.group(1)).toString();
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, course); // the first course tapped in the page
        // The client loaded the course into the same web view.
        assertTrue(get(shadowOf(web).getLastLoadedUrl()).contains("安装前确认水压"));
        device.click(R.id.back); // back steps back in the page, the screen stays
        assertFalse(school.isFinishing());

        // The right title tab opens the community list; back from there returns to the college
        // page.
        device.click(R.id.bbschool_tv_right);
        device.until(HuDongActivity.class, 5000);
        device.click(R.id.back);
        device.until(BBSchoolActivity.class, 5000);
        device.click(R.id.back);
        // This back closes the college screen itself.
        assertTrue(school.isFinishing());
    }

    @Test
    public void regionPickerReturnsTheChosenAddressAndAsksInOrder() {
        Activity picker = device.start(new Intent(device.app(), BBSchoolActivity.ChooseAddressActivity.class));
        device.click(R.id.update_address_city);
        // Each step is refused with its own toast until the step before it is done: no city before
        // a province, no commit without a province.
        assertEquals("请先选择省", ShadowToast.getTextOfLatestToast());
        device.click(R.id.update_address_commit);
        assertEquals("请选择省", ShadowToast.getTextOfLatestToast());

        device.click(R.id.update_address_province);
        device.tapDialog("广东省");
        device.click(R.id.update_address_district);
        // The district needs both province and city first.
        assertEquals("请先选择省/市", ShadowToast.getTextOfLatestToast());
        device.click(R.id.update_address_city);
        device.tapDialog("深圳市");
        device.click(R.id.update_address_district);
        device.tapDialog("南山区");
        device.click(R.id.update_address_commit);
        // Commit finishes the picker with RESULT_OK and the three names joined without separators
        // in its "address" extra.
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals("广东省深圳市南山区", shadowOf(picker).getResultIntent().getStringExtra("address"));
    }

    @Test
    public void newPostHeadsTheList() {
        new Accounts(device).customer("13777110001");
        openList();
        device.click(R.id.release);
        device.until(ReleaseActivity.class, 5000);
        device.click(R.id.release_commit);
        // Empty content is refused with a toast.
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        device.type(R.id.release_content, "新装的净水器出水很稳");
        device.click(R.id.release_commit);
        device.until(HuDongActivity.class, 10000);
        // The new post must be the first row, since the newest come first, with the author's
        // mobile number as the name.
        device.until(() -> rows().size() > 0 && rows().get(0).equals("新装的净水器出水很稳"), 10000);
        assertEquals("13777110001", rowText(0, R.id.hudong_name));
    }

    @Test
    public void listPagesOpensImagesAndDeletesOnlyOnesOwnPost() throws Exception {
        new Accounts(device).customer("13777110002");
        // Eleven posts, one more than the ten rows of the first page, so a second page exists.
        for (int i = 1; i <= 11; i++) addPost("分页帖子" + i, 0);
        openList();
        device.until(() -> rows().size() == 10, 10000);
        assertEquals("分页帖子11", rows().get(0));
        // The delete button shows only on the customer's own post here.
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.hudong_delete).getVisibility());

        // Pulling up loads the second page; row 10 is then the oldest of the eleven posts.
        loadMore(11);
        List<String> all = rows();
        assertEquals("分页帖子1", all.get(10));
        int seed = all.indexOf("欢迎来到帮帮互动，分享你的安装经验！");
        assertEquals(View.GONE, row(seed).findViewById(R.id.hudong_delete).getVisibility()); // not one's own

        // back from a post, the list starts again at page 1 and the next page is page 2
        listView().performItemClick(row(0), 0, 0);
        device.until(PostDetailsActivity.class, 5000);
        device.click(R.id.back);
        // Coming back from a post reloads page one; the next pull must load page two again, so row
        // 10 is the same post as before.
        device.until(() -> device.top() instanceof HuDongActivity && rows().size() == 10, 10000);
        loadMore(11);
        assertEquals("分页帖子1", rows().get(10));

        android.widget.GridView grid = (android.widget.GridView) row(rows().indexOf("欢迎来到帮帮互动，分享你的安装经验！")).findViewById(R.id.hudong_grid);
        // Tapping the first image of the seed post opens the pager with that image's URL; the
        // indicator reads position over count, here 1/1.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        ImagePagerActivity pager = device.until(ImagePagerActivity.class, 5000);
        assertEquals(server.url() + "/img/bbs1.png", pager.getIntent().getStringArrayExtra("image_urls")[0]);
        assertEquals("1/1", device.text(R.id.imagepager_indicator));
        device.finishAll();

        openList();
        device.until(() -> rows().size() == 10, 10000);
        // Deletes the newest own post; the list reloads to ten rows headed by the next newest.
        row(0).findViewById(R.id.hudong_delete).performClick();
        device.until(() -> rows().size() == 10 && rows().get(0).equals("分页帖子10"), 10000);
        // The server's list, fetched with a page size of 50 so that all posts fit, no longer
        // contains the deleted post.
        assertFalse(get(server.url() + "/BBS_activity/BBSActivityList?pageindex=1&pagesize=50&userid=0").contains("分页帖子11"));
    }

    @Test
    public void postDetailRepliesRepliesToAndLikesOnce() throws Exception {
        new Accounts(device).customer("13777110003");
        addPost("求助：热水器漏水怎么办", 0);
        openList();
        device.until(() -> rows().indexOf("求助：热水器漏水怎么办") >= 0, 10000);
        int at = rows().indexOf("求助：热水器漏水怎么办");
        listView().performItemClick(row(at), at, at);
        device.until(PostDetailsActivity.class, 5000);
        assertEquals("求助：热水器漏水怎么办", device.text(R.id.hudong_content));
        // The detail shows the post and a reply count of zero.
        assertEquals("评论(0)", device.text(R.id.postdetails_commentnum));

        device.click(R.id.postdetails_commentlayout);
        // The reply box is the most recently shown dialog.
        Dialog reply = ShadowDialog.getLatestDialog();
        reply.findViewById(R.id.commentdialog_commit).performClick(); // empty: the stand-in refuses, nothing is added
        // After 1.5 s the dialog is still open and no reply was added.
        device.run(1500);
        assertTrue(reply.isShowing());
        assertEquals(0, replies().getChildCount());
        ((TextView) reply.findViewById(R.id.commentdialog_edit)).setText("换个密封圈就好");
        reply.findViewById(R.id.commentdialog_commit).performClick();
        device.until(() -> replies().getChildCount() == 1, 10000);
        // An accepted reply closes the dialog.
        assertFalse(reply.isShowing());

        replies().performItemClick(replies().getChildAt(0), 0, 0); // reply to a reply
        Dialog replyTo = ShadowDialog.getLatestDialog();
        TextView edit = (TextView) replyTo.findViewById(R.id.commentdialog_edit);
        // Replying to a reply pre-fills the prefix with the target's name, here the customer's own
        // mobile number.
        assertEquals("回复@13777110003:", edit.getText().toString());
        edit.append("谢谢");
        replyTo.findViewById(R.id.commentdialog_commit).performClick();
        device.until(() -> replies().getChildCount() == 2, 10000);
        assertEquals("回复@13777110003:谢谢", ((TextView) replies().getChildAt(1).findViewById(R.id.adapter_commentreply_content)).getText().toString());

        device.click(R.id.hudong_zan);
        // The like count comes back from the server; a second like by the same user gets a refusal
        // toast and leaves the count at 1.
        device.until(() -> "1".equals(device.text(R.id.hudong_zan)), 10000);
        ShadowToast.reset();
        device.click(R.id.hudong_zan); // a second like by the same user is refused
        device.until(() -> ShadowToast.getLatestToast() != null, 10000);
        assertEquals("不可重复点赞", ShadowToast.getTextOfLatestToast());
        assertEquals("1", device.text(R.id.hudong_zan));
    }

    @Test
    public void notLoggedInPostingOrReplyingGoesToLogin() {
        // Clears the static login state so the screens see no user.
        MyApp.userId = 0;
        MyApp.isLogin = false;
        openList();
        device.click(R.id.release);
        device.until(LoginActivity.class, 5000);
        device.top().finish();
        // Leaving the login screen returns to the list, which must show its rows before a post is
        // opened.
        device.until(() -> device.top() instanceof HuDongActivity && rows().size() > 0, 10000);
        listView().performItemClick(row(0), 0, 0);
        device.until(PostDetailsActivity.class, 5000);
        device.click(R.id.postdetails_commentlayout);
        device.until(LoginActivity.class, 5000);
    }

    // ---------------------------------------------------------------- helpers

    /** Opens the post list; the window gets focus, as on a device, which sets the list's adapter. */
    private void openList() {
        device.start(new Intent(device.app(), HuDongActivity.class));
        // Robolectric gives no window focus by itself, so it is granted here; run(200) then lets
        // the first load begin.
        device.top().onWindowFocusChanged(true);
        device.run(200);
    }

    private ListView listView() {
        return (ListView) device.top().findViewById(R.id.hudong_listview);
    }

    private View row(int i) {
        return listView().getChildAt(i);
    }

    private String rowText(int i, int id) {
        return ((TextView) row(i).findViewById(id)).getText().toString();
    }

    /** The posts on screen (none while the list's data and its rows differ, e.g. while it reloads). */
    private List<String> rows() {
        List<String> r = new ArrayList<>();
        // When items and laid-out rows differ, the list is mid-update, so an empty list is
        // returned and the waits keep polling.
        if (listView().getAdapter() == null || listView().getAdapter().getCount() != listView().getChildCount()) return r;
        for (int i = 0; i < listView().getChildCount(); i++) r.add(rowText(i, R.id.hudong_content));
        return r;
    }

    private ListView replies() {
        return (ListView) device.top().findViewById(R.id.postdetails_listview);
    }

    /** Once the last pull has settled, scrolls to the end of the list and pulls up, until {@code min} posts show. */
    private void loadMore(int min) {
        ViewGroup layout = (ViewGroup) device.top().findViewById(R.id.hudong_layout);
        // The pull layout's child 0 (header) and child 2 (footer) show these idle texts only once
        // the previous pull has finished.
        device.until(() -> Device.find(layout.getChildAt(0), "下拉刷新") != null && Device.find(layout.getChildAt(2), "上拉加载更多") != null, 5000);
        ((ScrollView) listView().getParent().getParent()).scrollTo(0, listView().getHeight());
        // The list's end was just scrolled into view through its enclosing ScrollView, so an
        // upward pull counts as loading more.
        long t = SystemClock.uptimeMillis();
        // A drag from y 400 to y 0 within 100 ms, an upward pull of 400 px, with all three events
        // sharing one down time.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 0, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 0, 0));
        // Waits until at least min posts are laid out.
        device.until(() -> rows().size() >= min, 10000);
    }

    /** Another client's post (or reply, pid = post id) by the logged-in customer, through the stand-in's API. */
    private void addPost(String content, int pid) throws Exception {
        get(server.url() + "/BBS_activity/Add_BBS?token=t&userid=" + MyApp.userId + "&pid=" + pid + "&content=" + URLEncoder.encode(content, "UTF-8"));
    }

    /**
     * Takes a full URL and reads the whole reply: with the \A delimiter the scanner's single token
     * is the entire stream, and an empty body gives "".
     */
    private static String get(String url) throws Exception {
        // try-with-resources closes both the scanner and the stream, even when reading fails.
        try (InputStream in = new URL(url).openStream(); Scanner s = new Scanner(in, "UTF-8")) {
            return s.useDelimiter("\\A").hasNext() ? s.next() : "";
        }
    }
}
