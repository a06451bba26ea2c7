/*
 * Home screen: it shows navigation tiles, a banner carousel, progress badges for a customer or
 * worker, and an in-app update flow. The MainIndexPresenter is created in initView and asked for
 * the version; onResume asks it for banners and progress counts. Its callbacks (the MainIndexView
 * methods) only post messages to Handlers, whose handleMessage does all the view work. An update
 * is downloaded by DownloadService, which reports back through the MAIN_RESULT broadcast, and the
 * completed APK is handed to the installer. A Baidu LocationService is started once, and every
 * usable fix is stored in MyApp.location.
 */
package com.ralsavo.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.SDKInitializer;
import com.bumptech.glide.Glide;
import com.ralsavo.app.MyApp;
import com.ralsavo.baiduuitl.LocationService;
import com.ralsavo.baiduuitl.WriteLog;
import com.ralsavo.entity.Advertisement;
import com.ralsavo.entity.BannerObject;
import com.ralsavo.entity.Version;
import com.ralsavo.lgbb.R;
import com.ralsavo.presenter.MainIndexPresenter;
import com.ralsavo.service.DownloadService;
import com.ralsavo.util.NoTitle;
import com.ralsavo.util.OnPagerClick;
import com.ralsavo.util.PackgeInfo;
import com.ralsavo.util.T;
import com.ralsavo.util.ViewPagerUtil;
import com.ralsavo.view.MainIndexView;
import com.ralsavo.widget.AlertDialog;

import java.io.File;
import java.util.ArrayList;

public class IndexActivity extends Activity implements OnClickListener, MainIndexView, OnPagerClick {
	private LinearLayout viewpager, install, store, helpschool;
	private RelativeLayout receiveorder, progress;
	private TextView title, user_progress, worker_progress;
	private MainIndexPresenter mMainIndexPresenter;
	/**
	 * Counts banner re-requests made from viewPagerHandler message 1; they stop once it reaches
	 * 10.
	 */
	private int loadnum = 0;
	private Advertisement advertisement;
	/**
	 * The receiver is registered for this action with DownloadService.PERMISSION, so only senders
	 * holding that permission are delivered.
	 */
	public static final String MAIN_RESULT = "com.ralsavo.intentservice.action.MAIN_RESULT";
	/**
	 * Kept so versionHandler can later read the remark and download link of the version being
	 * offered.
	 */
	private Version version;
	private FrameLayout title_person;
	private ImageView title_personimg, instalimg, storeimg, receiveorderimg, progressimg, helpschoolimg;
	private LocationService locationService;
	private Vibrator mVibrator;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		try {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.activity_index);
			NoTitle.setTranslucentStatus(this);
			NoTitle.setStatusPadding(this, (ViewGroup) findViewById(R.id.mainindex_llayout));
			// A non-empty "hei" extra opens RegisterActivity on top, but this screen still builds
			// itself underneath.
			if (getIntent().getExtras() != null && getIntent().getExtras().getString("hei") != null
					&& !"".equals(getIntent().getExtras().getString("hei"))) {
				Intent intent = new Intent(this, RegisterActivity.class);
				startActivity(intent);
			}
			initView();
			setmListener();
		} catch (Exception e) {
			T.hint(this, e.getMessage());
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);

	}

	private void initView() {
		// The presenter must exist before onResume runs, because onResume calls it without a null
		// check.
		mMainIndexPresenter = new MainIndexPresenter(this);
		mMainIndexPresenter.getVersion();
		IntentFilter filter = new IntentFilter();
		filter.addAction(MAIN_RESULT);
		registerReceiver(receiver, filter, DownloadService.PERMISSION, null);
		title = (TextView) findViewById(R.id.title);
		title.setText(R.string.app_name);
		viewpager = (LinearLayout) findViewById(R.id.mainindex_addviewpager);
		install = (LinearLayout) findViewById(R.id.mainindex_install);
		receiveorder = (RelativeLayout) findViewById(R.id.mainindex_receiveorder);
		store = (LinearLayout) findViewById(R.id.mainindex_store);
		progress = (RelativeLayout) findViewById(R.id.mainindex_progress);
		helpschool = (LinearLayout) findViewById(R.id.mainindex_helpschool);
		title_personimg = (ImageView) findViewById(R.id.title_personimg);
		title_personimg.setVisibility(View.VISIBLE);
		title_person = (FrameLayout) findViewById(R.id.title_person);

		instalimg = (ImageView) findViewById(R.id.mainindex_installimg);
		storeimg = (ImageView) findViewById(R.id.mainindex_storeimg);
		receiveorderimg = (ImageView) findViewById(R.id.mainindex_receiveorderimg);
		progressimg = (ImageView) findViewById(R.id.mainindex_progressimg);
		helpschoolimg = (ImageView) findViewById(R.id.mainindex_helpschoolimg);
		user_progress = (TextView) findViewById(R.id.user_progress);
		worker_progress = (TextView) findViewById(R.id.worker_progress);
		// The banner height is getWindowPX / 16 * 8.4; if getWindowPX returns an int such as 1080,
		// 1080/16 first truncates to 67, giving (int) 562.8 = 562 px.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				(int) (ViewPagerUtil.getWindowPX(IndexActivity.this) / 16 * 8.4));
		viewpager.setLayoutParams(params);
	}

	/**
	 * 设置监听
	 */
	private void setmListener() {
		install.setOnClickListener(this);
		receiveorder.setOnClickListener(this);
		store.setOnClickListener(this);
		progress.setOnClickListener(this);
		helpschool.setOnClickListener(this);
		title_person.setOnClickListener(this);

	}


	@Override
	protected void onResume() {
		super.onResume();
		try {
			// Both badges are hidden first, so each appears only after a fresh nonzero count
			// arrives through its Handler.
			user_progress.setVisibility(View.GONE);
			worker_progress.setVisibility(View.GONE);
			if (MyApp.isNetworkConnected(IndexActivity.this)) {
				mMainIndexPresenter.getViewPager(0);
			} else {
				T.hint(IndexActivity.this, "网络异常,请稍后再试...");
			}
			if (MyApp.isNetworkConnected(IndexActivity.this)) {
				// A logged-in worker takes precedence over a customer: the telephone is used if
				// non-empty, else the mobile, with type 1. A customer is queried with type 0 only
				// when userId is nonzero.
				if (MyApp.worker != null) {
					if (MyApp.worker.getTelephone() != null && !"".equals(MyApp.worker.getTelephone())) {
						mMainIndexPresenter.getWorkerProgress(MyApp.worker.getTelephone(), 1);
					} else {
						mMainIndexPresenter.getWorkerProgress(MyApp.worker.getMobile(), 1);
					}
				} else {
					if (MyApp.userId != 0) {
						mMainIndexPresenter.getUserProgress(MyApp.userId, 0);
					}
				}
			} else {
				T.hint(IndexActivity.this, "网络异常,请稍后再试...");
			}
			// Location() does nothing after the first call, because it creates the service only
			// while locationService is null.
			Location();
		} catch (Exception e) {
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			// unregisterReceiver throws IllegalArgumentException for a receiver that was never
			// registered, which happens if onCreate failed before initView registered it.
			unregisterReceiver(receiver);
		} catch (Exception e) {
		}
		if (locationService != null) {
			// The listener is removed before stopping, so no fix is written to MyApp.location
			// after destruction.
			locationService.unregisterListener(mListener);
			locationService.stop();
		}
	}

	/*
	 * 点击事件
	 */
	@Override
	public void onClick(View v) {
		try {
			Intent intent;
			Bundle bundle;
			switch (v.getId()) {
				case R.id.mainindex_store:
					intent = new Intent(IndexActivity.this, MainActivity.class);
					bundle = new Bundle();
					// The tiles share MainActivity and differ only in the "index" extra: store
					// opens 0 and install opens 2.
					bundle.putInt("index", 0);
					intent.putExtras(bundle);
					startActivity(intent);
					break;
				case R.id.mainindex_install:
					intent = new Intent(IndexActivity.this, MainActivity.class);
					bundle = new Bundle();
					bundle.putInt("index", 2);
					intent.putExtras(bundle);
					startActivity(intent);
					break;
				case R.id.mainindex_receiveorder:
					MyApp.forgetcode = 1;
					// A logged-in customer (nonzero userId) can't take orders. The dialog offers
					// MeActivity, where the account can be left, and the negative button just
					// closes it.
					if (MyApp.userId != 0) {
						final AlertDialog registDialog = new AlertDialog(this).builder()
								.setTitle("温馨提示")
								.setMsg("当前用户为客户账户,如需接单请切换帮帮技师账户,请考虑是否切换账户")
								.setPositiveButton("前往退出", new OnClickListener() {
									@Override
									public void onClick(View v) {
										Intent intent = new Intent(IndexActivity.this, MeActivity.class);
										startActivity(intent);

									}
								})
								.setNegativeButton("取消", new OnClickListener() {
									@Override
									public void onClick(View v) {
									}
								});
						registDialog.show();
					} else if (MyApp.worker == null) {
						Intent intent1 = new Intent(IndexActivity.this, LoginActivity.class);
						Bundle bundle1 = new Bundle();
						bundle1.putBoolean("isWorker", true);
						intent1.putExtras(bundle1);
						startActivity(intent1);
					} else {
						// A non-empty "workerstate" preference overrides the worker's state. Then
						// "0" leads to real-name proof, "1" to order receiving, and any other
						// value, null included, to WorkerInfoAcitivity.
						String stete = MyApp.mSharedPreferences.getString("workerstate", "");
						if (stete != null && !"".equals(stete)) {
							MyApp.worker.setState(stete);
						}
						if ("0".equals(MyApp.worker.getState())) {
							Intent intent1 = new Intent(IndexActivity.this, RealNameProveActivity.class);
							startActivity(intent1);
						} else if ("1".equals(MyApp.worker.getState())) {
							Intent intent1 = new Intent(IndexActivity.this, ReceiveOrderActivity.class);
							startActivity(intent1);
						} else {
							Intent intent1 = new Intent(IndexActivity.this, WorkerInfoAcitivity.class);
							startActivity(intent1);
						}
					}
					break;
				case R.id.mainindex_progress:
					// Progress needs a customer login; with userId 0 the login screen opens
					// instead.
					if (MyApp.userId == 0) {
						intent = new Intent(IndexActivity.this, LoginActivity.class);
					} else {
						intent = new Intent(IndexActivity.this, ScheduleActivity.class);
					}
					startActivity(intent);
					break;
				case R.id.mainindex_helpschool:
					MyApp.forgetcode = 1;
					// Without a worker account, this tile also goes to a worker-mode login.
					if (MyApp.worker == null) {
						intent = new Intent(IndexActivity.this, LoginActivity.class);
						bundle = new Bundle();
						bundle.putBoolean("isWorker", true);
						intent.putExtras(bundle);
					} else {
						intent = new Intent(IndexActivity.this, IwantMakeMoneyActivity.class);
					}
					startActivity(intent);
					break;
				case R.id.title_person:
					intent = new Intent(IndexActivity.this, MeActivity.class);
					startActivity(intent);
					break;
			}
		} catch (Exception e) {

		}
	}

	@Override
	public void setViewPager(Advertisement advertisement) {
		try {
			if (advertisement != null) {
				this.advertisement = advertisement;
				// A non-null success field sends message 1, which re-requests the banners;
				// otherwise message 0 builds the carousel. A null advertisement sends 2, which no
				// case in viewPagerHandler handles.
				if (advertisement.getSuccess() != null) {
					viewPagerHandler.sendEmptyMessage(1);
				} else {
					this.advertisement = advertisement;
					viewPagerHandler.sendEmptyMessage(0);
				}
			} else {
				viewPagerHandler.sendEmptyMessage(2);
			}
		} catch (Exception e) {

		}
	}

	@Override
	public void setUserProgress(int count) {
		// The count is carried as msg.what, so the badge logic lives in progressHandler.
		progressHandler.sendEmptyMessage(count);
	}

	@Override
	public void setWorkerProgress(int count) {
		workerProgressHandler.sendEmptyMessage(count);
	}

	@Override
	public void checkVersion(Version version) {
		if (version != null) {
			try {
				this.version = version;
				// The update dialog is posted only when compareVersion, comparing the hard-coded
				// "2.0.4" with the server number in that order, returns a negative value.
				if (PackgeInfo.compareVersion("2.0.4", version.getNum()) < 0) {
					versionHandler.sendEmptyMessage(0);
				}
			} catch (Exception e) {

			}
		}
	}

	private Handler viewPagerHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			try {
				switch (msg.what) {
					case 0:
						// Rotates the last banner to the front, for example [A,B,C] becomes
						// [C,A,B,C] and then [C,A,B] after the next line. An empty list throws
						// here and is swallowed by the catch, so the size check below never sees
						// zero.
						advertisement.getImg_url1().add(0, advertisement.getImg_url1().get(advertisement.getImg_url1().size() - 1));
						advertisement.getImg_url1().remove(advertisement.getImg_url1().size() - 1);
						if (advertisement.getImg_url1().size() > 0) {
							ArrayList<ImageView> imgLit = new ArrayList<>();
							for (int i = 0; i < advertisement.getImg_url1().size(); i++) {
								ImageView img = new ImageView(IndexActivity.this);
								// Glide is given the application context, so these loads are tied
								// to the application rather than to this activity's lifecycle.
								Glide.with(IndexActivity.this.getApplicationContext()).load(advertisement.getImg_url1().get(i).getImg_url()).into(img);
								img.setScaleType(ImageView.ScaleType.CENTER_CROP);
								imgLit.add(i, img);
							}
							ViewPagerUtil viewPager = new ViewPagerUtil();
							View view = viewPager.getViewPager(IndexActivity.this, imgLit, IndexActivity.this, true);
							// Old pages are removed first so a reload replaces the carousel
							// instead of stacking a second one.
							viewpager.removeAllViews();
							viewpager.addView(view);
						}

						break;
					case 1:
						// Each retry increments loadnum, so at most ten extra requests are made
						// per activity instance; loadnum is never reset.
						if (IndexActivity.this.loadnum != 10) {
							loadnum++;
							if (MyApp.isNetworkConnected(IndexActivity.this)) {
								mMainIndexPresenter.getViewPager(0);
							} else {
								T.hint(IndexActivity.this, "网络异常,请稍后再试...");
							}
						}
						break;
				}
			} catch (Exception e) {

			}
		}

		;
	};
	private Handler versionHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			try {
				// Reads the version stored by checkVersion. Accepting starts DownloadService with
				// the link as its "url" extra, and its result comes back through receiver.
				final AlertDialog registDialog = new AlertDialog(IndexActivity.this).builder()
						.setTitle("检查到版本更新")
						.setMsg(version.getRemark())
						.setPositiveButton("更新", new OnClickListener() {
							@Override
							public void onClick(View v) {
								Intent intent = new Intent(IndexActivity.this, DownloadService.class);
								intent.putExtra("url", version.getLink());
								startService(intent);
							}
						})
						.setNegativeButton("取消", new OnClickListener() {
							@Override
							public void onClick(View v) {
							}
						});
				registDialog.show();

			} catch (Exception e) {

			}
		}

		;
	};
	// 注册一个广播
	private BroadcastReceiver receiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (MAIN_RESULT.equals(intent.getAction())) {
				// A missing extra reads as 0 and is ignored. 100 starts installation, 99 reports
				// failure, and any other value does nothing.
				int second = intent.getIntExtra("com.ralsavo.intentservice.action.DOWNLOADAPK", 0);
				switch (second) {
					case 100:// 下载完成
						update();
						break;
					case 99:// 下载失败
						T.hint(IndexActivity.this, "下载失败!");
						break;
					default:
						break;
				}

			}
		}
	};
	private Handler workerProgressHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			try {
				// Zero hides the worker badge; any value of 99 or more is shown as "99", so 150
				// displays "99" and 12 displays "12".
				if (msg.what == 0) {
					worker_progress.setVisibility(View.GONE);
				} else {
					worker_progress.setVisibility(View.VISIBLE);
					if (msg.what < 99) {
						worker_progress.setText(msg.what + "");
					} else {
						worker_progress.setText("99");
					}

				}
			} catch (Exception e) {

			}
		}

		;
	};
	private Handler progressHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			try {
				// Same rule as the worker badge: 0 hides it, and values are capped at "99".
				if (msg.what == 0) {
					user_progress.setVisibility(View.GONE);
				} else {
					user_progress.setVisibility(View.VISIBLE);
					if (msg.what < 99) {
						user_progress.setText(msg.what + "");
					} else {
						user_progress.setText("99");
					}

				}
			} catch (Exception e) {

			}
		}

		;
	};

	@Override
	public void pagerDoSomething(View view, int positon) {
		try {
			// The position indexes the list after the rotation in viewPagerHandler, so it matches
			// the order of the images that were built.
			BannerObject bannerObject = advertisement.getImg_url1().get(positon);
			// An article id of 0 means the banner has no target. is_service chooses between
			// service details ("serviceid") and product details ("pro_id").
			if (bannerObject.getArticle_id() != 0) {
				Intent intent;
				if (!bannerObject.is_service()) {
					intent = new Intent(IndexActivity.this, ProductDetails.class);
					Bundle bundle = new Bundle();
					bundle.putInt("pro_id", bannerObject.getArticle_id());
					intent.putExtras(bundle);
				} else {
					intent = new Intent(IndexActivity.this, ServiceDetailsActivity.class);
					Bundle bundle = new Bundle();
					bundle.putInt("serviceid", bannerObject.getArticle_id());
					intent.putExtras(bundle);
				}
				startActivity(intent);
			}
		} catch (Exception e) {

		}
	}

	/**
	 * 安装
	 */
	private void update() {
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			// Points the package installer at lgbbdownload/LGBB.apk under external storage, built
			// with Uri.fromFile.
			intent.setDataAndType(Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/lgbbdownload/", "LGBB.apk")), "application/vnd.android.package-archive");
			startActivity(intent);
		} catch (Exception e) {

			Log.i("oy", "安装异常:" + e.getMessage());
		}
	}

	/**
	 * 创建服务用于捕获定位点
	 */
	private void Location() {
		/***
		 * 初始化定位sdk
		 */
		if (locationService == null) {
			// The null check above keeps a single location service per activity. The SDK is
			// initialized and the listener registered before start(), so the first fix has a
			// receiver.
			try {
				locationService = new LocationService(getApplicationContext());
				// The vibrator is looked up here but isn't used anywhere in this class.
				mVibrator = (Vibrator) getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
				WriteLog.getInstance().init();
				SDKInitializer.initialize(getApplicationContext());
				locationService.registerListener(mListener);
				locationService.setLocationOption(locationService.getDefaultLocationClientOption());
				locationService.start();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private BDLocationListener mListener = new BDLocationListener() {

		@Override
		public void onReceiveLocation(BDLocation location) {
			if (location != null) {
				// Fixes with a server-error type are dropped; every other non-null fix overwrites
				// the shared MyApp.location.
				if (location.getLocType() != BDLocation.TypeServerError) {// 正常定位

					MyApp.location = location;
				}

			}
		}
	};

}
