/*
 * Shows the user's orders page by page, always querying with the filter "全部" and a page size of
 * 10, and carries out row actions such as closing, confirming and finishing an order. Each fetch
 * runs on a new thread through AllOrderPresenter, which reports back through the AllOrderView
 * callbacks. Those callbacks store data in fields and message Handlers created with the fragment,
 * and the Handlers update the views, the progress dialog and the adapter. pageIndex, list and
 * success are state shared between the two sides, so a callback stores success before it sends its
 * message. Row taps reach beanHandler and are passed on as Bundles to the host activity through
 * mCallback, which onAttach sets.
 */
package com.ralsavo.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralsavo.adapter.AllOrderAdapter;
import com.ralsavo.app.MyApp;
import com.ralsavo.entity.Order;
import com.ralsavo.entity.OrderResult;
import com.ralsavo.entity.Success;
import com.ralsavo.lgbb.R;
import com.ralsavo.presenter.AllOrderPresenter;
import com.ralsavo.util.OnConfirmClickListener;
import com.ralsavo.util.OnDeleteOrderListener;
import com.ralsavo.util.OnDoneClickListener;
import com.ralsavo.util.T;
import com.ralsavo.view.AllOrderView;
import com.ralsavo.widget.AlertDialog;
import com.ralsavo.widget.NoScrollListView;
import com.ralsavo.widget.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class AllOrderFragment extends BaseFragment implements PullToRefreshLayout.OnRefreshListener,AllOrderView,OnDeleteOrderListener,OnConfirmClickListener,OnDoneClickListener{

	/**
	 * Inflated once and kept across onCreateView calls, so the layout and its listener survive
	 * when the fragment's view is destroyed and recreated.
	 */
	private View view;
	private Activity activity;
	private NoScrollListView mNoScrollListView;
	private PullToRefreshLayout mRefreshLayout;
	private AllOrderAdapter adapter;
	private AllOrderPresenter presenter;
	/**
	 * Last action result, written by the action callbacks and read by their handlers instead of
	 * the message.
	 */
	private Success success;
	private Order order;
	/**
	 * pageIndex is the 1-based page last requested; the fetch threads write it and
	 * setAllOrderAdapter reads it to tell a first page from a later one. orderid holds the id of
	 * the order last confirmed.
	 */
	private int pageIndex,orderid;
	/**
	 * Backing list for the adapter: a first page replaces the reference, while later pages and
	 * refreshes change its contents in place.
	 */
	private List<OrderResult> list;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// A reused view that is still attached to an earlier container must be detached first, or
		// adding it to the new container throws IllegalStateException.
		if (view != null) {
			ViewGroup viewGroup = (ViewGroup) view.getParent();
			if (viewGroup != null) {
				viewGroup.removeView(view);
			}
		} else {
			view = inflater.inflate(R.layout.fragment_allorders, null);
			if (activity == null || activity.isFinishing()) {
				activity = getActivity();
			}
			findViews();

			setLisener();
		}
		return view;
	}
	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, so returning to this screen always builds a fresh presenter and
		// reloads page 1 from scratch.
		init();
	}

	private void init() {
		try {
			list = new ArrayList<OrderResult>();
			pageIndex=1;
			presenter = new AllOrderPresenter(AllOrderFragment.this);
			if(MyApp.isNetworkConnected(activity)){
				MyApp.getInstance().startProgressDialog(activity);
				if(MyApp.isNetworkConnected(activity)){
					MyApp.getInstance().startProgressDialog(activity);
					// The presenter call runs off the main thread; its result comes back through
					// setAllOrderAdapter, which hands all view work to the Handlers.
					new Thread(new Runnable() {
						public void run() {
							presenter.getAllOrder(MyApp.tel,"全部",pageIndex,10);
						}
					}).start();
				}
			}
		} catch (Exception e) {
		}
	}

	private void setLisener() {
		mRefreshLayout.setOnRefreshListener(this);
	}

	private void findViews() {
		mNoScrollListView =  (NoScrollListView) view.findViewById(R.id.allorder_listview);
		
		//上拉加载更多
		mRefreshLayout = (PullToRefreshLayout) view.findViewById(R.id.allorder_layout);
	}

	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host activity must implement OnHeadlineSelectedListener, or this cast throws
		// ClassCastException when the fragment attaches.
		mCallback = (OnHeadlineSelectedListener) activity;
	}

	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
		try {
			// Keeps the layout that fired the event, so the handlers end the animation on that
			// same layout.
			mRefreshLayout = pullToRefreshLayout;
			if(MyApp.isNetworkConnected(activity)){
				new Thread(new Runnable() {
					public void run() {
						// The page is reset inside the thread, so a refresh always asks for page
						// 1.
						pageIndex=1;
						presenter.refreshAllOrder(MyApp.tel,"全部",pageIndex,10);
					}
				}).start();
			} else {
				// Without a network the pull ends at once with status 1, the same code used when a
				// refresh returns no orders.
				pullToRefreshLayout.refreshFinish(1);
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
		try {
			mRefreshLayout = pullToRefreshLayout;
			if(MyApp.isNetworkConnected(activity)){
				new Thread(new Runnable() {
					public void run() {
						// Moves to the next page before requesting it; if that page comes back
						// empty, setAllOrderAdapter steps it back.
						pageIndex++;
						presenter.getAllOrder(MyApp.tel,"全部",pageIndex,10);
					}
				}).start();
			} else {
				pullToRefreshLayout.loadmoreFinish(1);
			}
		} catch (Exception e) {
		}
	}
	
	
	@Override
	public void setAllOrderAdapter(List<OrderResult> list) {
		try {
			// A null first page only closes the progress dialog: loadHandler stops the dialog
			// before its switch, and what 2 matches no case.
			if(pageIndex==1&&list==null){
				loadHandler.sendEmptyMessage(2);
				return;
			}
			
			// Page 1 replaces the list reference and has initHandler build a new adapter around
			// it.
			if(pageIndex==1){//首次加载或刷新
				this.list=list;
				initHandler.sendEmptyMessage(0);
				
			}else if(list!=null&&list.size()!=0){//分页加载
				this.list.addAll(list);
				// Appends the rows and lets loadHandler end the load-more animation after one
				// second.
				loadHandler.sendEmptyMessageDelayed(0, 1 * 1000);
				
			}else{//无数据
				// For an empty later page, pageIndex steps back so the next pull asks for the same
				// page again. For example, an empty page 3 leaves pageIndex at 2, and the next
				// load-more asks for 3 again; loadmoreFinish gets status 999.
				pageIndex--;
				loadHandler.sendEmptyMessageDelayed(1, 1 * 1000);
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void refreshOrderAdapter(final List<OrderResult> list) {
		// Posted to refreshHandler's thread, so the list changes on the same thread that later
		// notifies the adapter. The list object is cleared and refilled rather than replaced, so
		// it stays the one given to the adapter.
		refreshHandler.post(new Runnable() {
			public void run() {
				try {
					AllOrderFragment.this.list.clear();
					if (list != null && list.size() != 0) {
						AllOrderFragment.this.list.addAll(list);
						refreshHandler.sendEmptyMessageDelayed(0, 1 * 1000);
					} else {
						// A null or empty result leaves the list cleared and ends the refresh with
						// status 1.
						refreshHandler.sendEmptyMessageDelayed(1, 1 * 1000);
					}
					if(adapter!=null){
						adapter.notifyDataSetChanged();
					}
				} catch (Exception e) {
				}
			}
		});
	}
	
	@Override
	public void deleteOrder(Success success) {
		try {
			// Stores the result before sending the message, because deleteHandler reads the field.
			// A null or failed result sends 1, which shows a generic network message and leaves
			// success unchanged.
			if (success != null && success.isSuccess()) {
				this.success=success;
				deleteHandler.sendEmptyMessage(0);
			} else {
				deleteHandler.sendEmptyMessage(1);
			}
		} catch (Exception e) {
		}
	}
	
	@Override
	public void onAddOrder(Success success) {
		try {
			if (success != null && success.isSuccess()) {
				this.success=success;
				addOrderHandler.sendEmptyMessage(0);
			} else {
				addOrderHandler.sendEmptyMessage(1);
			}
		} catch (Exception e) {
		}
	}
	
	@Override
	public void onConfirmDeliver(Success success) {
		try {
			if (success != null && success.isSuccess()) {
				this.success=success;
				confirmHandler.sendEmptyMessage(0);
			} else {
				confirmHandler.sendEmptyMessage(1);
			}
		} catch (Exception e) {
		}
	}
	
	@Override
	public void onOrderDone(Success success) {
		try {
			if (success != null && success.isSuccess()) {
				this.success=success;
				orderDoneHandler.sendEmptyMessage(0);
			} else {
				orderDoneHandler.sendEmptyMessage(1);
			}
		} catch (Exception e) {
		}
	}
	

	@Override
	public void onDeleteOrder(final int id) {
		try {
			// Asks for confirmation first; only the positive button calls the presenter, and its
			// result arrives in deleteOrder.
			new AlertDialog(activity).builder().setTitle("确定关闭订单？")
					.setPositiveButton("确定", new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if(MyApp.isNetworkConnected(activity)){
								MyApp.getInstance().startProgressDialog(activity);
								presenter.allOrderDeleteOrder(id);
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
	
	@Override
	public void onConfirmClick(OrderResult orderResult) {
		try {
			// Only the first item of the order is kept. An empty item list throws here, the
			// exception is swallowed, and no request is sent.
			order=orderResult.getOrderListResult().get(0);
			orderid=orderResult.getId();
			if(MyApp.isNetworkConnected(activity)){
				MyApp.getInstance().startProgressDialog(activity);
				// The status code sent depends on the extra fee: getExtend_fee_1() of 5 sends 6,
				// and 0 sends 3.
				if(orderResult.getExtend_fee_1()>0){
					presenter.confirmDeliver_ALL(6, orderid);
				}else{
					presenter.confirmDeliver_ALL(3, orderid);
				}
			}
		} catch (Exception e) {
		}
	}
	
	@Override
	public void onDoneClick(int id) {
		if(MyApp.isNetworkConnected(activity)){
			// No progress dialog is shown here; the result comes back through onOrderDone.
			presenter.orderDone_ALL(3, id);
		}
	}
	
	
	/**
	 * Opens the detail screen for what 1 messages that carry an Order under "bean": non-product
	 * orders go to position 1 with serviceid, and products go to position 2 with pro_id.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			try {
				switch (msg.what) {
				case 1:
					Order order=(Order)msg.getData().getSerializable("bean");
					if(!order.isProduct()){
						//到服务详情界面
						Bundle bundle=new Bundle();
						bundle.putInt("position", 1);
						bundle.putInt("serviceid", order.getId());
						mCallback.onArticleSelected(bundle,AllOrderFragment.this);
					}else{
						Bundle bundle=new Bundle();
						bundle.putInt("position", 2);
						bundle.putInt("pro_id", order.getId());
						mCallback.onArticleSelected(bundle,AllOrderFragment.this);
					}
					break;
				}
			} catch (Exception e) {
			}
		}
	};
	
	/**
	 * Handles only what 0 and does not stop the progress dialog. On success it reloads page 1;
	 * otherwise it shows the server message.
	 */
	private Handler orderDoneHandler=new Handler(){
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			try {
				switch (msg.what) {
				case 0:
					if(success.isSuccess()){//确认完成成功
						if(MyApp.isNetworkConnected(activity)){
							new Thread(new Runnable() {
								public void run() {
									pageIndex=1;
									presenter.getAllOrder(MyApp.tel,"全部",pageIndex,10);
								}
							}).start();
						}
					}else{
						T.hint(activity,success.getMsg());
					}
					break;
				}
			} catch (Exception e) {
			}
		}
	};
	
	private Handler confirmHandler=new Handler(){
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			try {
				// Dismissed before the switch, so the dialog started in onConfirmClick closes for
				// both what values.
				MyApp.getInstance().stopProgressDialog();
				switch (msg.what) {
				case 0:
					if(success.isSuccess()){
						if(MyApp.isNetworkConnected(activity)){
							new Thread(new Runnable() {
								public void run() {
									pageIndex=1;
									presenter.getAllOrder(MyApp.tel,"全部",pageIndex,10);
								}
							}).start();
						}
					}
					// The server message is shown on success too, next to the reload.
					T.hint(activity,success.getMsg());
					break;
				case 1:
					T.hint(activity,"网络异常,请稍后再试...");
					break;
				}
			} catch (Exception e) {
			}
		}
	};
	
	private Handler addOrderHandler=new Handler(){
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			try {
				MyApp.getInstance().stopProgressDialog();
				switch (msg.what) {
				case 0:
					if(success.isSuccess()){
						if(MyApp.isNetworkConnected(activity)){
							new Thread(new Runnable() {
								public void run() {
									pageIndex=1;
									presenter.getAllOrder(MyApp.tel,"全部",pageIndex,10);
								}
							}).start();
						}
					}else{
						T.hint(activity,success.getMsg());
					}
					break;
				case 1:
					T.hint(activity,"网络异常,请稍后再试...");
					break;
				}
			} catch (Exception e) {
			}
		}
	};
	
	private Handler deleteHandler=new Handler(){
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			try {
				MyApp.getInstance().stopProgressDialog();
				switch (msg.what) {
				case 0:
					// pageIndex is reset here on the handler's thread before the reload thread
					// starts, while the other handlers reset it inside the thread.
					if(success.isSuccess()){
						pageIndex=1;
						if(MyApp.isNetworkConnected(activity)){
							new Thread(new Runnable() {
								public void run() {
									presenter.getAllOrder(MyApp.tel,"全部",pageIndex,10);
								}
							}).start();
						}
					}else{
						T.hint(activity,success.getMsg());
					}
					break;
				case 1:
					T.hint(activity,"网络异常,请稍后再试...");
					break;
				}
			} catch (Exception e) {
			}
		}
	};
	
	
	/**
	 * Ends both the first load and load-more. what 0 shows the appended rows, what 1 reports no
	 * more data with status 999, and any other value only closes the progress dialog.
	 */
	private Handler loadHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			try {
				MyApp.getInstance().stopProgressDialog();
				switch (msg.what) {
				case 0:
					mRefreshLayout.loadmoreFinish(0);
					adapter.notifyDataSetChanged();
					break;
				case 1:
					mRefreshLayout.loadmoreFinish(999);
					break;
				}
			} catch (Exception e) {
			}
		}
	};
	
	/**
	 * Ends a pull-to-refresh: 0 redraws the rows and reports success, and 1 reports no data.
	 */
	private Handler refreshHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			try {
				switch (msg.what) {
				case 0:
					if(adapter!=null){
						adapter.notifyDataSetChanged();
					}
					mRefreshLayout.refreshFinish(0);
					break;
				case 1:
					mRefreshLayout.refreshFinish(1);
					break;
				}
			} catch (Exception e) {
			}
		}
	};
	
	/**
	 * Builds a new adapter for the current list on every first-page load. It makes this fragment
	 * the listener for the delete, confirm and done actions on each row and uses beanHandler for
	 * row taps.
	 */
	private Handler initHandler= new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			try {
				MyApp.getInstance().stopProgressDialog();
				adapter = new AllOrderAdapter(activity, list,beanHandler);
				adapter.setOnDeleteOrderListener(AllOrderFragment.this);
				adapter.setOnConfirmClickListener(AllOrderFragment.this);
				adapter.setOnDoneClickListener(AllOrderFragment.this);
				mNoScrollListView.setAdapter(adapter);
			} catch (Exception e){
			}
		}
	};
	
	/**
	 * Receives row taps from the adapter and turns them into Bundles for the host activity.
	 */
	private Handler beanHandler=new Handler(){
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			try {
				if(msg.getData()!=null){
					switch (msg.what) {
					case 0:
						OrderResult order1=(OrderResult)msg.getData().getSerializable("bean");
						Bundle bundle=new Bundle();
						// Position 0 opens the order itself and passes the whole OrderResult.
						bundle.putInt("position", 0);
						bundle.putSerializable("order", order1);
						mCallback.onArticleSelected(bundle,AllOrderFragment.this);
						break;
					case 1:
						Order order2 = (Order) msg.getData().getSerializable("details");
						// 判断条目的类型
						Bundle bundle2 = new Bundle();
						// Items titled "服务" are not opened. Other items are routed as in handler:
						// position 1 with serviceid for non-products, and position 2 with pro_id
						// for products.
						if (!"服务".equals(order2.getTitle())) {
							if (!order2.isProduct()) {
								bundle2.putInt("position", 1);
								bundle2.putInt("serviceid", order2.getId());
							} else {
								bundle2.putInt("position", 2);
								bundle2.putInt("pro_id", order2.getId());
							}
							mCallback.onArticleSelected(bundle2,AllOrderFragment.this);
						}
						break;
					}
				}
			} catch (Exception e) {
			}
		}
	};

	
}
