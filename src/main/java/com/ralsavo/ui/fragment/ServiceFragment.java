/*
 * Shows service articles in a category grid and a list. Both views are backed by one shared list
 * that the presenter fills through the setServiceList and CallBackErr callbacks. The touchService
 * flag blocks repeated searches until one of those callbacks arrives. Scrolling moves the grid
 * along and fades it out. Taps on items and the header send a Bundle to mCallback, with "position"
 * set to 0, 1 or 2 to tell the cases apart.
 */
package com.ralsavo.ui.fragment;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.ralsavo.adapter.ServiceCategoryAdapter;
import com.ralsavo.adapter.ServiceListdAdapter;
import com.ralsavo.app.MyApp;
import com.ralsavo.entity.ArticleResult;
import com.ralsavo.entity.Category;
import com.ralsavo.lgbb.R;
import com.ralsavo.mvp.presenter.ServicePresenter;
import com.ralsavo.mvp.view.ServiceListView;
import com.ralsavo.util.T;
import com.ralsavo.widget.MonitorScrollView;
import com.ralsavo.widget.NoScrollGridView;
import com.ralsavo.widget.NoScrollListView;
import com.nineoldandroids.view.ViewHelper;

import java.util.ArrayList;
import java.util.List;

public class ServiceFragment extends BaseFragment implements ServiceListView, MonitorScrollView.OnScrollListener, ServiceListdAdapter.ServiceLisenter {
    private View view;
    private Activity activity;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.title_person)
    FrameLayout titlePerson;
    @BindView(R.id.service_title_grid)
    NoScrollGridView service_title_grid;
    @BindView(R.id.service_listview)
    NoScrollListView listView;
    @BindView(R.id.service_list_et)
    EditText search_et;
    @BindView(R.id.service_scrollviews)
    MonitorScrollView scrollView;
    @BindView(R.id.service_list_search_btn)
    Button serviceListSearchBtn;
    private ServiceCategoryAdapter serviceCategoryAdapter;
    private ServiceListdAdapter adapter;
    private ServicePresenter mServicePresenter;
    /**
     * Both adapters receive this same list instance, so the grid and the list always show the same
     * items.
     */
    private List<ArticleResult> adapterlist;
    private String searchStr;
    /**
     * Cleared when a search request starts, and set back to true by either presenter callback or
     * when there is no network.
     */
    private boolean touchService = true;
    @BindView(R.id.title_personimg)
    ImageView meimg;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.i("yj", "onCreate");
        // The inflated view is cached and reused on later calls, and is first detached from its
        // old parent because a view can have only one parent. Binding, setup and the first load
        // run only on the first inflation.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        } else {
            view = inflater.inflate(R.layout.fragment_service_list, null);
            // The stored activity is kept unless it is missing or already finishing.
            if (activity == null || activity.isFinishing()) {
                activity = getActivity();
            }
            ButterKnife.bind(this, view);
            mServicePresenter = new ServicePresenter(this);
            adapterlist = new ArrayList<>();
            title.setText(getResources().getString(R.string.service));
            scrollView.setOnScrollListener(this);
            meimg.setVisibility(View.VISIBLE);
            // 网络请求
            if (MyApp.isNetworkConnected(activity)) {
                MyApp.getInstance().startProgressDialog(activity);
                // The first load passes searchStr while it is still null, meaning no search
                // filter.
                mServicePresenter.setServiceList(searchStr);
            } else {
                MyApp.getInstance().stopProgressDialog();
                T.hint(activity, "网络异常,请稍后再试...");
            }

        }
        return view;
    }

    @OnTouch(R.id.service_list_et)
    public boolean onTouch(MotionEvent event) {
        // Index 2 of the compound drawables is the right-hand drawable, which is used as the clear
        // icon.
        Drawable drawable = search_et.getCompoundDrawables()[2];
        //如果右边没有图片，不再处理
        if (drawable == null) {
            return false;
        }

        //如果不是抬起事件，不再处理
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return false;
        }

        // A tap counts as a tap on the icon when x falls inside the rightmost strip, just left of
        // the right padding. For example, with width 400, padding 20 and icon width 40, any x
        // above 340 clears the text. The method always returns false, so the event still gets
        // normal handling.
        if (event.getX() > search_et.getWidth()
                - search_et.getPaddingRight()
                - drawable.getIntrinsicWidth()) {
            search_et.setText("");
        }

        return false;
    }

    /**
     * 设置服务列表
     *
     * @param list
     */
    @Override
    public void setServiceList(List<ArticleResult> list) {
        MyApp.getInstance().stopProgressDialog();
        if (list != null) {
            // Results are appended to adapterlist. Before each search, onClick swaps in a fresh
            // empty list, so new results do not mix with earlier ones. Both adapters are rebuilt
            // around the current list each time.
            adapterlist.addAll(list);
            serviceCategoryAdapter = new ServiceCategoryAdapter(activity, adapterlist);
            service_title_grid.setAdapter(serviceCategoryAdapter);
            adapter = new ServiceListdAdapter(activity, adapterlist, this);
            listView.setAdapter(adapter);
        }
        touchService = true;
    }

    @Override
    public void CallBackErr(Throwable e) {
        MyApp.getInstance().stopProgressDialog();
        // On failure, the progress dialog is closed and searching is unlocked, just as on success.
        touchService = true;
    }

    @OnClick({R.id.title_person, R.id.service_list_search_btn})
    public void onClick(View view) {
        Bundle bundle = null;
        switch (view.getId()) {
            case R.id.title_person://个人页面
                bundle = new Bundle();
                bundle.putInt("position", 0);
                mCallback.onArticleSelected(bundle, this);
                break;
            //搜索
            case R.id.service_list_search_btn:
                if (touchService) {
                    touchService = false;
                    // 网络请求
                    if (MyApp.isNetworkConnected(activity)) {
                        searchStr = search_et.getText().toString();
                        // Empty input is sent as null, the same as the first load.
                        if ("".equals(searchStr)) {
                            searchStr = null;
                        }
                        // The list is replaced before the request, so the following setServiceList
                        // starts from empty.
                        adapterlist = new ArrayList<>();
                        mServicePresenter.setServiceList(searchStr);
                    } else {
                        touchService = true;
                        T.hint(activity, "网络异常,请稍后再试...");
                    }
                }
                break;
        }
    }

    /**
     * 监听滑动距离
     *
     * @param scrollY
     */
    @Override
    public void onScroll(int scrollY) {
        if (scrollY > 0) {
            // Translating the grid by scrollY keeps it in place on screen while the content
            // scrolls under it.
            ViewHelper.setTranslationY(service_title_grid, scrollY);
            // The scroll distance is divided by the list's top offset and capped at 1, which makes
            // the alpha fall linearly. For example, with a top of 300, scrollY 150 gives alpha
            // 0.5, and scrollY 450 gives a ratio of 1.5, capped to 1, so alpha 0.
            float getTopheight = (float) scrollY / listView.getTop();
            if (getTopheight > 1)
                getTopheight = 1f;
            service_title_grid.setAlpha(1f - getTopheight);
        } else {
            // At the top, or with a negative scroll, the grid returns to its rest position with
            // full opacity.
            ViewHelper.setTranslationY(service_title_grid, 0);
            service_title_grid.setAlpha(1f);
        }
    }

    /**
     * 接口回调跳转
     *
     * @param id
     */
    @Override
    public void godetails(int id) {
        Bundle bundle = new Bundle();
        bundle.putInt("position",2);
        // Position 2 carries the chosen service id under "serviceid".
        bundle.putInt("serviceid",id);
        mCallback.onArticleSelected(bundle,this);
    }

    /**
     * 查看更多
     *
     * @param id
     *
     */
    @Override
    public void seeMore(int id,int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("position",1);
        Category category=new Category();
        category.setId(id);
        // The id comes from the caller, but the title is read from the list adapter's item at that
        // position.
        category.setTitle(((ArticleResult) adapter.getItem(position)).getCateGoryTitle());
        bundle.putSerializable("type",category);
        mCallback.onArticleSelected(bundle,this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // References to the list, adapters and presenter are dropped when the fragment is
        // destroyed.
        adapterlist = null;
        adapter = null;
        mServicePresenter = null;
        serviceCategoryAdapter = null;
        System.gc();
    }
}
