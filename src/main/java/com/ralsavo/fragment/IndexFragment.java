/*
 * Builds the home screen: inflates its layout once, asks two presenters for banner images, promo
 * images and a store list, and renders whatever they return. The presenters call back through
 * setImageToViewPager and setStore, which store the data in a field and then post a message. The
 * views are built later in handleMessage, on the thread that created the handlers. Taps on the
 * title bar, banners, promos and list items become Bundles with a "position" code that go to
 * mCallback.onArticleSelected. The search bar instead starts SearchActivity directly. Most
 * callbacks catch and drop every exception.
 */
package com.ralsavo.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralsavo.activity.SearchActivity;
import com.ralsavo.adapter.IndexStoreAdapter;
import com.ralsavo.app.MyApp;
import com.ralsavo.entity.Advertisement;
import com.ralsavo.entity.ArticleResult;
import com.ralsavo.entity.BannerObject;
import com.ralsavo.entity.Category;
import com.ralsavo.lgbb.R;
import com.ralsavo.presenter.IndexPromotePresenter;
import com.ralsavo.presenter.ViewPagerPresenter;
import com.ralsavo.util.OnPagerClick;
import com.ralsavo.util.T;
import com.ralsavo.util.ViewPagerUtil;
import com.ralsavo.view.IIndexFragmentView;
import com.ralsavo.widget.NoScrollListView;

import java.util.ArrayList;
import java.util.List;

/**
 * The lint HandlerLeak warning is suppressed here for the class's anonymous Handler subclasses.
 */
@SuppressLint("HandlerLeak")
public class IndexFragment extends BaseFragment implements OnItemLongClickListener, OnClickListener, IIndexFragmentView, OnPagerClick {

    /**
     * Cached across onCreateView calls, so a returning fragment shows the same view tree without
     * reloading.
     */
    private View view;
    /**
     * Assigned in onCreateView only when still null or when the held activity is finishing.
     */
    private Activity activity;
    private LinearLayout person;
    private LinearLayout topViewpager;
    private NoScrollListView storelistview;
    private IndexStoreAdapter mIndexStoreAdapter;
    private ImageView promote1;
    private ImageView promote2;
    private LinearLayout search_title_lin;
    private ViewPagerUtil viewPagerUtil;
    /**
     * Reset to an empty list before the requests start, then replaced by setStore. storehandler
     * indexes it with the adapter's "p" value.
     */
    private List<ArticleResult> list;
    private ViewPagerPresenter mPrestenter;
    private IndexPromotePresenter mIndexPromotePresenter;
    /**
     * Set by setImageToViewPager before message 0 is posted. pagerDoSomething later indexes its
     * img_url1 list, after that list has been rotated.
     */
    private Advertisement advertisement;
    /**
     * Computed from the window width only when the banner list is non-empty. The promo sizing
     * reuses the same value.
     */
    private int screenWidth;
    /**
     * Shared by the title_me and location clicks; each click overwrites its "position" key before
     * passing it on.
     */
    private Bundle bundle;
    private TextView location;
    
    /**
     * what 0 builds a fresh adapter over the current list and gives it the see-more and details
     * handlers. what 1 shows the network hint. Both dismiss the progress dialog.
     */
    private Handler initHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                MyApp.getInstance().stopProgressDialog();
                if (msg.what == 0) {
                    mIndexStoreAdapter = new IndexStoreAdapter(activity, list);
                    storelistview.setAdapter(mIndexStoreAdapter);
                    mIndexStoreAdapter.setSeeMoreHandler(storehandler);
                    mIndexStoreAdapter.setGoDetailsHandler(godetails);
                }else if (msg.what==1) {
                    T.hint(activity, "网络异常,请稍后再试...");
                }
            } catch (Exception e) {
            }
        };
    };

    private Handler viewpagerHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                switch (msg.what) {
                case 0:
                    if (advertisement.getImg_url1() != null && advertisement.getImg_url1().size() > 0) {
                        // move the last banner to the front
                        advertisement.getImg_url1().add(0, advertisement.getImg_url1().get(advertisement.getImg_url1().size() - 1));
                        // After the insert the list is one longer, so this removes the duplicated
                        // tail. For example, [A,B,C] becomes [C,A,B,C] and then [C,A,B]. The list
                        // is rotated in place, so each extra message 0 rotates it again.
                        advertisement.getImg_url1().remove(advertisement.getImg_url1().size() - 1);
                        screenWidth = ViewPagerUtil.getWindowPX(activity);
                        // The division is done on ints first. For a width of 1080, 1080/16 = 67,
                        // and 67*8.4 = 562.8, which is cast to 562 px.
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (screenWidth / 16 * 8.4));
                        topViewpager.setLayoutParams(params);
                        ArrayList<ImageView> imgLit=new ArrayList<ImageView>();
                        for (int i = 0; i < advertisement.getImg_url1().size(); i++) {
                            ImageView img=new ImageView(activity);
                            Glide.with(activity).load(advertisement.getImg_url1().get(i).getImg_url()).into(img);
                            img.setScaleType(ScaleType.CENTER_CROP);
                            imgLit.add(img);
                        }
                        // The fragment is passed in as the OnPagerClick target. addView appends,
                        // so each message 0 adds another pager to the container.
                        topViewpager.addView(new ViewPagerUtil().getViewPager(activity, imgLit, IndexFragment.this,true));
                    }
                    if (advertisement.getImg_url2() != null && advertisement.getImg_url2().size() > 0) {
                        // Each promo takes half the width. For 1080 that is 540 wide, and 540/16 =
                        // 33, 33*8.4 = 277 px tall.
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth / 2, (int) (screenWidth / 2 / 16 * 8.4));
                        promote1.setLayoutParams(params);
                        promote2.setLayoutParams(params);
                        // Index 1 is read below, so a one-element list throws at the second load.
                        // The catch then ends the message with only promote1 filled.
                        Glide.with(activity).load(advertisement.getImg_url2().get(0)).into(promote1);
                        promote1.setScaleType(ScaleType.CENTER_CROP);
                        Glide.with(activity).load(advertisement.getImg_url2().get(1)).into(promote2);
                        promote2.setScaleType(ScaleType.CENTER_CROP);
                    }
                    break;
                case 1:
					T.hint(activity, "网络异常,请稍后再试...");
                    break;
                }
            } catch (Exception e) {
            }
        };
    };

    /**
     * Receives the adapter's see-more message, whose data carries "categoryid" and the row index
     * "p". It forwards a Category built from them with position code 1.
     */
    private Handler storehandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                Intent intent = new Intent();
                Bundle bundle = msg.getData();
                bundle.putInt("position", 1);
                Category mCategory = new Category();
                mCategory.setId(bundle.getInt("categoryid"));
                // The title comes from the current list, so "p" must be a valid index into the
                // list the adapter was built with.
                mCategory.setTitle(list.get(bundle.getInt("p")).getCateGoryTitle());
                bundle.putSerializable("type", mCategory);
                intent.putExtras(bundle);
                mCallback.onArticleSelected(bundle, IndexFragment.this);
            } catch (Exception e) {
            }
        }

    };
    
    /**
     * The product id travels in msg.what rather than in message data, and it is forwarded with
     * position code 0.
     */
    private Handler godetails=new Handler(){
    	public void handleMessage(Message msg) {
    		super.handleMessage(msg);
    		try {
    			Intent intent=new Intent();
    			Bundle bundle=new Bundle();
                bundle.putInt("position", 0);
                bundle.putInt("pro_id", msg.what);
                intent.putExtras(bundle);
                mCallback.onArticleSelected(bundle, IndexFragment.this);
			} catch (Exception e) {
			}
    	};
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The reused view is detached from its old parent first, because a view with a parent
        // cannot be added to the new container.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        } else {
            // With a null root, the layout_* attributes of the XML root are not applied by
            // inflation.
            view = inflater.inflate(R.layout.fragment_index, null);
            if (activity == null || activity.isFinishing()) {
                activity = getActivity();
            }
            bundle = new Bundle();
            mPrestenter = new ViewPagerPresenter(this);
            mIndexPromotePresenter = new IndexPromotePresenter(this);
            viewPagerUtil = new ViewPagerUtil();
            // InitView must run first, because setViewAndsetListener attaches listeners to the
            // views it looks up. The presenters are created just before it because it starts their
            // requests.
            InitView();
            setViewAndsetListener();
        }
        return view;
    }

    private void InitView() {
        person = (LinearLayout) view.findViewById(R.id.title_me);
        topViewpager = (LinearLayout) view.findViewById(R.id.index_top_viewpager);
        location = (TextView) view.findViewById(R.id.title_location_txt);
        storelistview = (NoScrollListView) view.findViewById(R.id.index_storelistview);
        promote1 = (ImageView) view.findViewById(R.id.index_promote1);
        promote2 = (ImageView) view.findViewById(R.id.index_promote2);
        search_title_lin = (LinearLayout) view.findViewById(R.id.search_title_lin);
        // A null or empty city falls back to the placeholder label.
        if (MyApp.location.getCity() != null && !"".equals(MyApp.location.getCity())) {
            location.setText(MyApp.location.getCity());
        } else {
            location.setText("定位");
        }
    }

    private void setViewAndsetListener() {
        try {
            list = new ArrayList<ArticleResult>();
            if (MyApp.isNetworkConnected(activity)) {
                // Only initHandler dismisses this dialog, so it stays up until the store list
                // reply arrives.
                MyApp.getInstance().startProgressDialog(activity);
                mPrestenter.getViewPagerImag(0);
                mIndexPromotePresenter.setPromote(2);
                mIndexPromotePresenter.getHomeList();
            } else {
                MyApp.getInstance().stopProgressDialog();
                T.hint(activity, "网络异常,请稍后再试...");
            }
            // The location TextView is not registered here, although onClick has a case for it.
            search_title_lin.setOnClickListener(this);
            person.setOnClickListener(this);
            promote1.setOnClickListener(this);
            promote2.setOnClickListener(this);
        } catch (Exception e) {
        }
    }
    
    @Override
	public boolean onItemLongClick(AdapterView<?> parent, View itemView, int position, long id) {
		// Returning false leaves the long press unconsumed, so a normal click can still follow.
		return false;
	}

    @Override
    public void setImageToViewPager(Advertisement adver) {
        try {
            if (adver != null) {
                advertisement = adver;
                // The field is stored before posting, so the handler reads this advertisement. A
                // null advertisement becomes message 1.
                viewpagerHandler.sendEmptyMessage(0);
            } else {
                viewpagerHandler.sendEmptyMessage(1);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void setStore(List<ArticleResult> text) {
        try {
            // A null list signals failure. The previous list is kept and only the hint is shown.
            if (text != null) {
                list = text;
                initHandler.sendEmptyMessage(0);
            }else{
                initHandler.sendEmptyMessage(1);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // If the host activity does not implement OnHeadlineSelectedListener, the cast throws
        // ClassCastException at attach time.
        mCallback = (OnHeadlineSelectedListener) activity;
    }

    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
            case R.id.title_me:
                // Position codes used here are 4 for title_me and 3 for the location label, both
                // sent in the shared bundle.
                bundle.putInt("position", 4);
                mCallback.onArticleSelected(bundle, this);
                break;
            case R.id.search_title_lin:
                // Search bypasses mCallback and opens SearchActivity with type 3 in a new bundle.
                Intent intent = new Intent(activity, SearchActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("type", 3);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.title_location_txt:
                this.bundle.putInt("position", 3);
                mCallback.onArticleSelected(this.bundle, this);
                break;
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void pagerDoSomething(View imageView, int positon) {
        try {
            // The pager position indexes the rotated img_url1 list. An article id of 0 means the
            // banner opens nothing. Service banners go out as "serviceid" with code 6, and others
            // as "pro_id" with code 5.
            BannerObject banner = advertisement.getImg_url1().get(positon);
            if (banner.getArticle_id() != 0) {
                if (!banner.is_service()) {
                    Bundle bundle2 = new Bundle();
                    bundle2.putInt("pro_id", banner.getArticle_id());
                    bundle2.putInt("position", 5);
                    mCallback.onArticleSelected(bundle2, this);
                } else {
                    Bundle bundle3 = new Bundle();
                    bundle3.putInt("serviceid", banner.getArticle_id());
                    bundle3.putInt("position", 6);
                    mCallback.onArticleSelected(bundle3, this);
                }
            }
        } catch (Exception e) {
        }
    }
}
