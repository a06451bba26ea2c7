/*
 * Runs the withdrawal screen. On each resume it fetches the worker's balance through the
 * presenter, then lets the user either withdraw a whole-number amount or unbind the bank card, and
 * both actions go through a payment-password popup. The presenter reports back through the
 * TakeMoneyView callbacks, which store the response in a field and post a message code to one of
 * three handlers, and those handlers do the UI work. Both actions share one password check, and
 * the isPay flag set just before verifying decides whether a passed check triggers the withdrawal
 * or the unbind. The popup pw and the window attributes in params are shared state: opening a
 * prompt dims the window, and each dismissal path sets it back to full opacity.
 */
package com.ralsavo.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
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

import com.ralsavo.app.MyApp;
import com.ralsavo.entity.Balance;
import com.ralsavo.entity.ReturnResult;
import com.ralsavo.lgbb.R;
import com.ralsavo.presenter.TakeMoneyPresenter;
import com.ralsavo.util.NoTitle;
import com.ralsavo.util.T;
import com.ralsavo.util.TimeUtil;
import com.ralsavo.view.TakeMoneyView;
import com.ralsavo.widget.AlertDialog;
import com.ralsavo.widget.OnPasswordInputFinish;
import com.ralsavo.widget.PasswordView;

import java.text.DecimalFormat;
import java.text.ParseException;

/**
 * 提现
 */
public class TakeMoneyActivity extends Activity implements View.OnClickListener,TakeMoneyView {
    private Button takemoney;
    private TextView relievecard,tbalance,receiveall,cardnum,title,takemoney_tishi;
    private EditText balancenum;
    /**
     * Popup that hosts the current PasswordView. It is replaced each time a password prompt opens,
     * and it is dismissed by the input callbacks, by handler codes 0 and 10, and by onKeyDown.
     */
    private PopupWindow pw;
    /**
     * Window attributes captured when a popup opens. An alpha of 0.3 dims the screen behind the
     * popup, and every dismissal sets the same object back to 1.0 before reapplying it.
     */
    private WindowManager.LayoutParams params;
    private ImageView back;
    private TakeMoneyPresenter takeMoneyPresenter;
    private String dialogtitle;
    /**
     * Decides what a passed password check leads to: true withdraws the entered amount and false
     * unbinds the card. Each inputFinish sets it just before starting verification.
     */
    private boolean isPay=false;
    /**
     * Holds the last balance response whose errcode was 0. Entry 0 of its result list is read by
     * the receive-all button, the withdraw checks and the balance label.
     */
    private Balance balance;
    /**
     * Server time string from getDate, which dateHandler checks through isWorkTime.
     */
    private String nowdate="";
    /**
     * Most recent ReturnResult from any callback. The handlers toast its errmsg, so it always
     * reflects whichever response arrived last.
     */
    private ReturnResult result;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_takemoney);
        NoTitle.setTranslucentStatus(this);
        NoTitle.setStatusPadding(this, (ViewGroup) findViewById(R.id.takemoney_llayout));
        // The presenter gets this activity as its view, so its results come back through the
        // callback methods below.
        takeMoneyPresenter=new TakeMoneyPresenter(this);
        InitView();
        setListener();
    }

    private void InitView() {
        back = (ImageView) findViewById(R.id.back);
        back.setVisibility(View.VISIBLE);
        title = (TextView) findViewById(R.id.title);
        takemoney_tishi = (TextView) findViewById(R.id.takemoney_tishi);
        title.setText(R.string.takemoney_title);
        takemoney = (Button) findViewById(R.id.takemoney_bt);
        relievecard = (TextView) findViewById(R.id.takemoney_relievecard);
        tbalance = (TextView) findViewById(R.id.takemoney_balacne);
        cardnum = (TextView) findViewById(R.id.takemoney_cardnum);
        //全部接收
        receiveall = (TextView) findViewById(R.id.takemonet_receiveall);
        balancenum = (EditText) findViewById(R.id.takemoney_receivebalance);
    }

    private void setListener() {
        back.setOnClickListener(this);
        takemoney.setOnClickListener(this);
        relievecard.setOnClickListener(this);
        receiveall.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the amount on every resume, including the return from the success screen, before
        // the balance is fetched again.
        balancenum.setText("");
        // Offline, nothing is requested and balance keeps its previous value, which is null on
        // first start. The withdraw button then ends in its insufficient-balance toast.
        if(MyApp.isNetworkConnected(this)){
            MyApp.getInstance().startProgressDialog(this);
            takeMoneyPresenter.getBalance(MyApp.worker.getWechatid());
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.takemoney_relievecard:
                //解绑
                dialogtitle="请输入密码以验证身份(解绑)";
                final PasswordView pView = new PasswordView(this,handler,dialogtitle);
                pView.setOnFinishInput(new OnPasswordInputFinish() {

                    @Override
                    public void inputFinish() {
                        // Marks the pending verification as an unbind, so verificationHandler
                        // calls relieveCard when the check passes.
                        isPay=false;
                        // Offline, this prompt does nothing: the popup stays open and the window
                        // stays dimmed.
                        if (MyApp.getInstance().isNetworkConnected(TakeMoneyActivity.this)) {
                            MyApp.getInstance().startProgressDialog(TakeMoneyActivity.this);
                            takeMoneyPresenter.VerificationPayPwd(MyApp.worker.getWechatid(), pView.getStrPassword());
                            params.alpha = 1.0f;
                            TakeMoneyActivity.this.getWindow().setAttributes(params);
                            pw.dismiss();
                        }

                    }
                });
                //隐藏键盘代码
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                pw = new PopupWindow(pView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                // Dims the activity window to 30% opacity behind the popup. The same params object
                // is reused later to restore 1.0.
                params = getWindow().getAttributes();
                params.alpha = 0.3f;
                pw.setAnimationStyle(R.style.ActionSheetDialogStyle);
                getWindow().setAttributes(params);
                pw.showAtLocation(this.findViewById(R.id.takemoney_llayout), Gravity.BOTTOM
                        | Gravity.RIGHT, 0, 0);
                // Focusability is changed after the popup is already showing, so update() is
                // needed for the change to apply.
                pw.setFocusable(true);
                pw.update();
                break;
            case R.id.takemonet_receiveall:

                // Fills the field with the integer part of the balance only when the balance
                // exceeds 1.0, so 25.80 becomes "25". A missing or empty result, or a balance of
                // 1.0 or less, falls through to the insufficient-balance hint.
                if(balance!=null&&balance.getResult()!=null){
                    if(balance.getResult().size()!=0){
                        if(balance.getResult().get(0).getBalance()>1.0){
                            int extractmoney=(int) balance.getResult().get(0).getBalance();
                            double allmoney=balance.getResult().get(0).getBalance();

                            if(allmoney-extractmoney<0){
                                takemoney_tishi.setVisibility(View.VISIBLE);
                                balancenum.setText("");
                            }else {
                                takemoney_tishi.setVisibility(View.GONE);
                                balancenum.setText(extractmoney+"");
                            }
                            // Returning here means the hint below is shown only when the balance
                            // check above fails.
                            return;
                        }
                    }

                }

                T.hint(TakeMoneyActivity.this, "余额不足");

                break;
            case R.id.takemoney_bt:


                // The checks run in order: empty, not numeric, not positive, no balance loaded,
                // more than the balance, then fractional. Each failure shows a message and stops.
                if(TextUtils.isEmpty(balancenum.getText())||balancenum.getText().length()==0){
                    Toast.makeText(this, "请输入需要提现的金额", Toast.LENGTH_SHORT).show();
                    return;
                }else if(!isNumber(balancenum.getText().toString())){
                    Toast.makeText(this, "此金额无法提现l", Toast.LENGTH_SHORT).show();
                    return;
                }else if(Double.parseDouble(balancenum.getText().toString())<=0){
                    Toast.makeText(this, "此金额无法提现l", Toast.LENGTH_SHORT).show();
                    return;
                }else if(balance!=null&&balance.getResult()!=null&&balance.getResult().size()>0){
                    if (Double.parseDouble(balancenum.getText().toString())> balance.getResult().get(0).getBalance()){
                        Toast.makeText(this, "账户提现余额不足", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    double d=Double.parseDouble(balancenum.getText().toString());
                    // A fractional amount is not submitted. The field is truncated instead and the
                    // user must press again, so 12.5 becomes "12".
                    if(d-(int)d>0){
                        T.hint(TakeMoneyActivity.this,"提现金额需为整数,不便之处敬请谅解");
                        balancenum.setText(""+(int)d);
                        return;
                    }
                    dialogtitle="请输入提现密码";
                    final PasswordView passwordView = new PasswordView(this,handler,dialogtitle);
                    passwordView.setOnFinishInput(new OnPasswordInputFinish() {

                        @Override
                        public void inputFinish() {
                            // Marks the pending verification as a withdrawal. verificationHandler
                            // then reads the amount from balancenum again.
                            isPay=true;
                            if (MyApp.getInstance().isNetworkConnected(TakeMoneyActivity.this)) {
                                MyApp.getInstance().startProgressDialog(TakeMoneyActivity.this);
                                takeMoneyPresenter.VerificationPayPwd(MyApp.worker.getWechatid(),passwordView.getStrPassword());
                                params.alpha = 1.0f;
                                TakeMoneyActivity.this.getWindow().setAttributes(params);
                                pw.dismiss();

                            } else {
                                T.hint(TakeMoneyActivity.this, "网络异常,请稍后再试...");
                                params.alpha = 1.0f;
                                TakeMoneyActivity.this.getWindow().setAttributes(params);
                                pw.dismiss();
                            }
                        }
                    });
                    //隐藏键盘代码
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    SystemClock.sleep(500);
                    pw = new PopupWindow(passwordView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params = getWindow().getAttributes();
                    params.alpha = 0.3f;
                    pw.setAnimationStyle(R.style.ActionSheetDialogStyle);
                    getWindow().setAttributes(params);
                    pw.showAtLocation(this.findViewById(R.id.takemoney_llayout), Gravity.BOTTOM
                            | Gravity.RIGHT, 0, 0);
                    pw.setFocusable(true);
                    pw.update();
                }else {
                    Toast.makeText(this, "账户提现余额不足", Toast.LENGTH_SHORT).show();
                    return;
                }

                break;
            case R.id.back:
                finish();
                break;
            default:
                break;
        }
    }


    @Override
    public void Balance(Balance balance) {
        // Only an errcode-0 response replaces the stored balance. Any failure keeps the old one
        // and posts 100.
        if(balance!=null&&balance.getErrcode()==0){
            this.balance=balance;
            handler.sendEmptyMessage(99);
        }else {
            handler.sendEmptyMessage(100);
        }

    }
    //提现
    @Override
    public void takeMoney(ReturnResult result) {
        this.result=result;
        // result is stored before the check, so handler case 1 or 2 toasts this response's errmsg.
        if(result!=null&&result.getErrcode()==0){
            handler.sendEmptyMessage(1);
        }else {
            handler.sendEmptyMessage(2);
        }
    }
    //解绑状态
    @Override
    public void relieveCard(ReturnResult result) {
        this.result=result;
        // Code 3 means the unbind succeeded and code 4 means it failed. In both cases the stored
        // result supplies the toast text.
        if(result.getErrcode()==0){
            handler.sendEmptyMessage(3);
        }else {
            handler.sendEmptyMessage(4);
        }
    }

    @Override
    public void verificationPayPwd(ReturnResult result) {
        this.result=result;
        // Posts to verificationHandler rather than handler, and that handler chooses between
        // withdrawal and unbind using isPay.
        if(result!=null&&result.getErrcode()==0){
            verificationHandler.sendEmptyMessage(0);
        }else {
            verificationHandler.sendEmptyMessage(1);
        }
    }

    @Override
    public void getDate(String date) {
        nowdate=date;
        // A null or empty time posts 1, which only shows a hint.
        if(date!=null && !date.equals("")){
            dateHandler.sendEmptyMessage(0);
        }else {
            dateHandler.sendEmptyMessage(1);
        }

    }

    /**
     * Handles getDate's outcome. It stops the progress dialog first, then code 0 checks the
     * withdrawal window and code 1 reports that the server time could not be fetched.
     */
    private Handler dateHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            MyApp.getInstance().stopProgressDialog();
            switch (msg.what) {
                case 0:

                    try {
                        // Inside the time window this opens the same kind of password popup as the
                        // withdraw button. Outside it, only an informational alert appears.
                        if(isWorkTime(nowdate)){
                            //在工作时间之内 允许提现
                            dialogtitle="请输入支付密码";
                            final PasswordView passwordView = new PasswordView(TakeMoneyActivity.this,handler,dialogtitle);
                            passwordView.setOnFinishInput(new OnPasswordInputFinish() {

                                @Override
                                public void inputFinish() {
                                    isPay=true;
                                    if (MyApp.getInstance().isNetworkConnected(TakeMoneyActivity.this)) {
                                        MyApp.getInstance().startProgressDialog(TakeMoneyActivity.this);
                                        takeMoneyPresenter.VerificationPayPwd(MyApp.worker.getWechatid(),passwordView.getStrPassword());
                                        params.alpha = 1.0f;
                                        TakeMoneyActivity.this.getWindow().setAttributes(params);
                                        pw.dismiss();
                                    }
                                }
                            });

                            pw = new PopupWindow(passwordView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            params = TakeMoneyActivity.this.getWindow().getAttributes();
                            params.alpha = 0.3f;
                            pw.setAnimationStyle(R.style.ActionSheetDialogStyle);
                            TakeMoneyActivity.this.getWindow().setAttributes(params);
                            pw.showAtLocation(TakeMoneyActivity.this.findViewById(R.id.takemoney_llayout), Gravity.BOTTOM
                                    | Gravity.RIGHT, 0, 0);
                            pw.setFocusable(true);
                            pw.update();
                        }else {
                            //非工作时间
                            finishActivity();
                        }
                    } catch (ParseException e) {
                        // A ParseException is only logged. The progress dialog is already stopped,
                        // and neither a popup nor the alert appears.
                        e.printStackTrace();
                    }


                    break;

                case 1:
                    T.hint(TakeMoneyActivity.this,"获取服务器时间失败");
                    break;

                default:
            }
        }

    };
    /**
     * Accepts anything Double.parseDouble accepts, including exponent forms and surrounding
     * spaces: "12.5" and "1e3" pass, while "12,5" fails.
     */
    private boolean isNumber(String s) {
        try {
            Double.parseDouble(s);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Expects nowdate in the same HH:mm:ss form as the two bounds, and both ends are inclusive.
     * For example, 16:00:00, 17:30:00 and 18:00:00 return true, while 18:00:01 returns false.
     */
    private boolean isWorkTime(String nowdate) throws ParseException {
        Long nowDate=TimeUtil.DateStringToLong("HH:mm:ss", nowdate);
        Long startime=TimeUtil.DateStringToLong("HH:mm:ss", "16:00:00");
        Long stoptime=TimeUtil.DateStringToLong("HH:mm:ss", "18:00:00");
        if(startime<=nowDate&&nowDate<=stoptime){
            return true;
        }else {
            return false;

        }

    }


    /**
     * Receives the password-check outcome. Code 0 starts the follow-up request chosen by isPay,
     * and code 1 only toasts the error message. Both codes stop the progress dialog first.
     */
    private Handler verificationHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            MyApp.getInstance().stopProgressDialog();
            switch (msg.what) {
                case 0:
                    // The amount is parsed from the field again here, so it is whatever the field
                    // holds when the check succeeds. That value already passed the whole-number
                    // validation.
                    if(isPay){
                        if (MyApp.isNetworkConnected(TakeMoneyActivity.this)) {
                            MyApp.getInstance().startProgressDialog(TakeMoneyActivity.this);
                            takeMoneyPresenter.TakeMoney(MyApp.worker.getWechatid(), Double.parseDouble(balancenum.getText().toString()));
                        } else {
                            T.hint(TakeMoneyActivity.this, "网络异常,请稍后再试...");
                        }
                    }else{
                        if (MyApp.isNetworkConnected(TakeMoneyActivity.this)) {
                            MyApp.getInstance().startProgressDialog(TakeMoneyActivity.this);
                            takeMoneyPresenter.relieveCard(MyApp.worker.getWechatid());
                        } else {
                            T.hint(TakeMoneyActivity.this, "网络异常,请稍后再试...");
                        }
                    }
                    if(result!=null&&result.getErrmsg()!=null&&!"".equals(result.getErrmsg())){
                        T.hint(TakeMoneyActivity.this,result.getErrmsg() );
                    }
                    break;

                case 1:

                    if(result!=null&&result.getErrmsg()!=null&&!"".equals(result.getErrmsg())){
                        T.hint(TakeMoneyActivity.this,result.getErrmsg() );
                    }
                    break;

                default:
            }
        }

    };

    /**
     * Main UI handler for codes 1–4, 99 and 100, which the callbacks post. Codes 0 and 10 are
     * never posted from this class, but this handler is handed to each PasswordView.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Formats with at least one integer digit and exactly two decimals, so 0.5 shows as
            // "0.50" and 12.0 shows as "12.00".
            DecimalFormat df = new DecimalFormat("######0.00");
            MyApp.getInstance().stopProgressDialog();
            switch (msg.what) {
                // Undims the window, then closes the popup.
                case 0:
                    params.alpha = 1.0f;
                    TakeMoneyActivity.this.getWindow().setAttributes(params);
                    pw.dismiss();
                    break;
                case 1:
                    // Passes the entered amount as the "moneynum" string that TakeMoneySuccess
                    // displays. This activity is not finished, and its field is cleared by
                    // onResume on return.
                    Intent intent=new Intent(TakeMoneyActivity.this,TakeMoneySuccess.class);
                    Bundle bundle=new Bundle();
                    bundle.putString("moneynum", balancenum.getText().toString());
                    intent.putExtras(bundle);
                    startActivity(intent);
                    if(result!=null&&result.getErrmsg()!=null&&!"".equals(result.getErrmsg())){
                        Toast.makeText(TakeMoneyActivity.this, result.getErrmsg(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 2:
                    if(result!=null&&result.getErrmsg()!=null&&!"".equals(result.getErrmsg())){
                        Toast.makeText(TakeMoneyActivity.this, result.getErrmsg(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 3:
                    // After a successful unbind the screen closes and the cached bank details on
                    // MyApp.worker are emptied.
                    finish();
                    MyApp.worker.setBankno("");
                    MyApp.worker.setBankinfo("");
                    if(result!=null&&result.getErrmsg()!=null&&!"".equals(result.getErrmsg())){
                        Toast.makeText(TakeMoneyActivity.this, result.getErrmsg(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 4:
                    if(result!=null&&result.getErrmsg()!=null&&!"".equals(result.getErrmsg())){
                        Toast.makeText(TakeMoneyActivity.this, result.getErrmsg(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                // Opens RetrievePayPwdActivity and closes the open popup, restoring the window's
                // opacity.
                case 10:
                    Intent intent10=new Intent(TakeMoneyActivity.this,RetrievePayPwdActivity.class);
                    startActivity(intent10);
                    params.alpha = 1.0f;
                    TakeMoneyActivity.this.getWindow().setAttributes(params);
                    pw.dismiss();
                    break;
                case 99:
                    // Shows the bank info followed by the last four characters of the bank number,
                    // so a number ending in "1234" gives "(1234)". The number must be at least
                    // four characters long.
                    cardnum.setText(MyApp.worker.getBankinfo()+"("+MyApp.worker.getBankno().substring(MyApp.worker.getBankno().length()-4,MyApp.worker.getBankno().length()).toString()+")");
                    if(balance!=null&&balance.getResult()!=null&&balance.getResult().size()>0){
                        //2位小数：0.00
                        tbalance.setText("当前零钱金额为"+df.format(balance.getResult().get(0).getBalance())+"元");
                    }

                    break;
                case 100:
                    if(result!=null&&result.getErrmsg()!=null&&!"".equals(result.getErrmsg())){
                        Toast.makeText(TakeMoneyActivity.this, result.getErrmsg() , Toast.LENGTH_SHORT).show();
                    }

                    break;

                default:
            }
        }

    };
    /**
     * While a popup exists, any key press restores the window, dismisses the popup and clears pw.
     * Returning false means the key is not handed on to super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(pw!=null){
            params.alpha = 1.0f;
            TakeMoneyActivity.this.getWindow().setAttributes(params);
            pw.dismiss();
            pw=null;
            return false;
        }else {
            return super.onKeyDown(keyCode, event);
        }

    }

    /**
     * Only shows an alert listing the allowed withdrawal hours. The button's listener has an empty
     * body, and the activity stays open.
     */
    private void finishActivity() {
        new AlertDialog(this).builder().setTitle("非提现时间段!")
                .setMsg("周一至周五 16:00-18:00pm\n给您带来的不便我们深表歉意!")
                .setNegativeButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).show();
    }
}
