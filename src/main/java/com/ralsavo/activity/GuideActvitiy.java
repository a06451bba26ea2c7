/*
 * Shows a full-screen, three-page image guide and then opens the index screen. When a user id or
 * worker is already set, it opens the index screen straight away. Otherwise three images are built
 * from stored URLs, with bundled drawables as fallbacks, and placed in a pager. Two services are
 * then started, and a broadcast receiver waits for a countdown that reaches zero. Paging to the
 * last image or tapping the layout also opens the index screen, with a different "hei" extra for
 * each path; every path ends with finish().
 */
package com.ralsavo.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralsavo.app.MyApp;
import com.ralsavo.lgbb.R;
import com.ralsavo.service.GetGuideImageService;
import com.ralsavo.service.GuideService;
import com.ralsavo.util.NoTitle;
import com.ralsavo.util.OnPagerClick;
import com.ralsavo.util.ViewPagerUtil;

import java.util.ArrayList;

public class GuideActvitiy extends Activity implements OnPagerClick,
		OnClickListener {
	/**
	 * Action the receiver registers for; the countdown value arrives in the COUNTDOWN extra.
	 */
	public static final String GUIDE_RESULT = "com.ralsavo.intentservice.GUIDE_RESULT";
	private LinearLayout guide, llayout;
	private ArrayList<ImageView> imglist;
	private TextView time;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_guide);
		NoTitle.setTranslucentStatus(this);
		// finish() does not return from onCreate, so the rest still runs and the receiver is
		// registered; onDestroy relies on that when it unregisters it.
		if (MyApp.userId != 0 || MyApp.worker != null) {
			Intent inintent = new Intent(GuideActvitiy.this,
					IndexActivity.class);
			startActivity(inintent);
			finish();
		}
		// imglist must be filled before the pager is built below, since the pager receives this
		// list.
		getImageData();
		registerReceiver();
		guide = (LinearLayout) findViewById(R.id.guide_img);
		time = (TextView) findViewById(R.id.guide_time);
		llayout = (LinearLayout) findViewById(R.id.guide_llayout);
		llayout.setOnClickListener(this);
		GuideService.startGuide(this);
		GetGuideImageService.startGuide(this);
		guide.addView(new ViewPagerUtil().getViewPager(this, imglist, this,
				false));
	}

	/**
	 * Builds exactly three FIT_XY images, in pager order, from the URLs stored under "guide1",
	 * "guide02" and "guide3"; if Glide fails to load one, it shows guide01, guide02 or guide03
	 * instead.
	 */
	private void getImageData() {
		imglist = new ArrayList<ImageView>();
		ImageView img = new ImageView(this);
		Glide.with(this).load(MyApp.mSharedPreferences.getString("guide1", ""))
				.error(R.drawable.guide01).into(img);
		img.setScaleType(ScaleType.FIT_XY);
		imglist.add(img);
		ImageView img01 = new ImageView(this);
		Glide.with(this)
				.load(MyApp.mSharedPreferences.getString("guide02", ""))
				.error(R.drawable.guide02).into(img01);
		img01.setScaleType(ScaleType.FIT_XY);
		imglist.add(img01);
		ImageView img02 = new ImageView(this);
		Glide.with(this).load(MyApp.mSharedPreferences.getString("guide3", ""))
				.error(R.drawable.guide03).into(img02);
		img02.setScaleType(ScaleType.FIT_XY);
		imglist.add(img02);
	}

	private void registerReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(GUIDE_RESULT);
		registerReceiver(receiver, filter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with registerReceiver in onCreate; calling it without a matching registration
		// throws.
		unregisterReceiver(receiver);
	}

	// Opens the index screen once the guide countdown reaches zero
	private BroadcastReceiver receiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (GUIDE_RESULT.equals(intent.getAction())) {
				// A missing extra defaults to 0, so a GUIDE_RESULT broadcast without a countdown
				// also opens the index screen.
				int seconds = intent.getIntExtra(
						"com.ralsavo.intentservice.extra.COUNTDOWN", 0);
				if (seconds == 0) {
					Intent inintent = new Intent(GuideActvitiy.this,
							IndexActivity.class);
					startActivity(inintent);
					finish();
				}
			}
		}
	};

	@Override
	public void pagerDoSomething(View imageView, int positon) {
		Log.i("position", "" + positon);
		// Position 2 is the third and last of the three images, so reaching it ends the guide with
		// "hei" set to "a".
		if (positon == 2) {
			Intent intent = new Intent(this, IndexActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("hei", "a");
			intent.putExtras(bundle);
			startActivity(intent);
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.guide_llayout:
			Intent intent = new Intent(this, IndexActivity.class);
			Bundle bundle = new Bundle();
			// The tap-to-skip path sends an empty "hei", unlike the last-page path.
			bundle.putString("hei", "");
			intent.putExtras(bundle);
			startActivity(intent);
			finish();
			break;

		default:
			break;
		}
	}
}
