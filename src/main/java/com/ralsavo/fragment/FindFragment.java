/*
 * Builds a discovery screen with a banner pager on top and a grid of service categories below,
 * inflating the layout once and reusing it when the view is recreated. On first inflation, init
 * starts a banner request and a category request through two presenters. Their results come back
 * through setViewPager and setCategoryGrid, which store the data in a field and post a message so
 * the matching Handler updates the views on its own thread. Taps on grid items, banner pages and
 * the title bar become Bundles with a "position" code, which go to the host activity's callback;
 * the search bar instead starts SearchActivity directly.
 */
package com.ralsavo.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.ralsavo.activity.SearchActivity;
import com.ralsavo.adapter.ServiceGridAdapter;
import com.ralsavo.app.MyApp;
import com.ralsavo.entity.Advertisement;
import com.ralsavo.entity.BannerObject;
import com.ralsavo.entity.Category;
import com.ralsavo.lgbb.R;
import com.ralsavo.presenter.CategoryPresenter;
import com.ralsavo.presenter.ViewPagerPresenter;
import com.ralsavo.util.OnPagerClick;
import com.ralsavo.util.T;
import com.ralsavo.util.ViewPagerUtil;
import com.ralsavo.view.IFindFragmentView;
import com.ralsavo.widget.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

public class FindFragment extends BaseFragment implements OnClickListener,IFindFragmentView,OnPagerClick {


    private View view;
    private Activity activity;
    private TextView title_location_txt;
    private LinearLayout search_title_lin;
    private LinearLayout title_me;
    private ScrollView scrollView;
    private FrameLayout person;
    private NoScrollGridView mGridView;
    private LinearLayout find_lin;
    private LinearLayout find_llayout;
    private ViewPagerPresenter presenter;
    /**
     * Last non-empty banner result. viewPagerHandler reads it to build the pages, and
     * pagerDoSomething reads it to map a page index back to its BannerObject, so it must be
     * assigned before message 0 is sent.
     */
    private Advertisement advertisement;
    private CategoryPresenter categoryPresenter;
    private ServiceGridAdapter adapter;
    /**
     * Categories from the latest successful load. Both the grid adapter and the item click
     * listener index into this same list, so a clicked position always matches an adapter row.
     */
    private List<Category> list;
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the fragment, so
     * presenter callbacks from any thread get their view changes run there. what 0 builds the
     * banner; what 1 shows a short failure toast.
     */
    private Handler viewPagerHandler=new Handler(){
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                MyApp.getInstance().stopProgressDialog();
                switch (msg.what) {
                case 0:
                    // Height is derived from the window size with integer division first: for
                    // 1080, 1080 / 16 = 67, then 67 * 8.4 = 562.8, which is cast to 562 px.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            (int) (ViewPagerUtil.getWindowPX(activity) / 16 * 8.4));
                    find_lin.setLayoutParams(params);
                    ArrayList<ImageView> imgLit=new ArrayList<ImageView>();
                    // One ImageView per banner, filled asynchronously by Glide, in list order.
                    // Page i therefore matches getImg_url1().get(i) when pagerDoSomething resolves
                    // a tap.
                    for (int i = 0; i < advertisement.getImg_url1().size(); i++) {
                        ImageView img=new ImageView(activity);
                        Glide.with(activity).load(advertisement.getImg_url1().get(i).getImg_url()).into(img);
                        img.setScaleType(ScaleType.CENTER_CROP);
                        imgLit.add(img);
                    }
                    find_lin.addView(new ViewPagerUtil().getViewPager(activity, imgLit, FindFragment.this,true));
                    // Posted rather than run inline, so it executes after this message finishes
                    // and the new pager has been laid out, then scrolls back to the top.
                    viewPagerHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            scrollView.fullScroll(ScrollView.FOCUS_UP);
                        }
                    });
                    // The content block is shown only after the banner exists. On failure it keeps
                    // whatever visibility the layout gives it.
                    find_llayout.setVisibility(View.VISIBLE);
                    break;

                case 1:
                    Toast.makeText(activity, "获取广告失败", Toast.LENGTH_SHORT).show();
                    break;
                }
            } catch (Exception e) {
            }
        };
    };
    
    /**
     * Also bound to the constructing thread's Looper. It receives the result of the category load,
     * which runs on a background thread started in init.
     */
    private Handler categoryHandler=new Handler(){
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                MyApp.getInstance().stopProgressDialog();
                if (msg.what==0) {
                    // A fresh adapter is built over the stored list on each successful load,
                    // rather than updating an existing one.
                    adapter=new ServiceGridAdapter(activity, list);
                    mGridView.setAdapter(adapter);
                }else if (msg.what==1) {
                    MyApp.getInstance().stopProgressDialog();
                    T.hint(activity, "网络异常,请稍后再试...");
                }
            } catch (Exception e) {
            }
        };
    };
    
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.i("yj", "onCreate");
        // The inflated view is cached in a field. Later calls return the same tree without
        // reloading any data.
        if (view != null) {
            // A view that still has a parent cannot be returned again as a fragment's root, so it
            // is detached from its old container first.
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        } else {
            view = inflater.inflate(R.layout.fragment_find, null);
            // The activity reference is refreshed only when it is missing or its activity is
            // finishing.
            if (activity == null || activity.isFinishing()) {
                activity = getActivity();
            }
            findViews();
            init();
            setListener();
        }
        return view;
    }

    private void setListener() {
        mGridView.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                Bundle bundle=new Bundle();
                // Grid taps always send position 0. The tapped Category travels as a Serializable
                // under "type".
                bundle.putInt("position", 0);
                bundle.putSerializable("type", list.get(position));
                mCallback.onArticleSelected(bundle, FindFragment.this);
            }
        });
        title_me.setOnClickListener(this);
        search_title_lin.setOnClickListener(this);
    }

    private void init() {
        // Shows the cached city when it is non-empty; otherwise shows a fixed placeholder label.
        if(MyApp.location.getCity()!=null&&!"".equals(MyApp.location.getCity())){
            title_location_txt.setText(MyApp.location.getCity());
        }else{
            title_location_txt.setText("定位");
        }
        presenter = new ViewPagerPresenter(this);
        if (MyApp.isNetworkConnected(activity)) {
            MyApp.getInstance().startProgressDialog(activity);
            presenter.setFindFragmentViewPager(0);
        }else {
            MyApp.getInstance().stopProgressDialog();
            T.hint(activity, "网络异常,请稍后再试...");
        }
        categoryPresenter=new CategoryPresenter(this);
        if (MyApp.isNetworkConnected(activity)) {
            MyApp.getInstance().startProgressDialog(activity);
            // getCategoryList runs on a new thread, so setCategoryGrid may be called off the
            // handler's thread. That is why it only stores the list and posts a message.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    categoryPresenter.getCategoryList();
                }
            }).start();
        }else {
            MyApp.getInstance().stopProgressDialog();
            T.hint(activity, "网络异常,请稍后再试...");
        }
    }

    private void findViews() {
        mGridView = (NoScrollGridView) view.findViewById(R.id.service_grid);
        person = (FrameLayout) view.findViewById(R.id.title_person);
        title_me = (LinearLayout) view.findViewById(R.id.title_me);
        find_lin = (LinearLayout) view.findViewById(R.id.find_lin);
        find_llayout = (LinearLayout) view.findViewById(R.id.find_llayout);
        search_title_lin = (LinearLayout) view.findViewById(R.id.search_title_lin);
        title_location_txt = (TextView) view.findViewById(R.id.title_location_txt);
        scrollView = (ScrollView) view.findViewById(R.id.service_scrollview);
    }
    
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must implement OnHeadlineSelectedListener; any other activity makes this cast
        // throw ClassCastException during attach.
        mCallback = (OnHeadlineSelectedListener) activity;
    }

    @Override
    public void onClick(View v) {
        try {
            Bundle bundle = new Bundle();
            switch (v.getId()) {
            case R.id.title_me:
                bundle.putInt("position", 1);
                mCallback.onArticleSelected(bundle, this);
                break;
            case R.id.search_title_lin:
                Intent intent = new Intent(activity, SearchActivity.class);
                // SearchActivity receives type 3 in its extras.
                bundle.putInt("type", 3);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void setViewPager(Advertisement obj) {
        try {
        if (obj!=null) {
            // A non-null result with an empty or null image list sends no message at all, so
            // neither a banner nor a failure toast appears.
            if (obj != null && obj.getImg_url1() != null && obj.getImg_url1().size() > 0) {
                advertisement = obj;
                viewPagerHandler.sendEmptyMessage(0);
            }
        } else {
            viewPagerHandler.sendEmptyMessage(1);
        }
        } catch (Exception e) {
        }
    }

    @Override
    public void setCategoryGrid(List<Category> list) {
       try {
        if(list!=null&&list.size()>0){
           // The list is stored before the message is sent, because categoryHandler reads the
           // field when it runs.
           this.list=list;
           categoryHandler.sendEmptyMessage(0);
        }else{
           categoryHandler.sendEmptyMessage(1);
        }
       } catch (Exception e) {
       }
        
    }

    @Override
    public void pagerDoSomething(View imageView, int positon) {
        try {
            BannerObject banner = advertisement.getImg_url1().get(positon);
            // An article id of 0 means the page has no target, and the tap is ignored. is_service
            // chooses between a "pro_id" Bundle with position 2 and a "serviceid" Bundle with
            // position 3.
            if (banner.getArticle_id() != 0) {
                if (!banner.is_service()) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("pro_id", banner.getArticle_id());
                    bundle.putInt("position", 2);
                    mCallback.onArticleSelected(bundle, FindFragment.this);
                } else {
                    Bundle bundle2 = new Bundle();
                    bundle2.putInt("serviceid", banner.getArticle_id());
                    bundle2.putInt("position", 3);
                    mCallback.onArticleSelected(bundle2, FindFragment.this);
                }
            }
        } catch (Exception e) {
        }
    }
}
