/*
 * Shows one worker's orders in a paged, pull-to-refresh list. The mode comes from the "state"
 * extra: completed orders, pending orders, a search result handed over in MyApp.searchresult, or a
 * search typed on this screen. onResume loads the first page, or copies the handed-over result.
 * onRefresh and onLoadMore move pageIndex and repeat the request that orderstate selects. The
 * presenter calls back into the view methods, which merge each page into the shared list and post
 * to two handlers that rebind the list view and close the refresh indicator. onStop empties the
 * list, so each return to the screen reloads from page zero.
 */
package com.ralsavo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsavo.adapter.ReceiveOrderListAdapter;
import com.ralsavo.app.MyApp;
import com.ralsavo.entity.OrderListBean;
import com.ralsavo.entity.ReceiveResult;
import com.ralsavo.lgbb.R;
import com.ralsavo.presenter.ReceiveOrderPresenter;
import com.ralsavo.util.NoTitle;
import com.ralsavo.util.T;
import com.ralsavo.view.IReceiveOrderListAcitivityView;
import com.ralsavo.widget.NoScrollListView;
import com.ralsavo.widget.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class ReceiveOrderListActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener, IReceiveOrderListAcitivityView, PullToRefreshLayout.OnRefreshListener {
    private NoScrollListView mNoScrollListView;
    private ReceiveOrderListAdapter adapter;
    private ImageView back;
    private FrameLayout search;
    private TextView title;
    private String title_txt;
    private FrameLayout workerinfomation;
    private PullToRefreshLayout mRefreshlayout;
    private List<OrderListBean> list;
    /**
     * Zero-based page number sent with every request, 10 orders per page. onLoadMore raises it
     * before asking, and a callback that gets an empty later page lowers it again. For example, if
     * page 2 comes back empty, the index returns to 1 and the next load-more asks for page 2
     * again.
     */
    private int pageIndex = 0;
    private int ordercode;
    private LinearLayout searchlayout;
    private EditText searchEdit;
    private Button searchButton;
    private String searchStr;
    private ReceiveOrderPresenter mReceiveOrderPresenter;
    /**
     * Chooses the request that onRefresh and onLoadMore repeat, and is passed on to the details
     * screen: 1 is completed orders, 2 is pending orders, 3 is the handed-over search result, 4 is
     * a search typed into searchEdit.
     */
    private int orderstate;
    private ReceiveResult result;
    /**
     * Handles results of the in-screen search. Message 0 binds a fresh adapter over the merged
     * list at once. Message 1 tells the user nothing was found and swaps in an empty list, so
     * neither the view nor item clicks see the previous orders.
     */
    private Handler searchHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                MyApp.getInstance().stopProgressDialog();
                switch (msg.what) {
                    case 0:
                        Log.i("oy","搜索长度:"+list.size());
                        adapter = new ReceiveOrderListAdapter(ReceiveOrderListActivity.this,list);
                        mNoScrollListView.setAdapter(adapter);
                        break;
                    case 1:
                        T.hint(ReceiveOrderListActivity.this,"未查到订单");
                        list=new ArrayList<OrderListBean>();
                        adapter = new ReceiveOrderListAdapter(ReceiveOrderListActivity.this,list);
                        mNoScrollListView.setAdapter(adapter);
                        break;
                }
            } catch (Exception e) {
            }
        }
    };
    /**
     * Bound to the main thread's looper because the activity is built there, so callbacks can post
     * here whatever thread they arrive on. Message 0 attaches the adapter the callback built and
     * closes the indicator with code 0; message 1 closes it with 999. A pageIndex of 0 means a
     * pull-down, so refreshFinish is used, otherwise loadmoreFinish.
     */
    private Handler refreshFinish = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                MyApp.getInstance().stopProgressDialog();
                // 下拉刷新操作
                switch (msg.what) {
                    case 0:
                        mNoScrollListView.setAdapter(adapter);
                        if (pageIndex == 0) {
                            mRefreshlayout.refreshFinish(0);
                        } else {
                            mRefreshlayout.loadmoreFinish(0);
                        }
                        break;
                    case 1:
                        if (pageIndex == 0) {
                            mRefreshlayout.refreshFinish(999);
                        } else {
                            mRefreshlayout.loadmoreFinish(999);
                        }
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_receiveorderlist);
        NoTitle.setTranslucentStatus(this);
        NoTitle.setStatusPadding(this, (ViewGroup) findViewById(R.id.receiveorderlist_llayout));
        // The title text doubles as the mode key compared in onResume, so it must equal one of the
        // three strings tested there. The extras bundle must be present, or this call throws.
        title_txt = getIntent().getExtras().getString("state");
        list = new ArrayList<OrderListBean>();
        result = new ReceiveResult();
        InitView();
        mReceiveOrderPresenter = new ReceiveOrderPresenter(this);
        setListener();
    }

    private void InitView() {
        title = (TextView) findViewById(R.id.receiveordertitle_title);
        back = (ImageView) findViewById(R.id.receiveordertitle_back);
        mNoScrollListView = (NoScrollListView) findViewById(R.id.receiveorderlist_listview);
        workerinfomation = (FrameLayout) findViewById(R.id.receiveordertitle_menu);
        mRefreshlayout = (PullToRefreshLayout) findViewById(R.id.receiveorderlist_refreshlayout);
        search = (FrameLayout) findViewById(R.id.receiveordertitle_search);
        searchlayout = (LinearLayout) findViewById(R.id.receiveorderlist_searchlayou);
        searchEdit = (EditText) findViewById(R.id.receiveorderlist_searchedit);
        searchButton = (Button) findViewById(R.id.receiveorderlist_searchorder);
        title.setText(title_txt);
        back.setVisibility(View.VISIBLE);
    }

    private void setListener() {
        back.setOnClickListener(this);
        mNoScrollListView.setOnItemClickListener(this);
        workerinfomation.setOnClickListener(this);
        mRefreshlayout.setOnRefreshListener(this);
        search.setOnClickListener(this);
        searchButton.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen. Because onStop has cleared the list and reset
        // pageIndex, a request made here normally asks for page 0.
        try {
            // 接收传过来的订单状态 ---- 完成订单
            if ("已完成订单".equals(title_txt)) {
                // 1.- 取订单状态值 2.请求相应的数据
                ordercode = getIntent().getExtras().getInt("ordercode");
                // Completed mode reads ordercode from the extras here and sends it with every page
                // request. The search button is hidden in this mode.
                orderstate = 1;
                search.setVisibility(View.GONE);
                // Offline, nothing is requested and no progress dialog is shown, so the list stays
                // as onStop left it.
                if (MyApp.isNetworkConnected(ReceiveOrderListActivity.this)) {
                    MyApp.getInstance().startProgressDialog(ReceiveOrderListActivity.this);
                    mReceiveOrderPresenter.getCompletedOrder(MyApp.worker.getWechatid(), ordercode, pageIndex, 10);// 返回 完成的订单集合
                }
            } else if ("待完成订单".equals(title_txt)) {
                // 待完成订单
                orderstate = 2;
                search.setVisibility(View.VISIBLE);
                if (MyApp.isNetworkConnected(ReceiveOrderListActivity.this)) {
                    MyApp.getInstance().startProgressDialog(ReceiveOrderListActivity.this);
                    mReceiveOrderPresenter.getUnfinishedOrder2(MyApp.worker.getWechatid(), pageIndex, 10); // 返回 未接的订单
                }
            } else if ("搜索结果".equals(title_txt)) { // 搜索结果
                // Search-result mode makes no request. It copies the orders left in
                // MyApp.searchresult, where a null at any level gives an empty list. It also keeps
                // the search text so refresh and load-more can page the same query with
                // SearchMoreOrder.
                if (list != null && list.size() > 0) {
                    list.clear();
                }
                result = MyApp.searchresult;
                if (result != null) {
                    if (result.getResult() != null) {
                        if (result.getResult().getOrderList() != null) {
                            for (int i = 0; i < result.getResult().getOrderList().size(); i++) {
                                list.add(result.getResult().getOrderList().get(i));
                            }
                        }
                    }
                }
                searchStr = getIntent().getExtras().getString("search");
                orderstate = 3;
                adapter = new ReceiveOrderListAdapter(this, list);
                mNoScrollListView.setAdapter(adapter);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.receiveordertitle_back:
                    ReceiveOrderListActivity.this.finish();
                    break;
                case R.id.receiveordertitle_search: {// 显示搜索栏
                    // The search button only shows or hides the search bar; the query is sent by
                    // the button inside that bar.
                    if (searchlayout.getVisibility() == View.VISIBLE) {
                        searchlayout.setVisibility(View.GONE);
                    } else {
                        searchlayout.setVisibility(View.VISIBLE);
                    }
                }
                break;
                case R.id.receiveordertitle_menu: {
                    Intent intent = new Intent(this, WorkerInfoAcitivity.class);
                    startActivity(intent);
                    break;
                }
                case R.id.receiveorderlist_searchorder: { // 搜索单
                    // TextUtils.isEmpty is true for both null and zero length, so text made only
                    // of spaces is still searched.
                    if (TextUtils.isEmpty(searchEdit.getText())) {
                        T.hint(this, "搜索内容为空");
                    } else {
                        searchlayout.setVisibility(View.GONE);
                        //默认第一页
                        orderstate = 4;
                        MyApp.getInstance().startProgressDialog(ReceiveOrderListActivity.this);
                        pageIndex = 0;
                        mReceiveOrderPresenter.searchUnfinishOrder(10, pageIndex, MyApp.worker.getWechatid(), searchEdit.getText().toString());
                    }
                    break;
                }
                default:
                    break;
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            Intent intent = new Intent(this, ReceiveOrderDetailsActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("orderstate", orderstate);
            // position indexes straight into list, the same list the current adapter was built on,
            // so the order handed to the details screen matches the tapped row.
            bundle.putSerializable("bean", (OrderListBean) list.get(position));
            intent.putExtras(bundle);
            startActivity(intent);
        } catch (Exception e) {
        }
    }

    /**
     * 未完成订单回调
     *
     * @param result
     */
    @Override
    public void getUnfinishedOrder(ReceiveResult result) {
        try {
            // A non-empty page replaces the list contents when it is page 0 and is appended
            // otherwise. A new adapter is built over the result. A null or empty reply leaves the
            // list as it was.
            if (result != null && result.getResult().getOrderList() != null && result.getResult().getOrderList().size() > 0) {
                this.result = result;
                if (pageIndex == 0) {
                    list.clear();
                }
                list.addAll(result.getResult().getOrderList());
                adapter = new ReceiveOrderListAdapter(ReceiveOrderListActivity.this, list);
                // The new adapter is only attached when message 0 is handled a second later on the
                // main thread.
                refreshFinish.sendEmptyMessageDelayed(0, 1000);
            } else {
                // 已加载至底部
                if (pageIndex > 0) {
                    pageIndex--;
                }
                // An empty first page keeps the current rows and only closes the indicator with
                // code 999.
                refreshFinish.sendEmptyMessageDelayed(1, 1000);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 完成订单回调
     *
     * @param result
     */
    @Override
    public void getCompletedOrder(ReceiveResult result) {
        try {
            // Completed-order pages follow the same merge and paging rule as getUnfinishedOrder.
            if (result != null && result.getResult().getOrderList() != null && result.getResult().getOrderList().size() > 0) {
                this.result = result;
                if (pageIndex == 0) {
                    list.clear();
                }
                list.addAll(result.getResult().getOrderList());
                adapter = new ReceiveOrderListAdapter(ReceiveOrderListActivity.this, list);
                refreshFinish.sendEmptyMessageDelayed(0, 1000);
            } else {
                // 已加载至底部
                if (pageIndex > 0) {
                    pageIndex--;
                }
                refreshFinish.sendEmptyMessageDelayed(1, 1000);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 搜索结果回调
     *
     * @param result
     */
    @Override
    public void SearchOrderDetails(ReceiveResult result) {
        try {
            // Pages from SearchMoreOrder follow the same merge and paging rule as the other list
            // callbacks.
            if (result != null && result.getResult().getOrderList() != null && result.getResult().getOrderList().size() > 0) {
                this.result = result;
                if (pageIndex == 0) {
                    list.clear();
                }
                Log.i("===搜索:", list.size() + "");
                list.addAll(result.getResult().getOrderList());
                adapter = new ReceiveOrderListAdapter(ReceiveOrderListActivity.this, list);
                refreshFinish.sendEmptyMessageDelayed(0, 1000);
            } else {
                // 已加载至底部
                if (pageIndex > 0) {
                    pageIndex--;
                }
                refreshFinish.sendEmptyMessageDelayed(1, 1000);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void SearchUnfinishOrder(ReceiveResult result) {
        try {
            if (result != null && result.getResult().getOrderList() != null && result.getResult().getOrderList().size() > 0) {
                this.result = result;
                // Unlike the other callbacks, this one rebinds at once through searchHandler.
                // refreshFinish then attaches the same adapter a second later while closing the
                // indicator.
                if (pageIndex == 0 && list != null && list.size() > 0) {
                    list.clear();
                }
                list.addAll(result.getResult().getOrderList());
                searchHandler.sendEmptyMessage(0);
                refreshFinish.sendEmptyMessageDelayed(0, 1000);
            } else {
                // An empty first page of a typed search reports that nothing was found and empties
                // the view. An empty later page only steps pageIndex back.
                if (pageIndex == 0) {
                    searchHandler.sendEmptyMessage(1);
                } else {
                    pageIndex--;
                }
                // 已加载至底部
                refreshFinish.sendEmptyMessageDelayed(1, 1000);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        try {
            // The layout passed in is stored, so the finish calls in refreshFinish go to the
            // layout that fired.
            mRefreshlayout = pullToRefreshLayout;
            // A pull-down always restarts at page 0, which makes the callbacks clear the list
            // before adding.
            pageIndex = 0;
            if (MyApp.isNetworkConnected(this)) {
                switch (orderstate) {
                    case 1:
                        mReceiveOrderPresenter.getCompletedOrder(MyApp.worker.getWechatid(), ordercode, pageIndex, 10);
                        break;
                    case 2:
                        mReceiveOrderPresenter.getUnfinishedOrder2(MyApp.worker.getWechatid(), pageIndex, 10);

                        break;
                    case 3:
                        mReceiveOrderPresenter.SearchMoreOrder(MyApp.worker.getWechatid(), searchStr, pageIndex, 10, MyApp.worker.getId());
                        break;
                    case 4:
                        mReceiveOrderPresenter.searchUnfinishOrder(10, pageIndex, MyApp.worker.getWechatid(), searchEdit.getText().toString());
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        try {
            if (MyApp.isNetworkConnected(this)) {
                // Incremented only when a request is actually sent, so an offline pull does not
                // skip a page.
                pageIndex++;
                switch (orderstate) {
                    case 1:
                        mReceiveOrderPresenter.getCompletedOrder(MyApp.worker.getWechatid(), ordercode, pageIndex, 10);

                        break;
                    case 2:
                        mReceiveOrderPresenter.getUnfinishedOrder2(MyApp.worker.getWechatid(), pageIndex, 10);

                        break;
                    case 3:
                        mReceiveOrderPresenter.SearchMoreOrder(MyApp.worker.getWechatid(), searchStr, pageIndex, 10, MyApp.worker.getId());
                        break;
                    case 4:
                        mReceiveOrderPresenter.searchUnfinishOrder(10, pageIndex, MyApp.worker.getWechatid(), searchEdit.getText().toString());
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The shared search result is dropped when this screen is destroyed. A search-result
        // screen copies whatever it holds at onResume.
        if (MyApp.searchresult != null) {
            MyApp.searchresult = null;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        try {
            // Clearing the list and reattaching the adapter blanks the view while away and resets
            // paging, so onResume refills from page 0. If the list is already empty, pageIndex is
            // left unchanged.
            if (list != null && list.size() > 0) {
                list.clear();
                pageIndex = 0;
                mNoScrollListView.setAdapter(adapter);
            }
        } catch (Exception e) {
        }
    }
}
