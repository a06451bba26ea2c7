/*
 * Shows orders with the status string "待付款" in pages of 10, loaded through AllOrderPresenter.
 * onResume, pull-to-refresh and a successful close reload page 1, while load-more asks for the
 * next page. The presenter answers through setAllOrderAdapter or CallBackErr, which rebuild the
 * list or roll the page back. Row actions come back as onDeleteOrder, which asks for confirmation
 * before closing, and seeOrder, which passes a Bundle to the host's mCallback.
 */
package com.ralsavo.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralsavo.adapter.WaitPayOrderAdapter;
import com.ralsavo.app.MyApp;
import com.ralsavo.entity.Order;
import com.ralsavo.entity.OrderResult;
import com.ralsavo.entity.Success;
import com.ralsavo.lgbb.R;
import com.ralsavo.mvp.presenter.AllOrderPresenter;
import com.ralsavo.mvp.view.WaitPayView;
import com.ralsavo.util.OnDeleteOrderListener;
import com.ralsavo.util.SeeOrderLisenter;
import com.ralsavo.widget.AlertDialog;
import com.ralsavo.widget.NoScrollListView;
import com.ralsavo.widget.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 待付款订单
 * 
 */
public class WaitPayOrderFragment extends BaseFragment implements PullToRefreshLayout.OnRefreshListener, WaitPayView, OnDeleteOrderListener, SeeOrderLisenter {
	/**
	 * Kept across onCreateView calls so the inflated layout is reused. It must be removed from its
	 * old parent first, because a View can have only one parent.
	 */
	private View view;

	@BindView(R.id.waitpayorder_listview)
	NoScrollListView mNoScrollListView;
	@BindView(R.id.waitpayorder_layout)
	PullToRefreshLayout mRefreshLayout;

	private Activity activity;

	/**
	 * The page number starts at 1. It goes up before a load-more request and comes back down when
	 * that page fails or returns nothing, so the next load-more asks for the same page again.
	 */
	private int pageIndex;
	private AllOrderPresenter presenter;
	private List<OrderResult> list;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		if (view != null) {
			ViewGroup parent = (ViewGroup) view.getParent();
			if (parent != null) {
				parent.removeView(view);
			}
		} else {
			// This branch runs only the first time, so the binding, the list and the presenter are
			// each created once.
			view = inflater.inflate(R.layout.fragment_waitpayorders, null);
			if (activity == null || activity.isFinishing()) {
				activity = getActivity();
			}
			ButterKnife.bind(this,view);
			list = new ArrayList<>();
			presenter = new AllOrderPresenter(this);
			mRefreshLayout.setOnRefreshListener(this);
		}
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		if(MyApp.isNetworkConnected(activity)){
			MyApp.getInstance().startProgressDialog(activity);
			// Every resume reloads page 1. Nothing is requested when there is no network.
			pageIndex = 1;
			presenter.getAllOrder(MyApp.tel, "待付款", pageIndex, 10);
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The cast throws ClassCastException if the host activity does not implement
		// OnHeadlineSelectedListener.
		mCallback = (OnHeadlineSelectedListener) activity;
	}


	@Override
	public void setAllOrderAdapter(List<OrderResult> list) {
		MyApp.getInstance().stopProgressDialog();
		if(list != null){
			// Page 1 replaces the list and later pages append to it. For example, a null result
			// for page 2 sets pageIndex back to 1 and calls loadmoreFinish(999).
			if(pageIndex == 1){
				this.list = new ArrayList<OrderResult>();
			}
			this.list.addAll(list);
		}else{
			if(pageIndex == 1){
				this.list = new ArrayList<OrderResult>();
			}else{
				pageIndex --;
				mRefreshLayout.loadmoreFinish(999);
			}
		}
		mRefreshLayout.refreshFinish(0);
		mRefreshLayout.loadmoreFinish(0);

		// A new adapter is built on every response. This fragment serves as both its see-order
		// listener and its delete listener.
		WaitPayOrderAdapter adapter = new WaitPayOrderAdapter(activity, this.list, this);
		adapter.setOnDeleteOrderListener(this);
		mNoScrollListView.setAdapter(adapter);
	}

	@Override
	public void CallBackErr(Throwable throwable) {
		MyApp.getInstance().stopProgressDialog();
		// A failed page 1 keeps pageIndex at 1, and it never goes below that.
		if (pageIndex > 1) {
			pageIndex --;
		}
		mRefreshLayout.refreshFinish(1);
		mRefreshLayout.loadmoreFinish(1);
	}

	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
		this.mRefreshLayout = pullToRefreshLayout;
		pageIndex = 1;
		presenter.getAllOrder(MyApp.tel, "待付款", pageIndex, 10);
	}

	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
		this.mRefreshLayout = pullToRefreshLayout;
		pageIndex ++;
		presenter.getAllOrder(MyApp.tel, "待付款", pageIndex, 10);
	}


	@Override
	public void deleteOrder(Success success) {
		MyApp.getInstance().stopProgressDialog();
		// After a successful close the list reloads from page 1. A failed close only hides the
		// progress dialog.
		if (success.isSuccess()){
			pageIndex = 1;
			presenter.getAllOrder(MyApp.tel, "待付款", pageIndex, 10);
		}
	}

	//删除订单
	@Override
	public void onDeleteOrder(final int id) {
		// The presenter delete runs only after confirming, and only when online. Its result
		// arrives in deleteOrder.
		new AlertDialog(activity).builder()
				.setTitle("确定关闭订单？")
				.setPositiveButton("确定", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(MyApp.isNetworkConnected(activity)){
							MyApp.getInstance().startProgressDialog(activity);
							presenter.allOrderDeleteOrder(id);
						}

					}
				})

				.setNegativeButton("取消",new View.OnClickListener(){
					@Override
					public void onClick(View v) {
					}}).show();

	}



	@Override
	public void seeOrder(int position, OrderResult result,Order order) {
		// Position 0 sends the whole OrderResult. Position 1 sends the order id as "serviceid"
		// with position 1, or as "pro_id" with position 2 when isProduct is true. Nothing is sent
		// when the title is "服务", and other positions are ignored.
		switch (position) {
		case 0:
			Bundle bundle = new Bundle();
			bundle.putInt("position", 0);
			bundle.putSerializable("order", result);
			mCallback.onArticleSelected(bundle, this);
            break;
		case 1:
			Bundle bundle1 = new Bundle();
            if (!"服务".equals(order.getTitle())){
				if (!order.isProduct()){
					bundle1.putInt("position", 1);
					bundle1.putInt("serviceid",order.getId());
				}else {
					bundle1.putInt("position", 2);
					bundle1.putInt("pro_id",order.getId());
				}
				mCallback.onArticleSelected(bundle1, this);
			}

			break;
		default:
			break;
		}
	}
}
