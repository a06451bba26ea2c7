/*
 * Shows the user's coupons in two tabs, one for usable coupons and one for expired ones, loaded
 * ten per page with pull-to-refresh and load-more. It can also act as a picker during checkout.
 * isLeft chooses the tab and pageIndex the page, and every request goes through MyCouponPresenter.
 * Results return in setCouponListAdapter or CallBackErr, which use pageIndex to decide whether to
 * replace the list, append to it or roll the page back. When the screen is started with "isSettle"
 * true, tapping a usable coupon whose threshold the order price meets returns that coupon's amount
 * and id to the caller.
 */
package com.ralsavo.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;
import butterknife.Unbinder;

import com.ralsavo.adapter.MyCouponAdapter;
import com.ralsavo.app.MyApp;
import com.ralsavo.entity.CouponReuslt;
import com.ralsavo.lgbb.R;
import com.ralsavo.mvp.presenter.MyCouponPresenter;
import com.ralsavo.mvp.view.ICouponView;
import com.ralsavo.util.NoTitle;
import com.ralsavo.util.T;
import com.ralsavo.widget.NoScrollListView;
import com.ralsavo.widget.PullToRefreshLayout;
import com.ralsavo.widget.setDrawableRighe;

import java.util.ArrayList;
import java.util.List;

public class MyCouponActivity extends Activity implements ICouponView, PullToRefreshLayout.OnRefreshListener {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.mycoupon_notuse)
    TextView mycouponNotuse;
    @BindView(R.id.mycoupon_invalid)
    TextView mycouponInvalid;
    @BindView(R.id.mycoupon_listview)
    NoScrollListView listView;
    @BindView(R.id.nocoupon)
    TextView nocoupon;
    @BindView(R.id.mycoupon_layout)
    PullToRefreshLayout mRefreshLayout;
    private MyCouponPresenter presenter;
    private List<CouponReuslt> list;
    private MyCouponAdapter adapter;

    @BindView(R.id.back)
    ImageView back;
    private Unbinder bind;
    /**
     * True for the usable tab and false for the expired tab; it is passed to the presenter to
     * choose which coupons to fetch.
     */
    private boolean isLeft;
    /**
     * Set from the launching intent; only in this mode does tapping an item select a coupon.
     */
    private boolean isSettle;
    /**
     * Page number counted from 1 for the current tab. Load-more advances it, and a failed or empty
     * load-more undoes that step.
     */
    private int pageIndex;
    /**
     * Order amount from the caller, compared against each coupon's getMx() threshold.
     */
    private double price;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_mycoupon);
        NoTitle.setTranslucentStatus(this);
        NoTitle.setStatusPadding(this, (LinearLayout) findViewById(R.id.mycoupon_llayout));
        bind = ButterKnife.bind(this);
        try {
            isLeft = true;
            setChecked(isLeft);
            presenter = new MyCouponPresenter(this);
            list = new ArrayList<>();
            pageIndex = 1;
            Intent intent = getIntent();
            Bundle bundle = intent.getExtras();
            // Without extras, isSettle stays false and price stays 0, so the screen is
            // browse-only.
            if (bundle != null) {
                isSettle = bundle.getBoolean("isSettle");
                price = bundle.getDouble("price");
            }
            MyApp.getInstance().startProgressDialog(this);
            // Requests the first page of the usable tab, ten coupons per page.
            presenter.getCouponList(MyApp.userId, isLeft, pageIndex, 10);
            mRefreshLayout.setOnRefreshListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnItemClick(R.id.mycoupon_listview)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Works only in checkout mode. On the usable tab the price must reach getMx(): for
        // example, a price of 80 against an mx of 100 shows a hint, while a price of 120 returns
        // getMin() as a string under "coupon_result" and the id under "coupon_id" with RESULT_OK.
        // On the expired tab a tap only shows a hint.
        if (isSettle) {
            if (isLeft) {
                if (price < list.get(position).getCoupon().getMx()) {
                    T.hint(this, "消费未满" + list.get(position).getCoupon().getMx());
                } else {
                    CouponReuslt Re = list.get(position);
                    Intent in = new Intent();
                    Log.i("yj", "getMin:" + Re.getCoupon().getMin());
                    in.putExtra("coupon_result", Re.getCoupon().getMin() + "");
                    in.putExtra("coupon_id", Re.getId());
                    setResult(RESULT_OK, in);
                    finish();
                }
            } else {
                T.hint(this, "优惠券已失效");
            }
        }
    }

    /**
     * The title and back arrow are set here, each time the window gains focus, rather than in
     * onCreate.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            title.setText("我的优惠券");
            back.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Highlights the chosen tab with the title colour and the check drawable, and greys out the
     * other tab; passing true selects the usable tab.
     */
    private void setChecked(boolean peabod) {
        Drawable right = setDrawableRighe.setDrawableRight(this, R.drawable.check);
        Drawable right1 = setDrawableRighe.setDrawableRight(this, R.drawable.nocheck);
        if (peabod == true) {
            mycouponNotuse.setTextColor(getResources().getColor(R.color.title_background));
            mycouponInvalid.setTextColor(getResources().getColor(R.color.graytxt));
            mycouponNotuse.setCompoundDrawables(null, null, right, null);
            mycouponInvalid.setCompoundDrawables(null, null, right1, null);
        } else {
            mycouponInvalid.setTextColor(getResources().getColor(R.color.title_background));
            mycouponNotuse.setTextColor(getResources().getColor(R.color.graytxt));
            mycouponInvalid.setCompoundDrawables(null, null, right, null);
            mycouponNotuse.setCompoundDrawables(null, null, right1, null);
        }
    }


    @OnClick({R.id.back, R.id.mycoupon_notuse, R.id.mycoupon_invalid})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mycoupon_notuse:
                // Switching tabs starts again at page 1 with a progress dialog, so
                // setCouponListAdapter replaces the list instead of appending to it.
                isLeft = true;
                pageIndex = 1;
                setChecked(isLeft);
                MyApp.getInstance().startProgressDialog(this);
                presenter.getCouponList(MyApp.userId, isLeft, pageIndex, 10);
                break;
            case R.id.mycoupon_invalid:
                isLeft = false;
                pageIndex = 1;
                setChecked(isLeft);
                MyApp.getInstance().startProgressDialog(this);
                presenter.getCouponList(MyApp.userId, isLeft, pageIndex, 10);
                break;
            case R.id.back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void setCouponListAdapter(List<CouponReuslt> results) {
        MyApp.getInstance().stopProgressDialog();
        // A null first page shows the empty notice and an empty adapter. A first page with data
        // replaces list with the returned list. Later pages are appended, and the adapter is
        // rebuilt after each change.
        if (pageIndex == 1 && results == null) {
            nocoupon.setVisibility(View.VISIBLE);
            // The layout is given 0 after a successful page, 1 from CallBackErr, and 999 when a
            // later page comes back empty.
            mRefreshLayout.refreshFinish(0);
            list = new ArrayList<>();
            adapter = new MyCouponAdapter(this, list);
            listView.setAdapter(adapter);
        } else {
            nocoupon.setVisibility(View.GONE);
            if (pageIndex == 1) {
                list = results;
                mRefreshLayout.refreshFinish(0);
                adapter = new MyCouponAdapter(this, list);
                listView.setAdapter(adapter);
            } else {
                if (results != null && results.size() != 0) {
                    list.addAll(results);
                    mRefreshLayout.loadmoreFinish(0);
                    adapter = new MyCouponAdapter(this, list);
                    listView.setAdapter(adapter);
                } else {
                    // An empty later page steps pageIndex back, so the next load-more asks for the
                    // same page again; for example, an empty page 3 leaves pageIndex at 2.
                    pageIndex--;
                    mRefreshLayout.loadmoreFinish(999);
                }
            }
        }
    }


    @Override
    public void CallBackErr(Throwable e) {
        MyApp.getInstance().stopProgressDialog();
        // Undoes the page step of a failed load-more so that a retry asks for the same page. A
        // failed first page ends the refresh instead.
        if (pageIndex > 1) {
            pageIndex--;
            mRefreshLayout.loadmoreFinish(1);
        } else {
            mRefreshLayout.refreshFinish(1);
        }
        T.hint(this, "网络异常,请稍后再试...");
    }


    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // The layout that fired the event replaces the bound field. A refresh returns to page 1
        // without a progress dialog.
        mRefreshLayout = pullToRefreshLayout;
        pageIndex = 1;
        presenter.getCouponList(MyApp.userId, isLeft, pageIndex, 10);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        mRefreshLayout = pullToRefreshLayout;
        // Advances before the request is made; setCouponListAdapter or CallBackErr steps it back
        // if nothing arrives.
        pageIndex++;
        presenter.getCouponList(MyApp.userId, isLeft, pageIndex, 10);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bind != null) {
            bind.unbind();
        }
    }
}
