/*
 * Shows a paged list of orders fetched with the "待服务" status filter, ten per page, with pull to
 * refresh, load more, marking an order done and opening its details. onResume, onRefresh,
 * onLoadMore and a successful onOrderDone set pageIndex and call getAllOrder. setAllOrderAdapter
 * or CallBackErr then rebuild the adapter or roll pageIndex back. The view, list and presenter are
 * created once and kept across view recreation. Row actions return through onDoneClick and
 * seeOrder.
 */
package com.ralsavo.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralsavo.adapter.WaitDeliverOrderAdapter;
import com.ralsavo.app.MyApp;
import com.ralsavo.entity.Order;
import com.ralsavo.entity.OrderResult;
import com.ralsavo.entity.Success;
import com.ralsavo.lgbb.R;
import com.ralsavo.mvp.presenter.AllOrderPresenter;
import com.ralsavo.mvp.view.WaitDeliverView;
import com.ralsavo.util.OnDoneClickListener;
import com.ralsavo.util.SeeOrderLisenter;
import com.ralsavo.util.T;
import com.ralsavo.widget.NoScrollListView;
import com.ralsavo.widget.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * [待派送订单]
 */
public class WaitDeliverOrderFragment extends BaseFragment
        implements PullToRefreshLayout.OnRefreshListener, WaitDeliverView, OnDoneClickListener, SeeOrderLisenter {
    @BindView(R.id.waitdeliverorder_listview)
    NoScrollListView mNoScrollListView;
    @BindView(R.id.waitdeliverorder_layout)
    PullToRefreshLayout mRefreshLayout;

    private Activity activity;
    private View view;
    private List<OrderResult> list;
    private AllOrderPresenter presenter;
    /**
     * Last page requested; the response callbacks compare it with 1 to choose between replacing
     * and appending, and decrement it when a later page fails.
     */
    private int pageIndex = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A reused view is detached from its previous parent first, because Android refuses to add
        // a View that still has a parent.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        } else {
            view = inflater.inflate(R.layout.fragment_waitdeliverorders, null);
            if (activity == null || activity.isFinishing()) {
                activity = getActivity();
            }

            // Runs only on first inflation, so list and presenter persist for the fragment's
            // lifetime.
            ButterKnife.bind(this, view);
            list = new ArrayList<>();
            presenter = new AllOrderPresenter(this);

            mRefreshLayout.setOnRefreshListener(this);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume restarts from page 1, but only when the network is up.
        if (MyApp.isNetworkConnected(activity)) {
            MyApp.getInstance().startProgressDialog(activity);
            pageIndex = 1;
            presenter.getAllOrder(MyApp.tel, "待服务", pageIndex, 10);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException unless the host implements OnHeadlineSelectedListener;
        // seeOrder relies on this callback.
        mCallback = (OnHeadlineSelectedListener) activity;
    }

    @Override
    public void setAllOrderAdapter(List<OrderResult> orderResult) {
        MyApp.getInstance().stopProgressDialog();
        if (orderResult != null) {
            // First page starts a fresh list; any later page is added after the existing rows.
            if (pageIndex == 1) {
                list = new ArrayList<>();
            }
            list.addAll(orderResult);
        } else {
            // A null later page steps pageIndex back, e.g. from 2 to 1, so the same page is
            // requested on the next load-more.
            if (pageIndex == 1) {
                list = new ArrayList<>();
            } else {
                pageIndex--;
                mRefreshLayout.loadmoreFinish(999);
            }
        }
        mRefreshLayout.refreshFinish(0);
        mRefreshLayout.loadmoreFinish(0);
        // The adapter is recreated from the full list on each response, and this fragment handles
        // its done clicks and detail requests.
        WaitDeliverOrderAdapter adapterWaitDeliver = new WaitDeliverOrderAdapter(activity, list, this);
        adapterWaitDeliver.setOnDoneClickListener(this);
        mNoScrollListView.setAdapter(adapterWaitDeliver);
    }

    @Override
    public void CallBackErr(Throwable e) {
        MyApp.getInstance().stopProgressDialog();
        // Errors show no message here; page 1 is never decremented, so pageIndex stays at least 1
        // after a failed reload.
        if (pageIndex > 1) {
            pageIndex--;
        }
        mRefreshLayout.refreshFinish(1);
        mRefreshLayout.loadmoreFinish(1);
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Stores the calling layout so the later finish calls go to it.
        mRefreshLayout = pullToRefreshLayout;
        pageIndex = 1;
        presenter.getAllOrder(MyApp.tel,"待服务", pageIndex, 10);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        mRefreshLayout = pullToRefreshLayout;
        pageIndex = pageIndex + 1;
        presenter.getAllOrder(MyApp.tel,"待服务", pageIndex, 10);
    }

    @Override
    public void onDoneClick(int orderId) {
        // Offline, any open progress dialog is stopped and a hint is shown instead of sending the
        // request.
        if (MyApp.isNetworkConnected(activity)) {
            MyApp.getInstance().startProgressDialog(activity);
            presenter.orderDone(3, orderId);
        } else {
            MyApp.getInstance().stopProgressDialog();
            T.hint(activity, "网络异常,请稍后再试...");
        }

    }

    @Override
    public void onOrderDone(Success success) {
        MyApp.getInstance().stopProgressDialog();
        // Reloads page 1 only on success; a null or failed result leaves the list as it is, with
        // no message.
        if (success != null && success.isSuccess()) {
            pageIndex = 1;
            presenter.getAllOrder(MyApp.tel, "待服务", pageIndex, 10);
        }
    }

    @Override
    public void seeOrder(int type, OrderResult orderResult, Order order) {
        // Type 0 sends the whole OrderResult with position 0; type 1 requires a non-null order and
        // sends its id as serviceid (position 1) or, for a product, as pro_id (position 2); other
        // types do nothing.
        switch (type) {
            case 0:
                Bundle bundle = new Bundle();
                bundle.putInt("position", 0);
                bundle.putSerializable("order", orderResult);
                mCallback.onArticleSelected(bundle, this);
                break;
            case 1:
                Bundle bundle1 = new Bundle();
                if (!order.isProduct()) {
                    bundle1.putInt("position", 1);
                    bundle1.putInt("serviceid",order.getId());
                } else {
                    bundle1.putInt("position", 2);
                    bundle1.putInt("pro_id",order.getId());
                }
                mCallback.onArticleSelected(bundle1, this);
                break;
        }
    }
}
