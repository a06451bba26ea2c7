/*
 * Worker hub screen that shows the worker's level badge and two guide images, and sends each
 * button to its own worker screen. Images and the level are set in onWindowFocusChanged, which
 * runs again whenever the window regains focus, so they reload on every return to this screen. It
 * reads MyApp.worker, and IndexActivity opens this screen only when that value is non-null.
 */
package com.ralsavo.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.ralsavo.app.MyApp;
import com.ralsavo.lgbb.R;
import com.ralsavo.util.NoTitle;
import com.ralsavo.widget.CircleImageView;

public class IwantMakeMoneyActivity extends Activity {

    private Unbinder bind;
    @BindView(R.id.makemoneytitle_back)
    ImageView makemoneytitleBack;
    @BindView(R.id.makemoney_masterworker)
    Button makemoneyMasterworker;
    @BindView(R.id.makemoney_makemoney)
    Button makemoneyMakemoney;
    @BindView(R.id.makemoney_img)
    ImageView makemoneyImg;
    @BindView(R.id.makemoney_img1)
    ImageView makemoneyImg1;
    @BindView(R.id.makemoney_img2)
    ImageView makemoneyImg2;
    @BindView(R.id.makemoney_touchimg1)
    Button makemoneyTouchimg1;
    @BindView(R.id.makemoney_touchimg2)
    Button makemoneyTouchimg2;
    @BindView(R.id.makemoney_level)
    TextView makemoneyLevel;
    @BindView(R.id.person_head)
    CircleImageView personHead;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_makemoney);
        NoTitle.setTranslucentStatus(this);
        NoTitle.setStatusPadding(this, (ViewGroup) findViewById(R.id.makemoney_llayout));
        bind = ButterKnife.bind(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // By the time focus is gained the views have been laid out; FIT_XY stretches each
            // image to its view's bounds.
            Glide.with(this).load(R.drawable.makemoney_bg1).into(makemoneyImg1);
            makemoneyImg1.setScaleType(ImageView.ScaleType.FIT_XY);

            Glide.with(this).load(R.drawable.makemoney_bg2).into(makemoneyImg2);
            makemoneyImg2.setScaleType(ImageView.ScaleType.FIT_XY);
            // Levels 0 to 3 each set a label, a round background and a head image. Level 3 reuses
            // the gold head image with the diamond background, and any other level leaves the
            // views unchanged.
            switch (MyApp.worker.getLevel2()) {
                case 0:
                    makemoneyLevel.setText("普通技师");
                    makemoneyLevel.setBackgroundDrawable(getResources().getDrawable(R.drawable.iron_round));
                    Glide.with(this).load(R.drawable.iron_head).into(personHead);
                    break;
                case 1:
                    makemoneyLevel.setText("银牌技师");
                    makemoneyLevel.setBackgroundDrawable(getResources().getDrawable(R.drawable.silver_round));
                    Glide.with(this).load(R.drawable.silver_head).into(personHead);
                    break;
                case 2:
                    makemoneyLevel.setText("金牌技师");
                    makemoneyLevel.setBackgroundDrawable(getResources().getDrawable(R.drawable.gold_round));
                    Glide.with(this).load(R.drawable.gold_head).into(personHead);
                    break;
                case 3:
                    makemoneyLevel.setText("钻石技师");
                    makemoneyLevel.setBackgroundDrawable(getResources().getDrawable(R.drawable.diamonds_round));
                    Glide.with(this).load(R.drawable.gold_head).into(personHead);
                    break;
            }
        }
    }

    @OnClick({R.id.makemoneytitle_back, R.id.makemoney_masterworker, R.id.makemoney_makemoney, R.id.makemoney_touchimg1, R.id.makemoney_touchimg2})
    public void onClick(View v) {
        // Each button opens its own screen and leaves this one on the back stack; only back
        // finishes it.
        switch (v.getId()) {
            case R.id.makemoneytitle_back://返回
                finish();
                break;
            case R.id.makemoney_masterworker://我的帮帮技师
                Intent intent3 = new Intent(this, MyMasterWorkerActivity.class);
                startActivity(intent3);
                break;
            case R.id.makemoney_makemoney://我要赚钱
                Intent intent = new Intent(this, MakeMoneyActivity.class);
                startActivity(intent);
                break;
            case R.id.makemoney_touchimg1://赚钱指引
                Intent intent2 = new Intent(this, MakeMoneyGuideActivity.class);
                startActivity(intent2);
                break;
            case R.id.makemoney_touchimg2://收入说明
                Intent intent1 = new Intent(this, MakeMoneyReamrk.class);
                startActivity(intent1);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the ButterKnife bindings; bind is null only if onCreate did not reach
        // ButterKnife.bind.
        super.onDestroy();
        if (bind != null) {
            bind.unbind();
        }
    }
}
