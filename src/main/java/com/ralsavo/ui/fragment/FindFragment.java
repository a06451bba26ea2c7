/*
 * Builds a service page with a banner carousel and a grid of categories, and forwards taps to the
 * host activity through mCallback. onCreate starts two presenter requests, which answer through
 * setViewPager, setCategoryGrid or CallBackErr; each of these stops the shared progress dialog.
 * The views those answers fill are bound in onCreateView, so the answers need onCreateView to have
 * run first. Most taps become Bundles keyed by "position" plus an id or object and go to
 * onArticleSelected; the search bar opens SearchActivity directly.
 */
package com.ralsavo.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.bumptech.glide.Glide;
import com.ralsavo.adapter.ServiceGridAdapter;
import com.ralsavo.app.MyApp;
import com.ralsavo.entity.Advertisement;
import com.ralsavo.entity.BannerObject;
import com.ralsavo.entity.Category;
import com.ralsavo.lgbb.R;
import com.ralsavo.mvp.presenter.CategoryPresenter;
import com.ralsavo.mvp.presenter.ViewPagerPresenter;
import com.ralsavo.mvp.view.IFindFragmentView;
import com.ralsavo.ui.activity.SearchActivity;
import com.ralsavo.util.OnPagerClick;
import com.ralsavo.util.T;
import com.ralsavo.util.ViewPagerUtil;
import com.ralsavo.widget.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务页面
 */

public class FindFragment extends BaseFragment implements IFindFragmentView,OnPagerClick {

    @BindView(R.id.title_me)
    LinearLayout title_me;
    @BindView(R.id.search_title_lin)
    LinearLayout search_title_lin;
    @BindView(R.id.find_lin)
    LinearLayout find_lin;
    @BindView(R.id.service_grid)
    NoScrollGridView mGridView;
    @BindView(R.id.title_location_txt)
    TextView title_location_txt;

    private Activity activity;
    private View view;
    private List<Category> list;
    private Advertisement advertisement;
    @BindView(R.id.service_scrollview)
    ScrollView scrollView;
    @BindView(R.id.find_llayout)
    LinearLayout find_llayout;

    /**
     * Requests start once per fragment instance here, not on each view creation; with no network
     * only a hint is shown and nothing is requested or retried.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (activity == null || activity.isFinishing()) {
            activity = getActivity();
        }
        final ViewPagerPresenter mPrestenter = new ViewPagerPresenter(this);
        final CategoryPresenter mCategoryPresenter = new CategoryPresenter(this);
        if (MyApp.isNetworkConnected(activity)) {
            MyApp.getInstance().startProgressDialog(activity);
            mPrestenter.setFindFragmentViewPager(0);
            mCategoryPresenter.getCategoryList();
        } else {
            MyApp.getInstance().stopProgressDialog();
            T.hint(activity, "网络异常,请稍后再试...");
        }
    }

    /**
     * The view is inflated and bound only once and then kept; a repeat call detaches it from its
     * previous parent and returns it as is, so the location label is not refreshed.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Log.i("oy", "fragment FindFragment onCreate");
        if (view != null) {
            Log.i("oy", "fragment FindFragment onCreate  view != null");
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        } else {
            Log.i("oy", "fragment FindFragment onCreate  view == null");
            view = inflater.inflate(R.layout.fragment_find, null);
            ButterKnife.bind(this, view);
            // A fixed label is shown when there is no location or its city is null or empty.
            if (MyApp.location != null && MyApp.location.getCity() != null && !"".equals(MyApp.location.getCity())) {
                title_location_txt.setText(MyApp.location.getCity());
            } else {
                title_location_txt.setText("定位");
            }
        }
        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mCallback = (OnHeadlineSelectedListener) activity;
    }

    @OnClick({R.id.title_me, R.id.search_title_lin})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_me: //我
                Bundle bundle_me = new Bundle();
                // Only position 1 is sent; the host decides what to show for it.
                bundle_me.putInt("position", 1);
                mCallback.onArticleSelected(bundle_me, this);
                break;
            case R.id.search_title_lin: //搜索
                Intent intent = new Intent(activity, SearchActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("type", 3);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
    }

    /**
     * When the first image list is non-empty, the advertisement is kept for pagerDoSomething, the
     * container is sized, and one center-cropped ImageView per entry is loaded with Glide and
     * handed to the new pager.
     */
    @Override
    public void setViewPager(Advertisement advertisement) {
        MyApp.getInstance().stopProgressDialog();
        if (advertisement != null) {
            if (advertisement.getImg_url1() != null && advertisement.getImg_url1().size() > 0) {
                this.advertisement = advertisement;
                // Height is screen width / 16 in integer division, then times 8.4; a 1080px-wide
                // screen gives 67 * 8.4 = 562.8, cast to 562.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) ((ViewPagerUtil.getWindowPX(activity) / 16) * 8.4));
                find_lin.setLayoutParams(params);
                ArrayList<ImageView> imgLit = new ArrayList<>();
                for (int i = 0; i < advertisement.getImg_url1().size(); i++) {
                    ImageView img = new ImageView(activity);
                    Glide.with(activity).load(advertisement.getImg_url1().get(i).getImg_url()).into(img);
                    img.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imgLit.add(img);
                }
                find_lin.addView(new ViewPagerUtil().getViewPager(activity, imgLit, this, true));
                // Posted so that the scroll to the top runs on a later turn of this thread's
                // message queue, after the views just added have been handled.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.fullScroll(ScrollView.FOCUS_UP);
                    }
                });
                find_llayout.setVisibility(View.VISIBLE);
            }
        } else {
            // Only a null advertisement shows this hint; an empty image list is ignored without a
            // message.
            T.hint(activity,"获取广告失败");
        }
    }

    /**
     * Grid tap: the Category at the tapped position is sent as a Serializable under "type" with
     * position 0. It indexes the list stored by setCategoryGrid, so that must have run first.
     */
    @OnItemClick(R.id.service_grid)
    public void onItemClick(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("position", 0);
        bundle.putSerializable("type", list.get(position));
        mCallback.onArticleSelected(bundle,this);
    }

    @Override
    public void setCategoryGrid(List<Category> list) {
        MyApp.getInstance().stopProgressDialog();
        // A null or empty list leaves both the grid and the stored list unchanged.
        if (list != null && list.size() > 0) {
            this.list = list;
            ServiceGridAdapter adapter = new ServiceGridAdapter(activity, list);
            mGridView.setAdapter(adapter);
        }
    }

    @Override
    public void CallBackErr(Throwable throwable) {
        MyApp.getInstance().stopProgressDialog();
        Log.i("oy", "服务页面异常:" + throwable.getMessage());
    }

    /**
     * Banner tap: positon indexes the stored image list. An article id of 0 means no action;
     * otherwise a non-service banner sends pro_id with position 2 and a service banner sends
     * serviceid with position 3.
     */
    @Override
    public void pagerDoSomething(View imageView,int positon) {

        try {
            BannerObject bannerObject =  advertisement.getImg_url1().get(positon);
            if (bannerObject.getArticle_id() != 0) {
                if (!bannerObject.is_service()) {

                    Bundle bundle = new Bundle();
                    bundle.putInt("pro_id", bannerObject.getArticle_id());
                    bundle.putInt("position",2);
                    mCallback.onArticleSelected(bundle, this);

                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("serviceid", bannerObject.getArticle_id());
                    bundle.putInt("position",3);
                    mCallback.onArticleSelected(bundle, this);
                }
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }
}
