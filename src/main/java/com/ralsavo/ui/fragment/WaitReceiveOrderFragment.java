/*
 * Shows a paged list of orders in the "待收货" state and lets the user confirm receipt of one. Data
 * comes from AllOrderPresenter into setAllOrderAdapter or CallBackErr, with pageIndex as the page
 * counter and loadingMore marking whether the pending request is a load-more. A confirm goes from
 * onConfirmClick through presenter.confirmDeliver to onConfirmDeliver, which reloads page 1 on
 * success. Row taps go through seeOrder to the host activity as Bundles.
 */
package com.ralsavo.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralsavo.adapter.WaitReceiverOrderAdapter;
import com.ralsavo.app.MyApp;
import com.ralsavo.entity.Order;
import com.ralsavo.entity.OrderResult;
import com.ralsavo.entity.Success;
import com.ralsavo.lgbb.R;
import com.ralsavo.mvp.presenter.AllOrderPresenter;
import com.ralsavo.mvp.view.WaitReceiveView;
import com.ralsavo.util.OnConfirmClickListener;
import com.ralsavo.util.SeeOrderLisenter;
import com.ralsavo.util.T;
import com.ralsavo.widget.NoScrollListView;
import com.ralsavo.widget.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 待收货订单
 * 
 */
public class WaitReceiveOrderFragment  extends BaseFragment implements PullToRefreshLayout.OnRefreshListener, WaitReceiveView, OnConfirmClickListener, SeeOrderLisenter {
	private View view;

	@BindView(R.id.waitreceiverorder_listview)
	NoScrollListView mNoScrollListView;
	@BindView(R.id.waitreceiverorder_layout)
	PullToRefreshLayout mRefreshLayout;

	private Activity activity;
	
	private int pageIndex;
	/**
	 * Set in onLoadMore and cleared by either callback, so CallBackErr can tell a failed load-more
	 * from a failed reload.
	 */
	private boolean loadingMore;
	private AllOrderPresenter presenter;
	private List<OrderResult> list;


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view is inflated once and reused; it is detached from its old parent first because a
		// View can have only one parent.
		if (view != null) {
			ViewGroup parent = (ViewGroup) view.getParent();
			if (parent != null) {
				parent.removeView(view);
			}
		}
		else {
			view = inflater.inflate(R.layout.fragment_waitreceiveorders, null);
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
			pageIndex = 1;
			presenter.getAllOrder(MyApp.tel, "待收货", pageIndex, 10);
		}
	}
	

	@Override
	public void setAllOrderAdapter(List<OrderResult> list) {
		MyApp.getInstance().stopProgressDialog();
		if(list != null){
			// Page 1 replaces the list and later pages append; a null later page rolls pageIndex
			// back so that page is requested again.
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
		loadingMore = false;
		// Success finishes both refresh and load-more with 0; CallBackErr finishes both with 1.
		mRefreshLayout.refreshFinish(0);
		mRefreshLayout.loadmoreFinish(0);
		// The adapter is rebuilt over the full list on every result, with this fragment as the
		// confirm and see-order listener.
		WaitReceiverOrderAdapter adapter = new WaitReceiverOrderAdapter(activity, this.list,this);
		adapter.setOnConfirmClickListener(this);
		mNoScrollListView.setAdapter(adapter);
	}



	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
		mRefreshLayout = pullToRefreshLayout;
		pageIndex = 1;
		presenter.getAllOrder(MyApp.tel, "待收货", pageIndex, 10);
	}

	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
		mRefreshLayout = pullToRefreshLayout;
		pageIndex ++;
		loadingMore = true;
		presenter.getAllOrder(MyApp.tel, "待收货", pageIndex, 10);
	}
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host activity must implement OnHeadlineSelectedListener, or this cast throws
		// ClassCastException.
		mCallback = (OnHeadlineSelectedListener) activity;
	}

	@Override
	public void onConfirmDeliver(Success success) {
        MyApp.getInstance().stopProgressDialog();
        // A null or unsuccessful result only stops the progress dialog; a success reloads from
        // page 1.
        if(success != null&& success.isSuccess()){
			pageIndex = 1;
			presenter.getAllOrder(MyApp.tel, "待收货", pageIndex, 10);
        }
	}

	@Override
	public void CallBackErr(Throwable throwable) {
		MyApp.getInstance().stopProgressDialog();
		T.hint(activity, "网络异常,请稍后再试...");
		// Only a failed load-more is rolled back, so a failed page 2 returns pageIndex to 1; a
		// failed refresh leaves it at 1.
		if(loadingMore){
			pageIndex --;
			loadingMore = false;
		}
		mRefreshLayout.refreshFinish(1);
		mRefreshLayout.loadmoreFinish(1);
	}


	@Override
	public void onConfirmClick(OrderResult orderResult) {
		int orderid = orderResult.getId();
		if(MyApp.isNetworkConnected(activity)){
			MyApp.getInstance().startProgressDialog(activity);
			// An order with extend_fee_1 above zero is confirmed with code 6 and any other with 3;
			// for example, a fee of 0 sends 3.
			if(orderResult.getExtend_fee_1() > 0){
				presenter.confirmDeliver(6, orderid);
			}else{
				presenter.confirmDeliver(3, orderid);
			}
		}else{
			MyApp.getInstance().stopProgressDialog();
			T.hint(activity, "网络异常,请稍后再试...");
		}
	}

	@Override
	public void seeOrder(int position, OrderResult result,Order order) {
		switch (position) {
			case 0:
				Bundle bundle = new Bundle();
				bundle.putInt("position", 0);
				bundle.putSerializable("order", result);
				mCallback.onArticleSelected(bundle, this);

				break;
			case 1:
				Bundle bundle1 = new Bundle();
				// No title check is done here, so each item tap sends either "serviceid" (position
				// 1) or "pro_id" (position 2).
				if (!order.isProduct()){
					bundle1.putInt("position", 1);
					bundle1.putInt("serviceid",order.getId());
				}else {
					bundle1.putInt("position", 2);
					bundle1.putInt("pro_id",order.getId());
				}
				mCallback.onArticleSelected(bundle1, this);
				break;
			default:
				break;
		}
	}
}
