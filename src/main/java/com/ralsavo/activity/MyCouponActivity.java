/*
 * Shows the user's coupons in a paged, pull-to-refresh list with two tabs: isLeft true for the
 * nouse tab, false for the invalid tab. When launched with isSettle, it returns a chosen coupon's
 * value to the caller. init selects the first tab and asks MyCouponPresenter for page 1, 10 items
 * per page. The presenter answers through setCouponListAdapter or refreshCouponListAdapter, which
 * update the shared list and pageIndex, then post to the Handlers so the adapter, dialog and
 * refresh layout are touched from the activity's thread.
 */
package com.ralsavo.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsavo.adapter.MyCouponAdapter;
import com.ralsavo.app.MyApp;
import com.ralsavo.entity.CouponReuslt;
import com.ralsavo.lgbb.R;
import com.ralsavo.presenter.MyCouponPresenter;
import com.ralsavo.util.T;
import com.ralsavo.view.ICouponView;
import com.ralsavo.widget.NoScrollListView;
import com.ralsavo.widget.PullToRefreshLayout;
import com.ralsavo.widget.setDrawableRighe;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的优惠券
 */

public class MyCouponActivity extends Activity implements View.OnClickListener,ICouponView,PullToRefreshLayout.OnRefreshListener{
	
	private TextView nouse,invalid,title;
	
	private ImageView back;
	
	private NoScrollListView listView;
	
	/**
	 * True while the nouse tab is selected. It is passed to every presenter request to pick which
	 * coupons come back, and only coupons fetched in this state can be chosen.
	 */
	private boolean isLeft;
	
	private MyCouponAdapter adapter;
	
	private MyCouponPresenter presenter;
    
	/**
	 * One-based page number, sent with a page size of 10. setCouponListAdapter reads it to decide
	 * between replacing the list (page 1) and appending to it.
	 */
	private int pageIndex;
    
    private PullToRefreshLayout mRefreshLayout;
    
	/**
	 * Backing data for the list view. A page-1 result replaces it, later pages are appended, and a
	 * refresh clears it in place.
	 */
	private List<CouponReuslt> list;
	
	private TextView nocoupon;
	
	/**
	 * Read from the launching intent's extras. When true, tapping a coupon selects it, and price
	 * is checked against the coupon's getMx.
	 */
	private boolean isSettle;
    
    private double price;
    
    /**
     * Shows the empty-state text. It is posted from setCouponListAdapter when page 1 comes back
     * empty.
     */
    private Handler nocouponHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            nocoupon.setVisibility(View.VISIBLE);
        }
    };
    
    /**
     * what 0: a non-empty page was appended, so load-more finishes with 0 and the adapter is told
     * to redraw. what 1: the page was empty, so load-more finishes with 999.
     */
    private Handler loadHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        	try {
	            switch (msg.what) {
	                case 0:
	                    // 成功
	                    mRefreshLayout.loadmoreFinish(0);
	                    adapter.notifyDataSetChanged();
	                    break;
	                case 1:
	                    // 全部加载完毕
	                    mRefreshLayout.loadmoreFinish(999);
	                    break;
	                default:
	                    break;
	            }
        	} catch (Exception e) {
			}
        }
    };
	
	private Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
	        	switch (msg.what) {
	                case 0:
	                    // 成功
	                    if (adapter!=null) {
							adapter.notifyDataSetChanged();
						}
	                	mRefreshLayout.refreshFinish(0);
	                    break;
	                case 1:
	                	mRefreshLayout.refreshFinish(1);
	                    break;
	                default:
	                    break;
	            }
			} catch (Exception e) {
			}
        }
    };
    
    /**
     * Runs for every page-1 result, including tab switches. It closes the progress dialog opened
     * by init or onClick and builds a fresh adapter over the current list.
     */
    private Handler initHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
            	MyApp.getInstance().stopProgressDialog();
    	        adapter = new MyCouponAdapter(MyCouponActivity.this, list);
    	        listView.setAdapter(adapter);
			} catch (Exception e) {
			}
        }
    };
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title feature must be requested before setContentView, or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 无标题
		setContentView(R.layout.activity_mycoupon);
        try {
        	// findViews must fill the fields that init and setListener dereference. Any exception
        	// here is swallowed, leaving the screen partly wired.
        	findViews();
    		init();
    		setListener();
		} catch (Exception e) {
		}
	}

	private void setListener() {
		back.setOnClickListener(this);
		nouse.setOnClickListener(this);
		invalid.setOnClickListener(this);
		mRefreshLayout.setOnRefreshListener(this);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
                // Taps do nothing unless the screen was opened for settlement.
                if (isSettle)
                {
                    if (isLeft)
                    {
                            // For example, with price 80 and getMx 100, the hint reads "消费未满100"
                            // and the screen stays open. With price 120, the coupon's getMin is
                            // returned.
                            if(price<list.get(position).getCoupon().getMx()){
                        	T.hint(MyCouponActivity.this, "消费未满"+list.get(position).getCoupon().getMx());
                        }else{
                            CouponReuslt couponReuslt = list.get(position);
                    
                            Intent intent = new Intent();
                            Log.i("yj", "getMin:"+couponReuslt.getCoupon().getMin());
                            // The value is concatenated into a String, so the caller must read it
                            // as a string extra.
                            intent.putExtra("coupon_result", ""+couponReuslt.getCoupon().getMin());
                            setResult(RESULT_OK, intent); // 将Intent携带的数据给设置给上一个Activity的Result
                            finish();
                        }
                    }
                    else
                    {
                        T.hint(MyCouponActivity.this, "优惠券已失效");
                    }
                }
            }
			
		});
	}

	private void init() {
		title.setText("我的优惠券");
		back.setVisibility(View.VISIBLE);
		isLeft = true;
		setChecked(isLeft);
		presenter = new MyCouponPresenter(this);
		list = new ArrayList<CouponReuslt>();
		pageIndex = 1;
		MyApp.getInstance().startProgressDialog(this);
		// The first request goes out before isSettle and price are read. Those two fields are only
		// used on tap, so this order is harmless.
		presenter.getCouponList(MyApp.userId, isLeft, pageIndex, 10);
        Intent intent=getIntent();
        Bundle bundle=intent.getExtras();
        if (bundle!=null){
            isSettle=bundle.getBoolean("isSettle");
            price=bundle.getDouble("price");
        }
	}

	/**
	 * Gives the selected tab the title_background color and the check drawable on its right side;
	 * the other tab gets graytxt and nocheck.
	 */
	private void setChecked(boolean isLeft2) {
		Drawable check = setDrawableRighe.setDrawableRight(this,R.drawable.check);
		Drawable nocheck = setDrawableRighe
				.setDrawableRight(this,R.drawable.nocheck);
		if (isLeft2) {
			nouse.setTextColor(getResources().getColor(R.color.title_background));
			invalid.setTextColor(getResources().getColor(R.color.graytxt));
			nouse.setCompoundDrawables(null, null, check, null);
			invalid.setCompoundDrawables(null, null, nocheck, null);
		} else {
			invalid.setTextColor(getResources().getColor(R.color.title_background));
			nouse.setTextColor(getResources().getColor(R.color.graytxt));
			invalid.setCompoundDrawables(null, null,
					check, null);
			nouse.setCompoundDrawables(null, null,
					nocheck, null);
		}
	}

	private void findViews() {
		title = (TextView) findViewById(R.id.title);
		nouse = (TextView) findViewById(R.id.mycoupon_notuse);
		invalid = (TextView) findViewById(R.id.mycoupon_invalid);
		back = (ImageView) findViewById(R.id.back);
		listView = (NoScrollListView) findViewById(R.id.mycoupon_listview);
        mRefreshLayout=(PullToRefreshLayout)findViewById(R.id.mycoupon_layout);
        nocoupon = (TextView) findViewById(R.id.nocoupon);
	}

	@Override
	public void onClick(View v) {
        try {
        	// Hides the empty state before any new fetch. nocouponHandler shows it again if the
        	// new page 1 is empty.
        	nocoupon.setVisibility(View.GONE);
    		switch (v.getId()) {
    		case R.id.mycoupon_notuse:
    			isLeft = true;
    			setChecked(isLeft);
    			// Switching tabs restarts at page 1, so the result replaces the list instead of
    			// being appended.
    			pageIndex = 1;
    			MyApp.getInstance().startProgressDialog(MyCouponActivity.this);
    			presenter.getCouponList(MyApp.userId, isLeft, pageIndex, 10);
    			break;
    		case R.id.mycoupon_invalid:
    			isLeft = false;
    			setChecked(isLeft);
    			pageIndex = 1;
    			MyApp.getInstance().startProgressDialog(MyCouponActivity.this);
    			presenter.getCouponList(MyApp.userId, isLeft, pageIndex, 10);
    			break;
    
    		case R.id.back:
    			this.finish();
    			break;
    		default:
    			break;
    
    		}
		} catch (Exception e) {
		}
	}

	@Override
	public void setCouponListAdapter(List<CouponReuslt> mlist) {
        try {
            // If pageIndex is 1 and mlist is null, the final branch installs an empty list without
            // showing the empty-state text. Otherwise page 1 replaces the list, and later pages
            // append or roll back.
            if (pageIndex != 1 || mlist != null) {
    			if (pageIndex == 1) {
    				if (mlist.size() == 0) {
    					nocouponHandler.sendEmptyMessage(0);
    				}
    				
    				list = mlist;
    				initHandler.sendEmptyMessage(0);
    			} else {
    				// For example, load-more raises pageIndex from 2 to 3. If page 3 comes back
    				// empty, pageIndex drops back to 2, so the next load-more asks for page 3
    				// again.
    				if (mlist != null && mlist.size() != 0) {
    					List<CouponReuslt> alist = mlist;
    					list.addAll(alist);
    					// Load-more is finished after a one-second delay.
    					loadHandler.sendEmptyMessageDelayed(0, 1000);
    				} else {
    					pageIndex--;
    					loadHandler.sendEmptyMessageDelayed(1, 1000);
    				}
    			}
    		} else {
    			list = new ArrayList<CouponReuslt>();
    			initHandler.sendEmptyMessage(0);
    		}
		} catch (Exception e) {
		}
	}
	
	@Override
    public void refreshCouponListAdapter(List<CouponReuslt> mlist) {
        try {
            // The list is cleared before the result is checked, so a null or empty refresh leaves
            // it empty and posts what 1.
            list.clear();
            if (mlist != null && mlist.size() != 0) {
            	List<CouponReuslt> alist = mlist;
        		list.addAll(alist);
        		refreshHandler.sendEmptyMessageDelayed(0, 1000);
            } else {
            	refreshHandler.sendEmptyMessageDelayed(1, 1000);
            }
		} catch (Exception e) {
		}
	}
	
	@Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        try {
            // Keeps the layout that fired the callback so the Handlers finish the same instance.
            mRefreshLayout = pullToRefreshLayout;
            pageIndex = 1;
            // Uses the refresh request, whose answer comes back through refreshCouponListAdapter
            // rather than setCouponListAdapter.
            presenter.refreshCouponList(MyApp.userId, isLeft,	pageIndex, 10);
		} catch (Exception e) {
		}
	}

	@Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        try {
            mRefreshLayout = pullToRefreshLayout;
            // Incremented before the request. setCouponListAdapter undoes this if the page is
            // empty.
            pageIndex++;
            presenter.getCouponList(MyApp.userId, isLeft, pageIndex, 10);
		} catch (Exception e) {
		}
	}
}
