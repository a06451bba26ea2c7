/*
 * Screen that shows an about-us title and body loaded by AboutUsPresenter. onCreate binds the
 * views and starts the progress dialog and the request only when the network is connected. Later,
 * setAboutUs or CallBackErr stops the dialog. With no network it shows an error hint and leaves
 * the text fields as the layout set them.
 */
package com.ralsavo.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ralsavo.app.MyApp;
import com.ralsavo.entity.AboutUs;
import com.ralsavo.lgbb.R;
import com.ralsavo.mvp.presenter.AboutUsPresenter;
import com.ralsavo.mvp.view.IAboutUsView;
import com.ralsavo.util.Constant;
import com.ralsavo.util.NoTitle;
import com.ralsavo.util.T;

/**
 * 关于我们
 */
public class AboutUsActivity extends Activity implements IAboutUsView {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.aboutus_title)
    TextView aboutusTitle;
    @BindView(R.id.aboutus_content)
    TextView aboutusContent;
    private Unbinder bind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, otherwise Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_aboutus);
        NoTitle.setTranslucentStatus(this);
        NoTitle.setStatusPadding(this, (ViewGroup) findViewById(R.id.aboutus_lin));
        // Binding must follow setContentView so the @BindView ids resolve. The fields are null
        // until this line runs.
        bind = ButterKnife.bind(this);
        if (MyApp.isNetworkConnected(this)) {
            MyApp.getInstance().startProgressDialog(this);
            // The presenter is not kept in a field, and its results reach this activity through
            // the IAboutUsView callbacks.
            new AboutUsPresenter(this).getAboutUs();
        } else {
            T.hint(this, Constant.NET_ERROR);
        }
    }

    @OnClick(R.id.back)
    public void onClick() {
        finish();
    }

    @Override
    public void setAboutUs(AboutUs aboutUs) {
        // The dialog is stopped first so it closes even when aboutUs is null. In that case the
        // fields keep their layout text.
        MyApp.getInstance().stopProgressDialog();
        if (aboutUs != null) {
            aboutusTitle.setText(aboutUs.getTitle());
            aboutusContent.setText(aboutUs.getContent());
        }
    }

    @Override
    public void CallBackErr(Throwable throwable) {
        MyApp.getInstance().stopProgressDialog();
        T.hint(this, Constant.NET_ERROR);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // bind is null if binding never ran, which is why it is checked before unbinding.
        if (bind != null) {
            bind.unbind();
        }
    }
}
