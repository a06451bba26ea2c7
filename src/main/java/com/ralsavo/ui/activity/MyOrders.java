/*
 * Shows one of five order-list fragments in a single container and switches between them through
 * five title tabs, highlighting the chosen tab. onCreate reads an optional "where" label from the
 * intent, and InitViewPager creates the five fragment instances and shows the one matching that
 * label, or the all-orders one when the label is empty. Tab clicks put the stored instance back
 * into the container and recolour the titles through setColor, which first turns every title black
 * via setBlackColor. The fragments report row taps through onArticleSelected, which picks a detail
 * screen from the bundle's position value.
 */
package com.ralsavo.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ralsavo.lgbb.R;
import com.ralsavo.ui.fragment.AllOrderFragment;
import com.ralsavo.ui.fragment.BaseFragment;
import com.ralsavo.ui.fragment.WaitCommentOrderFragment;
import com.ralsavo.ui.fragment.WaitDeliverOrderFragment;
import com.ralsavo.ui.fragment.WaitPayOrderFragment;
import com.ralsavo.ui.fragment.WaitReceiveOrderFragment;
import com.ralsavo.util.NoTitle;

public class MyOrders extends FragmentActivity implements BaseFragment.OnHeadlineSelectedListener {
	@BindView(R.id.back)
	ImageView back;
	@BindView(R.id.title)
	TextView title;
	@BindView(R.id.myorders_title1)
	TextView title1;
	@BindView(R.id.myorders_title2)
	TextView title2;
	@BindView(R.id.myorders_title3)
	TextView title3;
	@BindView(R.id.myorders_title4)
	TextView title4;
	@BindView(R.id.myorders_title5)
	TextView title5;
	private Unbinder bind;
	private FragmentManager fm;
	private AllOrderFragment allOrderFragment;
	private WaitPayOrderFragment waitPayOrderFragment;
	private WaitReceiveOrderFragment waitReceiveOrderFragment;
	private WaitDeliverOrderFragment waitDeliverOrderFragment;
	private WaitCommentOrderFragment waitCommentOrderFragment;
	/**
	 * Label from the "where" extra; it stays empty when the extra is missing or blank, and the
	 * all-orders tab is then shown.
	 */
	private String wherecomming = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_myorders);
		NoTitle.setTranslucentStatus(this);
		NoTitle.setStatusPadding(this, (ViewGroup) findViewById(R.id.myorders_llayout));
		bind = ButterKnife.bind(this);
		fm = getSupportFragmentManager();
		// With no extras, getExtras() returns null and the resulting exception is caught, which
		// leaves wherecomming empty.
		try {
			if (getIntent().getExtras().getString("where") != null
					&& !"".equals(getIntent().getExtras().getString("where"))) {
				wherecomming = getIntent().getExtras().getString("where");
			}
			else{
				// InitViewPager then replaces this fragment with its own stored AllOrderFragment,
				// so tab clicks reuse that one instance.
				fm.beginTransaction().replace(R.id.myorders_viewpager, new AllOrderFragment()).commit();
				setColor(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Placed in finally so the back button, title and fragments are set up even when
			// reading the extras threw.
			back.setVisibility(View.VISIBLE);
			title.setText(R.string.myorders_title);
			InitViewPager();
		}

	}

	/**
	 * Creates the five instances that onClick reuses, then chooses the first one shown from
	 * wherecomming.
	 */
	private void InitViewPager() {
		try {
			allOrderFragment = new AllOrderFragment();
			waitPayOrderFragment = new WaitPayOrderFragment();
			waitReceiveOrderFragment = new WaitReceiveOrderFragment();
			waitDeliverOrderFragment = new WaitDeliverOrderFragment();
			waitCommentOrderFragment = new WaitCommentOrderFragment();
			
			
			
			// Labels map to tab indices in onClick order: "待服务" is 3 (title4) and "待评价" is 4
			// (title5). A non-empty label matching none of the five leaves the container without a
			// fragment and no title highlighted, since onCreate filled it only for an empty label.
			if (!"".equals(wherecomming)) {
				if ("全部订单".equals(wherecomming)) {
					//将对应的fragment切换出来
					fm.beginTransaction().replace(R.id.myorders_viewpager, allOrderFragment).commit();
					//设置颜色
					setColor(0);
				}else if ("待付款".equals(wherecomming)) {
					//将对应的fragment切换出来
					fm.beginTransaction().replace(R.id.myorders_viewpager, waitPayOrderFragment).commit();
					//设置颜色
					setColor(1);
				}else if ("待收货".equals(wherecomming)) {
					//将对应的fragment切换出来
					fm.beginTransaction().replace(R.id.myorders_viewpager, waitReceiveOrderFragment).commit();
					//设置颜色
					setColor(2);
				}else if ("待评价".equals(wherecomming)) {
					//将对应的fragment切换出来
					fm.beginTransaction().replace(R.id.myorders_viewpager, waitCommentOrderFragment).commit();
					//设置颜色
					setColor(4);
				}else if ("待服务".equals(wherecomming)) {
					//将对应的fragment切换出来
					fm.beginTransaction().replace(R.id.myorders_viewpager, waitDeliverOrderFragment).commit();
					//设置颜色
					setColor(3);
				}
			}
			else{
				// An empty label opens the all-orders tab.
				fm.beginTransaction().replace(R.id.myorders_viewpager, allOrderFragment).commit();
				setColor(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@OnClick({R.id.myorders_title1, R.id.myorders_title2, R.id.myorders_title3, R.id.myorders_title4,
			R.id.myorders_title5, R.id.back })
	public void onClick(View v) {
		// Title ids run in the same order as setColor indices 0 to 4: all, wait-pay, wait-receive,
		// wait-deliver, wait-comment.
		switch (v.getId()) {
		case R.id.myorders_title1:
			// 全部
			setColor(0);
			fm.beginTransaction().replace(R.id.myorders_viewpager, allOrderFragment).commit();
			title1.setTextColor(ContextCompat.getColor(this, R.color.title_background));
			break;
		case R.id.myorders_title2:
			// 待付款
			setColor(1);
			fm.beginTransaction().replace(R.id.myorders_viewpager, waitPayOrderFragment).commit();
			title2.setTextColor(ContextCompat.getColor(this, R.color.title_background));
			break;
		case R.id.myorders_title3:
			// 待收货
			setColor(2);
			fm.beginTransaction().replace(R.id.myorders_viewpager, waitReceiveOrderFragment).commit();
			title3.setTextColor(ContextCompat.getColor(this, R.color.title_background));
			break;
		// Tab 4 shows the wait-deliver list.
		case R.id.myorders_title4:
			setColor(3);
			fm.beginTransaction().replace(R.id.myorders_viewpager, waitDeliverOrderFragment).commit();
			title4.setTextColor(ContextCompat.getColor(this, R.color.title_background));
			break;
		// Tab 5 shows the wait-comment list.
		case R.id.myorders_title5:
			setColor(4);
			fm.beginTransaction().replace(R.id.myorders_viewpager, waitCommentOrderFragment).commit();
			title5.setTextColor(ContextCompat.getColor(this, R.color.title_background));
			break;
		// The back icon is bound to this handler too, and closes the screen.
		case R.id.back:
			finish();
			break;
		default:
			break;
		}
	}


	/**
	 * The bundle's "position" picks the target screen: 0 opens OrderStateDetailsActivity, 1 opens
	 * ServiceDetailsActivity, 2 opens ProductDetails, and any other value does nothing. The whole
	 * bundle is forwarded as extras. A bundle without "position" reads 0, so it opens order-state
	 * details. Senders that are none of the five fragment types are ignored.
	 */
	@Override
	public void onArticleSelected(Bundle bundle, Fragment sendername) {
		int position = bundle.getInt("position");
		// All five fragment branches use the same position mapping, so a change to the targets
		// must be made in each branch.
		if (sendername instanceof AllOrderFragment) {
			switch (position) {
			case 0:
				Intent intent = new Intent(this, OrderStateDetailsActivity.class);
				intent.putExtras(bundle);
				startActivity(intent);
				break;
			case 1:
				Intent intent1 = new Intent(this, ServiceDetailsActivity.class);
				intent1.putExtras(bundle);
				startActivity(intent1);
				break;
			case 2:
				Intent intent2 = new Intent(this, ProductDetails.class);
				intent2.putExtras(bundle);
				startActivity(intent2);
				break;

			default:
				break;
			}
		}else if (sendername instanceof WaitCommentOrderFragment) {
			switch (position) {
			case 0:
				Intent intent = new Intent(this, OrderStateDetailsActivity.class);
				intent.putExtras(bundle);
				startActivity(intent);
				break;
			case 1:
				Intent intent1 = new Intent(this, ServiceDetailsActivity.class);
				intent1.putExtras(bundle);
				startActivity(intent1);
				break;
			case 2:
				Intent intent2 = new Intent(this, ProductDetails.class);
				intent2.putExtras(bundle);
				startActivity(intent2);
				break;

			default:
				break;
			}
		}else if (sendername instanceof WaitDeliverOrderFragment) {
			switch (position) {
			case 0:
				Intent intent = new Intent(this, OrderStateDetailsActivity.class);
				intent.putExtras(bundle);
				startActivity(intent);
				break;
			case 1:
				Intent intent1 = new Intent(this, ServiceDetailsActivity.class);
				intent1.putExtras(bundle);
				startActivity(intent1);
				break;
			case 2:
				Intent intent2 = new Intent(this, ProductDetails.class);
				intent2.putExtras(bundle);
				startActivity(intent2);
				break;

			default:
				break;
			}
		}else if (sendername instanceof WaitPayOrderFragment) {
			switch (position) {
			case 0:
				Intent intent = new Intent(this, OrderStateDetailsActivity.class);
				intent.putExtras(bundle);
				startActivity(intent);
				break;
			case 1:
				Intent intent1 = new Intent(this, ServiceDetailsActivity.class);
				intent1.putExtras(bundle);
				startActivity(intent1);
				break;
			case 2:
				Intent intent2 = new Intent(this, ProductDetails.class);
				intent2.putExtras(bundle);
				startActivity(intent2);
				break;

			default:
				break;
			}
		}else if (sendername instanceof WaitReceiveOrderFragment) {
			switch (position) {
			case 0:
				Intent intent = new Intent(this, OrderStateDetailsActivity.class);
				intent.putExtras(bundle);
				startActivity(intent);
				break;
			case 1:
				Intent intent1 = new Intent(this, ServiceDetailsActivity.class);
				intent1.putExtras(bundle);
				startActivity(intent1);
				break;
			case 2:
				Intent intent2 = new Intent(this, ProductDetails.class);
				intent2.putExtras(bundle);
				startActivity(intent2);
				break;

			default:
				break;
			}
		}
	}



	/**
	 * 设置选中标题的颜色
	 * @param index
	 */
	private void setColor(int index) {
		// All titles are reset first so that only one stays highlighted; an index outside 0 to 4
		// leaves every title black.
		setBlackColor();
		switch (index) {
		case 0:
			title1.setTextColor(ContextCompat.getColor(this, R.color.title_background));
			break;
		case 1:
			title2.setTextColor(ContextCompat.getColor(this, R.color.title_background));
			break;
		case 2:
			title3.setTextColor(ContextCompat.getColor(this, R.color.title_background));
			break;
		case 3:
			title4.setTextColor(ContextCompat.getColor(this, R.color.title_background));
			break;
		case 4:
			title5.setTextColor(ContextCompat.getColor(this, R.color.title_background));
			break;
		default:
			break;
		}

	}
	/**
	 * 先设置其他的颜色为黑色
	 */
	private void setBlackColor() {
		// Sets all five titles black; setColor calls it before it highlights one.
		title1.setTextColor(ContextCompat.getColor(this, R.color.black));
		title2.setTextColor(ContextCompat.getColor(this, R.color.black));
		title3.setTextColor(ContextCompat.getColor(this, R.color.black));
		title4.setTextColor(ContextCompat.getColor(this, R.color.black));
		title5.setTextColor(ContextCompat.getColor(this, R.color.black));
	}

	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releasing the bindings drops the view references held by the fields.
		if (bind != null) {
			bind.unbind();
		}
	}

}
