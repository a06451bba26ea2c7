/*
 * Shows a searchable list of service articles with a category grid above it, loaded through
 * ServicePresenter. The view is inflated once and reused; the first load asks for the unfiltered
 * list, and the search button reloads it with the typed text. The presenter answers through
 * setServiceList, which posts to initHandler so both adapters are built on that Handler's looper
 * thread. Taps in the list adapter come back as messages to storehandler and godetails, which
 * build a Bundle with a "position" code and pass it to mCallback. Scrolling slides the category
 * grid and fades it out.
 */
package com.ralsavo.fragment;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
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

import com.ralsavo.adapter.ServiceCategoryAdapter;
import com.ralsavo.adapter.ServiceListdAdapter;
import com.ralsavo.app.MyApp;
import com.ralsavo.entity.ArticleResult;
import com.ralsavo.entity.Category;
import com.ralsavo.lgbb.R;
import com.ralsavo.presenter.ServicePresenter;
import com.ralsavo.util.T;
import com.ralsavo.view.ServiceListView;
import com.ralsavo.widget.MonitorScrollView;
import com.ralsavo.widget.NoScrollGridView;
import com.ralsavo.widget.NoScrollListView;
import com.ralsavo.widget.PullToRefreshLayout;
import com.nineoldandroids.view.ViewHelper;

import java.util.List;

/**
 * 服务窗口.
 */
public class ServiceFragment extends BaseFragment implements View.OnClickListener,PullToRefreshLayout.OnRefreshListener,ServiceListView,MonitorScrollView.OnScrollListener{
	private View view;
	private EditText search_et;
	private NoScrollListView listView;
	private ServiceListdAdapter adapter;
	private List<ArticleResult> list;
	private FrameLayout person;
	private ServicePresenter mServicePresenter;
	private int pageIndex;
	private ImageView meimg;
	private Button search_btn;
	private String searchStr;
	private MonitorScrollView scrollView;
	private TextView title;
	private NoScrollGridView service_title_grid;
	private Activity activity;
	private ServiceCategoryAdapter serviceCategoryAdapter;
	/**
	 * Blocks repeated searches: cleared when a search starts, and set back only when initHandler
	 * handles a result or the network check fails.
	 */
	private boolean touchService=true;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Log.i("mk", "onCreate");
		// The inflated view is kept across calls. Later calls only detach it from its old parent,
		// because a view can have only one parent, and they do not reload data.
		if (view != null) {
			ViewGroup parent = (ViewGroup) view.getParent();
			if (parent != null) {
				parent.removeView(view);
			}
		} else {
			view = inflater.inflate(R.layout.fragment_service_list, null);
			// The stored activity is replaced only when it is missing or finishing.
			if(activity==null||activity.isFinishing()){
				activity=getActivity();
			}
			// The presenter must exist before init() runs, because init() calls it.
			mServicePresenter=new ServicePresenter(this);
			findViews();
			setListener();
			init();
		}
		return view;
	}

	/**
	 *加载服务列表
	 **/
	private void init() {
		try {
			pageIndex=1;
			if(MyApp.isNetworkConnected(activity)){
				MyApp.getInstance().startProgressDialog(activity);
				// searchStr is still null here, so the first request has no filter.
				mServicePresenter.setServiceList(searchStr);
			}else{
				// Stops any progress dialog that is still showing before the warning is shown.
				MyApp.getInstance().stopProgressDialog();
				T.hint(activity, "网络异常,请稍后再试...");
			}
		} catch (Exception e) {
		}
		
	}
	/**
	 *监听事件
	 **/
	private void setListener() {
		search_et.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // 点击右侧图标时清空输入框
                Drawable drawable = search_et.getCompoundDrawables()[2];
                if (drawable == null) {
                    return false;
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // A tap counts as hitting the right-hand clear icon when its x falls inside
                    // the icon's width, just left of the right padding. For example, width 600,
                    // padding 20 and icon 40 give a threshold of x > 540.
                    if (event.getX() > search_et.getWidth() - search_et.getPaddingRight() - drawable.getIntrinsicWidth()) {
                        search_et.setText("");
                    }
                }
                // Returns false so the EditText still handles the touch itself, for focus and
                // cursor placement.
                return false;
            }
        });
		person.setOnClickListener(this);
		search_btn.setOnClickListener(this);
	}
	/**
	 *初始化控件
	 **/
	private void findViews() {
		title=(TextView) view.findViewById(R.id.title);
		title.setText(getResources().getString(R.string.service));
		search_et=(EditText)view.findViewById(R.id.service_list_et);
		listView=(NoScrollListView) view.findViewById(R.id.service_listview);
		scrollView=(MonitorScrollView) view.findViewById(R.id.service_scrollviews);
		scrollView.setOnScrollListener(this);
		person=(FrameLayout)view.findViewById(R.id.title_person);
		meimg=(ImageView)view.findViewById(R.id.title_personimg);
		meimg.setVisibility(View.VISIBLE);
		search_btn=(Button)view.findViewById(R.id.service_list_search_btn);
		service_title_grid=(NoScrollGridView) view.findViewById(R.id.service_title_grid);
	}
	/**
	 * 点击事件监听
	 **/
	@Override
	public void onClick(View view) {
		Bundle bundle = new Bundle();
		switch (view.getId()) {
		case R.id.title_person:
			bundle.putInt("position", 0);
			// The person icon sends position 0 to the host callback.
			mCallback.onArticleSelected(bundle, this);
			break;
		case R.id.service_list_search_btn:
			if(touchService){
				touchService=false;
				if(MyApp.isNetworkConnected(activity)){
					searchStr = search_et.getText().toString();
					// Empty text becomes null, so an empty search sends the same request as the
					// initial unfiltered load.
					if ("".equals(searchStr)) {
						searchStr = null;
					}
					pageIndex=1;
					mServicePresenter.setServiceList(searchStr);
				}else{
					touchService=true;
					T.hint(activity, "网络异常,请稍后再试...");
				}
			}
			break;
		}
	}
	/**
	 *刷新监听
	 **/
	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
	}
	/**
	 *加载更多监听
	 **/
	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
	}
	/**
	 * 初始化适配器
	 **/
	@Override
	public void setServiceList(List<ArticleResult> list) {
		try {
			// A null list is treated as a failure. A non-null list is stored before the message is
			// posted, so the handler reads it from the field.
			if(list!=null){
				this.list=list;
				initHandler.sendEmptyMessage(0);
			}else{
				initHandler.sendEmptyMessage(1);
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void refreshServiceList(List<ArticleResult> list) {
	}
	/**
	 * 初始化Handler
	 **/
	private Handler initHandler=new Handler(){
		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			// Stops the dialog for both outcomes, including the one started in init().
			MyApp.getInstance().stopProgressDialog();
			switch (msg.what) {
			case 0:
				Log.i("mk", "service list size:"+list.size());
				adapter=new ServiceListdAdapter(activity, list);
				listView.setAdapter(adapter);
				adapter.setSeeMoreHandler(storehandler);
				adapter.setGoDetailsHandler(godetails);
				// The category grid and the list are built from the same list instance.
				serviceCategoryAdapter=new ServiceCategoryAdapter(activity, list);
				service_title_grid.setAdapter(serviceCategoryAdapter);
				touchService=true;
				break;
			case 1:
				T.hint(activity, "网络异常,请稍后再试...");
				touchService=true;
				break;
			}
		}
	};
	/**
	 * 去具体门店点击事件
	 **/
	private Handler storehandler=new Handler(){
		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			Bundle bundle=msg.getData();
			bundle.putInt("position", 1);
			Category category=new Category();
			category.setId(bundle.getInt("categoryid"));
			// "p" is the row index into the current list and gives the category title.
			// "categoryid" comes from the message data sent by the list adapter.
			category.setTitle(list.get(bundle.getInt("p")).getCateGoryTitle());
			bundle.putSerializable("type", category);
			mCallback.onArticleSelected(bundle, ServiceFragment.this);
		};
	};
	/**
	 * 服务详情点击事件
	 **/
	private Handler godetails=new Handler(){
		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			Bundle bundle=new Bundle();
			bundle.putInt("position", 2);
			// The service id travels in msg.what, not in the message data.
			bundle.putInt("serviceid", msg.what);
			mCallback.onArticleSelected(bundle, ServiceFragment.this);
		};
	};
	@Override
	public void onScroll(int scrollY) {
		if(scrollY>0){
			// Moves the grid down by the scroll amount, so it stays in place while the content
			// scrolls up under it.
			ViewHelper.setTranslationY(service_title_grid,scrollY);  
			// The fade fraction is the scroll offset divided by the list's top offset, capped at
			// 1. For example, with top 400, scrollY 100 gives alpha 0.75 and scrollY 500 gives
			// alpha 0.
			float getTopheight=(float)scrollY/listView.getTop();
			if(getTopheight>1){
				getTopheight=1.0f;
			}
			service_title_grid.setAlpha(1-getTopheight);
		}else{
			ViewHelper.setTranslationY(service_title_grid,0); 
			service_title_grid.setAlpha(1);
		}
	}
}
