/*
 * Lets the user withdraw their balance to a bound bank card, or unbind that card, with both
 * actions behind a pay-password check. On each resume it asks TakeMoneyPresenter for the balance,
 * and Balance stores the reply, which the withdraw checks later read. Either action opens a
 * PasswordView in a bottom PopupWindow and dims the window. Entering the password sets isPay and
 * sends the verification, and verificationPayPwd uses isPay to call either TakeMoney or
 * relieveCard, whose replies arrive in takeMoney and relieveCard. The pw and params fields are
 * shared by every popup path, and each dismissal restores the window alpha to 1.
 */
package com.ralsavo.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ralsavo.app.MyApp;
import com.ralsavo.entity.Balance;
import com.ralsavo.entity.ReturnResult;
import com.ralsavo.entity.iBalance;
import com.ralsavo.lgbb.R;
import com.ralsavo.mvp.presenter.TakeMoneyPresenter;
import com.ralsavo.mvp.view.TakeMoneyView;
import com.ralsavo.util.NoTitle;
import com.ralsavo.util.T;
import com.ralsavo.widget.OnPasswordInputFinish;
import com.ralsavo.widget.PasswordView;

import java.text.DecimalFormat;

/**
 * 提现
 */
public class TakeMoneyActivity extends Activity implements  TakeMoneyView,PasswordView.PasswordViewLisenter {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.takemoney_tishi)
    TextView takemoney_tishi;//提示语句
    @BindView(R.id.takemonet_receiveall)
    TextView receiveall;  //全部提现
    @BindView(R.id.takemoney_bt)
    Button takemoney;
    @BindView(R.id.takemoney_receivebalance)
    EditText balancenum; //提现金额
    @BindView(R.id.takemoney_relievecard)
    TextView relievecard; //解绑银行卡
    @BindView(R.id.takemoney_cardnum)
    TextView cardnum;      //银行卡号
    @BindView(R.id.takemoney_balacne)
    TextView tbalance;      //提现余额
    /**
     * Receives this activity as its view, so server replies come back through the TakeMoneyView
     * callbacks below.
     */
    private TakeMoneyPresenter takeMoneyPresenter;
    /**
     * Last successful balance reply; it is null until Balance succeeds, and the withdraw checks
     * treat null or an empty result list as no funds.
     */
    private Balance balance;
    /**
     * Popup currently holding a PasswordView; it is replaced each time a popup opens and set to
     * null only by onKeyDown.
     */
    private PopupWindow pw;
    /**
     * Window attributes captured when a popup opens; alpha goes to 0.3 to dim the window and back
     * to 1 on every dismissal.
     */
    private WindowManager.LayoutParams params;
    /**
     * Written by the password-finish callbacks just before verification is sent, and read in
     * verificationPayPwd to choose the follow-up request.
     */
    private boolean isPay = false; //true: 提现验证密码, false: 解绑验证密码

    private Unbinder  bind;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_takemoney);
        NoTitle.setTranslucentStatus(this);
        NoTitle.setStatusPadding(this,(ViewGroup)findViewById(R.id.takemoney_llayout));

        // Binding must follow setContentView so the annotated views exist; the Unbinder is
        // released in onDestroy.
        bind = ButterKnife.bind(this);
        takeMoneyPresenter = new TakeMoneyPresenter(this);

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on every focus gain, so the title and back arrow are applied again after popups or
        // other screens return focus.
        if (hasFocus) {
            back.setVisibility(View.VISIBLE);
            title.setText(R.string.takemoney_title);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing the amount on each resume means that returning from the success screen or
        // password recovery starts with an empty field.
        balancenum.setText("");
        /** 查询余额 **/
        if (MyApp.isNetworkConnected(this)) {
            // The dialog is stopped again in Balance or CallBackErr; when offline, no request is
            // sent and the previous balance field, possibly null, stays in use.
            MyApp.getInstance().startProgressDialog(this);
            takeMoneyPresenter.getBalance(MyApp.worker.getWechatid());
        }
    }

    @OnClick({R.id.back, R.id.takemonet_receiveall, R.id.takemoney_bt, R.id.takemoney_relievecard})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back: //返回
                finish();
                break;
            case R.id.takemonet_receiveall: //全部提现
                // Fills the field only when the first result's balance is above 1; a balance of
                // exactly 1 or less shows the insufficient hint.
                if (balance != null && balance.getResult() != null && balance.getResult().size() != 0 && balance.getResult().get(0).getBalance()>1) {
                    // The cast truncates toward zero: a balance of 12.75 gives extractmoney 12,
                    // and the field shows "12".
                    int extractmoney = (int) (balance.getResult().get(0).getBalance());
                    double allmoney = balance.getResult().get(0).getBalance();
                    // With allmoney 12.75 and extractmoney 12 the difference is 0.75, so this
                    // branch hides the hint and fills the field.
                    if ((allmoney - extractmoney)>=0){
                        takemoney_tishi.setVisibility(View.GONE);
                        balancenum.setText("" + extractmoney );
                    }else {
                        takemoney_tishi.setVisibility(View.VISIBLE);
                        balancenum.setText("");
                    }
                }else {
                    T.hint(TakeMoneyActivity.this,"余额不足");
                }
                break;
            case R.id.takemoney_bt: //提现
                // Checks run in order: empty, unparsable, zero or negative, no balance data, above
                // balance, then fractional; only an amount that passes all of them opens the
                // password popup.
                if (TextUtils.isEmpty(balancenum.getText()) || balancenum.getText().length() == 0) {
                    Toast.makeText(this, "请输入需要提现的金额", Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        // Parsed here only to validate; a NumberFormatException shows a toast and
                        // breaks out of the switch.
                        Double.parseDouble(balancenum.getText().toString());
                    } catch (NumberFormatException e) {
                        Toast.makeText(this, "此金额无法提现l", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    if (Double.parseDouble(balancenum.getText().toString()) <= 0) {
                        Toast.makeText(this, "此金额无法提现l", Toast.LENGTH_SHORT).show();
                    } else {
                        if (balance == null || balance.getResult() == null || balance.getResult().size() <= 0) {
                            Toast.makeText(this, "账户提现余额不足", Toast.LENGTH_SHORT).show();
                        } else if (Double.parseDouble(balancenum.getText().toString()) > balance.getResult().get(0).getBalance()) {
                            Toast.makeText(this, "账户提现余额不足", Toast.LENGTH_SHORT).show();
                        } else {
                            // Whole amounts only: 50.5 truncates to i = 50 and leaves 0.5, so the
                            // field is rewritten to "50" and the user must tap again; 50.0 goes on
                            // to the password step.
                            double d = Double.parseDouble(balancenum.getText().toString());
                            int i = (int) d;
                            if (d - i > 0) {
                                T.hint(TakeMoneyActivity.this, "提现金额需为整数,不便之处敬请谅解");
                                balancenum.setText(i+"");
                            }else {
                                final PasswordView passwordView = new PasswordView(this,this,"请输入提现密码");
                                // Runs when the PasswordView reports a full password; it flags a
                                // withdrawal and sends the verification, whose result lands in
                                // verificationPayPwd.
                                passwordView.setOnFinishInput(new OnPasswordInputFinish() {
                                    @Override
                                    public void inputFinish() {
                                        isPay = true;
                                        if (MyApp.isNetworkConnected(TakeMoneyActivity.this)){
                                            MyApp.getInstance().startProgressDialog(TakeMoneyActivity.this);
                                            takeMoneyPresenter.VerificationPayPwd(MyApp.worker.getWechatid(),
                                                    passwordView.getStrPassword());
                                            // The popup is closed in both branches, restoring full
                                            // window opacity.
                                            params.alpha = 1f;
                                            getWindow().setAttributes(params);
                                            pw.dismiss();

                                        }else {
                                            T.hint(TakeMoneyActivity.this, "网络异常,请稍后再试...");
                                            params.alpha = 1f;
                                            getWindow().setAttributes(params);
                                            pw.dismiss();
                                        }
                                    }
                                });
                                //隐藏键盘
                                InputMethodManager imm = (InputMethodManager) getSystemService  (Context.INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow  (getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                                //稍候再弹出密码框
                                SystemClock.sleep(500);
                                // A full-width, content-height popup anchored at the bottom of the
                                // root layout; it is built only after the 500 ms SystemClock.sleep
                                // above has blocked this thread.
                                pw = new PopupWindow(passwordView,WindowManager.LayoutParams  .FILL_PARENT, WindowManager.LayoutParams  .WRAP_CONTENT);
                                // params is taken from the live window attributes, so the dimming
                                // and every later restore act on the same object.
                                params = getWindow().getAttributes();
                                params.alpha = 0.3f;
                                pw.setAnimationStyle(R.style.ActionSheetDialogStyle);
                                getWindow().setAttributes(params);
                                pw.showAtLocation((View) findViewById(R.id.takemoney_llayout),
                                        Gravity.BOTTOM | Gravity.RIGHT, 0, 0);
                                // Focus is set after the popup is shown, so update() is needed for
                                // the popup to apply it.
                                pw.setFocusable(true);//显示的界面获取焦点，阻止activity中的其他事件发生。
                                pw.update();
                            }
                        }
                    }
                }
                break;
            case R.id.takemoney_relievecard: //解绑
                // The unbind path mirrors the withdraw popup but has no amount checks and no
                // delay; with isPay false, the verified request goes on to relieveCard.
                final PasswordView pView = new PasswordView(this,this,"请输入密码以验证身份(解绑)");
                pView.setOnFinishInput(new OnPasswordInputFinish() {
                    @Override
                    public void inputFinish() {
                        isPay = false;
                        // When offline, this callback neither shows a hint nor closes the popup,
                        // so the popup stays open.
                        if (MyApp.isNetworkConnected(TakeMoneyActivity.this)){
                            MyApp.getInstance().startProgressDialog(TakeMoneyActivity.this);
                            takeMoneyPresenter.VerificationPayPwd(MyApp.worker.getWechatid(),
                                    pView.getStrPassword());
                            params.alpha = 1f;
                            getWindow().setAttributes(params);
                            pw.dismiss();
                        }
                    }
                });
                //隐藏键盘
                InputMethodManager imms = (InputMethodManager) getSystemService  (Context.INPUT_METHOD_SERVICE);
                imms.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
                pw = new PopupWindow(pView,WindowManager.LayoutParams  .FILL_PARENT, WindowManager.LayoutParams  .WRAP_CONTENT);
                params = getWindow().getAttributes();
                params.alpha = 0.3f;
                pw.setAnimationStyle(R.style.ActionSheetDialogStyle);
                getWindow().setAttributes(params);
                pw.showAtLocation((View) findViewById(R.id.takemoney_llayout),
                        Gravity.BOTTOM | Gravity.RIGHT, 0, 0);
                pw.setFocusable(true);//显示的界面获取焦点，阻止activity中的其他事件发生。
                pw.update();
                break;
        }

    }

    /** 获取余额 **/
    @Override
    public void Balance(Balance balance) {
        // Stops the dialog started in onResume before inspecting the reply.
        MyApp.getInstance().stopProgressDialog();
        // Two fixed decimals: a balance of 3.5 is displayed as "3.50".
        DecimalFormat df = new DecimalFormat ("######0.00");
        // A null reply or any non-zero errcode takes the else branch, which opens
        // RetrievePayPwdActivity.
        if (balance != null && balance.getErrcode() == 0) {
            this.balance = balance;
            try {
                // Shows only the last four digits: bank number "1234567890" yields "7890",
                // displayed as the bank info followed by "(7890)".
                String cardnum = MyApp.worker.getBankno().substring(MyApp.worker.getBankno().length() - 4, MyApp.worker.getBankno().length()).toString();
                this.cardnum.setText(MyApp.worker.getBankinfo() + "(" + cardnum + ")");
            } catch (Exception e) {
                // Reached when the last-four extraction throws, for example with a number shorter
                // than four characters; the whole stored number is shown instead.
                this.cardnum.setText(MyApp.worker.getBankinfo() + "(" + MyApp.worker.getBankno() + ")");
            } finally {
                // Placed in finally, so the balance text is updated whether or not the card
                // formatting threw.
                if (balance != null && balance.getResult() != null && balance.getResult().size() > 0) {

                    tbalance.setText("当前零钱金额为" + df.format(balance.getResult().get(0).getBalance()) + "元");
                }
            }
        }else {
            Intent intent = new Intent(this, RetrievePayPwdActivity.class);
            startActivity(intent);
            // pw is null until a popup has opened, so params is restored only when a popup exists.
            if (pw != null) {
                params.alpha = 1f;
                getWindow().setAttributes(params);
                pw.dismiss();
            }
        }
    }
    /** 提现 **/
    @Override
    public void takeMoney(ReturnResult returnResult) {
        // The server message is shown whether or not the withdrawal succeeded.
        MyApp.getInstance().stopProgressDialog();
        T.hint(TakeMoneyActivity.this, returnResult.getErrmsg());
        if (returnResult.getErrcode() == 0) {
            Intent intent = new Intent(this, TakeMoneySuccess.class);
            Bundle bundle = new Bundle();
            // The field text is read here, before onResume clears it when the user returns to this
            // screen.
            bundle.putString("moneynum", balancenum.getText().toString());
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }
    /** 解绑银行卡 **/
    @Override
    public void relieveCard(ReturnResult returnResult) {
        MyApp.getInstance().stopProgressDialog();
        T.hint(TakeMoneyActivity.this, returnResult.getErrmsg());
        if (returnResult.getErrcode() == 0) {
            // Clears the cached card on the shared worker object before leaving this screen.
            MyApp.worker.setBankno("");
            MyApp.worker.setBankinfo("");
            finish();
        }
    }
    /**
     * 验证支付密码
     */
    @Override
    public void verificationPayPwd(ReturnResult returnResult) {
        MyApp.getInstance().stopProgressDialog();
        if (returnResult.getErrcode() == 0) {
            // isPay was set by whichever popup submitted the password.
            if (isPay) {
                if (MyApp.isNetworkConnected(this)){
                    MyApp.getInstance().startProgressDialog(this);
                    // The amount is parsed again from the field at this moment, after the earlier
                    // validation in onClick.
                    takeMoneyPresenter.TakeMoney(MyApp.worker.getWechatid(),
                            Double.parseDouble(balancenum.getText().toString()));
                }else {
                    T.hint(TakeMoneyActivity.this, "网络异常,请稍后再试...");
                }
            } else {
                if (MyApp.isNetworkConnected(this)){
                    MyApp.getInstance().startProgressDialog(this);
                    takeMoneyPresenter.relieveCard(MyApp.worker.getWechatid());
                }else {
                    T.hint(TakeMoneyActivity.this, "网络异常,请稍后再试...");
                }

            }
        }else {
            // A failed verification only shows the server message; the popup was already dismissed
            // when the password was sent.
            T.hint(TakeMoneyActivity.this, returnResult.getErrmsg());
        }
    }

    /**
     * 请求异常
     */
    @Override
    public void CallBackErr(Throwable e) {
        // Only stops the dialog and logs the message; no hint is shown, and the popup state is
        // left as it is.
        MyApp.getInstance().stopProgressDialog();
        Log.i("oy","提现页面异常:"+e.getMessage());
    }
    /**
     *   密码输入框监听
     */
    @Override
    public void pwdLisenter(int which) {
        // 0 closes the popup, 1 opens RetrievePayPwdActivity and then closes it, and other values
        // are ignored; both cases use params, which is set whenever a popup is shown.
        switch (which){
            case 0:
                params.alpha = 1f;
                getWindow().setAttributes(params);
                pw.dismiss();
                break;
            case 1:
                Intent intent = new Intent(this, RetrievePayPwdActivity.class);
                startActivity(intent);
                params.alpha = 1f;
                getWindow().setAttributes(params);
                pw.dismiss();
                break;
        }

    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While a popup reference is held, any key press closes the popup and returns false; pw is
        // cleared so the next key falls through to default handling, such as back finishing the
        // activity.
        if (pw != null) {
            params.alpha = 1f;
            getWindow().setAttributes(params);
            pw.dismiss();
            pw = null;
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife view bindings made in onCreate.
        if (bind != null) {
            bind.unbind();
        }
    }
}
