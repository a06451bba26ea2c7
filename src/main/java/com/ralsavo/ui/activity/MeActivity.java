/*
 * Shows the signed-in user's profile screen. It sends the user away when nobody is logged in or
 * when a worker session is active. On every resume it loads the user and the per-status order
 * counts through two presenters, and it routes taps to order lists, profile, collection, coupons
 * and web pages. This activity is the view handed to both UserPresenter and AllOrderPresenter, so
 * their results come back to onGetInfoListener and onGetRedPoint, and failures come back to
 * CallBackErr. Login state lives in static MyApp fields, which logout clears and copies into
 * shared preferences so that other screens see the signed-out state.
 */
package com.ralsavo.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.ralsavo.app.MyApp;
import com.ralsavo.entity.OrderCount;
import com.ralsavo.entity.User;
import com.ralsavo.lgbb.R;
import com.ralsavo.mvp.presenter.AllOrderPresenter;
import com.ralsavo.mvp.presenter.UserPresenter;
import com.ralsavo.mvp.view.IPersonInformationView;
import com.ralsavo.util.NoTitle;
import com.ralsavo.util.T;
import com.ralsavo.widget.CircleImageView;

import java.util.List;

public class MeActivity extends Activity implements IPersonInformationView {
    @BindView(R.id.person_head)
    CircleImageView personHead;
    @BindView(R.id.person_name)
    TextView personName;
    @BindView(R.id.person_information)
    TextView personInformation;
    @BindView(R.id.person_collection)
    TextView personCollection;
    @BindView(R.id.person_coupons)
    TextView personCoupons;
    @BindView(R.id.person_lipei)
    TextView personLipei;
    @BindView(R.id.person_jifen)
    TextView personJifen;
    @BindView(R.id.person_help)
    TextView personHelp;
    @BindView(R.id.person_aboutus)
    TextView personAboutus;
    @BindView(R.id.logout)
    Button logout;
    private UserPresenter presenter;
    /**
     * Filled by onGetInfoListener. It stays null until the first profile load returns, and it is
     * what the profile row passes on as the serializable "user" extra.
     */
    private User user;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.person_allorder)
    TextView personAllorder;
    @BindView(R.id.person_waitpay)
    TextView personWaitpay;
    @BindView(R.id.person_waitreceive)
    TextView personWaitreceive;
    @BindView(R.id.person_waitservice)
    TextView personWaitservice;
    @BindView(R.id.person_waitevaluate)
    TextView personWaitevaluate;
    /**
     * Badge views for the five order shortcuts. onGetRedPoint hides each one at zero and caps the
     * number it shows at 99.
     */
    @BindView(R.id.person_redpoint_all)
    TextView personRedpointAll;
    @BindView(R.id.person_redpoint_waitpay)
    TextView personRedpointWaitpay;
    @BindView(R.id.person_redpoint_waitreceive)
    TextView personRedpointWaitreceive;
    @BindView(R.id.person_redpoint_waitservice)
    TextView personRedpointWaitservice;
    @BindView(R.id.person_redpoint_waitcomment)
    TextView personRedpointWaitcomment;
    /**
     * Pages opened in WebViewActivity for the points and help rows. Each is passed as the "url"
     * extra together with a matching title.
     */
    private static final String URL_MYJIFEN = "http://203.0.113.10:83//CollegeType/Mypoint";
    private static final String URL_HELPCENTER = "http://203.0.113.10:83//CollegeType/HelpConter";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // finish() only marks the activity to close and does not return, so the layout setup
            // below still runs this time.
            if (!MyApp.isLogin) {
                Intent intent = new Intent(MeActivity.this, LoginActivity.class);
                startActivity(intent);
                finish();
            }
            // A worker session is recognised by userId 0 together with a non-null MyApp.worker
            // whose name is not empty. Such a session is sent to WorkerInfoAcitivity instead of
            // this user screen.
            if (MyApp.userId == 0 && MyApp.worker != null && !"".equals(MyApp.worker.getName())) {
                Intent intent = new Intent(MeActivity.this, WorkerInfoAcitivity.class);
                startActivity(intent);
                finish();
            }
            // Must come before setContentView, because Android rejects window feature requests
            // once the content is set.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.fragment_me);
            NoTitle.setStatusPadding(this, (RelativeLayout) findViewById(R.id.person_layout));
            NoTitle.setTranslucentStatus(this);
            // Binds every @BindView field and @OnClick handler, so back and title can only be used
            // after this line. The Unbinder is kept for onDestroy.
            bind = ButterKnife.bind(this);
            back.setVisibility(View.VISIBLE);
            title.setText(getResources().getString(R.string.me));
            // Both presenters take this activity as their view, which is how results reach
            // onGetInfoListener and onGetRedPoint.
            presenter = new UserPresenter(this);
            orderPresenter = new AllOrderPresenter(this);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reloads the profile and order counts each time the screen comes back to the foreground, so
     * changes made on other screens show up on return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Covers a sign-out that happened while this activity sat in the back stack.
            if (!MyApp.isLogin) {
                finish();
            }
            // Without a network neither presenter is called and only a hint appears, so the header
            // and badges keep their previous values.
            if (MyApp.isNetworkConnected(this)) {
                // The profile is looked up by phone number and the order badges by user id; both
                // come from the static MyApp session.
                presenter.getUser(MyApp.tel);
                orderPresenter.getOrderRedPoint(MyApp.userId);

            } else {
                T.hint(MeActivity.this, "网络异常,请稍后再试...");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private Unbinder bind;
    private AllOrderPresenter orderPresenter;

    @OnClick({R.id.back, R.id.person_information, R.id.person_collection,
            R.id.person_coupons, R.id.person_lipei, R.id.person_jifen,
            R.id.person_help, R.id.person_aboutus, R.id.person_allorder,
            R.id.person_waitpay, R.id.person_waitreceive, R.id.person_waitservice,
            R.id.person_waitevaluate, R.id.logout})
    public void onClick(View view) {
        // A new Bundle is made for each tap, so extras never carry over from one tap to the next.
        // Some cases fill it, some pass it empty, and some do not pass it at all.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            // All five order shortcuts open MyOrders and differ only in the label stored under the
            // "where" key.
            case R.id.person_allorder:
                bundle.putString("where", "全部订单");
                Intent alloder = new Intent(this, MyOrders.class);
                alloder.putExtras(bundle);
                startActivity(alloder);
                break;
            case R.id.person_waitpay:
                bundle.putString("where", "待付款");
                Intent waitpay = new Intent(this, MyOrders.class);
                waitpay.putExtras(bundle);
                startActivity(waitpay);
                break;
            case R.id.person_waitreceive:
                bundle.putString("where", "待收货");
                Intent waitreceive = new Intent(this, MyOrders.class);
                waitreceive.putExtras(bundle);
                startActivity(waitreceive);
                break;
            case R.id.person_waitservice:
                bundle.putString("where", "待服务");
                Intent waitservice = new Intent(this, MyOrders.class);
                waitservice.putExtras(bundle);
                startActivity(waitservice);
                break;
            case R.id.person_waitevaluate:
                bundle.putString("where", "待评价");
                Intent waitevaluate = new Intent(this, MyOrders.class);
                waitevaluate.putExtras(bundle);
                startActivity(waitevaluate);
                break;
            case R.id.person_information:
                // Passes whatever onGetInfoListener stored last; if the profile has not loaded
                // yet, this is null.
                bundle.putSerializable("user", user);
                Intent person_information = new Intent(this, PersonInformationActivity.class);
                person_information.putExtras(bundle);
                startActivity(person_information);
                break;
            case R.id.person_collection:
                Intent my_collection = new Intent(this, MyCollectionActivity.class);
                startActivity(my_collection);
                break;
            case R.id.person_coupons:
                Intent coupons = new Intent(this, MyCouponActivity.class);
                startActivity(coupons);
                break;
            case R.id.person_lipei:
                Intent person_lipei = new Intent(this, LiPeiActivity.class);
                person_lipei.putExtras(bundle);
                startActivity(person_lipei);
                break;
            // The points and help rows both reuse WebViewActivity, which is told what to show
            // through the "title" and "url" extras.
            case R.id.person_jifen:
                Intent My_jifen = new Intent(this, WebViewActivity.class);
                bundle.putString("title", "我的积分");
                bundle.putString("url", URL_MYJIFEN);
                My_jifen.putExtras(bundle);
                startActivity(My_jifen);
                break;
            case R.id.person_help:
                Intent help_center = new Intent(this, WebViewActivity.class);
                bundle.putString("title", "帮助中心");
                bundle.putString("url", URL_HELPCENTER);
                help_center.putExtras(bundle);
                startActivity(help_center);
                break;
            case R.id.person_aboutus:
                Intent aboutus = new Intent(this, AboutUsActivity.class);
                aboutus.putExtras(bundle);
                startActivity(aboutus);
                break;
            case R.id.logout:
                // Signs out by resetting each session field in MyApp and writing the same value to
                // shared preferences, so a restart does not bring the session back. isLogin is
                // saved with commit, which writes at once; the other keys use apply, which writes
                // in the background. worker is cleared in memory only.
                MyApp.isLogin = false;
                MyApp.mSharedPreferences.edit().putBoolean("isLogin", MyApp.isLogin).commit();
                MyApp.userId = 0;
                MyApp.mSharedPreferences.edit().putInt("userId", MyApp.userId).apply();
                MyApp.tel = "";
                MyApp.mSharedPreferences.edit().putString("tel", MyApp.tel).apply();
                MyApp.username = "";
                MyApp.mSharedPreferences.edit().putString("username", MyApp.username).apply();
                MyApp.address = "";
                MyApp.mSharedPreferences.edit().putString("address", MyApp.address).apply();
                MyApp.worker=null;
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * The user is stored even while the activity is finishing, but the image load and text update
     * run only while it is not finishing.
     */
    @Override
    public void onGetInfoListener(User user1) {
        user = user1;
        if (!isFinishing()) {
            Glide.with(this).load(user1.getAvatar()).into(personHead);
            personName.setText(user1.getUser_name());
        }
    }

    /**
     * Matches each entry to one of five badges by its type label. Entries with any other label are
     * ignored, and a badge with no entry keeps its old state. A badge is hidden at 0, shows the
     * count from 1 to 99, and shows "99" above that; for example, 150 displays as 99 and 7 as 7.
     */
    @Override
    public void onGetRedPoint(List<OrderCount> list) {
        for (int i = 0; i < list.size(); i++) {
            OrderCount orderCount = list.get(i);
            String type = orderCount.getType();
            if ("全部".equals(type)) {
                if (orderCount.getCount() == 0) {
                    personRedpointAll.setVisibility(View.GONE);
                } else if (orderCount.getCount() > 99) {
                    personRedpointAll.setVisibility(View.VISIBLE);
                    personRedpointAll.setText("99");
                } else {
                    personRedpointAll.setVisibility(View.VISIBLE);
                    personRedpointAll.setText(orderCount.getCount() + "");
                }
            } else if ("待支付".equals(type)) {
                if (orderCount.getCount() == 0) {
                    personRedpointWaitpay.setVisibility(View.GONE);
                } else if (orderCount.getCount() > 99) {
                    personRedpointWaitpay.setVisibility(View.VISIBLE);
                    personRedpointWaitpay.setText("99");
                } else {
                    personRedpointWaitpay.setVisibility(View.VISIBLE);
                    personRedpointWaitpay.setText(orderCount.getCount() + "");
                }
            } else if ("待收货".equals(type)) {
                if (orderCount.getCount() == 0) {
                    personRedpointWaitreceive.setVisibility(View.GONE);
                } else if (orderCount.getCount() > 99) {
                    personRedpointWaitreceive.setVisibility(View.VISIBLE);
                    personRedpointWaitreceive.setText("99");
                } else {
                    personRedpointWaitreceive.setVisibility(View.VISIBLE);
                    personRedpointWaitreceive.setText(orderCount.getCount() + "");
                }
            } else if ("待服务".equals(type)) {
                if (orderCount.getCount() == 0) {
                    personRedpointWaitservice.setVisibility(View.GONE);
                } else if (orderCount.getCount() > 99) {
                    personRedpointWaitservice.setVisibility(View.VISIBLE);
                    personRedpointWaitservice.setText("99");
                } else {
                    personRedpointWaitservice.setVisibility(View.VISIBLE);
                    personRedpointWaitservice.setText(orderCount.getCount() + "");
                }
            } else if ("待评价".equals(type)) {
                if (orderCount.getCount() == 0) {
                    personRedpointWaitcomment.setVisibility(View.GONE);
                } else if (orderCount.getCount() > 99) {
                    personRedpointWaitcomment.setVisibility(View.VISIBLE);
                    personRedpointWaitcomment.setText("99");
                } else {
                    personRedpointWaitcomment.setVisibility(View.VISIBLE);
                    personRedpointWaitcomment.setText(orderCount.getCount() + "");
                }
            }

        }

    }

    /**
     * Only closes the shared progress dialog. No hint is shown, and the header and badges keep
     * their last values.
     */
    @Override
    public void CallBackErr(Throwable tr) {
        MyApp.getInstance().stopProgressDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // bind is null if onCreate threw before the binding step.
        if (bind != null) {
            bind.unbind();
        }
    }
}
