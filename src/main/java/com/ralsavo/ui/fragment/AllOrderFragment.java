/*
 * Shows the user's orders in a pull-to-refresh list, loading them page by page through
 * AllOrderPresenter and drawing them with a freshly built AllOrderAdapter. Requests start in
 * onCreateView, onResume, pull-down and pull-up, and the presenter answers through
 * setAllOrderAdapter or CallBackErr, which share pageIndex and list with the request side. Row
 * actions from the adapter either call the presenter and reload page one on success, or pass a
 * Bundle to mCallback. onAttach takes mCallback from the host activity, so the host must implement
 * OnHeadlineSelectedListener.
 */
package com.ralsavo.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralsavo.adapter.AllOrderAdapter;
import com.ralsavo.app.MyApp;
import com.ralsavo.entity.Order;
import com.ralsavo.entity.OrderResult;
import com.ralsavo.entity.Success;
import com.ralsavo.lgbb.R;
import com.ralsavo.mvp.presenter.AllOrderPresenter;
import com.ralsavo.mvp.view.AllOrderView;
import com.ralsavo.util.OnConfirmClickListener;
import com.ralsavo.util.OnDeleteOrderListener;
import com.ralsavo.util.OnDoneClickListener;
import com.ralsavo.util.SeeOrderLisenter;
import com.ralsavo.util.T;
import com.ralsavo.widget.AlertDialog;
import com.ralsavo.widget.NoScrollListView;
import com.ralsavo.widget.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class AllOrderFragment extends BaseFragment implements PullToRefreshLayout.OnRefreshListener, AllOrderView,
        OnDeleteOrderListener, OnConfirmClickListener, OnDoneClickListener, SeeOrderLisenter {
    private View view;
    private Activity activity;
    /**
     * Holds the last requested page; it is raised before a load-more request and lowered again
     * when that page comes back null or fails.
     */
    private int pageIndex;//当前页码
    /**
     * Rows from every loaded page in order; page one replaces it, later pages append to it.
     */
    private List<OrderResult> list;
    private AllOrderPresenter presenter;
    @BindView(R.id.allorder_listview)
    NoScrollListView mNoScrollListView;
    @BindView(R.id.allorder_layout)
    PullToRefreshLayout mRefreshLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across view recreation, so it is detached from its old parent
        // before being returned again; binding, presenter creation and the first load run only
        // once.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        } else {
            view = inflater.inflate(R.layout.fragment_allorders, null);
            if (activity == null || activity.isFinishing()) {
                activity = getActivity();
            }
            ButterKnife.bind(this, view);
            list = new ArrayList<>();
            presenter = new AllOrderPresenter(this);
            mRefreshLayout.setOnRefreshListener(this);
            // When offline no request is made, so the list stays empty until a later resume or
            // refresh succeeds.
            if (MyApp.isNetworkConnected(activity)) {
                MyApp.getInstance().startProgressDialog(activity);
                pageIndex = 1;
                presenter.getAllOrder(MyApp.tel, "全部", pageIndex, 10);
            }
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs right after the first onCreateView, so with a network a second
        // page-one request follows the one made there.
        if (MyApp.isNetworkConnected(activity)) {
            MyApp.getInstance().startProgressDialog(activity);
            pageIndex = 1;
            presenter.getAllOrder(MyApp.tel, "全部", pageIndex, 10);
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
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        mRefreshLayout = pullToRefreshLayout;
        pageIndex = 1;
        presenter.getAllOrder(MyApp.tel, "全部", pageIndex, 10);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        mRefreshLayout = pullToRefreshLayout;
        // Example: after page 2 is shown, pull-up requests page 3; if page 3 comes back null,
        // setAllOrderAdapter steps pageIndex back to 2.
        pageIndex += 1;
        presenter.getAllOrder(MyApp.tel, "全部", pageIndex, 10);
    }

    @Override
    public void setAllOrderAdapter(List<OrderResult> list) {
        MyApp.getInstance().stopProgressDialog();
        // A null result on page one clears the list; on a later page it undoes the load-more
        // increment and calls loadmoreFinish with 999 before the calls below.
        if (list != null) {
            if (pageIndex == 1) {
                this.list = new ArrayList<>();
            }
            this.list.addAll(list);
        } else {
            if (pageIndex == 1) {
                this.list = new ArrayList<>();
            } else {
                pageIndex -= 1;
                mRefreshLayout.loadmoreFinish(999);
            }
        }
        // Both finish calls run with 0 whatever gesture started the request, so both indicators
        // are closed.
        mRefreshLayout.refreshFinish(0);
        mRefreshLayout.loadmoreFinish(0);
        // A new adapter over the whole accumulated list is set on every response; this fragment is
        // passed in and also registered for the three row-action callbacks.
        AllOrderAdapter adapter = new AllOrderAdapter(activity, this.list, this);
        adapter.setOnDeleteOrderListener(this);
        adapter.setOnConfirmClickListener(this);
        adapter.setOnDoneClickListener(this);
        mNoScrollListView.setAdapter(adapter);
    }

    @Override
    public void deleteOrder(Success success) {
        MyApp.getInstance().stopProgressDialog();
        // Success reloads page one, so any appended pages are dropped until the user loads more
        // again.
        if (success.isSuccess()) {
            pageIndex = 1;
            presenter.getAllOrder(MyApp.tel, "全部", pageIndex, 10);
        } else {
            // On failure the server message is shown; pageIndex is left unchanged.
            T.hint(activity, success.getMsg());
        }
    }

    @Override
    public void onConfirmDeliver(Success success) {
        MyApp.getInstance().stopProgressDialog();
        if (success.isSuccess()) {
            pageIndex = 1;
            presenter.getAllOrder(MyApp.tel, "全部", pageIndex, 10);
        } else {
            T.hint(activity, "失败");
        }
    }

    @Override
    public void CallBackErr(Throwable throwable) {
        MyApp.getInstance().stopProgressDialog();
        // Undoes a load-more increment; a failed page-one request leaves pageIndex at 1.
        if (pageIndex > 1) {
            pageIndex -= 1;
        }
        mRefreshLayout.refreshFinish(1);
        mRefreshLayout.loadmoreFinish(1);
    }

    @Override
    public void onDeleteOrder(final int id) {
        // The close request is sent only after the positive button is pressed and only with a
        // network; the negative button just dismisses.
        new AlertDialog(activity).builder().setTitle("确定关闭订单？").setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MyApp.isNetworkConnected(activity)) {
                    MyApp.getInstance().startProgressDialog(activity);
                    presenter.allOrderDeleteOrder(id);
                }
            }
        }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        }).show();
    }

    @Override
    public void onConfirmClick(OrderResult orderResult) {
        try {
            if (MyApp.isNetworkConnected(activity)) {
                MyApp.getInstance().startProgressDialog(activity);
                // An order whose getExtend_fee_1() is above zero sends code 6, otherwise code 3;
                // any exception here is printed and not rethrown.
                if (orderResult.getExtend_fee_1() > 0) {
                    presenter.confirmDeliver_ALL(6, orderResult.getId());
                } else {
                    presenter.confirmDeliver_ALL(3, orderResult.getId());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDoneClick(int id) {
        // Sends code 3 directly, with no network check and no progress dialog.
        presenter.confirmDeliver_ALL(3, id);
    }

    @Override
    public void seeOrder(int position, OrderResult result, Order order) {
        // Position 0 passes the whole OrderResult; position 1 passes the item id under a key
        // chosen by isProduct, and skips items whose title equals the given string; other
        // positions do nothing.
        switch (position) {
            case 0:
                Bundle bundle = new Bundle();
                bundle.putInt("position", 0);
                bundle.putSerializable("order", result);
                mCallback.onArticleSelected(bundle, this);
                break;
            case 1:
                Bundle bundle1 = new Bundle();
                if (!"服务".equals(order.getTitle())) {
                    if (!order.isProduct()) {
                        bundle1.putInt("position", 1);
                        bundle1.putInt("serviceid", order.getId());
                    } else {
                        bundle1.putInt("position", 2);
                        bundle1.putInt("pro_id", order.getId());
                    }
                    mCallback.onArticleSelected(bundle1, this);
                }
                break;
        }
    }
}
