/*
 * Shows a paged, pull-to-refresh grid of products for one category or search term, loaded through
 * TypeListPresenter, which answers through setTypeListAdapter or CallBackErr. The Intent extras
 * set the starting search term and an optional category. Tapping the sales or new header switches
 * the sort flags and reloads from page 1, and the search button opens a search whose result
 * replaces the term. pageIndex is shared state: each request path sets or advances it before
 * calling the presenter, and the callbacks read it to choose between replacing and appending, and
 * step it back when a later page comes back empty or fails.
 */
package com.ralsavo.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;
import butterknife.Unbinder;

import com.ralsavo.adapter.TypeListAdapter;
import com.ralsavo.app.MyApp;
import com.ralsavo.entity.Category;
import com.ralsavo.entity.ProductDetailsBean;
import com.ralsavo.lgbb.R;
import com.ralsavo.mvp.presenter.TypeListPresenter;
import com.ralsavo.mvp.view.FunctionMenuView;
import com.ralsavo.util.NoTitle;
import com.ralsavo.widget.NoScrollGridView;
import com.ralsavo.widget.PullToRefreshLayout;
import com.ralsavo.widget.setDrawableRighe;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the presenter's view and as the listener for the pull layout's refresh and load-more
 * gestures.
 */
public class FunctionMenuShowActivity extends Activity implements FunctionMenuView, PullToRefreshLayout.OnRefreshListener {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.typelist_title2)
    TextView salesnum;
    @BindView(R.id.typelist_title3)
    TextView newproduct;
    @BindView(R.id.typelist_gridview)
    NoScrollGridView mNoScrollGridView;
    @BindView(R.id.title_person)
    FrameLayout titlePerson;
    @BindView(R.id.title_search)
    ImageView titleSearch;
    @BindView(R.id.title_personimg)
    ImageView titlePersonimg;
    @BindView(R.id.typelist_layout)
    PullToRefreshLayout mRefreshLayout;
    private List<ProductDetailsBean> list;
    private TypeListPresenter mTypeListPresenter;
    private Unbinder bind;
    private String articleTitle;
    /**
     * After a header tap, exactly one of isNew and isSell is true; before any tap both are false.
     */
    private boolean isNew;
    private boolean isSell;
    private Category category;
    private int pageIndex;//列表页码
    /**
     * Never changed, so every request sends the same value.
     */
    private int paixu = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_funcionmenushow);
        NoTitle.setTranslucentStatus(this);
        // With a translucent status bar the content draws beneath it, so the root layout is padded
        // by the bar's height.
        NoTitle.setStatusPadding(this, (ViewGroup) findViewById(R.id.typelist_llayout));
        bind = ButterKnife.bind(this);
        init();
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The refresh listener is attached only once the window has focus, so gestures made
        // earlier start no request; each later focus gain sets the same listener again.
        if (hasFocus) {
            titlePersonimg.setVisibility(View.VISIBLE);
            back.setVisibility(View.VISIBLE);
            titleSearch.setVisibility(View.VISIBLE);
            //刷新
            mRefreshLayout.setOnRefreshListener(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the search launch in onClick. The new term replaces articleTitle,
        // but the category and current pageIndex are kept rather than reset. A missing extras
        // bundle is caught here.
        if (resultCode == RESULT_OK && requestCode == 1) {
            try {
                articleTitle = data.getExtras().getString("articleTitle");
                getTypeListinfo();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void init() {
        list = new ArrayList<>();
        mTypeListPresenter = new TypeListPresenter(this);
        articleTitle = "";
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // When both extras are present, the category title below overrides this term.
        if (bundle.getString("articleTitle") != null) {
            articleTitle = bundle.getString("articleTitle");
            title.setText(articleTitle);
            
        }
        if (bundle.getSerializable("type") != null) {
            category = (Category) bundle.getSerializable("type");
            assert category != null;
            title.setText(category.getTitle());
            articleTitle = category.getTitle();
        } else {
            // With no category the title reads as search results, and requests send category id 0.
            title.setText("搜索结果");
        }
        pageIndex = 1;
        // If there is no network at start, no request is made and the grid stays empty until a
        // refresh.
        if (MyApp.isNetworkConnected(this)) {
            MyApp.getInstance().startProgressDialog(this);
            getTypeListinfo();
        }
    }

    @OnClick({R.id.typelist_title2, R.id.typelist_title3, R.id.back, R.id.title_person, R.id.title_search})
    public void onClick(View view) {
        // Both headers are reset to unchecked before the tapped one is highlighted. pageIndex goes
        // back to 1 on every click, including back, person and search.
        salesnum.setTextColor(ContextCompat.getColor(this, R.color.black));
        newproduct.setTextColor(ContextCompat.getColor(this, R.color.black));
        salesnum.setCompoundDrawables(null, null, setDrawableRighe.setDrawableRight(this, R.drawable.nocheck), null);
        newproduct.setCompoundDrawables(null, null, setDrawableRighe.setDrawableRight(this, R.drawable.nocheck), null);
        pageIndex = 1;
        switch (view.getId()) {
            case R.id.typelist_title2:
                isNew = false;
                isSell = true;
                salesnum.setTextColor(ContextCompat.getColor(this, R.color.title_background));
                salesnum.setCompoundDrawables(null, null, setDrawableRighe.setDrawableRight(this, R.drawable.check), null);
                getTypeListinfo();
                break;
            case R.id.typelist_title3:
                isNew = true;
                isSell = false;
                newproduct.setTextColor(ContextCompat.getColor(this, R.color.title_background));
                newproduct.setCompoundDrawables(null, null, setDrawableRighe.setDrawableRight(this, R.drawable.check), null);
                getTypeListinfo();
                break;
            case R.id.back:
                finish();
                break;
            case R.id.title_person:
                Intent intent = new Intent(this, MeActivity.class);
                startActivity(intent);
                break;

            case R.id.title_search:
                Intent intent2 = new Intent(this, SearchActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("type", 2);
                intent2.putExtras(bundle);
                startActivityForResult(intent2, 1);
                break;
        }
    }

    @Override
    public void setTypeListAdapter(List<ProductDetailsBean> list) {
        MyApp.getInstance().stopProgressDialog();
        // For a non-empty page, page 1 replaces the list and later pages append to it, and the
        // adapter is rebuilt over the whole list. For example, ten items on page 2 after ten on
        // page 1 give twenty cells.
        if (list.size() > 0) {
            if (pageIndex == 1) {
                this.list = new ArrayList<>();
            }
            this.list.addAll(list);
            TypeListAdapter typeListAdapter = new TypeListAdapter(this, this.list);
            mNoScrollGridView.setAdapter(typeListAdapter);
            if (pageIndex == 1) {
                mRefreshLayout.refreshFinish(0);
            } else {
                mRefreshLayout.loadmoreFinish(0);
            }
        } else {
            if (pageIndex == 1) {
                this.list = new ArrayList<>();
                mNoScrollGridView.setAdapter(new TypeListAdapter(this, this.list));
                mRefreshLayout.refreshFinish(0);
            } else {
                // An empty later page steps pageIndex back, so the next load-more asks for the
                // same page again, and 999 is passed as the load-more result code.
                if (pageIndex > 0) {
                    pageIndex--;
                }
                mRefreshLayout.loadmoreFinish(999);
            }
        }
    }

    @Override
    public void CallBackErr(Throwable err) {
        MyApp.getInstance().stopProgressDialog();
        // A failed first page ends the refresh with code 1. A failed later page is rolled back by
        // one so it can be retried.
        if (pageIndex == 1) {
            mRefreshLayout.refreshFinish(1);
        } else {
            pageIndex--;
            mRefreshLayout.loadmoreFinish(1);
        }
    }

    @OnItemClick(R.id.typelist_gridview)
    public void onItemClick(int position) {
        Intent intent = new Intent(this, ServiceDetailsActivity.class);
        Bundle bundle = new Bundle();
        // The position indexes this.list, the same list the current adapter displays.
        bundle.putInt("serviceid", list.get(position).getId());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public void getTypeListinfo() {
        if (MyApp.isNetworkConnected(this)) {
            MyApp.getInstance().startProgressDialog(this);
            // Sends category id 0 when there is no category, with a page size of 10.
            mTypeListPresenter.getServiceList(category == null ? 0 : category.getId(), isNew, paixu, articleTitle, isSell, pageIndex, 10);

        }
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Keeps the layout that fired the gesture so the callbacks finish the right indicator.
        mRefreshLayout = pullToRefreshLayout;
        if (MyApp.isNetworkConnected(this)) {
            // Unlike getTypeListinfo, no progress dialog is started here, though the callbacks
            // still call stopProgressDialog.
            pageIndex = 1;
            mTypeListPresenter.getServiceList(category == null ? 0 : category.getId(), isNew, paixu, articleTitle, isSell, pageIndex, 10);
        }
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        mRefreshLayout = pullToRefreshLayout;
        if (MyApp.isNetworkConnected(this)) {
            // The page is advanced before the request, and the callbacks undo this on an empty or
            // failed result.
            pageIndex++;
            getTypeListinfo();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife view bindings made in onCreate.
        if (bind != null) {
            bind.unbind();
        }
    }
}
