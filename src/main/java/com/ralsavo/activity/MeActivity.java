/*
 * Shows the signed-in user's personal page. It displays the avatar, the name and order-count
 * badges, and has entries that open order lists, collections, coupons, claims, points, help and
 * about pages, plus a logout. onCreate sends a logged-out user to LoginActivity, and sends global
 * state holding userId 0 and a named worker to WorkerInfoAcitivity; it then binds the views,
 * listeners and the two presenters. On each onResume with a network, it asks UserPresenter for the
 * user by MyApp.tel and AllOrderPresenter for order counts by MyApp.userId. The answers arrive in
 * onGetInfoListener and onGetRedPoint, which store them in a field and post a message to a Handler
 * that updates the views.
 */
package com.ralsavo.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralsavo.app.MyApp;
import com.ralsavo.entity.OrderCount;
import com.ralsavo.entity.User;
import com.ralsavo.lgbb.R;
import com.ralsavo.presenter.AllOrderPresenter;
import com.ralsavo.presenter.UserPresenter;
import com.ralsavo.util.NoTitle;
import com.ralsavo.util.T;
import com.ralsavo.view.IPersonInformationView;
import com.ralsavo.widget.CircleImageView;

import java.util.List;

//我的
public class MeActivity extends Activity implements View.OnClickListener,IPersonInformationView{
	private CircleImageView head;
	private TextView name;
	private Button logout;
	private UserPresenter presenter;
	/**
	 * Latest profile from UserPresenter; it is null until onGetInfoListener first runs, and the
	 * person-information entry passes it on as it stands.
	 */
	private User user;
	private TextView title;
	private ImageView back;
	private TextView information;
	private TextView collection;
	private TextView coupons;
	private TextView help;
	private TextView allorder;
	private TextView waitpay;
	private TextView waitreceive;
	private TextView waitevaluate;
	private TextView waitservice;
	private TextView person_lipei;
	private TextView person_aboutus;
	private AllOrderPresenter orderPresenter;
	/**
	 * Badge views, one per order category; redPointHandler hides each one at zero and otherwise
	 * shows its count capped at 99.
	 */
	private TextView person_redpoint_all;
	private TextView person_redpoint_waitpay;
	private TextView person_redpoint_waitreceive;
	private TextView person_redpoint_waitservice;
	private TextView person_redpoint_waitcomment;
	private TextView person_jifen;
	/**
	 * Order counts from the last onGetRedPoint call, written there and read by redPointHandler.
	 */
	private List<OrderCount> countList;
	/**
	 * Pages opened in WebViewActivity from the points entry and the help entry.
	 */
	private static final String URL_MYJIFEN="http://203.0.113.10:83//CollegeType/Mypoint";
	private static final String URL_HELPCENTER="http://203.0.113.10:83//CollegeType/HelpConter";
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try
		{
			// A logged-out user is sent to the login screen and this activity is finished.
			if(!MyApp.isLogin)
			{
				Intent i=new Intent(MeActivity.this, LoginActivity.class);
				startActivity(i);
				finish();
			}
			// A userId of 0 together with a worker whose name is non-empty routes to
			// WorkerInfoAcitivity instead of this page.
			if((MyApp.userId == 0) && (MyApp.worker != null) && (!"".equals(MyApp.worker.getName())))
			{
				//调到师傅信息界面信息
				Intent i=new Intent(MeActivity.this,WorkerInfoAcitivity.class);
				startActivity(i);
				finish();
			}
			// requestWindowFeature must come before setContentView, or Android throws an
			// AndroidRuntimeException.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.fragment_me);
			NoTitle.setStatusPadding(MeActivity.this, (RelativeLayout)findViewById(R.id.person_layout));
			NoTitle.setTranslucentStatus(MeActivity.this);
			// findViews must run before setListeners and initData, which use the view fields it
			// fills; initData also creates the presenters that onResume calls.
			findViews();
			setListeners();
			initData();
		}
		catch(Exception e)
		{
			
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		try
		{
			// If the login flag was cleared while this page was in the background, the page closes
			// when it comes back.
			if(!MyApp.isLogin)
			{
				finish();
			}
			// Both requests repeat on every resume, so the name, avatar and badges refresh after
			// the user returns from the order or profile screens.
			if(MyApp.isNetworkConnected(MeActivity.this))
			{
				presenter.getUser(MyApp.tel);
				orderPresenter.getOrderRedPoint(MyApp.userId);
			}
			else
			{
				// Without a network only a hint is shown, and the views keep their previous
				// values.
				T.hint(MeActivity.this, "网络异常,请稍后再试...");
			}
		}
		catch(Exception e)
		{
			
		}
	}

	/**
	 * Every clickable entry shares onClick, which dispatches on the view id.
	 */
	private void setListeners() {
		back.setOnClickListener(this);
		information.setOnClickListener(this);
		collection.setOnClickListener(this);
		coupons.setOnClickListener(this);
		help.setOnClickListener(this);
		allorder.setOnClickListener(this);
		waitpay.setOnClickListener(this);
		waitreceive.setOnClickListener(this);
		waitevaluate.setOnClickListener(this);
		waitservice.setOnClickListener(this);
		logout.setOnClickListener(this);
		person_lipei.setOnClickListener(this);
		person_aboutus.setOnClickListener(this);
		person_jifen.setOnClickListener(this);
	}
	private void initData() {
		title.setText(getResources().getString(R.string.me));
		presenter = new UserPresenter(this);
		orderPresenter=new AllOrderPresenter(this);
	}
	private void findViews() {
		back=(ImageView) findViewById(R.id.back);
		back.setVisibility(View.VISIBLE);
		title=(TextView) findViewById(R.id.title);
		information=(TextView) findViewById(R.id.person_information);
		collection=(TextView) findViewById(R.id.person_collection);
		coupons=(TextView) findViewById(R.id.person_coupons);
		help=(TextView) findViewById(R.id.person_help);
		allorder=(TextView) findViewById(R.id.person_allorder);
		waitpay=(TextView) findViewById(R.id.person_waitpay);
		waitreceive=(TextView) findViewById(R.id.person_waitreceive);
		waitevaluate=(TextView) findViewById(R.id.person_waitevaluate);
		waitservice=(TextView) findViewById(R.id.person_waitservice);
		head=(CircleImageView) findViewById(R.id.person_head);
		name=(TextView) findViewById(R.id.person_name);
		logout=(Button) findViewById(R.id.logout);
		person_redpoint_all=(TextView) findViewById(R.id.person_redpoint_all);
		person_redpoint_waitpay=(TextView) findViewById(R.id.person_redpoint_waitpay);
		person_redpoint_waitreceive=(TextView) findViewById(R.id.person_redpoint_waitreceive);
		person_redpoint_waitservice=(TextView) findViewById(R.id.person_redpoint_waitservice);
		person_redpoint_waitcomment=(TextView) findViewById(R.id.person_redpoint_waitcomment);
		person_lipei=(TextView) findViewById(R.id.person_lipei);
		person_aboutus=(TextView) findViewById(R.id.person_aboutus);
		person_jifen=(TextView) findViewById(R.id.person_jifen);
	}
	@Override
	public void onClick(View v) {
		try {
			// One bundle per click; the lipei and aboutus entries pass it on empty.
			Bundle bundle = new Bundle();
			switch (v.getId()) {
			case R.id.back:// 返回
				finish();
				break;
			case R.id.person_allorder:// 全部订单
				// Each order entry opens MyOrdersActivity with the same key "where", whose value
				// is the entry's own label.
				bundle.putString("where", "全部订单");
				Intent nintent = new Intent(MeActivity.this, MyOrdersActivity.class);
				nintent.putExtras(bundle);
				startActivity(nintent);
				break;
			case R.id.person_waitpay:// 待付款
				bundle.putString("where", "待付款");
				Intent nintent1 = new Intent(MeActivity.this, MyOrdersActivity.class);
				nintent1.putExtras(bundle);
				startActivity(nintent1);
				break;
			case R.id.person_waitreceive:// 待收货
				bundle.putString("where", "待收货");
				Intent nintent2 = new Intent(MeActivity.this, MyOrdersActivity.class);
				nintent2.putExtras(bundle);
				startActivity(nintent2);
				break;
			case R.id.person_waitservice:// 待服务
				bundle.putString("where", "待服务");
				Intent nintent3 = new Intent(MeActivity.this, MyOrdersActivity.class);
				nintent3.putExtras(bundle);
				startActivity(nintent3);
				break;
			case R.id.person_waitevaluate:// 待评价
				bundle.putString("where", "待评价");
				Intent nintent4 = new Intent(MeActivity.this, MyOrdersActivity.class);
				nintent4.putExtras(bundle);
				startActivity(nintent4);
				break;
			case R.id.person_information:// 个人信息
				// user is null here if the profile request has not answered yet.
				bundle.putSerializable("user", user);
				Intent nintent5 = new Intent(MeActivity.this, PersonInformationActivity.class);
				nintent5.putExtras(bundle);
				startActivity(nintent5);
				break;
			case R.id.person_collection:// 收藏
				Intent nintent6 = new Intent(MeActivity.this, MyCollectionActivity.class);
				startActivity(nintent6);
				break;
			case R.id.person_coupons:// 优惠券
				Intent nintent7 = new Intent(MeActivity.this, MyCouponActivity.class);
				startActivity(nintent7);
				break;
			case R.id.person_lipei:// 理赔维权
				Intent nintent8 = new Intent(MeActivity.this, LiPeiActivity.class);
				nintent8.putExtras(bundle);
				startActivity(nintent8);
				break;
			case R.id.person_jifen:// 我的积分
				Intent nintent10 = new Intent(MeActivity.this, WebViewActivity.class);
				// The points and help entries differ only in the title and url strings put in the
				// bundle.
				bundle.putString("title", "我的积分");
				bundle.putString("url", URL_MYJIFEN);
				nintent10.putExtras(bundle);
				startActivity(nintent10);
				break;
			case R.id.person_help:// 帮助中心
				Intent nintent9 = new Intent(MeActivity.this, WebViewActivity.class);
				bundle.putString("title", "帮助中心");
				bundle.putString("url", URL_HELPCENTER);
				nintent9.putExtras(bundle);
				startActivity(nintent9);
				break;
			case R.id.person_aboutus:// 关于我们
				Intent nintent11 = new Intent(MeActivity.this, AboutUsActivity.class);
				nintent11.putExtras(bundle);
				startActivity(nintent11);
				break;
			case R.id.logout:// 退出登录
				// Logout resets each stored login field in MyApp and saves it with commit, which
				// writes synchronously, so the cleared values are stored before the page closes.
				MyApp.isLogin = false;
				MyApp.mSharedPreferences.edit().putBoolean("isLogin", MyApp.isLogin).commit();
				MyApp.userId = 0;
				MyApp.mSharedPreferences.edit().putInt("userId", MyApp.userId).commit();
				MyApp.tel = "";
				MyApp.mSharedPreferences.edit().putString("tel", MyApp.tel).commit();
				MyApp.username = "";
				MyApp.mSharedPreferences.edit().putString("username", MyApp.username).commit();
				MyApp.address = "";
				MyApp.mSharedPreferences.edit().putString("address", MyApp.address).commit();
				// worker is cleared only in memory; no preference key is written for it.
				MyApp.worker = null;
				finish();
				break;
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Handler created on the main thread, so the badge views are changed there whatever thread
	 * calls onGetRedPoint. It walks countList and matches each entry's type label to one badge;
	 * unmatched types are ignored, and a later entry with the same type overwrites an earlier one.
	 * For example, counts 0, 7 and 150 give a hidden badge, "7" and "99".
	 */
	@SuppressLint("HandlerLeak")
	private Handler redPointHandler=new Handler()
	{
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			try
			{
				for(int i=0;i<countList.size();i++)
				{
					OrderCount orderCount=countList.get(i);
					String type=orderCount.getType();
					if("全部".equals(type))
					{
						if(orderCount.getCount()==0)
						{
							person_redpoint_all.setVisibility(View.GONE);
						}
						else if(orderCount.getCount()>99)
							{
								// Counts above 99 are shown as "99", so the badge text never
								// exceeds two digits.
								person_redpoint_all.setVisibility(View.VISIBLE);
								person_redpoint_all.setText("99");
							}
						else
						{
							person_redpoint_all.setVisibility(View.VISIBLE);
							person_redpoint_all.setText(orderCount.getCount()+"");
						}
					}
					else if("待支付".equals(type))
					{
						if(orderCount.getCount()==0)
						{
							person_redpoint_waitpay.setVisibility(View.GONE);
						}
						else if(orderCount.getCount()>99)
						{
							person_redpoint_waitpay.setVisibility(View.VISIBLE);
							person_redpoint_waitpay.setText("99");
						}
						else
						{
							person_redpoint_waitpay.setVisibility(View.VISIBLE);
							person_redpoint_waitpay.setText(orderCount.getCount()+"");
						}
					}
					else if("待收货".equals(type))
					{
						if(orderCount.getCount()==0)
						{
							person_redpoint_waitreceive.setVisibility(View.GONE);
						}
						else if(orderCount.getCount()>99)
						{
							person_redpoint_waitreceive.setVisibility(View.VISIBLE);
							person_redpoint_waitreceive.setText("99");
						}
						else
						{
							person_redpoint_waitreceive.setVisibility(View.VISIBLE);
							person_redpoint_waitreceive.setText(orderCount.getCount()+"");
						}
					}
					else if("待服务".equals(type))
					{
						if(orderCount.getCount()==0)
						{
							person_redpoint_waitservice.setVisibility(View.GONE);
						}
						else if(orderCount.getCount()>99)
						{
							person_redpoint_waitservice.setVisibility(View.VISIBLE);
							person_redpoint_waitservice.setText("99");
						}
						else
						{
							person_redpoint_waitservice.setVisibility(View.VISIBLE);
							person_redpoint_waitservice.setText(orderCount.getCount()+"");
						}
					}
					else if("待评价".equals(type))
					{
						if(orderCount.getCount()==0)
						{
							person_redpoint_waitcomment.setVisibility(View.GONE);
						}
						else if(orderCount.getCount()>99)
						{
							person_redpoint_waitcomment.setVisibility(View.VISIBLE);
							person_redpoint_waitcomment.setText("99");
						}
						else
						{
							person_redpoint_waitcomment.setVisibility(View.VISIBLE);
							person_redpoint_waitcomment.setText(orderCount.getCount()+"");
						}
					}
				}
			}
			catch(Exception e)
			{
				
			}
		}
	};
	/**
	 * Applies the stored user to the avatar and name on the main thread; the isFinishing check
	 * skips the Glide load and text update once the activity is closing.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			try
			{
				if(!isFinishing())
				{
					Glide.with(MeActivity.this).load(user.getAvatar()).into(head);
					name.setText(user.getUser_name());
				}
			}
			catch(Exception e)
			{
				
			}
		}
	};

	@Override
	public void onGetInfoListener(User us) {
		// A null user is ignored, so the previous name and avatar stay on screen.
		if(us!=null)
		{
			try
			{
				// The field is set before the message is posted, so handler reads the new value.
				user=us;
				handler.sendEmptyMessage(0);
			}
			catch(Exception e)
			{
				
			}
		}
	}

	@Override
	public void onGetRedPoint(List<OrderCount> list) {
		// A null list leaves every badge unchanged.
		if(list!=null)
		{
			try
			{
				countList=list;
				redPointHandler.sendEmptyMessage(0);
			}
			catch(Exception e)
			{
				
			}
		}
	}
}
