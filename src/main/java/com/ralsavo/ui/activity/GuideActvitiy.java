/*
 * Guide screen used when MyApp.userId is 0 and MyApp.worker is null; in any other state it
 * forwards straight to IndexActivity. It builds a three-page pager from image addresses stored in
 * shared preferences, falling back to bundled drawables, then starts GuideService and
 * GetGuideImageService. The guide ends and opens IndexActivity on a GUIDE_RESULT broadcast with a
 * countdown of 0, on a tap on guide_llayout, or on the pager callback for the last page.
 */
package com.ralsavo.ui.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.ralsavo.app.MyApp;
import com.ralsavo.lgbb.R;
import com.ralsavo.service.GetGuideImageService;
import com.ralsavo.service.GuideService;
import com.ralsavo.util.NoTitle;
import com.ralsavo.util.OnPagerClick;
import com.ralsavo.util.ViewPagerUtil;

import java.util.ArrayList;

public class GuideActvitiy extends Activity implements OnPagerClick {

    /**
     * Action of the countdown broadcast. The remaining time arrives in an int extra.
     */
    public static final String GUIDE_RESULT = "com.ralsavo.intentservice.GUIDE_RESULT";

    @BindView(R.id.guide_img)
    LinearLayout guideImg;
    @BindView(R.id.guide_time)
    TextView guideTime;
    @BindView(R.id.guide_llayout)
    LinearLayout guideLlayout;
    @BindView(R.id.guideactivity_llayout)
    FrameLayout guideactivityLlayout;
    private Unbinder bind;
    private ArrayList<ImageView> imglist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Only this branch sets up views, the receiver and the services. The other branch
            // leaves bind null, which onDestroy checks for.
            if (MyApp.userId == 0 && MyApp.worker == null) {
                // The full-screen flag is set before setContentView, so the guide covers the
                // status bar.
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
                setContentView(R.layout.activity_guide);
                NoTitle.setTranslucentStatus(this);
                bind = ButterKnife.bind(this);
                getImageData();
                registerReceiver();
                GuideService.startGuide(this);
                GetGuideImageService.startGuide(this);
            } else {
                Intent intent = new Intent(this, IndexActivity.class);
                startActivity(intent);
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取引导页数据
     */
    private void getImageData() {
        try {
            imglist = new ArrayList<>();
            ImageView imageView = new ImageView(this);
            // When loading fails, the bundled guide01 drawable is shown instead. Pages 2 and 3
            // follow the same pattern with guide02 and guide03.
            Glide.with(this).load(MyApp.mSharedPreferences.getString("guideimg1", ""))
                    .error(R.drawable.guide01).into(imageView);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imglist.add(imageView);
            ImageView imageView1 = new ImageView(this);
            Glide.with(this).load(MyApp.mSharedPreferences.getString("guideimg2", ""))
                    .error(R.drawable.guide02).into(imageView1);
            imageView1.setScaleType(ImageView.ScaleType.FIT_XY);
            imglist.add(imageView1);
            ImageView imageView2 = new ImageView(this);
            Glide.with(this).load(MyApp.mSharedPreferences.getString("guideimg3", ""))
                    .error(R.drawable.guide03).into(imageView2);
            imageView2.setScaleType(ImageView.ScaleType.FIT_XY);
            imglist.add(imageView2);
            // The pager reports page events back to this activity through pagerDoSomething. The
            // last argument is passed as false.
            guideImg.addView(new ViewPagerUtil().getViewPager(this, imglist, this,false));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 注册广播接收器
     */
    private void registerReceiver() {
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction(GUIDE_RESULT);
            registerReceiver(receiver, filter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * ViewPager页面回调，到最后一页时进入首页
     */
    @Override
    public void pagerDoSomething(View imageView, int positon) {
        // Position 2 is the third and last image added in getImageData, so adding or removing a
        // page means changing this index.
        if (positon == 2) {
            try {
                Intent intent = new Intent(this, IndexActivity.class);
                Bundle bundle = new Bundle();
                // Extra hei is "a" on this exit, which differs from the value onClick passes.
                bundle.putString("hei", "a");
                intent.putExtras(bundle);
                startActivity(intent);
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @OnClick(R.id.guide_llayout)
    public void onClick() {
        Intent intent = new Intent(this, IndexActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("hei", "");
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (bind != null) {
                bind.unbind();
            }
            // Kept inside try because the receiver may already have been unregistered in
            // onReceive, or never registered when the activity forwarded at once. The resulting
            // exception is caught here.
            unregisterReceiver(receiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
            if (GUIDE_RESULT.equals(intent.getAction())) {

                // A missing extra reads as 0, so it also ends the guide.
                int time = intent.getIntExtra("com.ralsavo.intentservice.extra.COUNTDOWN", 0);
                if (time == 0) {
                    Intent intent2 = new Intent(GuideActvitiy.this, IndexActivity.class);
                    startActivity(intent2);
                    // The receiver removes itself before the activity finishes.
                    context.unregisterReceiver(this);
                    GuideActvitiy.this.finish();
                }
            }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
}
