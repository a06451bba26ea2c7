/*
 * Serves as the app's home screen, linking to the store, install, progress, worker sign-up and
 * order-taking screens, and showing a banner carousel and order-count badges. On create it binds
 * views with ButterKnife, asks MainIndexPresenter for the latest version and starts a single
 * location fix. Each resume requests banner data; the presenter's setViewPager callback then
 * requests either the worker or the customer order count, which comes back through
 * setWorkerProgress or setUserProgress. Accepting an update registers the static receiver and
 * starts DownloadService, whose broadcast result either opens the downloaded APK for install or
 * reports failure.
 */
package com.ralsavo.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bumptech.glide.Glide;
import com.ralsavo.app.MyApp;
import com.ralsavo.entity.Advertisement;
import com.ralsavo.entity.BannerObject;
import com.ralsavo.entity.OrderCount;
import com.ralsavo.entity.Version;
import com.ralsavo.lgbb.R;
import com.ralsavo.mvp.presenter.MainIndexPresenter;
import com.ralsavo.mvp.view.MainIndexView;
import com.ralsavo.service.DownloadService;
import com.ralsavo.util.NoTitle;
import com.ralsavo.util.Constant;
import com.ralsavo.util.OnPagerClick;
import com.ralsavo.util.PackgeInfo;
import com.ralsavo.util.T;
import com.ralsavo.util.ViewPagerUtil;
import com.ralsavo.widget.AlertDialog;
import com.ralsavo.widget.PermissionsDialog;

import java.io.File;
import java.util.ArrayList;

/**
 * 首页
 */
public class IndexActivity extends Activity implements MainIndexView, OnPagerClick {
    /**
     * Broadcast action that DownloadService results must carry; the receiver ignores any other
     * action.
     */
    public static final String MAIN_RESULT = "com.ralsavo.intentservice.action.MAIN_RESULT";
    @BindView(R.id.mainindex_progress)
    RelativeLayout mainindexProgress;
    @BindView(R.id.mainindex_addviewpager)
    LinearLayout mainindexAddviewpager;
    @BindView(R.id.mainindex_store)
    LinearLayout mainindexStore;
    @BindView(R.id.mainindex_receiveorder)
    RelativeLayout mainindexReceiveorder;
    @BindView(R.id.mainindex_install)
    LinearLayout mainindexInstall;
    @BindView(R.id.mainindex_helpschool)
    LinearLayout mainindexHelpschool;
    @BindView(R.id.title_personimg)
    ImageView titlePersonimg;
    @BindView(R.id.title_person)
    FrameLayout titlePerson;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.user_progress)
    TextView userProgress;
    @BindView(R.id.worker_progress)
    TextView workerProgress;
    private Unbinder bind;
    private MainIndexPresenter mMainIndexPresenter;
    /**
     * Static, so it outlives any one activity instance. It reads the DOWNLOADAPK int extra
     * (default 0): 100 launches the installer via update, 99 clears MyApp.isDown and shows a
     * failure hint, and anything else does nothing.
     */
    static final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (MAIN_RESULT.equals(intent.getAction())) {
                    int r = intent.getIntExtra(DOWNLOADAPK, 0);
                    switch (r) {
                        case 100:
                            update(context);
                            break;
                        case 99:
                            MyApp.isDown = false;
                            T.hint(context, "下载失败!");
                            break;
                        default:
                            break;
                    }
                    // Unregisters after the first MAIN_RESULT broadcast, whatever its code, so
                    // each tap on the update button registers it exactly once.
                    context.unregisterReceiver(this);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    private Advertisement advertisements;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_index);
        NoTitle.setTranslucentStatus(this);
        NoTitle.setStatusPadding(this, (ViewGroup) findViewById(com.ralsavo.lgbb.R.id.mainindex_llayout));
        bind = ButterKnife.bind(this);
        try {
            // A non-empty "hei" extra sends the user on to RegisterActivity while this screen
            // still finishes its own setup.
            if (getIntent().getExtras() != null && getIntent().getExtras().getString("hei") != null && !"".equals(getIntent().getExtras().getString("hei"))) {
                Intent register = new Intent(this, RegisterActivity.class);
                startActivity(register);
            }
        } catch (Exception e) {
            T.hint(this, e.getMessage());
            return;
        } finally {
            // Because this is a finally block, initView and Location still run even after the
            // catch branch returns.
            initView();
            Location();
        }
    }

    private void initView() {
        mMainIndexPresenter = new MainIndexPresenter(this);
        mMainIndexPresenter.getVersion();//检测版本
        title.setText(R.string.app_name);
        titlePersonimg.setVisibility(View.VISIBLE);
        // The banner height is the window value from ViewPagerUtil / 16 * 8.4. If that value is
        // the int 1080, the integer division gives 67, times 8.4 is 562.8, and the cast makes 562
        // px.
        LinearLayout.LayoutParams paramsM = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (ViewPagerUtil.getWindowPX(this) / 16 * 8.4));
        mainindexAddviewpager.setLayoutParams(paramsM);
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Both badges are hidden first and reappear only if the later count callbacks report a
            // non-zero value. This keeps stale counts off screen while offline.
            userProgress.setVisibility(View.GONE);
            workerProgress.setVisibility(View.GONE);
            if (MyApp.isNetworkConnected(this)) {
                // The argument 0 is passed as-is to the presenter, and the banner result arrives
                // in setViewPager.
                mMainIndexPresenter.getViewPager(0);
            } else {
                T.hint(this, "网络异常,请稍后再试...");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({com.ralsavo.lgbb.R.id.mainindex_store, com.ralsavo.lgbb.R.id.mainindex_progress, R.id.mainindex_helpschool, com.ralsavo.lgbb.R.id.mainindex_receiveorder, com.ralsavo.lgbb.R.id.mainindex_install, com.ralsavo.lgbb.R.id.title_person})
    public void onClick(View v) {
        switch (v.getId()) {
            case com.ralsavo.lgbb.R.id.mainindex_store:
                Intent intent1 = new Intent(this, MainActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("index", 0);
                intent1.putExtras(bundle);
                startActivity(intent1);
                break;
            case com.ralsavo.lgbb.R.id.mainindex_progress:
                Intent intent2;
                // A userId of 0 means no customer is logged in, so the progress tile leads to
                // login instead of the schedule.
                if (MyApp.userId == 0) {
                    intent2 = new Intent(this, LoginActivity.class);
                } else {
                    intent2 = new Intent(this, ScheduleActivity.class);
                }
                startActivity(intent2);
                break;
            case com.ralsavo.lgbb.R.id.mainindex_install:
                Intent intent3 = new Intent(this, MainActivity.class);
                Bundle bundle3 = new Bundle();
                bundle3.putInt("index", 2);
                intent3.putExtras(bundle3);
                startActivity(intent3);
                break;
            case com.ralsavo.lgbb.R.id.mainindex_helpschool:
                // Sets the shared forgetcode flag before leaving for worker login or the sign-up
                // screen.
                MyApp.forgetcode = 1;
                Intent login;
                if (MyApp.worker == null) {
                    login = new Intent(this, LoginActivity.class);
                    Bundle bundle2 = new Bundle();
                    bundle2.putBoolean("isWorker", true);
                    login.putExtras(bundle2);
                } else {
                    login = new Intent(this, IwantMakeMoneyActivity.class);
                }
                startActivity(login);
                break;
            case com.ralsavo.lgbb.R.id.mainindex_receiveorder:
                MyApp.forgetcode = 1;
                // A non-zero userId means a customer account is active. Taking orders needs a
                // worker account, so the dialog offers to go to MeActivity to switch.
                if (MyApp.userId != 0) {
                    new AlertDialog(this).builder().setTitle("温馨提示").setMsg("当前用户为客户账户,如需接单请切换帮帮技师账户,请考虑是否切换账户").setPositiveButton("前往退出", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(IndexActivity.this, MeActivity.class);
                            startActivity(intent);
                        }
                    }).setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    }).show();
                } else {
                    if (MyApp.worker == null) {
                        Intent loginw = new Intent(this, LoginActivity.class);
                        Bundle bundle2 = new Bundle();
                        bundle2.putBoolean("isWorker", true);
                        loginw.putExtras(bundle2);
                        startActivity(loginw);
                    } else {
                        // A non-empty "workerstate" in shared preferences overrides the state held
                        // on MyApp.worker before routing on it.
                        String stete = MyApp.mSharedPreferences.getString("workerstate", "");
                        if (!"".equals(stete)) {
                            MyApp.worker.setState(stete);
                        }
                        // A state of "0" opens real-name verification and "1" opens order taking.
                        // Any other value, including null, opens the worker info screen.
                        if ("0".equals(MyApp.worker.getState())) {
                            Intent stateIntent = new Intent(this, RealNameProveActivity.class);
                            startActivity(stateIntent);
                        } else if ("1".equals(MyApp.worker.getState())) {
                            Intent stateIntent = new Intent(this, ReceiveOrderActivity.class);
                            startActivity(stateIntent);
                        } else {
                            Intent stateIntent = new Intent(this, WorkerInfoAcitivity.class);
                            startActivity(stateIntent);
                        }
                    }

                }
                break;
            case com.ralsavo.lgbb.R.id.title_person:
                Intent intent = new Intent(this, MeActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void setViewPager(Advertisement advertisement) {
        // The last banner is moved to the front, so [A, B, C] becomes [C, A, B, C] after the add
        // and [C, A, B] after the remove. The list keeps its size, and views are built in that
        // rotated order.
        advertisements = advertisement;
        if (advertisements != null) {
            if (advertisements.getImg_url1().size() > 0) {
                advertisements.getImg_url1().add(0, advertisements.getImg_url1().get(advertisements.getImg_url1().size() - 1));
                advertisements.getImg_url1().remove(advertisements.getImg_url1().size() - 1);
                if (advertisements.getImg_url1().size() > 0) {
                    ArrayList<ImageView> imgLit = new ArrayList<ImageView>();
                    for (int i = 0; i < advertisements.getImg_url1().size(); i++) {
                        ImageView img = new ImageView(this);
                        // Images load asynchronously through Glide with the application context,
                        // so the load is not tied to this activity's lifecycle.
                        Glide.with(getApplicationContext()).load(advertisements.getImg_url1().get(i).getImg_url()).into(img);
                        img.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        imgLit.add(i, img);
                    }
                    // Old pages are cleared first, so repeated resumes replace the carousel rather
                    // than stacking new ones.
                    mainindexAddviewpager.removeAllViews();
                    mainindexAddviewpager.addView(new ViewPagerUtil().getViewPager(this, imgLit, this, true));
                }
            }
        }
        // A logged-in worker takes priority over a customer. The worker's telephone is used when
        // non-empty, otherwise the mobile number.
        if (MyApp.worker != null) {
            if (MyApp.worker.getTelephone()!=null&&!"".equals(MyApp.worker.getTelephone()))
           mMainIndexPresenter.getWorkerProgress(MyApp.worker.getTelephone(), 1);
            else
           mMainIndexPresenter.getWorkerProgress(MyApp.worker.getMobile(), 1);

        } else if (MyApp.userId != 0) {
            mMainIndexPresenter.getUserProgress(MyApp.userId, 0);
        }
    }

    @Override
    public void setUserProgress(int i) {
        // Zero hides the badge. Values of 99 or more show "99", so 120 displays "99" and 5
        // displays "5".
        if (i == 0) {
            userProgress.setVisibility(View.GONE);
        } else {
            userProgress.setVisibility(View.VISIBLE);
            if (i < 99) {
                userProgress.setText(i + "");
            } else {
                userProgress.setText("99");
            }
        }

    }

    @Override
    public void setWorkerProgress(OrderCount orderCount) {
        // Same capping as the customer badge, applied to the worker's order count.
        if (orderCount.getCount() == 0) {
            workerProgress.setVisibility(View.GONE);
        } else {
            workerProgress.setVisibility(View.VISIBLE);
            if (orderCount.getCount() < 99) {
                workerProgress.setText(orderCount.getCount() + "");
            } else {
                workerProgress.setText("99");
            }
        }
    }

    @Override
    public void checkVersion(final Version version) {
        if (version != null) {
            // The update dialog appears only when compareVersion of the installed version name
            // against the server's num is negative. A null version or any other result shows
            // nothing.
            if (PackgeInfo.compareVersion(PackgeInfo.getVersionName(this), version.getNum()) < 0) {
                new AlertDialog(this).builder().setTitle("检查到版本更新").setMsg(version.getRemark()).setPositiveButton("更新", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IntentFilter filter = new IntentFilter();
                        filter.addAction(MAIN_RESULT);
                        // Registering with DownloadService.PERMISSION means only senders holding
                        // that permission can deliver MAIN_RESULT to the receiver.
                        registerReceiver(receiver, filter, DownloadService.PERMISSION, null);
                        Intent intentService = new Intent(IndexActivity.this, DownloadService.class);
                        intentService.putExtra("url", version.getLink());
                        startService(intentService);
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).show();
            }
        }
    }

    @Override
    public void CallBackErr(Throwable throwable) {
        MyApp.getInstance().stopProgressDialog();
        Log.i("oy", "主页异常:" + throwable.getMessage());
    }

    private void Location() {
        // Without fine-location permission, only the explanation dialog is shown and no location
        // client is created. This method runs only once from onCreate, so locating is not retried
        // here after a later grant.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            PermissionsDialog pd = new PermissionsDialog(this);
            pd.showDialog(getString(R.string.msg_loca));
        } else {
            //初始化定位
            locationClient = new AMapLocationClient(getApplicationContext());
            //设置定位参数和回调监听
            locationClient.setLocationOption(getDefaultOption());
            locationClient.setLocationListener(locationListener);
            locationClient.startLocation();
        }
    }

    //客户端定位
    private AMapLocationClient locationClient = null;

    //默认定位参数
    private AMapLocationClientOption getDefaultOption() {
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        // Battery_Saving mode with a 30 s HTTP timeout. Addresses are requested, so the stored fix
        // carries address data.
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);//设置定位模式
        mOption.setHttpTimeOut(30000);//设置网络请求超时时间
        // The 2000 ms interval has little effect in practice, because the listener stops locating
        // after its first callback.
        mOption.setInterval(2000);//设置定位间隔
        mOption.setNeedAddress(true);
        return mOption;
    }

    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation loc) {
            // Only an error code of 0 stores the fix in MyApp.location for other screens. Either
            // way, locating stops after this one callback.
            if (null != loc && loc.getErrorCode() == 0) {
                MyApp.location = loc;
            } else {
                Log.i("oy", "定位失败:" + loc.getErrorInfo());
            }
            //停止定位
            locationClient.stopLocation();
        }
    };

    private void destroyLocation() {
        // Guarded because locationClient stays null when permission was missing. Nulling it
        // afterwards keeps a second call harmless.
        if (null != locationClient) {
            locationClient.onDestroy();
            locationClient = null;
        }
    }

    @Override
    public void pagerDoSomething(View imageView, int positon) {
        try {
            // The position indexes the rotated list from setViewPager, so it matches the page that
            // was tapped. Any exception here, such as a stale index, is only printed.
            BannerObject  bannerObject = advertisements.getImg_url1().get(positon);
            // An article id of 0 means the banner links nowhere. Otherwise is_service chooses
            // between the service details and product details screens, each with its own extra
            // key.
            if (bannerObject.getArticle_id()!= 0) {
                Intent intent;
                if (!bannerObject.is_service()) {
                    intent = new Intent(this, ProductDetails.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("pro_id", bannerObject.getArticle_id());
                    intent.putExtras(bundle);
                } else {
                    intent = new Intent(this, ServiceDetailsActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("serviceid", bannerObject.getArticle_id());
                    intent.putExtras(bundle);
                }
                startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Extra key under which DownloadService puts its int result code.
     */
    private static final String DOWNLOADAPK = "com.ralsavo.intentservice.action.DOWNLOADAPK";


    /**
     * Clears MyApp.isDown, then hands the APK to the system package installer. The file is
     * expected at external storage /lgbbdownload/ under Constant.UPDATE_SERVERAPK.
     */
    private static void update(Context context) {
        try {
            MyApp.isDown = false;
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // FLAG_ACTIVITY_NEW_TASK lets startActivity work with whatever Context the receiver
            // was given, even one that is not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/lgbbdownload/", Constant.UPDATE_SERVERAPK)), "application/vnd.android.package-archive");
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Log.i("oy", "安装异常:" + e.getMessage());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The unbinder is null if onCreate failed before ButterKnife.bind ran, hence the check
        // before unbinding.
        if (bind != null) {
            bind.unbind();
        }
        // Releases the location client so it holds no resources after the screen is gone.
        destroyLocation();
    }
}
