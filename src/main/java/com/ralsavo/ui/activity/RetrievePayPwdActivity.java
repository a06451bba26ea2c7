/*
 * Starts recovery of the payment password for the worker held in MyApp.worker. When the window
 * gains focus it shows the worker's bank user, card number and card info, and the user then enters
 * an identity number and a phone number. After length checks and a network check,
 * TakeMoneyPresenter.retrievePayPwd is called with worker fields and the two inputs. Its answer
 * arrives in RetrievePayPwd. An errcode of 0 passes the phone and card details to
 * IdentifyCodeActivity and closes this screen; any other code shows the error message.
 */
package com.ralsavo.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ralsavo.app.MyApp;
import com.ralsavo.entity.ReturnResult;
import com.ralsavo.lgbb.R;
import com.ralsavo.mvp.presenter.TakeMoneyPresenter;
import com.ralsavo.mvp.view.RetrievePayView;
import com.ralsavo.util.NoTitle;
import com.ralsavo.util.T;

/**
 * 找回支付密码
 */
public class RetrievePayPwdActivity extends Activity implements RetrievePayView {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.retrievepay_name)
    TextView username;
    @BindView(R.id.retrievepay_cardnum)
    TextView usercard;
    @BindView(R.id.retrievepay_cardtype)
    TextView cardtype;
    @BindView(R.id.retrievepay_certificatesum)
    EditText certificatesum;
    @BindView(R.id.retrievepay_phonenum)
    EditText phonenum;
    @BindView(R.id.retrievepay_btn)
    Button btn;

    private TakeMoneyPresenter takeMoneyPresenter;

    private Unbinder bind;//解绑Butterknife

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //取消Activity中的标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_retriepaypwd);

        NoTitle.setTranslucentStatus(this);
        NoTitle.setStatusPadding(RetrievePayPwdActivity.this, (LinearLayout) RetrievePayPwdActivity.this.findViewById(R.id.retrievepay_llayout));

        bind = ButterKnife.bind(this);
        takeMoneyPresenter = new TakeMoneyPresenter(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // This runs on every focus gain, not only the first, so the fields are refreshed from
        // MyApp.worker each time. MyApp.worker must be set before this screen is shown.
        if (hasFocus) {
            //标题
            title.setText(R.string.retrievepaypwd_title);
            back.setVisibility(View.VISIBLE);

            username.setText(MyApp.worker.getBankuser());
            usercard.setText(MyApp.worker.getBankno());
            cardtype.setText(MyApp.worker.getBankinfo());
        }
    }

    @OnClick({R.id.retrievepay_btn, R.id.back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.retrievepay_btn:
                // Only minimum lengths are checked, not content. A 17-character identity number is
                // rejected while any with 18 or more passes, and the phone number needs at least
                // 11 characters.
                if (certificatesum.getText().length() < 18) {
                    T.hint(this, "身份证号码长度错误");
                } else if (phonenum.getText().length() < 11) {
                    T.hint(this, "手机号码长度错误");
                } else if (MyApp.isNetworkConnected(this)) {
                    MyApp.getInstance().startProgressDialog(RetrievePayPwdActivity.this);
                    // The arguments go in this order: wechat id, bank number, bank user, identity
                    // number, phone number.
                    takeMoneyPresenter.retrievePayPwd(MyApp.worker.getWechatid(), MyApp.worker.getBankno()
                            , MyApp.worker.getBankuser(), certificatesum.getText().toString()
                            , phonenum.getText().toString());
                } else {
                    T.hint(this, "网络异常,请稍后再试...");
                }
                break;
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    public void RetrievePayPwd(ReturnResult result) {
        MyApp.getInstance().stopProgressDialog();
        // The progress dialog is closed before branching, so it does not stay open after a reply
        // of either kind.
        if (result.getErrcode() == 0) {
            Intent intent = new Intent(RetrievePayPwdActivity.this, IdentifyCodeActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("mobile", phonenum.getText().toString());
            bundle.putString("bank", MyApp.worker.getBankinfo());
            bundle.putString("name", MyApp.worker.getName());
            bundle.putString("cardno", MyApp.worker.getBankno());
            // Key names, including "retruevePayPwd" as spelled, must match the keys
            // IdentifyCodeActivity reads. The phone number is read from the field again at this
            // point.
            bundle.putBoolean("retruevePayPwd", true);
            intent.putExtras(bundle);
            startActivity(intent);
            finish();
        } else {
            T.hint(RetrievePayPwdActivity.this, result.getErrmsg());
        }
    }

    @Override
    public void CallBackErr(Throwable throwable) {
        // Errors only close the dialog; no message is shown to the user.
        MyApp.getInstance().stopProgressDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bind != null) bind.unbind();
    }
}
