/*
 * Shows a ten-per-page list of orders that AllOrderPresenter fetches with the status string "待付款",
 * and supports pull-to-refresh, load-more and closing an order. Each fetch runs on a new thread.
 * The presenter reports back through setAllOrderAdapter, refreshOrderAdapter or deleteOrder, which
 * post messages to Handlers created with the fragment; those Handlers update the shared list and
 * adapter. pageIndex is shared state: init, refresh and a successful close reset it to 1, and
 * load-more raises it. Adapter taps arrive at beanHandler, which turns them into a Bundle for
 * mCallback.onArticleSelected.
 */
package com.ralsavo.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralsavo.adapter.WaitPayOrderAdapter;
import com.ralsavo.app.MyApp;
import com.ralsavo.entity.Order;
import com.ralsavo.entity.OrderResult;
import com.ralsavo.entity.Success;
import com.ralsavo.lgbb.R;
import com.ralsavo.presenter.AllOrderPresenter;
import com.ralsavo.util.OnDeleteOrderListener;
import com.ralsavo.util.T;
import com.ralsavo.view.WaitPayView;
import com.ralsavo.widget.AlertDialog;
import com.ralsavo.widget.NoScrollListView;
import com.ralsavo.widget.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class WaitPayOrderFragment extends BaseFragment implements PullToRefreshLayout.OnRefreshListener,WaitPayView, OnDeleteOrderListener{

	private PullToRefreshLayout mRefreshLayout;//上拉下拉的view
	private NoScrollListView mNoScrollListView;
	private View view;
	private AllOrderPresenter presenter;
	private List<OrderResult> list;
	private WaitPayOrderAdapter adapter;
	private Activity activity;//activity
	/**
	 * One-based page number sent with every request; it is written both on worker threads and in
	 * Handlers.
	 */
	private int pageIndex;//页面index
	/**
	 * Holds the last result that deleteOrder saw with isSuccess true.
	 */
	private Success success;//删除订单
	/**
	 * 重写onCreateView
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflated view is kept across calls, so on a second call it is detached from its old
		// parent first; returning a view that still has a parent makes Android throw
		// IllegalStateException when it is added again.
		if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        } else {
        	view = inflater.inflate(R.layout.fragment_waitpayorders,null);
        	// The activity is captured only when none is held yet or the held one is finishing.
        	if (activity == null||activity.isFinishing()) {
        		activity = getActivity();
  		   }
        	findViews();
        	setListener();
        }
		return view;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// init runs on every resume, so the first page is fetched again each time the fragment
		// becomes visible, and earlier pages are discarded.
		init();
	}
	
	/**
	 * 初始化
	 */
	private void init(){
		// A fresh list object; the old adapter keeps the old list until initHandler case 0 builds
		// a new adapter around this one.
		list = new ArrayList<OrderResult>();
		pageIndex = 1;
		presenter = new AllOrderPresenter(this);//实例化orderPresenter
		if (MyApp.isNetworkConnected(activity)) {
			MyApp.getInstance().startProgressDialog(activity);
			new Thread(new Runnable() {
				@Override
				public void run() {
					// The page size is fixed at 10, and pageIndex is read when the thread runs,
					// not when it is created.
					presenter.getAllOrder(MyApp.tel,"待付款",pageIndex,10);
				}
			}).start();
		}else{
			MyApp.getInstance().stopProgressDialog();
				T.hint(activity, "网络异常,请稍后再试...");
		}
	}
	
	/**
	 * 初始化监听器
	 */
	private void setListener(){
		mRefreshLayout.setOnRefreshListener(this);
	}
	
	/**
	 * 初始化控件id
	 */
	private void findViews(){
		mNoScrollListView = (NoScrollListView)view.findViewById(R.id.waitpayorder_listview);
		mRefreshLayout = (PullToRefreshLayout)view.findViewById(R.id.waitpayorder_layout);
	}
	
	/**
	* 初始化OnHeadlineSelectedListener
	* @param activity 主页面activity
	*/
	 public void onAttach(Activity activity) {
		super.onAttach(activity);
		// This cast throws ClassCastException unless the host activity implements
		// OnHeadlineSelectedListener.
		mCallback = (OnHeadlineSelectedListener) activity;  
	}
	 
	 /**
	  * 全部订单数据
	  */
	@Override
	public void setAllOrderAdapter(List<OrderResult> list) {
		try {
			 // A null first page sends message 1, and initHandler then only stops the progress
			 // dialog. Any non-null first page, even an empty one, replaces the list. For later
			 // pages, an empty result undoes the increment: if page 3 comes back empty, pageIndex
			 // returns to 2, so the next load-more asks for page 3 again.
			 if (pageIndex == 1&&list == null) {
				initHandler.sendEmptyMessage(1);
			}else if(pageIndex == 1){
				this.list = list;
				initHandler.sendEmptyMessage(0);
			}else{
				if (list == null||list.size() == 0) {//在执行加载更多的操作
					pageIndex--;
					// The one-second delay applies to both load-more outcomes.
					loadHandler.sendEmptyMessageDelayed(1, 1 * 1000);//表示到执行加载更多的时候  没有数据了
				}else{
					loadHandler.sendMessageDelayed(loadHandler.obtainMessage(0, list), 1 * 1000);//表示执行加载更多的数据  成功
				}
			}
		} catch (Exception e) {
		}
	}
	

	/**
	 * 刷新全部订单数据
	 * @param list
	 */
	@Override
	public void refreshOrderAdapter(List<OrderResult> list) {
		 try {
			 if (list == null||list.size() == 0) {
				 // An empty refresh result clears the list and ends the refresh with code 1
				 // instead of 0.
				 refreshHandler.sendEmptyMessageDelayed(1, 1 * 1000);;
			}else{
				refreshHandler.sendMessageDelayed(refreshHandler.obtainMessage(0, list), 1 * 1000);;
			}
		} catch (Exception e) {
		}
	}
	
	/**
	 * 初始化handler
	 */
	private Handler handler = new Handler(){
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Message 1 carries an Order under "bean". A non-product opens position 1 with
			// "serviceid", and a product opens position 2 with "pro_id".
			switch (msg.what) {
			case 1://点击服务或产品
				Order result = (Order) msg.getData().getSerializable("bean");//点击服务后返回的实体类
					if (!result.isProduct()) {//判断是否是服务
						Log.i("a=========:", "点击服务了");
						Bundle bundle = new Bundle();
						bundle.putInt("position", 1);
						bundle.putInt("serviceid",result.getId());
						mCallback.onArticleSelected(bundle,WaitPayOrderFragment.this);
					}else{
						Log.i("a=========:", "点击产品了");
						Bundle bundle = new Bundle();
						bundle.putInt("position", 2);
						bundle.putInt("pro_id",result.getId());
						mCallback.onArticleSelected(bundle,WaitPayOrderFragment.this);
					}
				break;
			}
		}
	};
	
	/**
	 * 初始化listview数据
	 */
	private Handler initHandler = new Handler(){
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			try {
				MyApp.getInstance().stopProgressDialog();
				switch (msg.what) {
				case 0://加载listview数据
					// A new adapter is built for each first-page result. It shares this.list, and
					// it gets beanHandler for taps and this fragment for close requests.
					adapter = new WaitPayOrderAdapter(activity, list, beanHandler);//实例化adapter
					adapter.setOnDeleteOrderListener(WaitPayOrderFragment.this);
					mNoScrollListView.setAdapter(adapter);
					break;
				}
			} catch (Exception e) {
			}
		}
	};
	
	/**
	 * 下拉刷新
	 */
	private Handler refreshHandler = new Handler(){
		public void handleMessage(Message msg) {
			try {
				switch (msg.what) {
				case 0:
					// The list is cleared and refilled in place because the adapter holds this
					// same object. The adapter is still null if a refresh finishes before any
					// first page has loaded.
					list.clear();
					list.addAll((List<OrderResult>) msg.obj);
					if(adapter!= null){
						adapter.notifyDataSetChanged();
					}
					mRefreshLayout.refreshFinish(0);
					break;
				case 1:
					list.clear();
					if(adapter!= null){
						adapter.notifyDataSetChanged();
					}
					mRefreshLayout.refreshFinish(1);
					break;
				}
			} catch (Exception e) {
			}
		};
	};
	
	/**
	 * 上拉加载更多
	 */
	private Handler loadHandler = new Handler(){
		public void handleMessage(Message msg){
			try {
				MyApp.getInstance().stopProgressDialog();
				switch (msg.what) {
				case 0:
					// Case 0 appends the page to the list. Case 1 only tells the layout to finish
					// the load with code 999 and leaves the list unchanged.
					mRefreshLayout.loadmoreFinish(0);
					list.addAll((List<OrderResult>) msg.obj);
					adapter.notifyDataSetChanged();
					break;
				case 1:
					mRefreshLayout.loadmoreFinish(999);
					break;
				}
			} catch (Exception e) {
			}
		};
	};
	
	
	/**
	 * 接收传回来的实体类  实现跳转
	 */
	private  Handler beanHandler = new  Handler(){
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			try {
				if(msg.getData()!= null){
					switch (msg.what) {
					case 0://点击condition的明细后传回来的实体类
						// Case 0 forwards the whole OrderResult under "order" with position 0.
						OrderResult producDetailsMode = (OrderResult) msg.getData().getSerializable("bean");//取出产品类
						Bundle bundle_pro = new Bundle();
						bundle_pro.putInt("position", 0);
						bundle_pro.putSerializable("order",producDetailsMode);
						mCallback.onArticleSelected(bundle_pro, WaitPayOrderFragment.this);
						break;
					case 1://点击详情后传回来的实体类
						Order details = (Order)msg.getData().getSerializable("details");//取出产品类
						Bundle bundle = new Bundle();
						// An Order whose title equals "服务" causes no navigation. Otherwise the
						// position and id key are chosen the same way as in handler case 1.
						if (!"服务".equals(details.getTitle())) {
							if (!details.isProduct()) {//判断点击的是什么
								bundle.putInt("position", 1);
								bundle.putInt("serviceid", details.getId());//服务
							}else{
								bundle.putInt("position", 2);
								bundle.putInt("pro_id", details.getId());//产品
							}
						mCallback.onArticleSelected(bundle,WaitPayOrderFragment.this);
							}
						break;
					}
				}
			} catch (Exception e) {
			}
		};
	};
	
	/**
	 * 下拉刷新
	 */
	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
		try {
			// The layout passed in replaces the stored one, so the Handlers call refreshFinish and
			// loadmoreFinish on the layout that was pulled.
			mRefreshLayout = pullToRefreshLayout;
			if (MyApp.isNetworkConnected(activity)) {
				new Thread(new Runnable() {
					@Override
					public void run() {
						// The page resets on the worker thread, just before the request.
						pageIndex = 1;
						presenter.refreshAllOrder(MyApp.tel,"待付款",pageIndex,10);
					}
				}).start();
			}else{
					pullToRefreshLayout.refreshFinish(1);
					T.hint(activity, "网络异常,请稍后再试...");
			}
		} catch (Exception e) {
		}
	}
	
	/**
	 * 上拉加载更多
	 */
	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
		try {
			mRefreshLayout = pullToRefreshLayout;
			if (MyApp.isNetworkConnected(activity)) {
				new Thread(new Runnable() {
					@Override
					public void run() {
						// Raised on the worker thread before the request; for example, page 1
						// becomes 2, and setAllOrderAdapter lowers it again if page 2 is empty.
						pageIndex++;//加载更多的时候+1
						presenter.getAllOrder(MyApp.tel,"待付款",pageIndex,10);
					}
				}).start();
			}else{
					pullToRefreshLayout.loadmoreFinish(1);
					T.hint(activity, "网络异常,请稍后再试...");
			}
		} catch (Exception e) {
		}
	}
	
	/**
	 * 取消订单
	 */
	@Override
	public void deleteOrder(Success success) {
		try {
			// A null or unsuccessful result sends message 1, which only stops the progress dialog.
			if (success!= null&&success.isSuccess()) {
				this.success = success;
				deleteHandler.sendEmptyMessage(0);
			}else{
				deleteHandler.sendEmptyMessage(1);
			}
		} catch (Exception e) {
		}
	}
	
	/**
	 * 删除订单后重新加载
	 */
	private Handler deleteHandler = new Handler(){
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			try {
				MyApp.getInstance().stopProgressDialog();//停止ProgressDialog
				switch (msg.what) {
				case 0:
					// The first page is fetched again after a close. Because pageIndex is 1, the
					// result takes setAllOrderAdapter's first-page branch and rebuilds the
					// adapter.
					pageIndex = 1;
					if (MyApp.isNetworkConnected(activity)) {
					new Thread(new Runnable() {
						@Override
						public void run() {
							presenter.getAllOrder(MyApp.tel,"待付款",pageIndex,10);
						}
					}).start();
					}else{
						T.hint(activity, "网络异常,请稍后再试...");
					}
					break;
				}
			} catch (Exception e) {
			}
		}
	};

	/**
	 * 关闭订单
	 */
	@Override
	public void onDeleteOrder( final int id) {
		try {
			// A confirmation dialog opens. Its positive button sends the close request, whose
			// outcome arrives in deleteOrder, and its negative button does nothing.
			new AlertDialog(activity).builder().setTitle("确定关闭订单？").setPositiveButton("确定", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (MyApp.isNetworkConnected(activity)) {//判断网络
						MyApp.getInstance().startProgressDialog(activity);//启动ProgressDialog
						// Unlike the fetches, this request is made directly on the click thread
						// rather than on a new thread.
						presenter.allOrderDeleteOrder(id);
					}else{
						MyApp.getInstance().stopProgressDialog();//停止ProgressDialog
						T.hint(activity, "网络异常,请稍后再试...");
					}
				}
			}).setNegativeButton("取消", new View.OnClickListener() {
				@Override
				public void onClick(View v) {

				}
			}).show();
		} catch (Exception e) {
		}
	}	
}
