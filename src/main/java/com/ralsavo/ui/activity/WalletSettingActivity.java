/*
 * Lets the logged-in worker edit an address, a phone number and a WeChat id, and send them through
 * ReceiveOrderPresenter. onCreate builds the screen and the presenter. The first time the window
 * gains focus, the fields are filled from the shared MyApp.worker. A commit click checks the three
 * fields and, when online, shows a progress dialog and calls UpadateAddress. The presenter answers
 * through UpdateAddress (stop the dialog, show the reply, close) or CallBackErr (stop the dialog
 * only).
 */
package com.ralsavo.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ralsavo.app.MyApp;
import com.ralsavo.entity.ReturnResult;
import com.ralsavo.lgbb.R;
import com.ralsavo.mvp.presenter.ReceiveOrderPresenter;
import com.ralsavo.mvp.view.IWalletSettingView;
import com.ralsavo.util.NoTitle;
import com.ralsavo.util.T;

public class WalletSettingActivity extends Activity implements IWalletSettingView {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    private ReceiveOrderPresenter mReceiveOrderPresenter;
    @BindView(R.id.walletsetting_newaddress)
    EditText edaddress;
    @BindView(R.id.walletsetting_newphone)
    EditText edphone;
    @BindView(R.id.walletsetting_newwx)
    EditText edwxnm;
    @BindView(R.id.walletsetting_commit)
    Button walletsettingCommit;
    @BindView(R.id.walletsetting_userlevel)
    TextView level;
    private Unbinder bind;
    /**
     * Set once the fields have been filled from MyApp.worker. Later focus gains, such as after a
     * toast or on returning from another app, then leave what the user typed untouched.
     */
    private boolean mFieldsFilled;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, because the framework rejects
        // feature requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_walletsetting);
        NoTitle.setTranslucentStatus(this);
        NoTitle.setStatusPadding(this, (ViewGroup) findViewById(R.id.walletsetting_llayout));
        // Binding has to follow setContentView, since the bound views are looked up in the content
        // view. The returned Unbinder is kept so onDestroy can release it.
        bind = ButterKnife.bind(this);
        mReceiveOrderPresenter = new ReceiveOrderPresenter(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            back.setVisibility(View.VISIBLE);
            title.setText(R.string.walletsetting_title);
            // The fields stay empty when MyApp.worker is null, and the prefill runs at most once
            // per activity instance.
            if (MyApp.worker != null && !mFieldsFilled) {
                mFieldsFilled = true;
                edaddress.setText(MyApp.worker.getCityname());
                edphone.setText(MyApp.worker.getPhone());
                edwxnm.setText(MyApp.worker.getWechatid());
                level.setText(MyApp.worker.getTxt_level());
            }
        }
    }

    @OnClick({R.id.back, R.id.walletsetting_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.walletsetting_commit:
                // The checks run address, then phone, then WeChat id, and only the first empty
                // field is reported. A field holding only spaces is not empty for
                // TextUtils.isEmpty, so it passes.
                if (TextUtils.isEmpty(edaddress.getText())) {
                    Toast.makeText(this, "更改新地址不能为空", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(edphone.getText())) {
                    Toast.makeText(this, "更改手机号码不能为空", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(edwxnm.getText())) {
                    Toast.makeText(this, "更改微信号不能为空", Toast.LENGTH_SHORT).show();
                } else if (MyApp.worker != null && MyApp.isNetworkConnected(this)) {
                    MyApp.getInstance().startProgressDialog(this);
                    // The first argument is the WeChat id already stored on MyApp.worker. The
                    // newly typed id from edwxnm goes as the last argument.
                    mReceiveOrderPresenter.UpadateAddress(MyApp.worker.getWechatid(), edaddress.getText().toString(), edphone.getText().toString(), edwxnm.getText().toString());
                }
                break;
        }
    }

    @Override
    public void UpdateAddress(ReturnResult success) {
        MyApp.getInstance().stopProgressDialog();
        T.hint(this, success.getErrmsg());
        finish();
    }

    @Override
    public void CallBackErr(Throwable throwable) {
        MyApp.getInstance().stopProgressDialog();
    }

    @Override
    protected void onDestroy() {
        // bind is null only if onCreate stopped before ButterKnife.bind ran.
        super.onDestroy();
        if (bind != null) {
            bind.unbind();
        }
    }
}
