/*
 * Shows a paged grid of products for one category or a search title, and lets the user sort by
 * sales, newest or price, pull to refresh, load more and open a product. onCreate binds the views,
 * init reads the launch extras and asks TypeListPresenter for page 1. Every query sends the shared
 * sort flags, articleTitle, category id and pageIndex. The presenter answers through
 * setTypeListAdapter or refreshTypeListAdapter, which update the shared list and post to one of
 * three Handlers that update the grid and finish the gesture.
 */
package com.ralsavo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsavo.adapter.TypeListAdapter;
import com.ralsavo.app.MyApp;
import com.ralsavo.entity.Category;
import com.ralsavo.entity.ProductDetailsBean;
import com.ralsavo.lgbb.R;
import com.ralsavo.presenter.TypeListPresenter;
import com.ralsavo.util.NoTitle;
import com.ralsavo.view.FunctionMenuView;
import com.ralsavo.widget.NoScrollGridView;
import com.ralsavo.widget.PullToRefreshLayout;
import com.ralsavo.widget.setDrawableRighe;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能列表界面
 */
public class FunctionMenuShowActivity extends Activity implements View.OnClickListener, FunctionMenuView, AdapterView.OnItemClickListener, PullToRefreshLayout.OnRefreshListener {

    private FrameLayout person;
    private ImageView meimg, title_search;
    private ImageView back;
    private TextView title, salesnum, newproduct;
    // 当前页，刷新时为1，加载更多时递增
    private int pageIndex;
    private TypeListAdapter adapter;
    private NoScrollGridView mNoScrollGridView;
    private PullToRefreshLayout mRefreshLayout;
    /**
     * Replaced on a page-1 result, appended to on later pages, and cleared and refilled on
     * refresh; onItemClick reads positions from it.
     */
    private List<ProductDetailsBean> list;
    /**
     * Null when launched without a "type" extra; requests then send 0 as the category id.
     */
    private Category category;

    private TypeListPresenter mTypeListPresenter;
    private boolean isNew; // 是否按最新排序
    private boolean isSell; // 是否按销量排序
    private boolean isUp; // 是否按价格升降排序
    private String articleTitle; // 二级分类标识
    private LinearLayout typelist_lin; // 根布局

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_funcionmenushow);
        // 初始化状态栏
        NoTitle.setTranslucentStatus(this);
        NoTitle.setStatusPadding(this, (ViewGroup) findViewById(R.id.typelist_llayout));
        // findViews must run first, since init writes the title and setListener attaches to the
        // views it finds.
        findViews();
        init();
        setListener();
    }

    // 搜索返回值
    @Override
    protected void onActivityResult(int requestCode,
                                    int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the search launch in onClick; the returned articleTitle becomes
        // the new filter and the list reloads with the current page and sort flags, while a
        // missing extra is swallowed and nothing reloads.
        if (resultCode == RESULT_OK && requestCode == 1) {
            try {
                articleTitle = data.getExtras().getString("articleTitle");
                getTypeListinfo();
            } catch (Exception e) {

            }
        }
    }

    private void setListener() {
        person.setOnClickListener(this);
        back.setOnClickListener(this);
        salesnum.setOnClickListener(this);
        newproduct.setOnClickListener(this);
        mRefreshLayout.setOnRefreshListener(this);
        mNoScrollGridView.setOnItemClickListener(this);
        title_search.setOnClickListener(this);
    }

    private void init() {
        list = new ArrayList<>();
        mTypeListPresenter = new TypeListPresenter(this);
        // Stays empty when the launch Bundle has no articleTitle extra.
        articleTitle = "";
        // 获取Intent
        Intent intent = this.getIntent();
        // 获取Bundle
        Bundle bundle = intent.getExtras();
        // 设置列表名称
        if (bundle.getString("articleTitle") != null) {
            articleTitle = bundle.getString("articleTitle");
            title.setText(articleTitle);
        }
        // A category overrides any articleTitle: its title becomes both header and filter; without
        // one the header shows the search-results text even if articleTitle was set just above.
        if (bundle.getSerializable("type") != null) {
            category = (Category) bundle.getSerializable("type");
            title.setText(category.getTitle());
            articleTitle = category.getTitle();
        } else {
            title.setText("搜索结果");
        }
        pageIndex = 1;
        // Offline, no request is made and no dialog shows, so the grid stays empty until a refresh
        // or load.
        if (MyApp.isNetworkConnected(this)) {
            MyApp.getInstance().startProgressDialog(this);
            getTypeListinfo();
        }
    }

    private void findViews() {
        person = (FrameLayout) findViewById(R.id.title_person);// 进入我的
        meimg = (ImageView) findViewById(R.id.title_personimg);
        meimg.setVisibility(View.VISIBLE);
        back = (ImageView) findViewById(R.id.back);
        back.setVisibility(View.VISIBLE);
        title = (TextView) findViewById(R.id.title);
        salesnum = (TextView) findViewById(R.id.typelist_title2); // 按销量排序
        newproduct = (TextView) findViewById(R.id.typelist_title3);
        mNoScrollGridView = (NoScrollGridView) findViewById(R.id.typelist_gridview);
        mRefreshLayout = (PullToRefreshLayout) findViewById(R.id.typelist_layout);
        title_search = (ImageView) findViewById(R.id.title_search); // 搜索图片
        title_search.setVisibility(View.VISIBLE);
    }

    /**
     * 监听事件
     * */
    @Override
    public void onClick(View v) {
        // 设置所有字体颜色为黑色
        salesnum.setTextColor(getResources().getColor(R.color.black));
        newproduct.setTextColor(getResources().getColor(R.color.black));
        // 将纯灰色图标默认
        salesnum.setCompoundDrawables(null, null, setDrawableRighe.setDrawableRight(
                FunctionMenuShowActivity.this, R.drawable.nocheck), null);
        newproduct.setCompoundDrawables(null, null, setDrawableRighe.setDrawableRight(
                FunctionMenuShowActivity.this, R.drawable.nocheck), null);
        // 初始化分页为1
        pageIndex = 1;
        // Every click, even back, person and search, first clears both sort highlights and resets
        // the page to 1, so a new sort always starts from the first page.
        switch (v.getId()) {
            // Sales and newest exclude each other; isUp is left alone, so a price order chosen
            // earlier still sends paixu 2.
            case R.id.typelist_title2: // 按销量排序
                isNew = false;
                isSell = true;
                salesnum.setTextColor(getResources().getColor(R.color.title_background));
                salesnum.setCompoundDrawables(null, null,
                        setDrawableRighe.setDrawableRight(FunctionMenuShowActivity.this,
                                R.drawable.check), null);
                getTypeListinfo();
                break;
            case R.id.typelist_title3: // 按时间排序
                isNew = true;
                isSell = false;
                newproduct.setTextColor(getResources().getColor(R.color.title_background));
                newproduct.setCompoundDrawables(null, null,
                        setDrawableRighe.setDrawableRight(FunctionMenuShowActivity.this,
                                R.drawable.check), null);
                getTypeListinfo();
                break;
            case R.id.back:
                finish();
                break;
            case R.id.title_person:
                Intent intent = new Intent(FunctionMenuShowActivity.this, MeActivity.class);
                startActivity(intent);
                break;
            case R.id.title_search: // 跳转至搜索界面
                Intent intent2 = new Intent(FunctionMenuShowActivity.this, SearchActivity.class);
                Bundle bundle2 = new Bundle();
                bundle2.putInt("type", 2);
                intent2.putExtras(bundle2);
                startActivityForResult(intent2, 1);
                break;
            case R.id.typelist_title1: // 按照价格排序
                // Price toggles: from isUp false it clears the other sorts and asks with paixu 2;
                // the next click only sets isUp false and asks with paixu 1, keeping isNew and
                // isSell as they are. Neither branch highlights a header.
                if (isUp == false) {
                    isNew = false;
                    isSell = false;
                    isUp = true;
                    getTypeListinfo();
                } else {
                    isUp = false;
                    getTypeListinfo();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void setTypeListAdapter(List<ProductDetailsBean> list) {
        // Page 1 with null only stops the dialog and keeps the old grid; other page-1 results swap
        // in the list and build a new adapter. A later page is appended when non-empty; otherwise
        // the increment is undone, e.g. page 3 empty returns pageIndex to 2, so the next load asks
        // for 3 again.
        if (pageIndex == 1 && list == null) {
            MyApp.getInstance().stopProgressDialog();
        } else if (pageIndex == 1) {
            this.list = list;
            initHandler.sendEmptyMessage(0);
        } else if (list != null && list.size() != 0) {
            List<ProductDetailsBean> aList = list;
            this.list.addAll(aList);
            // Both load outcomes are posted one second later and end the load-more gesture in
            // loadHandler.
            loadHandler.sendEmptyMessageDelayed(0, 1000);
        } else {
            pageIndex--;
            loadHandler.sendEmptyMessageDelayed(1, 1000);
        }

    }

    @Override
    public void refreshTypeListAdapter(List<ProductDetailsBean> list) {
        // Clears in place before refilling, so an empty or null answer still leaves this.list
        // empty; state 1 is then passed to refreshFinish.
        this.list.clear();
        if (list != null && list.size() != 0) {
            this.list.addAll(list);
            refreshHandler.sendEmptyMessageDelayed(0, 1000);
        } else {
            refreshHandler.sendEmptyMessageDelayed(1, 1000);
        }
    }

    // GridView列表监听
    @Override
    public void onItemClick(
            AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(FunctionMenuShowActivity.this, ServiceDetailsActivity.class);
        Bundle bundle = new Bundle();
        // The position indexes this.list, so it relies on the adapter showing that list in the
        // same order.
        bundle.putInt("serviceid", list.get(position).getId());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * A no-argument Handler binds to the looper of the thread that builds the activity, so these
     * handlers touch views on that thread.
     */
    private Handler initHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            MyApp.getInstance().stopProgressDialog();
            adapter = new TypeListAdapter(FunctionMenuShowActivity.this, list);
            mNoScrollGridView.setAdapter(adapter);
        }
    };

    private Handler loadHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            MyApp.getInstance().stopProgressDialog();
            switch (msg.what) {
                case 0:
                    // Finishes the gesture with 0 after appending and with 999 when the page was
                    // empty.
                    mRefreshLayout.loadmoreFinish(0);
                    adapter.notifyDataSetChanged();
                    break;
                case 1:
                    mRefreshLayout.loadmoreFinish(999);
                    break;
            }
        }
    };

    /**
     * Stops no dialog because onRefresh starts none; the null check covers a refresh that lands
     * before any page-1 result built an adapter.
     */
    private Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    mRefreshLayout.refreshFinish(0);
                    break;
                case 1:
                    mRefreshLayout.refreshFinish(1);
                    break;
            }
        }
    };

    /**
     * 按类型或标题获取列表
     */
    private int paixu = 1;

    public void getTypeListinfo() {
        if (isUp) {
            paixu = 2;
        } else {
            paixu = 1;
        }
        if (MyApp.isNetworkConnected(this)) {
            MyApp.getInstance().startProgressDialog(this);

            // Each request asks for 10 items per page, with category id 0 when there is no
            // category.
            mTypeListPresenter.getServiceList(category == null ? 0 : category.getId(), isNew, paixu,
                    articleTitle, isSell, pageIndex, 10);
        }
    }

    /**
     * PullToRefreshLayout刷新接口方法
     */
    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Keeps the layout that fired the gesture so the handlers finish it. Unlike
        // getTypeListinfo, no dialog is shown and the answer comes through refreshTypeListAdapter.
        mRefreshLayout = pullToRefreshLayout;
        if (isUp) {
            paixu = 2;
        } else {
            paixu = 1;
        }
        if (MyApp.isNetworkConnected(this)) {
            pageIndex = 1;
            mTypeListPresenter.refreshServiceList(category == null ? 0 : category.getId(), isNew, paixu,
                    articleTitle, isSell, pageIndex, 10);
        }

    }

    /**
     * PullToRefreshLayout加载接口方法
     */
    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        mRefreshLayout = pullToRefreshLayout;
        if (MyApp.isNetworkConnected(this)) {
            // The page rises before the request and is stepped back if it comes back empty;
            // offline, the page is unchanged and nothing is asked.
            pageIndex++;
            getTypeListinfo();
        }
    }
}
