/*
 * Loads the compensation orders for MyApp.worker's wechat id ten at a time and shows them in a
 * pull-to-refresh list. onCreateView fetches page 0, onRefresh restarts at page 0 and onLoadMore
 * moves to the next page. Each reply lands in CompensateOrders, which appends to list and rebuilds
 * the adapter. pageindex is stepped back whenever a page comes back empty or fails, so the next
 * load asks for that page again. Tapping a row hands that row's bean to mCallback.
 */
package com.ralsavo.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.ralsavo.adapter.CompensateAdapter;
import com.ralsavo.app.MyApp;
import com.ralsavo.entity.OrderListBean;
import com.ralsavo.entity.ReceiveResult;
import com.ralsavo.lgbb.R;
import com.ralsavo.mvp.presenter.ReceiveOrderPresenter;
import com.ralsavo.mvp.view.ICompensateOrderView;
import com.ralsavo.widget.NoScrollListView;
import com.ralsavo.widget.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class CompensateOrder extends BaseFragment implements
		ICompensateOrderView, PullToRefreshLayout.OnRefreshListener {
	@BindView(R.id.compensateorder_listview)
	NoScrollListView mNoScrollListView;
	@BindView(R.id.compensateorder_llayout)
	PullToRefreshLayout pullToRefreshLayout;

	private ReceiveOrderPresenter presenter;
	/**
	 * Zero-based page number; page 0 also means list is started afresh.
	 */
	private int pageindex = 0;

	private CompensateAdapter adapter;
	private Activity activity;
	private View view;
	private List<OrderListBean> list;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (view != null) {
			// 缓存的view需要判断是否已经被加过parent
			// 如果有parent需要从parent删除
			// 要不然会发生这个view已经有parent的错误。
			ViewGroup parent = (ViewGroup) view.getParent();
			if (parent != null) {
				parent.removeView(view);
			}
		} else {
			view = inflater.inflate(R.layout.fragment_compensateorder, null);
			if (activity == null || activity.isFinishing()) {
				activity = getActivity();
			}
			ButterKnife.bind(this, view);
			presenter = new ReceiveOrderPresenter(this);
			pullToRefreshLayout.setOnRefreshListener(this);
			if (MyApp.isNetworkConnected(activity)) {
				MyApp.getInstance().startProgressDialog(activity);
				presenter.getCompensateOrders(MyApp.worker.getWechatid(),
						pageindex, 10);
			}
		}
		// Binds again on every call, including when the cached view is returned.
		ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void CompensateOrders(ReceiveResult result) {
		MyApp.getInstance().stopProgressDialog();
		// Rows are taken only when errcode is 0.
		if (result != null && result.getErrcode() == 0) {
			if (result.getResult().getOrderList().size() > 0) {
				// Page 0 replaces the list and later pages append, so a third page of 10 adds rows
				// 21 to 30.
				if (pageindex == 0 || list == null) {
					list = new ArrayList<OrderListBean>();
				}
				list.addAll(result.getResult().getOrderList());
				adapter = new CompensateAdapter(activity, list);
				mNoScrollListView.setAdapter(adapter);
				pullToRefreshLayout.loadmoreFinish(0);
				pullToRefreshLayout.refreshFinish(0);
			} else {
				// An empty page undoes the increment from onLoadMore so paging does not skip
				// ahead; loadmoreFinish gets 999 here and 1 on failure.
				if (pageindex > 0) {
					pageindex--;
				}
				pullToRefreshLayout
						.loadmoreFinish(999);
				pullToRefreshLayout.refreshFinish(0);
			}
		} else {
			if (pageindex > 0) {
				pageindex--;
			}
			pullToRefreshLayout.loadmoreFinish(1);
			pullToRefreshLayout.refreshFinish(1);
		}

	}

	@Override
	public void CallBackErr(Throwable e) {
		MyApp.getInstance().stopProgressDialog();
		Log.i("oy", "理赔单异常:" + e.getMessage());
		// Same rollback as for a failed reply.
		if (pageindex > 0) {
			pageindex--;
		}
		pullToRefreshLayout.loadmoreFinish(1);
		pullToRefreshLayout.refreshFinish(1);
	}

	/*
	 * 上拉加载更多
	 * @see
	 * com.ralsavo.widget.PullToRefreshLayout.OnRefreshListener#onLoadMore
	 * (com.ralsavo.widget.PullToRefreshLayout)
	 */
	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
		this.pullToRefreshLayout = pullToRefreshLayout;
		if (MyApp.isNetworkConnected(activity)) {
			// Raised before the request; CompensateOrders or CallBackErr lowers it again if the
			// page brings no rows.
			pageindex++;
			presenter.getCompensateOrders(MyApp.worker.getWechatid(),
					pageindex, 10);
		} else {
			pullToRefreshLayout.loadmoreFinish(1);
		}
	}

	/**
	 * 下拉刷新
	 * 
	 * @param pullToRefreshLayout
	 */
	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
		this.pullToRefreshLayout = pullToRefreshLayout;
		pageindex = 0;
		if (MyApp.isNetworkConnected(activity)) {
			presenter.getCompensateOrders(MyApp.worker.getWechatid(),
					pageindex, 10);
		} else {
			pullToRefreshLayout.refreshFinish(1);
		}
	}

	@OnItemClick(R.id.compensateorder_listview)
	public void onItemClick(int position) {
		try {
			Bundle mBundle = new Bundle();
			mBundle.putSerializable("bean", list.get(position));
			// The position stored is always 0, not the tapped row.
			mBundle.putInt("position", 0);
			mCallback.onArticleSelected(mBundle, this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		System.gc();
	}

}
