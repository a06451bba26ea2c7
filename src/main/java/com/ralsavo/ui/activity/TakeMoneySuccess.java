/*
 * Shows the withdrawal result: the amount passed in the "moneynum" extra, the cached bank number
 * and a circular image loaded with Glide. Its button opens ReceiveOrderActivity without finishing
 * this screen, while back simply finishes it.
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
import com.ralsavo.util.Constant;
import com.ralsavo.util.NoTitle;
import com.ralsavo.util.glide.CropCircleTransformation;

/**
 * 提现成功页面
 */
public class TakeMoneySuccess extends Activity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.takemonetsuccess_img)
    ImageView img;
    @BindView(R.id.takemoney_moneynum)
    TextView moneynum;
    @BindView(R.id.takemoney_backcardnum)
    TextView backcardnum;
    @BindView(R.id.takemonetsuccess_bt)
    Button takemonetsuccessBt;
    /**
     * Holds the amount text from the extra; it stays empty when the extra is null, so the label
     * then reads "¥:元".
     */
    private String banknum = "";
    private Unbinder bind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_takemoneysuccess);
        NoTitle.setTranslucentStatus(this);
        NoTitle.setStatusPadding(this,(ViewGroup)findViewById(R.id.takemonetsuccess_llayout));

        // Bound after setContentView and released in onDestroy.
        bind = ButterKnife.bind(this);

        // getExtras is read without a null check, so callers start this screen with a Bundle, as
        // TakeMoneyActivity does.
        if (getIntent().getExtras().getString("moneynum") != null) {
            banknum = getIntent().getExtras().getString("moneynum");
        }
        //圆形头像设置
        Glide.with(this).load(Constant.url("http://img1.imgtn.bdimg.com/it/u=2654438628,823654453&fm=21&gp=0.jpg")).bitmapTransform(new CropCircleTransformation(this)).into(img);

        // backcardnum keeps its layout text when the cached number is null or empty; otherwise the
        // full number is shown unmasked.
        if (MyApp.worker.getBankno() != null && !"".equals(MyApp.worker.getBankno())) {
            backcardnum.setText(MyApp.worker.getBankno());
        }
        // With moneynum "50", this reads "¥:50元".
        moneynum.setText("¥:"+banknum+"元");
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The title and back arrow are applied again on each focus gain.
        if (hasFocus) {
            title.setText(R.string.takemoney_takedetails);
            back.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.back, R.id.takemonetsuccess_bt})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.takemonetsuccess_bt: //完成
                /** 查看订单 **/
                Intent intent = new Intent(TakeMoneySuccess.this, ReceiveOrderActivity.class);
                // Starts ReceiveOrderActivity on top without calling finish, so this screen stays
                // in the back stack.
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bind != null) {
            bind.unbind();
        }
    }
}
