/*
 * Shows the current user's orders in one fixed status as a pull-to-refresh list, ten per page.
 * onResume resets the list and page, then asks AllOrderPresenter for page 1 on a new thread. The
 * presenter answers through the WaitReceiveView callbacks, which fill the shared list and post to
 * a Handler, so the adapter and refresh layout are updated on the looper the handlers were built
 * on. Pull-down reloads page 1, pull-up appends the next page, and confirming delivery from a row
 * reloads page 1. Row taps come back as messages and go to the host activity as a Bundle keyed by
 * "position".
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

import com.ralsavo.adapter.WaitReceiverOrderAdapter;
import com.ralsavo.app.MyApp;
import com.ralsavo.entity.Order;
import com.ralsavo.entity.OrderResult;
import com.ralsavo.entity.Success;
import com.ralsavo.lgbb.R;
import com.ralsavo.presenter.AllOrderPresenter;
import com.ralsavo.util.OnConfirmClickListener;
import com.ralsavo.util.T;
import com.ralsavo.view.WaitReceiveView;
import com.ralsavo.widget.NoScrollListView;
import com.ralsavo.widget.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the refresh layout's listener, the view the presenter reports to, and the adapter's
 * confirm-button listener.
 */
public class WaitReceiveOrderFragment extends BaseFragment implements PullToRefreshLayout.OnRefreshListener,WaitReceiveView,OnConfirmClickListener{
	private View view;
	private Activity activity;
	private  PullToRefreshLayout mRefreshLayout;
	private NoScrollListView mNoScrollListView;
	/**
	 * Backing list shared with the adapter: refresh and load-more change it in place, while a
	 * page-1 load replaces it and builds a new adapter.
	 */
	private List<OrderResult> list;
	private WaitReceiverOrderAdapter adapter;
	/**
	 * 1-based page number sent with each request; it is moved back when a later page returns
	 * nothing, so it stays on the last page that had data.
	 */
	private int pageIndex;
	private AllOrderPresenter presenter;
	private Order order;
	private int orderid;
	/**
	 * Last successful confirm or add-order result, read afterwards by the handler the callback
	 * posts to.
	 */
	private Success success;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflated view is kept across calls, so on reuse it is first detached from its old
		// parent, since a view that still has a parent cannot be added again.
		if (view != null) {
			ViewGroup parent = (ViewGroup) view.getParent();
			if (parent != null) {
				parent.removeView(view);
			}
		} else {
			view = inflater.inflate(R.layout.fragment_waitreceiveorders, null);
			if (activity == null || activity.isFinishing()) {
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
		// Runs on every resume, so coming back to this fragment always starts over from page 1
		// with a new list and presenter.
		init();
	}
	private void setListener() {
		mRefreshLayout.setOnRefreshListener(this);
	}
	private void init(){
		try {
			list = new ArrayList<OrderResult>();
			pageIndex = 1;
			presenter = new AllOrderPresenter(this);
			if (MyApp.isNetworkConnected(activity)) {
				MyApp.getInstance().startProgressDialog(activity);
				new Thread(new Runnable() {
					@Override
					public void run() {
						// Requests page 1 with 10 items for the stored phone number and the fixed
						// status string; the answer arrives in setAllOrderAdapter.
						presenter.getAllOrder(MyApp.tel, "待收货", pageIndex, 10);
					}
				}).start();
			} else {
				MyApp.getInstance().stopProgressDialog();
				T.hint(activity, "网络异常,请稍后再试...");
			}
		} catch (Exception e) {
		}
	
		
	}
	private void findViews() {
		mRefreshLayout= (PullToRefreshLayout) view.findViewById(R.id.waitreceiverorder_layout);
		mNoScrollListView= (NoScrollListView) view.findViewById(R.id.waitreceiverorder_listview);
	}
	@Override
	public void setAllOrderAdapter(List<OrderResult> list) {
		try {
			// Cases in order: page 1 with null only closes the dialog; page 1 with data replaces
			// the list; a later page with rows is appended; a later empty or null page undoes the
			// increment. Example: with pages 1 and 2 loaded, pull-up sets pageIndex to 3, an empty
			// reply sets it back to 2, and the next pull-up asks for 3 again.
			if (pageIndex == 1 && list == null) {
				initHandler.sendEmptyMessage(1);
			} else if (pageIndex == 1) {
				this.list = list;
				initHandler.sendEmptyMessage(0);
			} else if (list != null && list.size() != 0) {
				List<OrderResult> aList = (List<OrderResult>) list;
				this.list.addAll(aList);
				loadHandler.sendEmptyMessageDelayed(0, 1000);
			} else {
				pageIndex--;
				loadHandler.sendEmptyMessageDelayed(1, 1000);
			}
		} catch (Exception e) {
		}
		
	}
	@Override
	public void refreshOrderAdapter(List<OrderResult> list) {
		try {
			// Cleared first so an empty refresh leaves the list empty, not stale.
			this.list.clear();
			if (list != null && list.size() != 0) {
				this.list.addAll(list);
				refreshHandler.sendEmptyMessageDelayed(0, 1000);
			} else {
				refreshHandler.sendEmptyMessageDelayed(1, 1000);
			}
		} catch (Exception e) {
		}
		
		
	}
	/**
	 * The handlers are created in field initializers, so they bind to the looper of the thread
	 * that constructs the fragment, and the callbacks can be invoked from the worker threads.
	 */
	private Handler initHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			try {
				MyApp.getInstance().stopProgressDialog();
				switch (msg.what) {
				case 0:
					// beanHandler is passed in so row taps come back as messages handled at the
					// end of this class.
					adapter = new WaitReceiverOrderAdapter(activity, list,beanHandler);
					adapter.setOnConfirmClickListener(WaitReceiveOrderFragment.this);
					mNoScrollListView.setAdapter(adapter);
					break;
				case 1:
					break;
				}
			} catch (Exception e) {
			}
	
		}
	};
	private Handler loadHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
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
	private Handler refreshHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			try {
				switch (msg.what) {
				case 0:
					// The adapter exists only after a page-1 load returned data, so a refresh
					// before that skips the notify.
					if (adapter != null) {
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
	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
		try {

			// Keeps the layout that started the gesture so the finish call below goes to it.
			mRefreshLayout = pullToRefreshLayout;
			if (MyApp.isNetworkConnected(activity)) {
				new Thread(new Runnable() {
					@Override
					public void run() {
						pageIndex = 1;
						presenter.refreshAllOrder(MyApp.tel, "待收货", pageIndex, 10);
					}
				}).start();
			} else {
				T.hint(activity, "网络异常,请稍后再试...");
				mRefreshLayout.refreshFinish(1);

			}
		} catch (Exception e) {
		}
		
		
	}
	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
		try {
			mRefreshLayout = pullToRefreshLayout;
			if (MyApp.isNetworkConnected(activity)) {
				new Thread(new Runnable() {
					@Override
					public void run() {
						// The increment happens on the worker thread just before the request;
						// setAllOrderAdapter decides whether to keep it.
						pageIndex++;
						presenter.getAllOrder(MyApp.tel, "待收货", pageIndex, 10);
					}
				}).start();
			} else {
				T.hint(activity, "网络异常,请稍后再试...");
				mRefreshLayout.loadmoreFinish(1);

			}
		} catch (Exception e) {
		}
		
		
	}
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host activity must implement OnHeadlineSelectedListener, or this cast throws
		// ClassCastException when the fragment is attached.
		mCallback = (OnHeadlineSelectedListener) activity;
	}
	private Handler confirmHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			try {
				MyApp.getInstance().stopProgressDialog();
				switch (msg.what) {
				case 0:
					// On success page 1 is requested again so the list is rebuilt from the server;
					// the returned message is shown in both branches.
					if (success.isSuccess()) {
						if (MyApp.isNetworkConnected(activity)) {
							new Thread(new Runnable() {
								@Override
								public void run() {
									pageIndex = 1;
									presenter.getAllOrder(MyApp.tel, "待收货", pageIndex, 10);
								}
							}).start();
						} else {
							T.hint(activity, "网络异常,请稍后再试...");

						}
					}
					T.hint(activity, success.getMsg());
					break;
				case 1:
					break;
		
				}
			} catch (Exception e) {
			}
		
		}
	};
	private Handler addOrderHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			try {
				MyApp.getInstance().stopProgressDialog();
				switch (msg.what) {
				case 0:
					// Unlike confirmHandler, the message is shown only when the result is not
					// successful.
					if (success.isSuccess()) {
						if (MyApp.isNetworkConnected(activity)) {
							new Thread(new Runnable() {
								@Override
								public void run() {
									pageIndex = 1;
									presenter.getAllOrder(MyApp.tel, "待收货", pageIndex, 10);
								}
							}).start();
						} else {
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
		
		}
	};
	@Override
	public void onConfirmDeliver(Success success) {
		try {
			// Only a non-null successful result is stored; anything else posts what 1, which just
			// closes the progress dialog and leaves this.success unchanged.
			if (success!=null&&success.isSuccess()) {
				this.success=success;
				confirmHandler.sendEmptyMessage(0);
			} else {
				confirmHandler.sendEmptyMessage(1);
			}
		} catch (Exception e) {
		}
	}
	@Override
	public void onAddOrder(Success success) {
		try {
			if (success!=null&&success.isSuccess()) {
				this.success=success;
				addOrderHandler.sendEmptyMessage(0);
			} else {
				addOrderHandler.sendEmptyMessage(1);
			}
		} catch (Exception e) {
		}
	}
	@Override
	public void onConfirmClick(OrderResult orderResult) {
		try {
			// The first entry of the row's order list and the row id are kept before the request;
			// if reading them throws, the catch below swallows it and no request is made.
			this.order = orderResult.getOrderListResult().get(0);
			this.orderid = orderResult.getId();
			if (MyApp.isNetworkConnected(activity)) {
				MyApp.getInstance().startProgressDialog(activity);
				// status 6 when an extra fee is set, otherwise 3
				if (orderResult.getExtend_fee_1() > 0) {
					// confirmDeliver is called on the calling thread here, unlike the list
					// requests, which each start a new thread; the result comes back through
					// onConfirmDeliver.
					presenter.confirmDeliver(6, orderid);
				} else {
					presenter.confirmDeliver(3,orderid);
				}
			} else {
				MyApp.getInstance().stopProgressDialog();
				T.hint(activity, "网络异常,请稍后再试...");
			}
		} catch (Exception e) {
		}
	}
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				Order order = (Order) msg.getData().getSerializable(
						"bean");
				if (!order.isProduct()) {
					Log.i("a=========:", "点击服务了");
					Bundle bundle = new Bundle();
					bundle.putInt("position", 1);
					bundle.putInt("serviceid", order.getId());
					mCallback.onArticleSelected(bundle, WaitReceiveOrderFragment.this);
				} else {
					Log.i("a=========:", "点击产品了");
					Bundle bundle = new Bundle();
					bundle.putInt("position", 2);
					bundle.putInt("pro_id", order.getId());
					mCallback.onArticleSelected(bundle, WaitReceiveOrderFragment.this);
				}
				break;
			}
		
		}
	};
	private Handler beanHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			try {
				if (msg.getData()!=null) {
					switch (msg.what) {
					// what 0 carries the whole OrderResult under "bean" and forwards it with
					// position 0; what 1 carries one Order under "details" and sends position 1
					// with serviceid for a service or position 2 with pro_id for a product.
					case 0:
						OrderResult result = (OrderResult) msg.getData().getSerializable(
								"bean");
						Bundle bundle = new Bundle();
						bundle.putInt("position", 0);
						bundle.putSerializable("order", result);
						mCallback.onArticleSelected(bundle, WaitReceiveOrderFragment.this);
						break;
					case 1:
						Order order = (Order) msg.getData().getSerializable(
								"details");
						Bundle bundle1= new Bundle();
						if (!order.isProduct()) {
							bundle1.putInt("position", 1);
							bundle1.putInt("serviceid", order.getId());
						} else {
							bundle1.putInt("position", 2);
							bundle1.putInt("pro_id", order.getId());
						}
						mCallback.onArticleSelected(bundle1, WaitReceiveOrderFragment.this);
						break;
					}
				}
			} catch (Exception e) {
			}
		}
	
	};
}
