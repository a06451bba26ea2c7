/*
 * Shows one ServiceShowBean passed in the launching Intent under the key serviceshowbean. onCreate
 * sets up a status-bar-padded layout, binds the views with ButterKnife and feeds the bean's detail
 * images to a grid. The header image and text fields are filled whenever the window gains focus.
 * The back button finishes the activity, and onDestroy releases the view bindings.
 */
package com.ralsavo.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.ralsavo.adapter.ServiceShowDetailsGridViewAdapter;
import com.ralsavo.entity.ServiceShowBean;
import com.ralsavo.lgbb.R;
import com.ralsavo.util.NoTitle;
import com.ralsavo.widget.NoScrollGridView;

public class ServiceShowDetailsActivity extends Activity {

    @BindView(R.id.back)
    ImageView back;

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.serviceshowdetails_gridview)
    NoScrollGridView mNoScrollGridView;

    @BindView(R.id.serviceshowdetails_installuser)
    TextView installuser;

    @BindView(R.id.serviceshowdetails_buyuser)
    TextView buyuser;

    @BindView(R.id.serviceshowdetails_reply)
    TextView reply;

    @BindView(R.id.serviceshowdetails_replyinfo)
    TextView info;

    @BindView(R.id.serviceshowdetails_backgroup)
    ImageView backgroup;

    private ServiceShowBean bean;
    private Unbinder bind;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, which installs the window decor;
        // calling it afterwards makes Android throw.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_serviceshowdetails);
        NoTitle.setTranslucentStatus(this);
        NoTitle.setStatusPadding(this, (ViewGroup) findViewById(R.id.serviceshowdetails_llayout));
        // Binding comes after setContentView because the views it looks up exist only once the
        // layout is inflated.
        bind = ButterKnife.bind(this);

        // The extras must hold a Serializable ServiceShowBean under this key. A value of another
        // type fails the cast with ClassCastException.
        bean = (ServiceShowBean) getIntent().getExtras().getSerializable("serviceshowbean");
        assert bean != null;

        mNoScrollGridView.setAdapter(new ServiceShowDetailsGridViewAdapter(this, bean.getDetailsimg()));
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on every focus gain, not once, so the title, image load and texts are applied again
        // each time the window regains focus. bean is set in onCreate, before this can run.
        if (hasFocus) {
            title.setText(R.string.serviceshow_title);
            back.setVisibility(View.VISIBLE);
            Glide.with(this).load(bean.getImgurl()).into(backgroup);
            backgroup.setScaleType(ImageView.ScaleType.CENTER_CROP);

            installuser.setText("安装服务:" + bean.getInstalluser());
            buyuser.setText("购买用户:" + bean.getBuyuser());
            reply.setText("用户评论:" + bean.getReply());
            info.setText("用户评论:" + bean.getReply());
        }
    }

    @OnClick(R.id.back)
    public void onClick() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // bind is null only if onCreate stopped before ButterKnife.bind ran; unbind is called once
        // here because a second call would throw.
        if (bind != null) {
            bind.unbind();
        }
    }
}
