/*
 * Shows a paged list of orders that the presenter fetches with the "待评价" status filter, ten per
 * page, and lets the user pull to refresh, load more, close an order or open its details.
 * onResume, onRefresh, onLoadMore and a successful delete each set pageIndex and call getAllOrder.
 * The presenter answers through setAllOrderAdapter or CallBackErr, which rebuild the adapter from
 * the shared list or roll pageIndex back. The view, list and presenter are built once, on the
 * first onCreateView, and reused while the fragment instance lives. Row actions come back through
 * seeOrder and onDeleteOrder, which hand a Bundle to mCallback or start a delete.
 */
package com.ralsavo.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralsavo.adapter.WaitCommentOrderAdapter;
import com.ralsavo.app.MyApp;
import com.ralsavo.entity.Order;
import com.ralsavo.entity.OrderResult;
import com.ralsavo.entity.Success;
import com.ralsavo.lgbb.R;
import com.ralsavo.mvp.presenter.AllOrderPresenter;
import com.ralsavo.mvp.view.WaitCommentView;
import com.ralsavo.util.OnDeleteOrderListener;
import com.ralsavo.util.SeeOrderLisenter;
import com.ralsavo.util.T;
import com.ralsavo.widget.AlertDialog;
import com.ralsavo.widget.NoScrollListView;
import com.ralsavo.widget.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * [待评价订单]
 */
public class WaitCommentOrderFragment extends BaseFragment
        implements PullToRefreshLayout.OnRefreshListener, WaitCommentView,
        OnDeleteOrderListener,SeeOrderLisenter {
    @BindView(R.id.waitcommentorder_listview)
    NoScrollListView mNoScrollListView;
    @BindView(R.id.waitcommentorder_layout)
    PullToRefreshLayout mRefreshLayout;

    /**
     * Host activity, captured in onCreateView and re-read only when null or finishing; used for
     * dialogs, hints and the adapter.
     */
    private Activity activity;
    private View view;
    private List<OrderResult> list;
    private AllOrderPresenter presenter;
    /**
     * Last page requested, 1-based once loading starts; the callbacks read it to tell a first-page
     * reload from a load-more and to roll it back on failure.
     */
    private int pageIndex = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cached view is reused, but it must leave its old parent first, since Android throws
        // if a View that still has a parent is added again.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        } else {
            view = inflater.inflate(R.layout.fragment_waitcommentorders, null);
            if (activity == null || activity.isFinishing()) {
                activity = getActivity();
            }

            // Binding, list and presenter are set up only on the first inflation, so they survive
            // later view recreation.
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
        // Page 1 is reloaded on every resume when online; offline, the list keeps whatever it last
        // showed.
        if (MyApp.isNetworkConnected(activity)) {
            MyApp.getInstance().startProgressDialog(activity);
            pageIndex = 1;
            presenter.getAllOrder(MyApp.tel, "待评价", pageIndex, 10);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement OnHeadlineSelectedListener or this cast throws
        // ClassCastException; seeOrder sends its bundles there.
        mCallback = (OnHeadlineSelectedListener) activity;
    }

    @Override
    public void setAllOrderAdapter(List<OrderResult> orderResult) {
        MyApp.getInstance().stopProgressDialog();
        if (orderResult != null) {
            // Page 1 replaces the list; later pages append to it.
            if (pageIndex == 1) {
                list = new ArrayList<>();
            }
            list.addAll(orderResult);
        } else {
            // A null result on a later page undoes the increment from onLoadMore, e.g. pageIndex 3
            // goes back to 2, so the next load-more asks for page 3 again.
            if (pageIndex == 1) {
                list = new ArrayList<>();
            } else {
                pageIndex--;
                mRefreshLayout.loadmoreFinish(999);
            }
        }
        mRefreshLayout.refreshFinish(0);
        mRefreshLayout.loadmoreFinish(0);
        // A new adapter is built over the whole list on every response, with this fragment as both
        // its see-order and delete listener.
        WaitCommentOrderAdapter adapterWaitDeliver = new WaitCommentOrderAdapter(activity, list, this);
        adapterWaitDeliver.setOnDeleteOrderListener(this);
        mNoScrollListView.setAdapter(adapterWaitDeliver);
    }

    @Override
    public void CallBackErr(Throwable e) {
        MyApp.getInstance().stopProgressDialog();
        // Only load-more pages are rolled back, e.g. a failed load of page 2 leaves pageIndex at
        // 1, while a failed page 1 stays 1.
        if (pageIndex > 1) {
            pageIndex--;
        }
        mRefreshLayout.refreshFinish(1);
        mRefreshLayout.loadmoreFinish(1);
        T.hint(activity, "网络异常,请稍后再试...");
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Keeps the layout the callback came from, so the finish calls in setAllOrderAdapter and
        // CallBackErr reach it.
        mRefreshLayout = pullToRefreshLayout;
        pageIndex = 1;
        presenter.getAllOrder(MyApp.tel, "待评价", pageIndex, 10);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        mRefreshLayout = pullToRefreshLayout;
        pageIndex = pageIndex + 1;
        presenter.getAllOrder(MyApp.tel, "待评价", pageIndex, 10);
    }

    @Override
    public void deleteOrder(Success success) {
        // On success the list reloads from page 1 and setAllOrderAdapter later stops the progress
        // dialog opened in onDeleteOrder; on failure it is stopped here.
        if (success != null && success.isSuccess()) {
            pageIndex = 1;
            presenter.getAllOrder(MyApp.tel, "待评价", pageIndex, 10);
        } else {
            MyApp.getInstance().stopProgressDialog();
            T.hint(activity, "操作失败");
        }
    }

    @Override
    public void onDeleteOrder(final int orderId) {
        new AlertDialog(activity)
                .builder()
                .setTitle("确定关闭订单？")
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Offline, the confirm tap does nothing: no progress dialog and no
                        // request.
                        if (MyApp.isNetworkConnected(activity)) {
                            MyApp.getInstance().startProgressDialog(activity);
                            presenter.allOrderDeleteOrder(orderId);
                        }
                    }
                })
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                }).show();
    }

    @Override
    public void seeOrder(int type, OrderResult orderResult, Order order) {
        // Type 0 passes the whole OrderResult with position 0; type 1 needs a non-null order and
        // passes its id as serviceid with position 1, or as pro_id with position 2 when it is a
        // product; other types are ignored.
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
                    bundle1.putInt("serviceid", order.getId());
                } else {
                    bundle1.putInt("position", 2);
                    bundle1.putInt("pro_id", order.getId());
                }
                mCallback.onArticleSelected(bundle1, this);
                break;
        }
    }
}
