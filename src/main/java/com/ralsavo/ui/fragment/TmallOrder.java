/*
 * Shows a paged list of Tmall orders for the current worker, loaded through ReceiveOrderPresenter
 * into a NoScrollListView inside a PullToRefreshLayout. onResume, onRefresh and onLoadMore set the
 * page index and request a page of 10. TmallOrders and CallBackErr are the view callbacks that
 * handle the reply: they append to the shared list or step the page index back. A tap on a row
 * hands the chosen order to the host activity through mCallback.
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

import com.ralsavo.adapter.ReceiveOrderListAdapter;
import com.ralsavo.app.MyApp;
import com.ralsavo.entity.OrderListBean;
import com.ralsavo.entity.ReceiveResult;
import com.ralsavo.lgbb.R;
import com.ralsavo.mvp.presenter.ReceiveOrderPresenter;
import com.ralsavo.mvp.view.ITmallOrderView;
import com.ralsavo.util.T;
import com.ralsavo.widget.NoScrollListView;
import com.ralsavo.widget.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * [天猫订单页面]
 */
public class TmallOrder extends BaseFragment implements ITmallOrderView, PullToRefreshLayout.OnRefreshListener {

    /**
     * Host activity, captured on first view creation and reused for network checks, progress
     * dialogs and the adapter.
     */
    private Activity activity;
    private View view;
    private ReceiveOrderPresenter presenter;
    @BindView(R.id.tmallorder_llayout)
    PullToRefreshLayout pullToRefreshLayout;
    /**
     * Zero-based page of the last request. The reply handlers step it back when a later page fails
     * or comes back empty, so the next load-more asks for the same page again.
     */
    private int pageindex = 0;
    @BindView(R.id.tmallorder_listview)
    NoScrollListView mNoScrollListView;
    /**
     * Search text sent with every request, taken once from MyApp.search in onResume.
     */
    private String search = "";
    /**
     * Orders gathered so far across pages; null until the first non-empty reply.
     */
    private List<OrderListBean> list;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is kept across view recreations, so a reused view is first detached from its
        // old parent, because Android will not add a view that already has one.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        } else {
            view = inflater.inflate(R.layout.fragment_tmallorder, null);
            if (activity == null || activity.isFinishing()) {
                activity = getActivity();
            }

            // Binding, presenter and refresh listener are set up only with the first inflate, so
            // they are not repeated when the cached view is returned.
            ButterKnife.bind(this, view);
            presenter = new ReceiveOrderPresenter(this);
            pullToRefreshLayout.setOnRefreshListener(this);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A pending search in MyApp.search is used and then cleared, so a later resume without a
        // new search loads unfiltered.
        if (!"".equals(MyApp.search)) {
            search = MyApp.search;
            MyApp.search = "";
        } else {
            search = "";
        }
        // Every resume reloads from page 0. The progress dialog starts only when a request is
        // actually sent, and the reply callbacks stop it.
        pageindex = 0;
        if (MyApp.isNetworkConnected(activity)) {
            MyApp.getInstance().startProgressDialog(activity);
            presenter.getTmallOrders(MyApp.worker.getWechatid(), pageindex, 10, search);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement OnHeadlineSelectedListener, otherwise this cast throws
        // ClassCastException.
        mCallback = (OnHeadlineSelectedListener) activity;
    }


    @Override
    public void TmallOrders(ReceiveResult result) {
        MyApp.getInstance().stopProgressDialog();
        // A null result or a non-zero errcode takes the failure branch at the end.
        if (result != null && result.getErrcode() == 0) {
            // The size check runs before filtering, so a page whose entries all have cfp 1 still
            // takes this branch and adds nothing.
            if (result.getResult().getOrderList().size() > 0) {
                //cfp为1的订单不显示在列表中
                for (int i = 0; i < result.getResult().getOrderList().size(); i++) {
                    if (result.getResult().getOrderList().get(i).getOrderEntity().getCfp() == 1) {
                        result.getResult().getOrderList().remove(i);
                        // Stepping i back after a removal rechecks the slot the next entry shifted
                        // into. For cfp values [1, 1, 0], index 0 is removed twice and then the 0
                        // entry is kept.
                        i--;
                    }
                }
                // Page 0, or a list not yet created, starts a fresh list; later pages append to
                // it.
                if (pageindex == 0 || list == null) list = new ArrayList<>();
                list.addAll(result.getResult().getOrderList());
                // A new adapter over the whole accumulated list is set on each reply.
                ReceiveOrderListAdapter adapter = new ReceiveOrderListAdapter(activity, list);
                mNoScrollListView.setAdapter(adapter);
                pullToRefreshLayout.refreshFinish(0);
                mNoScrollListView.setVisibility(View.VISIBLE);
            } else {
                if (pageindex == 0) list = new ArrayList<>();
                // An empty later page steps the index back: from page 2 it returns to 1, so the
                // next load-more asks for page 2 again. In this case 999 is passed to
                // loadmoreFinish.
                if (pageindex > 0) pageindex--;
                if (list == null || list.size() == 0)
                    mNoScrollListView.setVisibility(View.GONE);
                pullToRefreshLayout.refreshFinish(0);
                pullToRefreshLayout.loadmoreFinish(999);
            }
        } else {
            // Failure also undoes the page step, except on page 0, and ends both refresh and
            // load-more with 1.
            if (pageindex > 0) pageindex--;
            pullToRefreshLayout.refreshFinish(1);
            pullToRefreshLayout.loadmoreFinish(1);
            if (result != null) T.hint(activity, result.getErrmsg());
        }

    }

    @Override
    public void CallBackErr(Throwable throwable) {
        MyApp.getInstance().stopProgressDialog();
        Log.i("oy", "天猫订单页面异常:" + throwable.getMessage());
        if (pageindex > 0) pageindex--;
        pullToRefreshLayout.refreshFinish(1);
        pullToRefreshLayout.loadmoreFinish(1);
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        this.pullToRefreshLayout = pullToRefreshLayout;
        // Pull-to-refresh restarts at page 0 without a progress dialog; offline, it only ends the
        // refresh with 1.
        pageindex = 0;
        if (MyApp.isNetworkConnected(activity)) {
            presenter.getTmallOrders(MyApp.worker.getWechatid(), pageindex, 10, search);
        } else {
            pullToRefreshLayout.refreshFinish(1);
        }
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        this.pullToRefreshLayout = pullToRefreshLayout;
        if (MyApp.isNetworkConnected(activity)) {
            // The index advances only when a request is actually sent, so an offline attempt
            // leaves it unchanged.
            pageindex = pageindex + 1;
            presenter.getTmallOrders(MyApp.worker.getWechatid(), pageindex, 10, search);
        } else {
            pullToRefreshLayout.loadmoreFinish(1);
        }
    }

    @OnItemClick(R.id.tmallorder_listview)
    public void onItemClick(int position) {
        // list can still be null before the first non-empty reply; the resulting exception is
        // caught and printed here.
        try {
            Bundle bundle = new Bundle();
            bundle.putSerializable("bean", list.get(position));
            // Passes the tapped order under "bean", with position 0, to the host activity.
            bundle.putInt("position", 0);
            mCallback.onArticleSelected(bundle, TmallOrder.this);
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
