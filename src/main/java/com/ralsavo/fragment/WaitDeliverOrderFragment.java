/*
 * Shows the user's orders in the 待服务 state as a pull-to-refresh list, ten per page, for the phone
 * number in MyApp.tel. init, onRefresh and onLoadMore start worker threads that ask
 * AllOrderPresenter for a page. The presenter answers through setAllOrderAdapter,
 * refreshOrderAdapter and onOrderDone, which post to Handlers that build or notify the adapter and
 * end the refresh or load-more animation. pageIndex and list are shared between those threads and
 * the handlers. Row taps and the done button come back through beanHandler and onDoneClick, and
 * each navigation goes to the host via mCallback.onArticleSelected with a position code in a
 * Bundle.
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

import com.ralsavo.adapter.WaitDeliverOrderAdapter;
import com.ralsavo.app.MyApp;
import com.ralsavo.entity.Order;
import com.ralsavo.entity.OrderResult;
import com.ralsavo.entity.Success;
import com.ralsavo.lgbb.R;
import com.ralsavo.presenter.AllOrderPresenter;
import com.ralsavo.util.OnDoneClickListener;
import com.ralsavo.util.T;
import com.ralsavo.view.WaitDeliverView;
import com.ralsavo.widget.NoScrollListView;
import com.ralsavo.widget.PullToRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 所有订单(待服务订单页)
 */
public class WaitDeliverOrderFragment extends BaseFragment implements PullToRefreshLayout.OnRefreshListener, WaitDeliverView, OnDoneClickListener {

    /**
     * Inflated once and kept across onCreateView calls.
     */
    private View                   view;
    private WaitDeliverOrderAdapter adapter;
    private PullToRefreshLayout    mRefreshLayout;
    private NoScrollListView       mNoScrollListView;
    /**
     * Rows the adapter renders. A first-page load swaps in the presenter's list and builds a new
     * adapter around it. Load-more and refresh change this same object in place, so the existing
     * adapter only needs a notify.
     */
    private List<OrderResult>       list;
    private AllOrderPresenter      presenter;
    /**
     * 1-based page number sent to the presenter with a page size of 10. init and onRefresh set it
     * to 1, onLoadMore raises it, and setAllOrderAdapter lowers it again when a later page comes
     * back empty.
     */
    private int                    pageIndex;
    /**
     * Result of the last completion, stored by onOrderDone only when it succeeded, before
     * orderDoneHandler reads it.
     */
    private Success success;
    private Activity               activity;
    /**
     * Handler built without arguments, so it uses the looper of the thread that constructs the
     * fragment. what 0 sends the order at list index 0, since msg.what is 0 there, with position
     * 0. what 1 reads an Order from the data Bundle and sends position 1 with serviceid for a
     * service, or position 2 with pro_id for a product.
     */
    private Handler handler = new Handler() {

        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    Bundle bundle=new Bundle();
                    bundle.putInt("position",0);
                    bundle.putSerializable("order",(Serializable)list.get(msg.what));
                    mCallback.onArticleSelected(bundle,WaitDeliverOrderFragment.this);
                    break;
                case 1: // 点击查看详细按钮
                    Order bean = (Order) msg.getData().getSerializable("bean");
                    if (!bean.isProduct()) {
                        Log.i("a=========:", "点击服务了");
                        Bundle bundle1=new Bundle();
                        bundle1.putInt("position",1);//清单信息
                        bundle1.putInt("serviceid",bean.getId());
                        mCallback.onArticleSelected(bundle1,WaitDeliverOrderFragment.this);
                    } else {
                        Log.i("a=========:", "点击产品了");
                        Bundle bundle1=new Bundle();
                        bundle1.putInt("position",2);//产品包信息
                        bundle1.putInt("pro_id",bean.getId());
                        mCallback.onArticleSelected(bundle1,WaitDeliverOrderFragment.this);
                    }
                    break;
            }
        }
    };
    /**
     * Ends a load-more after first closing the progress dialog. what 0 means rows were appended,
     * so the layout gets state 0 and the adapter is notified. what 1 means the page was empty and
     * the layout gets 999.
     */
    private Handler loadHandler = new Handler() {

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
    /**
     * Applies a pull-to-refresh result carried in msg.obj. The rows are copied into the existing
     * list, so an existing adapter only needs a notify; if no adapter exists yet, one is built
     * here.
     */
    private Handler refreshHandler = new Handler() {

        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    case 0:
                        list.clear();
                        list.addAll((List<OrderResult>) msg.obj);
                        if (null != adapter) {
                            adapter.notifyDataSetChanged();
                        } else {
                            adapter = new WaitDeliverOrderAdapter(activity, list, beanHandler);
                            adapter.setOnDoneClickListener(WaitDeliverOrderFragment.this);
                            mNoScrollListView.setAdapter(adapter);
                        }
                        mRefreshLayout.refreshFinish(0);
                        break;
                    // Empty result: the list is emptied and the layout is told refresh state 1.
                    case 1:
                        list.clear();
                        if (null != adapter) {
                            adapter.notifyDataSetChanged();
                        }
                        mRefreshLayout.refreshFinish(1);
                        break;
                }
            } catch (Exception e) {
            }
        }
    };
    /**
     * Builds a fresh adapter around the list that setAllOrderAdapter stored for the first page.
     * Only what 0 does this. Any other value, such as the 1 sent for a null first page, only
     * closes the progress dialog.
     */
    private Handler initHandler = new Handler() {

        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                MyApp.getInstance().stopProgressDialog();
                switch (msg.what) {
                    case 0:
                        adapter = new WaitDeliverOrderAdapter(activity, list, beanHandler);
                        adapter.setOnDoneClickListener(WaitDeliverOrderFragment.this);
                        mNoScrollListView.setAdapter(adapter);
                        break;
                }
            } catch (Exception e) {
            }
        }
    };
    /**
     * Given to the adapter, which posts row taps here. what 0 sends the tapped OrderResult under
     * "order" with position 0. what 1 sends an Order's id as serviceid with position 1, or as
     * pro_id with position 2 when the Order is a product.
     */
    private Handler beanHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                if (null != msg.getData()) {
                    switch (msg.what) {
                        case 0://一个工单的跳转
                            OrderResult order = (OrderResult) msg.getData().getSerializable("bean");
                            // 跳转到详情页面--->跳转到清单页面
                            Bundle bundle1=new Bundle();
                            bundle1.putInt("position",0);
                            bundle1.putSerializable("order",order);
                            mCallback.onArticleSelected(bundle1,WaitDeliverOrderFragment.this);
                            break;
                        case 1://订单表详细的点击跳转
                            Order order1 = (Order) msg.getData().getSerializable("details");
                            // 跳转到详情页面--->跳转到清单页面
                            Bundle bundle=new Bundle();
                            if (!order1.isProduct()) {
                                bundle.putInt("position",1);
                                bundle.putInt("serviceid",order1.getId());
                            } else {
                                bundle.putInt("position",2);
                                bundle.putInt("pro_id",order1.getId());
                            }

                            mCallback.onArticleSelected(bundle,WaitDeliverOrderFragment.this);
                            break;
                    }
                }
            } catch (Exception e) {
            }
        }
    };


    /**
     * Runs after a completion request and first closes the progress dialog. what 0 is posted only
     * after onOrderDone stored a successful result, and it reloads the first page on a worker
     * thread. That reload goes through setAllOrderAdapter, which replaces the list and adapter.
     * Any other value only closes the dialog.
     */
    private Handler orderDoneHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                MyApp.getInstance().stopProgressDialog();
                switch (msg.what) {
                    case 0:
                        if (success.isSuccess()) {
                            if (MyApp.isNetworkConnected(activity)) {
                                new Thread(new Runnable() {
                                    public void run() {
                                        pageIndex = 1;
                                        presenter.getAllOrder(MyApp.tel, "待服务", pageIndex, 10);
                                    }
                                }).start();
                            } else {
                                T.hint(activity, "网络异常,请稍后再试...");
                            }
                        } else {
                            T.hint(activity, success.getMsg());
                        }
                        break;
                }
            } catch (Exception e) {
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // On a repeat call the cached view is detached from its old parent before being returned,
        // because a View can have only one parent. The first call inflates it and wires up the
        // child views and the refresh listener.
        if(view!=null){
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        }else {
            view =inflater.inflate(R.layout.fragment_waitdeliverorders, null);
            // Keeps an Activity that is already set and still running; otherwise takes the current
            // one from getActivity.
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
        // Reloads the first page each time the fragment comes back to the foreground.
        init();
    }

    private void setListener() {

        mRefreshLayout.setOnRefreshListener(this);
    }


    private void init() {
        try {

            // Each call makes a new list and a new presenter, so rows from an earlier visit are
            // dropped and paging starts over at 1.
            list = new ArrayList<OrderResult>();
            pageIndex = 1;
            presenter = new AllOrderPresenter(this);
            if (MyApp.isNetworkConnected(activity)) {
                //加载的时候弹出
                MyApp.getInstance().startProgressDialog(activity);
                // The request runs off the calling thread, and its result comes back through
                // setAllOrderAdapter.
                new Thread(new Runnable() {
                    public void run() {
                        presenter.getAllOrder(MyApp.tel, "待服务", pageIndex, 10);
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
        mRefreshLayout = (PullToRefreshLayout) view.findViewById(R.id.waitdeliverorder_layout);
        mNoScrollListView = (NoScrollListView) view.findViewById(R.id.waitdeliverorder_listview);
    }
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host Activity must implement OnHeadlineSelectedListener, or this cast throws
        // ClassCastException. Each navigation in this class goes through mCallback.
        mCallback = (OnHeadlineSelectedListener) activity;
    }

    @Override
    public void setAllOrderAdapter(List<OrderResult> list) {
        try {
            // A null first page goes to initHandler with what 1, which only closes the progress
            // dialog.
            if (pageIndex == 1 && null == list) {
                initHandler.sendEmptyMessage(1);
            } else if (pageIndex == 1) {
                this.list = list;
                initHandler.sendEmptyMessage(0);
            } else if (null != list && list.size() != 0) {
                this.list.addAll(list);
                loadHandler.sendEmptyMessageDelayed(0, 1000L);
            } else {
                pageIndex--;
                loadHandler.sendEmptyMessageDelayed(1, 1000L);
            }

        } catch (Exception e) {
        }
    }

    @Override
    public void refreshOrderAdapter(List<OrderResult> list) {
        try {

            if (null != list && list.size() != 0) {
                refreshHandler.sendMessageDelayed(refreshHandler.obtainMessage(0, list), 1000L);
            } else {
                refreshHandler.sendEmptyMessageDelayed(1, 1000L);
            }

        } catch (Exception e) {
        }
    }

    @Override
    public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
        try {
            // The layout passed in becomes the one the handlers later finish, so the result
            // reaches the layout that started the gesture.
            mRefreshLayout = pullToRefreshLayout;
            if (MyApp.isNetworkConnected(activity)) {
                new Thread(new Runnable() {
                    public void run() {
                        pageIndex = 1;
                        presenter.refreshAllOrder(MyApp.tel, "待服务", pageIndex, 10);
                    }
                }).start();
            } else {
                // Without a network connection the refresh ends at once with state 1, and no
                // request is made.
                pullToRefreshLayout.refreshFinish(1);
                T.hint(activity, "网络异常,请稍后再试...");
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {

        try {
            mRefreshLayout = pullToRefreshLayout;
            if (MyApp.isNetworkConnected(activity)) {
                new Thread(new Runnable() {
                    public void run() {
                        // pageIndex is raised on the worker thread just before the request, and
                        // setAllOrderAdapter lowers it again if that page is empty.
                        pageIndex++;
                        presenter.getAllOrder(MyApp.tel, "待服务", pageIndex, 10);
                    }
                }).start();
            } else {
                pullToRefreshLayout.loadmoreFinish(1);
                T.hint(activity, "网络异常,请稍后再试...");
            }
        } catch (Exception e) {
        }

    }

    @Override
    public void onDoneClick(int id) {
        // 点击完成送货按钮
        try {
            if (MyApp.isNetworkConnected(activity)) {
                MyApp.getInstance().startProgressDialog(activity);
                presenter.orderDone(3, id);
            } else {
                MyApp.getInstance().stopProgressDialog();
                T.hint(activity, "网络异常,请稍后再试...");
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onOrderDone(Success success) {
        try {
            if (null != success && success.isSuccess()) {
                this.success = success;
                orderDoneHandler.sendEmptyMessage(0);
            } else {
                orderDoneHandler.sendEmptyMessage(1);
            }
        } catch (Exception e) {
        }
    }

}
