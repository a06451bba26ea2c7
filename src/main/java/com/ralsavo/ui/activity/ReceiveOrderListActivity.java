/*
 * Shows one of several paged order lists for the current worker. Users can pull to refresh, load
 * more, search unfinished orders and open an order's details. The Intent's "state" extra is both
 * the title and the selector: onResume compares it with three fixed titles, sets orderstate and
 * asks ReceiveOrderPresenter for page 0. Search results are the exception; they are copied from
 * MyApp.searchresult instead. The presenter answers through the view-interface callbacks, which
 * share list and pageIndex: they replace the rows on page 0, append on later pages, and undo the
 * page step when a later page is empty or fails. onRefresh and onLoadMore repeat whichever request
 * orderstate names, ten orders per page.
 */
package com.ralsavo.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;
import butterknife.Unbinder;

import com.ralsavo.adapter.ReceiveOrderListAdapter;
import com.ralsavo.app.MyApp;
import com.ralsavo.entity.OrderListBean;
import com.ralsavo.entity.ReceiveResult;
import com.ralsavo.lgbb.R;
import com.ralsavo.mvp.presenter.ReceiveOrderPresenter;
import com.ralsavo.mvp.view.IReceiveOrderListAcitivityView;
import com.ralsavo.util.NoTitle;
import com.ralsavo.util.T;
import com.ralsavo.widget.NoScrollListView;
import com.ralsavo.widget.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class ReceiveOrderListActivity extends Activity implements IReceiveOrderListAcitivityView, PullToRefreshLayout.OnRefreshListener {

    @BindView(R.id.receiveorderlist_refreshlayout)
    PullToRefreshLayout mRefreshlayout;
    @BindView(R.id.receiveordertitle_back)
    ImageView back;
    @BindView(R.id.receiveordertitle_title)
    TextView title;
    @BindView(R.id.receiveordertitle_search)
    FrameLayout search;
    @BindView(R.id.receiveordertitle_menu)
    FrameLayout workerinfomation;
    @BindView(R.id.receiveorderlist_searchedit)
    EditText searchEdit;
    @BindView(R.id.receiveorderlist_searchlayou)
    LinearLayout searchlayout;
    @BindView(R.id.receiveorderlist_searchorder)
    Button searchButton;
    @BindView(R.id.receiveorderlist_listview)
    NoScrollListView mNoScrollListView;
    /**
     * Rows behind the list view. Callbacks append to or clear it, onStop empties it, and
     * onItemClick reads it by position, so it has to match what the adapter shows.
     */
    private List<OrderListBean> list;
    private ReceiveOrderListAdapter adapter;
    private ReceiveOrderPresenter mReceiveOrderPresenter;
    /**
     * Zero-based page last requested. onLoadMore raises it before sending, and the callbacks lower
     * it again when that page is empty or fails, so the next pull asks for the same page. For
     * example, on page 2 load more sends 3; an empty reply leaves pageIndex at 2.
     */
    private int pageIndex = 0;
    /**
     * Last non-empty response, or the one taken from MyApp.searchresult; the rows shown still come
     * from list.
     */
    private ReceiveResult result;
    /**
     * The "state" extra from the launching Intent. It is shown as the title and compared in
     * onResume to choose the list kind.
     */
    private String title_txt;
    private int orderstate;//记录当前订单状态 1已完成 2未完成 3搜索结果 4搜索未完成订单
    private String searchStr;
    /**
     * Read from the extras only when the title selects completed orders, then passed through to
     * that query unchanged.
     */
    private int ordercode;
    private Unbinder bind;


    /**
     * The launching Intent must carry extras with a "state" string, because getExtras() is
     * dereferenced directly. Loading is left to onResume so it repeats on every return to this
     * screen.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_receiveorderlist);
        NoTitle.setTranslucentStatus(this);
        NoTitle.setStatusPadding(this, (ViewGroup) findViewById(R.id.receiveorderlist_llayout));
        // Bound after setContentView because Butter Knife finds views in the inflated layout; the
        // returned Unbinder is released in onDestroy.
        bind = ButterKnife.bind(this);
        title_txt = getIntent().getExtras().getString("state");
        list = new ArrayList<OrderListBean>();
        result = new ReceiveResult();
        mReceiveOrderPresenter = new ReceiveOrderPresenter(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            title.setText(title_txt);
            back.setVisibility(View.VISIBLE);
            mRefreshlayout.setOnRefreshListener(this);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // orderstate is derived from the title here. So returning to the unfinished-orders screen
        // after a search (state 4) resets it to 2 and reloads the plain list.
        try {

            //根据标题加载订单列表
            pageIndex = 0;
            if ("已完成订单".equals(title_txt)) {
                ordercode = getIntent().getExtras().getInt("ordercode");
                orderstate = 1;
                search.setVisibility(View.GONE);
                // With no network, neither the dialog nor the request starts, and the list stays
                // as onStop left it.
                if (MyApp.isNetworkConnected(this)) {
                    MyApp.getInstance().startProgressDialog(this);
                    mReceiveOrderPresenter.getCompletedOrder(MyApp.worker.getWechatid(), ordercode, pageIndex, 10);
                }
            } else if ("待完成订单".equals(title_txt)) {

                orderstate = 2;
                search.setVisibility(View.VISIBLE);
                if (MyApp.isNetworkConnected(this)) {
                    MyApp.getInstance().startProgressDialog(this);
                    mReceiveOrderPresenter.getUnfinishedOrder2(MyApp.worker.getWechatid(), pageIndex, 10);
                }
            } else if ("搜索结果".equals(title_txt)) {
                // Search results arrive already fetched, so no request is sent. If
                // MyApp.searchresult or its order list is null, the screen gets an adapter over an
                // empty list.
                if (list != null && list.size() > 0)
                    list.clear();
                result = MyApp.searchresult;
                if (result != null && result.getResult() != null && result.getResult().getOrderList() != null)
                    for (int i = 0; i < result.getResult().getOrderList().size(); i++) {
                        list.add(result.getResult().getOrderList().get(i));
                    }
                // The query text is kept so refresh and load more can ask for other pages of the
                // same search.
                searchStr = getIntent().getExtras().getString("search");
                orderstate = 3;
                adapter = new ReceiveOrderListAdapter(ReceiveOrderListActivity.this, list);
                mNoScrollListView.setAdapter(adapter);


            }


        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Handles the back, search-toggle, menu and search-button views. The search button starts
     * state 4 at page 0 with the typed text; an empty field only shows a hint and sends nothing.
     */
    @OnClick({R.id.receiveordertitle_back, R.id.receiveordertitle_search, R.id.receiveordertitle_menu, R.id.receiveorderlist_searchorder})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.receiveordertitle_back:
                finish();
                break;
            case R.id.receiveordertitle_search:
                //显示隐藏搜索布局
                if (searchlayout.getVisibility() == View.VISIBLE) {
                    searchlayout.setVisibility(View.GONE);
                } else {
                    searchlayout.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.receiveorderlist_searchorder:
                if (TextUtils.isEmpty(searchEdit.getText())) {
                    T.hint(ReceiveOrderListActivity.this, "搜索内容为空");
                } else {
                    searchlayout.setVisibility(View.GONE);
                    orderstate = 4;
                    MyApp.getInstance().startProgressDialog(this);
                    pageIndex = 0;
                    mReceiveOrderPresenter.searchUnfinishOrder(10, pageIndex, MyApp.worker.getWechatid(), searchEdit.getText().toString());
                }


                break;
            case R.id.receiveordertitle_menu:
                Intent intent = new Intent(ReceiveOrderListActivity.this, WorkerInfoAcitivity.class);
                ReceiveOrderListActivity.this.startActivity(intent);
                break;

        }
    }

    /**
     * Passes orderstate along with the tapped row so the details screen gets the list kind as
     * well. An out-of-range position is caught and only printed.
     */
    @OnItemClick(R.id.receiveorderlist_listview)
    public void onItemClick(int position) {
        try {
            Intent intent = new Intent(this, ReceiveOrderDetailsActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("orderstate", orderstate);
            bundle.putSerializable("bean", list.get(position));
            intent.putExtras(bundle);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * A non-empty page is stored; it replaces list on page 0 or is appended on later pages, and a
     * new adapter is set over list. An empty page keeps the current rows and, after a load-more,
     * rolls pageIndex back.
     */
    @Override
    public void getUnfinishedOrder(ReceiveResult result) {
        MyApp.getInstance().stopProgressDialog();
        if (result != null && result.getResult().getOrderList() != null && result.getResult().getOrderList().size() > 0) {
            this.result = result;
            if (pageIndex == 0) {
                list.clear();
                // The pull gesture is finished with 0 after a page with rows, 999 after an empty
                // page and 1 in CallBackErr.
                mRefreshlayout.refreshFinish(0);
            } else {
                mRefreshlayout.loadmoreFinish(0);
            }
            list.addAll(result.getResult().getOrderList());
            adapter = new ReceiveOrderListAdapter(ReceiveOrderListActivity.this, list);
            mNoScrollListView.setAdapter(adapter);
        } else {
            if (pageIndex == 0)
                mRefreshlayout.refreshFinish(999);
            else {
                pageIndex--;
                mRefreshlayout.loadmoreFinish(999);
            }
        }
    }

    /**
     * Same handling as getUnfinishedOrder, applied to pages of completed orders.
     */
    @Override
    public void getCompletedOrder(ReceiveResult result) {
        MyApp.getInstance().stopProgressDialog();
        if (result != null && result.getResult().getOrderList() != null && result.getResult().getOrderList().size() > 0) {
            this.result = result;
            if (pageIndex == 0) {
                list.clear();
                mRefreshlayout.refreshFinish(0);
            } else {
                mRefreshlayout.loadmoreFinish(0);
            }
            list.addAll(result.getResult().getOrderList());
            adapter = new ReceiveOrderListAdapter(ReceiveOrderListActivity.this, list);
            mNoScrollListView.setAdapter(adapter);
        } else {
            if (pageIndex == 0)
                mRefreshlayout.refreshFinish(999);
            else {
                pageIndex--;
                mRefreshlayout.loadmoreFinish(999);
            }
        }
    }


    /**
     * Same handling again; the log line records the row count before the new page is added.
     */
    @Override
    public void SearchOrderDetails(ReceiveResult result) {
        MyApp.getInstance().stopProgressDialog();
        if (result != null && result.getResult().getOrderList() != null && result.getResult().getOrderList().size() > 0) {
            this.result = result;
            if (pageIndex == 0) {
                list.clear();
                mRefreshlayout.refreshFinish(0);
            } else {
                mRefreshlayout.loadmoreFinish(0);
            }
            Log.i("===搜索:", "" + list.size());
            list.addAll(result.getResult().getOrderList());
            adapter = new ReceiveOrderListAdapter(ReceiveOrderListActivity.this, list);
            mNoScrollListView.setAdapter(adapter);
        } else {
            if (pageIndex == 0)
                mRefreshlayout.refreshFinish(999);
            else {
                pageIndex--;
                mRefreshlayout.loadmoreFinish(999);
            }
        }
    }


    /**
     * Differs from the other callbacks on an empty reply: it always shows a hint. On page 0 it
     * also installs a fresh empty list and adapter, so earlier rows disappear instead of staying
     * on screen.
     */
    @Override
    public void SearchUnfinishOrder(ReceiveResult result) {
        MyApp.getInstance().stopProgressDialog();
        if (result != null && result.getResult().getOrderList() != null && result.getResult().getOrderList().size() > 0) {
            this.result = result;
            if (pageIndex == 0) {
                list.clear();
                mRefreshlayout.refreshFinish(0);
            } else {
                mRefreshlayout.loadmoreFinish(0);
            }
            list.addAll(result.getResult().getOrderList());
            adapter = new ReceiveOrderListAdapter(ReceiveOrderListActivity.this, list);
            mNoScrollListView.setAdapter(adapter);

        } else {
            T.hint(this, "未查到订单");
            if (pageIndex == 0) {
                // list is reassigned rather than cleared, so the new adapter and onItemClick both
                // read the same new empty list.
                list = new ArrayList<OrderListBean>();
                adapter = new ReceiveOrderListAdapter(ReceiveOrderListActivity.this, list);
                mNoScrollListView.setAdapter(adapter);
                mRefreshlayout.refreshFinish(999);
            } else {
                pageIndex--;
                mRefreshlayout.loadmoreFinish(999);
            }

        }
    }

    @Override
    public void CallBackErr(Throwable throwable) {
        MyApp.getInstance().stopProgressDialog();
        if (pageIndex == 0)
            mRefreshlayout.refreshFinish(1);
        else {
            pageIndex--;
            mRefreshlayout.loadmoreFinish(1);
        }
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // The layout that fired the refresh replaces the bound field, so the callbacks finish the
        // gesture on that instance.
        mRefreshlayout = pullToRefreshLayout;
        pageIndex = 0;
        if (MyApp.isNetworkConnected(this)) {
            // With orderstate still 0 (title matched nothing), no case applies and no request is
            // sent.
            switch (orderstate) {
                case 1:
                    mReceiveOrderPresenter.getCompletedOrder(MyApp.worker.getWechatid(), ordercode, pageIndex, 10);
                    break;
                case 2:
                    mReceiveOrderPresenter.getUnfinishedOrder2(MyApp.worker.getWechatid(), pageIndex, 10);
                    break;
                case 3:
                    // Case 3 repeats the stored search text through a presenter method that also
                    // takes the worker id.
                    mReceiveOrderPresenter.SearchMoreOrder(MyApp.worker.getWechatid(), searchStr, pageIndex, 10, MyApp.worker.getId());
                    break;
                case 4:
                    mReceiveOrderPresenter.searchUnfinishOrder(10, pageIndex, MyApp.worker.getWechatid(), searchEdit.getText().toString());
                    break;

            }

        }
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        if (MyApp.isNetworkConnected(this)) {
            // pageIndex is raised only when connected, so an offline pull does not skip a page.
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
            }

        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Rows are dropped whenever the screen is hidden. onResume reloads them, or rebuilds them
        // from MyApp.searchresult for search results.
        if (list != null && list.size() > 0)
            list.clear();
        System.gc();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The shared search result is released when this screen goes away, so it lasts only as
        // long as one search-results screen.
        if (MyApp.searchresult != null)
            MyApp.searchresult = null;
        // bind stays null only if onCreate stopped before ButterKnife.bind. Unbinding nulls the
        // view fields Butter Knife set.
        if (bind != null)
            bind.unbind();
    }
}
