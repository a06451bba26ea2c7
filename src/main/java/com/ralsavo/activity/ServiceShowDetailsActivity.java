/*
 * Shows the details of one service-show entry passed in by the screen that launched it. onCreate
 * reads a ServiceShowBean from the intent extras and sets up a title bar with a visible back
 * arrow. It loads the bean's image URL into a background view with Glide, writes the install, buy
 * and reply values as labelled text, and fills a grid with the bean's detail images. Tapping back
 * closes the screen.
 */
package com.ralsavo.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralsavo.adapter.ServiceShowDetailsGridViewAdapter;
import com.ralsavo.entity.ServiceShowBean;
import com.ralsavo.lgbb.R;
import com.ralsavo.util.NoTitle;
import com.ralsavo.widget.NoScrollGridView;

/**
 * 服务展示Item点击后进入详情
 */
public class ServiceShowDetailsActivity extends Activity implements View.OnClickListener {

    private TextView title;
    private ImageView back;
    private ImageView backgroup;
    private TextView installuser;
    private TextView buyuser;
    private TextView reply;
    private TextView info;
    private NoScrollGridView mNoScrollGridView;
    private ServiceShowBean bean;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView, because Android rejects
        // window features requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_serviceshowdetails);
        NoTitle.setTranslucentStatus(this);
        NoTitle.setStatusPadding(this, (ViewGroup) findViewById(R.id.serviceshowdetails_llayout));
        // The launching intent must carry a ServiceShowBean under the key "serviceshowbean", since
        // every view filled below reads from it.
        bean = (ServiceShowBean) getIntent().getExtras().getSerializable("serviceshowbean");

        title = (TextView) findViewById(R.id.title);
        title.setText(R.string.serviceshow_title);
        back = (ImageView) findViewById(R.id.back);
        back.setVisibility(View.VISIBLE);

        backgroup = (ImageView) findViewById(R.id.serviceshowdetails_backgroup);
        installuser = (TextView) findViewById(R.id.serviceshowdetails_installuser);
        buyuser = (TextView) findViewById(R.id.serviceshowdetails_buyuser);
        reply = (TextView) findViewById(R.id.serviceshowdetails_reply);
        info = (TextView) findViewById(R.id.serviceshowdetails_replyinfo);
        mNoScrollGridView = (NoScrollGridView) findViewById(R.id.serviceshowdetails_gridview);

        Glide.with(ServiceShowDetailsActivity.this).load(bean.getImgurl()).into(backgroup);
        backgroup.setScaleType(ImageView.ScaleType.CENTER_CROP);
        installuser.setText("安装服务:" + bean.getInstalluser());
        buyuser.setText("购买用户:" + bean.getBuyuser());
        reply.setText("用户评论:" + bean.getReply());
        info.setText("用户评论:" + bean.getReply());
        // The adapter gets the bean's detail image list as the grid's items.
        mNoScrollGridView.setAdapter(new ServiceShowDetailsGridViewAdapter(ServiceShowDetailsActivity.this,bean.getDetailsimg()));
        back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the back arrow is registered with this listener, so no other view id reaches this
        // switch.
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
}
