/*
 * Lists orders in the "待评价" state page by page, with pull-to-refresh, load-more and closing an
 * order. Each onResume creates a new list and presenter and requests page 1 on a background
 * thread. The presenter answers through setAllOrderAdapter, refreshOrderAdapter or deleteOrder,
 * and these forward to Handlers that update the views. pageIndex is shared between the UI thread
 * and worker threads: load-more raises it before each request, and an empty next page lowers it
 * back. Row taps from the adapter arrive at beanHandler, which builds a Bundle with a "position"
 * code and passes it to mCallback.
 */
package com.ralsavo.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralsavo.adapter.WaitCommentOrderAdapter;
import com.ralsavo.app.MyApp;
import com.ralsavo.entity.Order;
import com.ralsavo.entity.OrderResult;
import com.ralsavo.entity.Success;
import com.ralsavo.lgbb.R;
import com.ralsavo.presenter.AllOrderPresenter;
import com.ralsavo.util.OnDeleteOrderListener;
import com.ralsavo.util.T;
import com.ralsavo.view.WaitCommentView;
import com.ralsavo.widget.AlertDialog;
import com.ralsavo.widget.NoScrollListView;
import com.ralsavo.widget.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 待评价的订单.
 */
public class WaitCommentOrderFragment extends BaseFragment implements PullToRefreshLayout.OnRefreshListener,WaitCommentView,OnDeleteOrderListener{
	private Activity activity;
	private View view;
	private NoScrollListView mNoScrollListView;
	private List<OrderResult> list;
	private PullToRefreshLayout mRefreshLayout;
	private WaitCommentOrderAdapter adapter;
	private int pageIndex;
	private AllOrderPresenter presenter;
	private Success success;
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view is inflated once. Later calls only detach it from its old parent, because a
		// view can have only one parent.
		if (view != null) {
			ViewGroup parent = (ViewGroup) view.getParent();
			if (parent != null) {
				parent.removeView(view);
			}
		} else {
			view = inflater.inflate(R.layout.fragment_waitcommentorders, null);
			if(activity==null||activity.isFinishing()){
				activity=getActivity();
			}
			findViews();
			setListener();
		}
		return view;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		Log.i("mk", "WaitComment onResume");
		// Data is reloaded on every resume, not only when the view is created, so returning to
		// this screen shows fresh orders.
		init();
	}

	/**
	 *监听事件
	 **/
	private void setListener() {
		mRefreshLayout.setOnRefreshListener(this);
	}
	/**
	 *初始化事件
	 **/
	private void init() {
		// Each call replaces the list and the presenter, and restarts paging at page 1.
		list=new ArrayList<OrderResult>();
		pageIndex=1;
		presenter=new AllOrderPresenter(this);
		
		if(MyApp.isNetworkConnected(activity)){
			MyApp.getInstance().startProgressDialog(activity);
			// The presenter call runs off the main thread. Its callbacks therefore arrive on this
			// worker thread, which is why they post to Handlers.
			new Thread(new Runnable() {
				
				@Override
				public void run() {
					// Asks for the given page with 10 orders per page.
					presenter.getAllOrder(MyApp.tel, "待评价", pageIndex, 10);
				}
			}).start();
		}else{
			MyApp.getInstance().stopProgressDialog();
			T.hint(activity, "网络异常,请稍后再试...");
		}
	}
	/**
	 *初始化控件
	 **/
	private void findViews() {
		mRefreshLayout=(PullToRefreshLayout)view.findViewById(R.id.waitcommentorder_layout);
		mNoScrollListView=(NoScrollListView)view.findViewById(R.id.waitcommentorder_listview);
		
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host activity must implement OnHeadlineSelectedListener; otherwise this cast throws
		// ClassCastException.
		mCallback =  (OnHeadlineSelectedListener) activity;
	}
	/**
	 * 全部订单分页加载数据
	 */
	@Override
	public void setAllOrderAdapter(List<OrderResult> list) {
		try {
			// If page 1 comes back null, message 1 only stops the dialog. Any other page 1 result
			// replaces the list and builds the adapter. A later page that is empty rolls pageIndex
			// back, for example from 3 to 2, so the next load-more asks for page 3 again. Any
			// other page is appended.
			if(pageIndex==1&&list==null){
				initHandler.sendEmptyMessage(1);
			}else if(pageIndex==1){
				this.list=list;
				initHandler.sendEmptyMessage(0);
			}else if(list==null||list.size()==0){
				pageIndex--;
				// Both load-more outcomes are delivered after a one-second delay.
				loadHandler.sendEmptyMessageDelayed(1, 1*1000);
			}else{
				// Appends to the same list the adapter holds, so calling notifyDataSetChanged is
				// enough to show the new rows.
				this.list.addAll(list);
				loadHandler.sendEmptyMessageDelayed(0, 1*1000);
			}
		} catch (Exception e) {
		}
		
	}

	/**
	 *刷新列表 数据源
	 **/
	@Override
	public void refreshOrderAdapter(List<OrderResult> list) {
		try {
			if(list!=null&&list.size()!=0){
				// The new list travels as msg.obj, so the stored list is swapped on the Handler's
				// thread and not on the worker thread.
				refreshHandler.sendMessageDelayed(refreshHandler.obtainMessage(0, list), 1*1000);
			}else{
				refreshHandler.sendEmptyMessageDelayed(1, 1*1000);
			}
		} catch (Exception e) {
			
		}
		
	}

	@Override
	public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
		try {
			mRefreshLayout=pullToRefreshLayout;
			if(MyApp.isNetworkConnected(activity)){
				new Thread(new Runnable() {
					
					@Override
					public void run() {
						// pageIndex is reset on the worker thread, so later load-more pages
						// continue from 1.
						pageIndex=1;
						presenter.refreshAllOrder(MyApp.tel, "待评价", pageIndex, 10);
					}
				}).start();
			}else{
				// Finishes the refresh with the same code 1 that an empty refresh result uses.
				pullToRefreshLayout.refreshFinish(1);
				T.hint(activity, "网络异常,请稍后再试...");
			}
		} catch (Exception e) {
		}
	}

	/**
	 * 加载更多的数据
	 */
	@Override
	public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
		try {
			mRefreshLayout=pullToRefreshLayout;
			if(MyApp.isNetworkConnected(activity)){
				new Thread(new Runnable() {
					
					@Override
					public void run() {
						// Raised before the request. setAllOrderAdapter lowers it again if this
						// page comes back empty.
						pageIndex++;
						presenter.getAllOrder(MyApp.tel, "待评价", pageIndex, 10);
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
	 *	删除订单
	 **/
	@Override
	public void deleteOrder(Success success) {
		try {
			// The result is stored for deleteHandler, which reads it again when it handles the
			// message.
			if(success!=null&&success.isSuccess()){
				this.success=success;
				deleteHandler.sendEmptyMessage(0);
			}else{
				deleteHandler.sendEmptyMessage(1);
			}
		} catch (Exception e) {
		}
	}
	private Handler beanHandler=new Handler(){
		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			try {
				if(msg.getData()!=null){
					switch (msg.what) {
					case 0:
						// Message 0 carries an OrderResult under "bean" and forwards it as "order"
						// with position 0. Message 1 carries an Order under "details": a service
						// goes out as position 1 with "serviceid", a product as position 2 with
						// "pro_id".
						OrderResult bean=(OrderResult)msg.getData().getSerializable("bean");
						Bundle bundle=new Bundle();
						bundle.putInt("position", 0);
						bundle.putSerializable("order", bean);
						mCallback.onArticleSelected(bundle, WaitCommentOrderFragment.this);
						break;
					case 1:
						Order order=(Order)msg.getData().getSerializable("details");
						Bundle bun=new Bundle();
						if(!order.isProduct()){
							bun.putInt("position", 1);
							bun.putInt("serviceid", order.getId());
						}else{
							bun.putInt("position", 2);
							bun.putInt("pro_id",order.getId());
						}
						mCallback.onArticleSelected(bun, WaitCommentOrderFragment.this);
					default:
						break;
					}
				}
			} catch (Exception e) {
			}
			
		};
	};
	
	private Handler handler=new Handler(){
		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			try {
				switch (msg.what) {
			case 1:
				Order bean=(Order)msg.getData().getSerializable("bean");
				if(!bean.isProduct()){
					Log.i("a=========:", "点击服务了");
					Bundle bundle=new Bundle();
					bundle.putInt("position", 1);
					bundle.putInt("serviceid", bean.getId());
					mCallback.onArticleSelected(bundle, WaitCommentOrderFragment.this);
				}else{
					Log.i("a=========:", "点击产品了");
					Bundle bundle=new Bundle();
					bundle.putInt("position", 2);
					bundle.putInt("pro_id", bean.getId());
					mCallback.onArticleSelected(bundle, WaitCommentOrderFragment.this);
				}
				break;
			}
			} catch (Exception e) {
			}
			
		};
	};
	private Handler loadHandler=new Handler(){
		public void handleMessage(android.os.Message msg) {
			try {
				MyApp.getInstance().stopProgressDialog();
				switch (msg.what) {
				case 0:
					mRefreshLayout.loadmoreFinish(0);
					adapter.notifyDataSetChanged();
					break;
				case 1:
					// Code 999 is passed when the next page came back empty.
					mRefreshLayout.loadmoreFinish(999);
					break;
				}
			} catch (Exception e) {
			}
		};
	};
	private Handler refreshHandler=new Handler(){
		public void handleMessage(android.os.Message msg) {
			try {
				switch (msg.what) {
				case 0:
					// Clears and refills the same list instance, so an existing adapter sees the
					// new contents. If no adapter exists yet, one is created here.
					list.clear();
					list.addAll((List<OrderResult>) msg.obj);
					if(adapter!=null){
						adapter.notifyDataSetChanged();
					}else{
						adapter=new WaitCommentOrderAdapter(activity, list,beanHandler);
						adapter.setOnDeleteOrderListener(WaitCommentOrderFragment.this);
						mNoScrollListView.setAdapter(adapter);
					}
					mRefreshLayout.refreshFinish(0);
					break;
				case 1:
					// An empty refresh result clears the list that is shown.
					list.clear();
					if(adapter!=null){
						adapter.notifyDataSetChanged();
					}
					mRefreshLayout.refreshFinish(1);
					break;
				}
			} catch (Exception e) {
			}
		};
	};
	private Handler initHandler=new Handler(){
		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			try {
				MyApp.getInstance().stopProgressDialog();
				switch (msg.what) {
				case 0:
					// The first page builds the adapter. beanHandler receives row taps and this
					// fragment receives close requests.
					adapter=new WaitCommentOrderAdapter(activity, list,beanHandler);
					adapter.setOnDeleteOrderListener(WaitCommentOrderFragment.this);
					mNoScrollListView.setAdapter(adapter);
					break;
				case 1:
					break;
				}
			} catch (Exception e) {
			}
		};
	};
	private Handler deleteHandler=new Handler(){
		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			try {
				MyApp.getInstance().stopProgressDialog();
				switch (msg.what) {
				case 0:
					// After a successful close, page 1 is fetched again. Because pageIndex is 1,
					// the result comes back through setAllOrderAdapter and rebuilds the adapter.
					if(success.isSuccess()){
						pageIndex=1;
						if(MyApp.isNetworkConnected(activity)){
							new Thread(new Runnable() {
								@Override
								public void run() {
									presenter.getAllOrder(MyApp.tel, "待评价", pageIndex, 10);
								}
							}).start();
						}else{
							T.hint(activity, "网络异常,请稍后再试...");
						}
					}else{
						T.hint(activity, success.getMsg());
					}
					break;
				case 1:
					break;
				}
			} catch (Exception e) {
			}
		};
	};
	/**
	 *关闭订单监听事件
	 **/
	@Override
	public void onDeleteOrder(final int id) {
		try {
			// Asks for confirmation first. Only the positive button calls allOrderDeleteOrder, and
			// it calls it directly from the click handler rather than on a worker thread as the
			// fetches do.
			new AlertDialog(activity).builder().setTitle("确定关闭订单？")
			.setPositiveButton("确定", new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if(MyApp.isNetworkConnected(activity)){
						MyApp.getInstance().startProgressDialog(activity);
						presenter.allOrderDeleteOrder(id);
					}else{
						MyApp.getInstance().stopProgressDialog();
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
