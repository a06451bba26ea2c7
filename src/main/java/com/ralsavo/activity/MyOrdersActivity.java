/*
 * Hosts the order list screen: five tab labels sit above a container, and tapping a label swaps in
 * a new fragment for one order state. The tapped label turns the title colour and the other labels
 * turn black. The starting tab comes from the intent extra "where", which onCreate reads and
 * InitViewPager applies, so onCreate must set wherecomming and find the tab views before
 * InitViewPager runs. Fragments report item taps through onArticleSelected, which opens a details
 * activity and hands it the fragment's bundle. Each tab switch builds a fresh fragment instance.
 */
package com.ralsavo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsavo.fragment.AllOrderFragment;
import com.ralsavo.fragment.BaseFragment;
import com.ralsavo.fragment.WaitCommentOrderFragment;
import com.ralsavo.fragment.WaitDeliverOrderFragment;
import com.ralsavo.fragment.WaitPayOrderFragment;
import com.ralsavo.fragment.WaitReceiveOrderFragment;
import com.ralsavo.lgbb.R;
import com.ralsavo.util.NoTitle;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own click listener for the back arrow and the five tabs, and
 * onArticleSelected is its OnHeadlineSelectedListener callback.
 */
public class MyOrdersActivity extends FragmentActivity implements
		View.OnClickListener, BaseFragment.OnHeadlineSelectedListener {
	private ImageView back;
	private TextView title;
	/**
	 * title1 to title5 match setColor indices 0 to 4. The 待服务 label is title4, index 3, and it
	 * shows WaitDeliverOrderFragment.
	 */
	private TextView title1;//全部订单
	private TextView title2;//待付款
	private TextView title3;//待收货
	private TextView title4;//待服务
	private TextView title5;//待评价

	private FragmentManager fm;

	private List<Fragment> fmlist;

	/**
	 * Holds the tab name from the "where" extra, and empty means start on all orders.
	 * InitViewPager compares it against the five label strings.
	 */
	private String wherecomming = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_myorders);
		// getExtras() must be non-null here. Otherwise the exception reaches the empty catch
		// below, and the remaining view lookups and InitViewPager are skipped.
		try {
			NoTitle.setTranslucentStatus(this);
			NoTitle.setStatusPadding(MyOrdersActivity.this,
					(ViewGroup) findViewById(R.id.myorders_llayout));
			// 初始化一些控件
			fmlist = new ArrayList<Fragment>();
			fm = getSupportFragmentManager();
			// A non-empty "where" is only stored here, and its fragment is committed later in
			// InitViewPager once the tab labels exist. With no tab name, all orders are committed
			// right away, and InitViewPager then commits another AllOrderFragment and highlights
			// tab 0.
			if (getIntent().getExtras().getString("where") != null
					&& !"".equals(getIntent().getExtras().getString("where"))) {
				wherecomming = getIntent().getExtras().getString("where");
				// 全部订单
			} else {
				// 标签颜色在 InitViewPager 中设置，此时标签控件尚未初始化
				fm.beginTransaction()
						.replace(R.id.myorders_viewpager,
								new AllOrderFragment()).commit();
			}
			title = (TextView) findViewById(R.id.title);
			back = (ImageView) findViewById(R.id.back);
			back.setVisibility(View.VISIBLE);
			title1 = (TextView) findViewById(R.id.myorders_title1);
			title2 = (TextView) findViewById(R.id.myorders_title2);
			title3 = (TextView) findViewById(R.id.myorders_title3);
			title4 = (TextView) findViewById(R.id.myorders_title4);
			title5 = (TextView) findViewById(R.id.myorders_title5);
			title.setText(R.string.myorders_title);
			back.setOnClickListener(this);
			title1.setOnClickListener(this);
			title2.setOnClickListener(this);
			title3.setOnClickListener(this);
			title4.setOnClickListener(this);
			title5.setOnClickListener(this);
			// This must run after the tab labels are found, because setColor writes to them.
			InitViewPager();
		} catch (Exception e) {
		}
	}

	@SuppressWarnings("deprecation")
	private void InitViewPager() {
		try {
			AllOrderFragment f1 = new AllOrderFragment();
			WaitPayOrderFragment f2 = new WaitPayOrderFragment();
			WaitReceiveOrderFragment f3 = new WaitReceiveOrderFragment();
			WaitDeliverOrderFragment f4 = new WaitDeliverOrderFragment();
			WaitCommentOrderFragment f5 = new WaitCommentOrderFragment();
			fmlist.add(f1);
			fmlist.add(f2);
			fmlist.add(f3);
			fmlist.add(f4);
			fmlist.add(f5);
			if (!"".equals(wherecomming)) {
				if ("全部订单".equals(wherecomming)) {
					fm.beginTransaction()
							.replace(R.id.myorders_viewpager,
									new AllOrderFragment()).commit();
					setColor(0);
				} else if ("待付款".equals(wherecomming)) {
					fm.beginTransaction()
							.replace(R.id.myorders_viewpager,
									new WaitPayOrderFragment()).commit();
					setColor(1);
				} else if ("待收货".equals(wherecomming)) {
					fm.beginTransaction()
							.replace(R.id.myorders_viewpager,
									new WaitReceiveOrderFragment()).commit();
					setColor(2);
				} else if ("待评价".equals(wherecomming)) {
					fm.beginTransaction()
							.replace(R.id.myorders_viewpager,
									new WaitCommentOrderFragment()).commit();
					setColor(4);
				} else if ("待服务".equals(wherecomming)) {
					fm.beginTransaction()
							.replace(R.id.myorders_viewpager,
									new WaitDeliverOrderFragment()).commit();
					setColor(3);
				}
			} else {
				fm.beginTransaction()
						.replace(R.id.myorders_viewpager,
								new AllOrderFragment()).commit();
				setColor(0);
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void onClick(View v) {
		try {
			setBlackColor();
			// Each tab case replaces the container's content with a new fragment instance, so the
			// previous tab's fragment is removed rather than kept.
			switch (v.getId()) {
			case R.id.myorders_title1:
				setColor(0);
				fm.beginTransaction()
						.replace(R.id.myorders_viewpager,
								new AllOrderFragment()).commit();
				title1.setTextColor(getResources().getColor(
						R.color.title_background));
				break;
			case R.id.myorders_title2:
				setColor(1);
				fm.beginTransaction()
						.replace(R.id.myorders_viewpager,
								new WaitPayOrderFragment()).commit();
				title2.setTextColor(getResources().getColor(
						R.color.title_background));
				break;
			case R.id.myorders_title3:
				setColor(2);
				fm.beginTransaction()
						.replace(R.id.myorders_viewpager,
								new WaitReceiveOrderFragment()).commit();
				title3.setTextColor(getResources().getColor(
						R.color.title_background));
				break;
			case R.id.myorders_title4:
				setColor(3);
				fm.beginTransaction()
						.replace(R.id.myorders_viewpager,
								new WaitDeliverOrderFragment()).commit();
				title4.setTextColor(getResources().getColor(
						R.color.title_background));
				break;
			case R.id.myorders_title5:
				setColor(4);
				fm.beginTransaction()
						.replace(R.id.myorders_viewpager,
								new WaitCommentOrderFragment()).commit();
				title5.setTextColor(getResources().getColor(
						R.color.title_background));
				break;
			// Back finishes the activity and falls through to the default case, which only breaks.
			case R.id.back:
				finish();
			default:
				break;
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Routes a tap by the bundle's "position": 0 opens OrderStateDetailsActivity, 1 opens
	 * ServiceDetailsActivity and 2 opens ProductDetails, each with the whole bundle as extras. A
	 * bundle without "position" reads as 0 and opens the state details. Any other position, or a
	 * fragment of another type, does nothing. bundle must be non-null, because this method has no
	 * catch.
	 */
	@Override
	public void onArticleSelected(Bundle bundle, Fragment fragment) {
		int position = bundle.getInt("position");
		if (fragment instanceof AllOrderFragment) {
			switch (position) {
			case 0:// 状态详情
				Intent i = new Intent(this, OrderStateDetailsActivity.class);
				i.putExtras(bundle);
				startActivity(i);
				break;
			case 1:// 服务详情
				Intent i1 = new Intent(this, ServiceDetailsActivity.class);
				i1.putExtras(bundle);
				startActivity(i1);
				break;
			case 2:
				Intent i2 = new Intent(this, ProductDetails.class);
				i2.putExtras(bundle);
				startActivity(i2);
				break;
			default:
				break;
			}
		} else if (fragment instanceof WaitCommentOrderFragment) {
			switch (position) {
			case 0:// 状态详情
				Intent i = new Intent(this, OrderStateDetailsActivity.class);
				i.putExtras(bundle);
				startActivity(i);
				break;
			case 1:// 服务详情
				Intent i1 = new Intent(this, ServiceDetailsActivity.class);
				i1.putExtras(bundle);
				startActivity(i1);
				break;
			case 2:
				Intent i2 = new Intent(this, ProductDetails.class);
				i2.putExtras(bundle);
				startActivity(i2);
				break;
			default:
				break;
			}
		} else if (fragment instanceof WaitDeliverOrderFragment) {
			switch (position) {
			case 0:// 状态详情
				Intent i = new Intent(this, OrderStateDetailsActivity.class);
				i.putExtras(bundle);
				startActivity(i);
				break;
			case 1:// 服务详情
				Intent i1 = new Intent(this, ServiceDetailsActivity.class);
				i1.putExtras(bundle);
				startActivity(i1);
				break;
			case 2:
				Intent i2 = new Intent(this, ProductDetails.class);
				i2.putExtras(bundle);
				startActivity(i2);
				break;
			default:
				break;
			}
		} else if (fragment instanceof WaitPayOrderFragment) {
			switch (position) {
			case 0:// 状态详情
				Intent i = new Intent(this, OrderStateDetailsActivity.class);
				i.putExtras(bundle);
				startActivity(i);
				break;
			case 1:// 服务详情
				Intent i1 = new Intent(this, ServiceDetailsActivity.class);
				i1.putExtras(bundle);
				startActivity(i1);
				break;
			case 2:
				Intent i2 = new Intent(this, ProductDetails.class);
				i2.putExtras(bundle);
				startActivity(i2);
				break;
			default:
				break;
			}
		} else if (fragment instanceof WaitReceiveOrderFragment) {
			switch (position) {
			case 0:// 订单详情
				Intent i = new Intent(this, OrderStateDetailsActivity.class);
				i.putExtras(bundle);
				startActivity(i);
				break;
			case 1:// 服务详情
				Intent i1 = new Intent(this, ServiceDetailsActivity.class);
				i1.putExtras(bundle);
				startActivity(i1);
				break;
			case 2:// 商品详情
				Intent i2 = new Intent(this, ProductDetails.class);
				i2.putExtras(bundle);
				startActivity(i2);
				break;
			default:
				break;
			}
		}
	}

	// 设置被点击标签的颜色
	private void setColor(int index) {
		// Clearing all five labels first leaves at most one highlighted. An index outside 0 to 4
		// leaves them all black.
		setBlackColor();
		switch (index) {
		case 0:
			title1.setTextColor(getResources().getColor(R.color.title_background));
			break;
		case 1:
			title2.setTextColor(getResources().getColor(R.color.title_background));
			break;
		case 2:
			title3.setTextColor(getResources().getColor(R.color.title_background));
			break;
		case 3:
			title4.setTextColor(getResources().getColor(R.color.title_background));
			break;
		case 4:
			title5.setTextColor(getResources().getColor(R.color.title_background));
			break;

		default:
			break;
		}
	}
	
	//全部黑色
	private void setBlackColor() {
		// Both setColor and the start of onClick call this reset.
		title1.setTextColor(getResources().getColor(R.color.black));
		title2.setTextColor(getResources().getColor(R.color.black));
		title3.setTextColor(getResources().getColor(R.color.black));
		title4.setTextColor(getResources().getColor(R.color.black));
		title5.setTextColor(getResources().getColor(R.color.black));
	}
}
