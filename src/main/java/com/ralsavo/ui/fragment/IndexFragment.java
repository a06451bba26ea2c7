/*
 * Builds the home page from a banner carousel, two promotion images and a list of recommended
 * stores, and forwards taps to the host activity through mCallback. The first onCreateView
 * inflates, binds and makes three presenter calls; results come back through setImageToViewPager,
 * setStore or CallBackErr, each of which stops the progress dialog. Taps in the store list reach
 * two Handlers given to the adapter, and these turn message contents into Bundles. onDestroy drops
 * the state the fragment holds.
 */
package com.ralsavo.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ralsavo.adapter.IndexStoreAdapter;
import com.ralsavo.app.MyApp;
import com.ralsavo.entity.Advertisement;
import com.ralsavo.entity.ArticleResult;
import com.ralsavo.entity.BannerObject;
import com.ralsavo.entity.Category;
import com.ralsavo.lgbb.R;
import com.ralsavo.mvp.presenter.IndexPromotePresenter;
import com.ralsavo.mvp.presenter.ViewPagerPresenter;
import com.ralsavo.mvp.view.IIndexFragmentView;
import com.ralsavo.ui.activity.SearchActivity;
import com.ralsavo.util.OnPagerClick;
import com.ralsavo.util.T;
import com.ralsavo.util.ViewPagerUtil;
import com.ralsavo.widget.NoScrollListView;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("HandlerLeak")
public class IndexFragment extends BaseFragment implements IIndexFragmentView,OnPagerClick {

    @BindView(R.id.index_top_viewpager)
    LinearLayout topViewpager;
    @BindView(R.id.title_me)
    LinearLayout person;
    @BindView(R.id.title_location_txt)
    TextView location;
    @BindView(R.id.search_title_lin)
    LinearLayout searchTitleLin;
    @BindView(R.id.index_storelistview)
    NoScrollListView storelistview;
    @BindView(R.id.index_promote1)
    ImageView promote1;
    @BindView(R.id.index_promote2)
    ImageView promote2;

    private Activity activity;
    private IndexPromotePresenter mIndexPromotePresenter;
    private View view;
    private ViewPagerPresenter mPrestenter;
    /**
     * Screen width in pixels, read when banners arrive and used for every image size.
     */
    private int screenWidth;
    private IndexStoreAdapter mIndexStoreAdapter;
    private Advertisement advertisement;
    /**
     * Store list from setStore; the store handler reads category titles from it by row index.
     */
    private List<ArticleResult> list;
    /**
     * Reused by the header tap that sends position 4; it is created in onCreateView and cleared in
     * onDestroy.
     */
    private Bundle bundle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Requests start here only on the first inflation; a cached view is just detached from its old
     * parent and returned.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.i("oy", "fragment IndexFragment onCreate");
        if (view != null) {
            Log.i("oy", "fragment IndexFragment onCreate  view != null");
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        } else {
            Log.i("oy", "fragment IndexFragment onCreate  view == null");
            view = inflater.inflate(R.layout.fragment_index, null);
            ButterKnife.bind(this, view);
            if (activity == null || activity.isFinishing()) {
                activity = getActivity();
            }
            bundle = new Bundle();
            list = new ArrayList<>();
            if (MyApp.location != null && MyApp.location.getCity() != null && !"".equals(MyApp.location.getCity())) {
                location.setText(MyApp.location.getCity());
            } else {
                location.setText("定位");
            }
            mPrestenter = new ViewPagerPresenter(this);
            mIndexPromotePresenter = new IndexPromotePresenter(this);
            // Without a network only a hint is shown, and later calls reuse the cached view, so no
            // request is retried.
            if (MyApp.isNetworkConnected(activity)) {
                MyApp.getInstance().startProgressDialog(activity);
                mPrestenter.getViewPagerImag(0);
                mIndexPromotePresenter.setPromote(2);
                mIndexPromotePresenter.getHomeList();
            } else {
                MyApp.getInstance().stopProgressDialog();
                T.hint(activity, "网络异常,请稍后再试...");
            }
        }
        return view;
    }

    /**
     * 顶部焦点图
     */
    @Override
    public void setImageToViewPager(Advertisement advertisement) {
        // The steps below change the advertisement's own image list, so pagerDoSomething later
        // indexes the reordered list.
        MyApp.getInstance().stopProgressDialog();
        if (advertisement != null) {
            screenWidth = ViewPagerUtil.getWindowPX(activity);
            //调整数组位置使得轮播图从第一张开始
            if (advertisement.getImg_url1() != null && advertisement.getImg_url1().size() > 0) {
                this.advertisement = advertisement;
                // Moves the last entry to the front: [A, B, C] becomes [C, A, B, C] after the add
                // and [C, A, B] after the last is removed; a single entry stays as it is.
                advertisement.getImg_url1().add(0, advertisement.getImg_url1().get(advertisement.getImg_url1().size() - 1));
                advertisement.getImg_url1().remove(advertisement.getImg_url1().size() - 1);
            }


            if (advertisement.getImg_url1() != null && advertisement.getImg_url1().size() > 0) {
                // Height is (width / 16) in integer division times 8.4; at 1080px that is 67 * 8.4
                // = 562.8, cast to 562.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) ((screenWidth / 16) * 8.4));
                topViewpager.setLayoutParams(params);
                ArrayList<ImageView> imgLit = new ArrayList<>();
                for (int i = 0; i < advertisement.getImg_url1().size(); i++) {
                    ImageView img = new ImageView(activity);
                    Glide.with(activity).load(advertisement.getImg_url1().get(i).getImg_url()).into(img);
                    img.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imgLit.add(img);
                }
                topViewpager.addView(new ViewPagerUtil().getViewPager(activity, imgLit, this, true));
            }
            // Both promotion views get half the screen width; at 1080px that is 540 wide and 540 /
            // 16 = 33, 33 * 8.4 = 277 high. The second image is loaded only when the list has two
            // or more entries.
            if (advertisement.getImg_url2() != null && advertisement.getImg_url2().size() > 0) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth / 2, (int) ((screenWidth / 2 / 16) * 8.4));
                promote1.setLayoutParams(params);
                promote2.setLayoutParams(params);
                Glide.with(activity).load(advertisement.getImg_url2().get(0)).into(promote1);
                promote1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                if (advertisement.getImg_url2().size() > 1) {
                    Glide.with(activity).load(advertisement.getImg_url2().get(1)).into(promote2);
                    promote2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
            }
        } else {
            // Only a null advertisement shows the hint; empty image lists leave the views as they
            // were.
            T.hint(activity,"网络异常,请稍后再试...");
        }

    }

    /**
     * 推荐门店
     */
    @Override
    public void setStore(List<ArticleResult> list) {
        // A null list keeps the previous one, but an empty list is still installed. Each call
        // builds a new adapter and gives it both handlers, which route its messages back into this
        // fragment.
        MyApp.getInstance().stopProgressDialog();
        if (list != null) {
            this.list = list;
            mIndexStoreAdapter = new IndexStoreAdapter(activity, list);
            storelistview.setAdapter(mIndexStoreAdapter);
            mIndexStoreAdapter.setSeeMoreHandler(storehandler);
            mIndexStoreAdapter.setGoDetailsHandler(godetails);
        }
    }

    @Override
    public void CallBackErr(Throwable throwable) {
        MyApp.getInstance().stopProgressDialog();
        Log.i("oy", "主页异常:" + throwable.getMessage());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement OnHeadlineSelectedListener, or this cast throws
        // ClassCastException.
        mCallback = (OnHeadlineSelectedListener) activity;
    }

    @OnClick({R.id.search_title_lin, R.id.title_me, R.id.index_promote2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_me:   //个人中心
                // Uses the bundle field, not a new Bundle, so the same object goes out on every
                // tap with position 4.
                bundle.putInt("position", 4);
                mCallback.onArticleSelected(bundle, IndexFragment.this);
                break;
            case R.id.search_title_lin:  //搜索
                Intent intent = new Intent(activity, SearchActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("type", 3);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
    }

    /**
     * 门店监听事件
     */
    private Handler storehandler = new Handler(){
        // The message data must carry "categoryid" and "p", the tapped row's index into list; the
        // same Bundle gets position 1 and, under "type", a Category built from that id and that
        // row's category title.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try{
                Intent intent = new Intent();
                Bundle bundle = msg.getData();
                bundle.putInt("position",1);
                Category category = new Category();
                category.setId(bundle.getInt("categoryid"));
                category.setTitle(list.get(bundle.getInt("p")).getCateGoryTitle());
                bundle.putSerializable("type",category);
                intent.putExtras(bundle);
                mCallback.onArticleSelected(bundle,IndexFragment.this);
            }
            catch (Exception e){
                // Any failure, such as p out of range or list already cleared by onDestroy, is
                // printed and the tap is dropped.
                e.printStackTrace();
            }
        }
    };
    private Handler godetails = new Handler(){
        // The message's what field holds the product id, sent as pro_id with position 0 in a fresh
        // Bundle; the message data is not read.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try{
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putInt("position",0);
                bundle.putInt("pro_id",msg.what);
                intent.putExtras(bundle);
                mCallback.onArticleSelected(bundle,IndexFragment.this);
            }
            catch (Exception e){
                e.printStackTrace();
            }
        }
    };


    /**
     * Banner tap: position indexes the reordered list kept by setImageToViewPager, the same order
     * the images were built in. An article id of 0 does nothing; otherwise pro_id goes out with
     * position 5, or serviceid with position 6 for a service banner.
     */
    @Override
    public void pagerDoSomething(View imageView,int position) {
        try {
            BannerObject bannerObject =  advertisement.getImg_url1().get(position);
            if (bannerObject.getArticle_id() != 0) {
                if (!bannerObject.is_service()) {

                    Bundle bundle = new Bundle();
                    bundle.putInt("pro_id", bannerObject.getArticle_id());
                    bundle.putInt("position",5);
                    mCallback.onArticleSelected(bundle, this);

                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("serviceid", bannerObject.getArticle_id());
                    bundle.putInt("position",6);
                    mCallback.onArticleSelected(bundle, this);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Drops the references the fragment holds and then asks the runtime for a collection, which
     * System.gc does not force.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        advertisement = null;
        bundle = null;
        mPrestenter = null;
        list = null;
        mIndexStoreAdapter = null;
        mIndexPromotePresenter = null;
        System.gc();
    }
}
