/*
 * Shows the result of a completed withdrawal: the amount passed in the "moneynum" extra, the bank
 * number cached on MyApp.worker and a circle-cropped image loaded with Glide. The confirm button
 * opens ReceiveOrderActivity, while the back icon just finishes this screen.
 */
package com.ralsavo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralsavo.app.MyApp;
import com.ralsavo.glide.CropCircleTransformation;
import com.ralsavo.lgbb.R;
import com.ralsavo.util.NoTitle;

/**
 * 提现成功
 */
public class TakeMoneySuccess extends Activity implements View.OnClickListener{
    private Button success;
    private TextView moneynum,backcardnum,title;
    private ImageView img,back;
    /**
     * Holds the "moneynum" extra, which is the withdrawn amount as text. It stays empty if the
     * extra is null.
     */
    private String banknum = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_takemoneysuccess);
        NoTitle.setTranslucentStatus(this);
        NoTitle.setStatusPadding(this, (ViewGroup) findViewById(R.id.takemonetsuccess_llayout));
        // getExtras() must be non-null here. TakeMoneyActivity always attaches a bundle that
        // carries "moneynum".
        if(getIntent().getExtras().getString("moneynum")!=null){
            banknum = getIntent().getExtras().getString("moneynum");
        }

        InitView();
        setListener();
    }

    private void InitView() {
        title = (TextView) findViewById(R.id.title);
        title.setText(R.string.takemoney_takedetails);
        back = (ImageView) findViewById(R.id.back);
        back.setVisibility(View.VISIBLE);
        //头像
        img = (ImageView) findViewById(R.id.takemonetsuccess_img);
        // Loads the same fixed remote image every time, cropped to a circle by
        // CropCircleTransformation.
        Glide.with(this)
                .load("http://img1.imgtn.bdimg.com/it/u=2654438628,823654453&fm=21&gp=0.jpg")
                .bitmapTransform(new CropCircleTransformation(this))
                .into(img);
        success = (Button) findViewById(R.id.takemonetsuccess_bt);
        //提现到账号
        backcardnum = (TextView) findViewById(R.id.takemoney_backcardnum);
        // With no cached bank number, the view keeps the text its layout defines.
        if(MyApp.worker.getBankno()!=null&&!"".equals(MyApp.worker.getBankno())){
            backcardnum.setText(MyApp.worker.getBankno());
        }
        moneynum = (TextView) findViewById(R.id.takemoney_moneynum);
        // For example, an extra of "50" is shown as "¥:50元".
        moneynum.setText("¥:" + banknum + "元");
    }

    private void setListener() {
        back.setOnClickListener(this);
        success.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.takemonetsuccess_bt:
                // Opens ReceiveOrderActivity on top without finishing this screen, so this screen
                // stays on the back stack.
                Intent intent = new Intent(this,ReceiveOrderActivity.class);
                startActivity(intent);
                break;
            case R.id.back:
                finish();
                break;
            default:
                break;
        }
    }
}
