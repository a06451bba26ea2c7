/*
 * Shows a worker's wallet (today's income list and total, all-time income and withdrawable
 * balance) and runs the withdrawal set-up flow. On each resume three presenter requests run in a
 * chain: today's income, then all-time income, then balance. Each callback starts the next request
 * only when its result is non-null and the network is connected. The withdraw button first fetches
 * a server date and, on a withdrawal day, fetches worker info, which leads to bank-card entry,
 * withdrawal-password set-up through two PasswordView popups, or the withdraw screen. Every screen
 * change goes through mCallback.onArticleSelected with a "position" int, and the popups share pw
 * and params to dim and restore the window.
 */
package com.ralsavo.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralsavo.adapter.WalletAdapter;
import com.ralsavo.app.MyApp;
import com.ralsavo.entity.AllInComeResult;
import com.ralsavo.entity.Balance;
import com.ralsavo.entity.DateResult;
import com.ralsavo.entity.InComeResult;
import com.ralsavo.entity.ReturnResult;
import com.ralsavo.entity.UpDateWorkerInfo;
import com.ralsavo.lgbb.R;
import com.ralsavo.mvp.presenter.IdentifyCodePresenter;
import com.ralsavo.mvp.presenter.WalletPresenter;
import com.ralsavo.mvp.view.IWalletFragmentView;
import com.ralsavo.util.T;
import com.ralsavo.widget.AlertDialog;
import com.ralsavo.widget.NoScrollListView;
import com.ralsavo.widget.OnPasswordInputFinish;
import com.ralsavo.widget.PasswordView;

import java.text.DecimalFormat;

public class WalletFragment extends BaseFragment implements IWalletFragmentView,PasswordView.PasswordViewLisenter {

    @BindView(R.id.wallet_setting)
    TextView setting;
    @BindView(R.id.wallet_seemoreincome)//明细
    Button moreincome;
    @BindView(R.id.wallet_takemoney)//提现
    Button takemoney;
    @BindView(R.id.wallet_listview)//今日Listview
    NoScrollListView mNoScrollListView;
    @BindView(R.id.wallet_allincome)//总收入
    TextView allincome;
    @BindView(R.id.wallet_todayincome)//今日收入
    TextView incometoday;
    @BindView(R.id.wallet_yue)//余额
    TextView wallet_yue;

    /**
     * The popup currently on screen; each PupopWindow method replaces it, so later dismiss calls
     * close the newest one.
     */
    private PopupWindow pw;
    /**
     * Formats to two decimals with at least one integer digit, e.g. 3.456 becomes "3.46" and 0.5
     * becomes "0.50".
     */
    private DecimalFormat df;
    private WalletPresenter mWalletPresenter;  //钱包
    private IdentifyCodePresenter mIdentifyCodePresenter;//更新密码
    /**
     * Both sums are added to by the income callbacks and reset to zero in onResume, so repeated
     * resumes do not keep stacking totals.
     */
    private double incometodaynum; //今日总收入
    private double allincomenum; //全部总收入

    /**
     * Root view kept across onCreateView calls so the inflated layout, bindings and presenters are
     * created once.
     */
    private View view;
    private AllInComeResult allresult;
    private Balance  balance;
    /**
     * Holds the first password entry until the second popup compares against it.
     */
    private String payPassword;
    /**
     * Window attributes taken when a popup opens; the same object is later set back to alpha 1 to
     * undo the dimming.
     */
    private WindowManager.LayoutParams params;

    private Activity activity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A reused view may still sit in its old parent, and a view can have only one parent, so
        // it is detached before being returned.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if(null!=parent){
                parent.removeView(view);
            }
        } else {
            view = inflater.inflate(R.layout.fragment_wallet, null);
            // The activity reference is refreshed only when it is missing or finishing.
            if(null==activity || activity.isFinishing()){
                activity = getActivity();
            }
            ButterKnife.bind(this,view);
            allresult = new AllInComeResult();
            mWalletPresenter = new WalletPresenter(this);
            mIdentifyCodePresenter = new IdentifyCodePresenter(this);
            df = new DecimalFormat("######0.00");
        }
        return view;

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reset before the request chain because InComeToDayInfoToView and AllInComeInfoToView add
        // onto these values.
        allincomenum=0;
        incometodaynum = 0;
        if(MyApp.isNetworkConnected(activity)){
            MyApp.getInstance().startProgressDialog(activity);
            // The progress dialog started here is stopped in whichever callback or CallBackErr
            // answers.
            mWalletPresenter.getInComeToDay(MyApp.worker.getWechatid());
        }else{
            T.hint(activity, "网络异常,请稍后再试...");
        }

    }
    @OnClick({R.id.wallet_setting, R.id.wallet_seemoreincome, R.id.wallet_takemoney})
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.wallet_setting:
                bundle.putInt("position",1);
                mCallback.onArticleSelected(bundle, this);
                break;
            case R.id.wallet_seemoreincome: //明细
                bundle.putInt("position",0);
                // allresult is the last all-time result received, or the empty AllInComeResult
                // made in onCreateView if none has arrived.
                bundle.putSerializable("allresult",allresult);
                mCallback.onArticleSelected(bundle, this);
                break;
            case R.id.wallet_takemoney:  //提现
                if(MyApp.isNetworkConnected(activity)){
                    MyApp.getInstance().startProgressDialog(activity);
                    // The answer arrives in getDates(DateResult), which decides whether withdrawal
                    // may go on.
                    mWalletPresenter.getDates();
                }else{
                    T.hint(activity, "网络异常,请稍后再试...");
                }
                break;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        /**
         * 只是为了获取activity这个对象的引用
         */
        mCallback = (OnHeadlineSelectedListener) activity;//获取Activity的引用
    }

    /**
     * 今日收入信息
     *
     * @param result
     */
    @Override
    public void InComeToDayInfoToView(InComeResult result) {
        MyApp.getInstance().stopProgressDialog();
        if (result != null) {
            // An empty list leaves the previous adapter and today's text unchanged, but the chain
            // still continues below.
            if ( result.getResult() != null && result.getResult().size() > 0 ) {
                WalletAdapter adapter = new WalletAdapter(activity, result.getResult());
                mNoScrollListView.setAdapter(adapter);
                for (int i = 0; i < result.getResult().size(); i++) {
                    // Only positive amounts count, e.g. entries 5, -2 and 3.5 give 8.50元.
                    if(result.getResult().get(i).getMoney()>0){
                        incometodaynum += result.getResult().get(i).getMoney();
                    }
                }
                incometoday.setText(String.valueOf(df.format(incometodaynum)) + "元");
            }
            // Second step of the chain; a null result stops it here.
            if(MyApp.isNetworkConnected(activity)){
                mWalletPresenter.getAllInComeInfo(MyApp.worker.getWechatid());
            }else{
                T.hint(activity, "网络异常,请稍后再试...");
            }
        }
    }

    /**
     * 总收入
     *
     * @param allresult
     */
    @Override
    public void AllInComeInfoToView(AllInComeResult allresult) {
        MyApp.getInstance().stopProgressDialog();
        if (allresult != null && allresult.getResult() != null) {
            // Kept for the detail screen opened by the wallet_seemoreincome button.
            this.allresult = allresult;
            for (int i = 0; i < allresult.getResult().size(); i++) {
                if(allresult.getResult().get(i).getMoney()>0){
                    allincomenum += allresult.getResult().get(i).getMoney();
                }

            }
            allincome.setText(String.valueOf(df.format(allincomenum)) + "元");
            if(MyApp.isNetworkConnected(activity)){
                // Last step of the chain; its answer arrives in Balance.
                mWalletPresenter.getBalance(MyApp.worker.getWechatid());
            }else{
                T.hint(activity, "网络异常,请稍后再试...");
            }
        }
    }

    /**
     * 判断是否填写银行卡信息,若没填写进入填写页面,
     *          若填写:进入是否填过提现密码,若无则设置提现密码
     *                 填写过,则提现金额
     * @param worker
     */
    @Override
    public void getWorkerInfo(UpDateWorkerInfo worker) {
        MyApp.getInstance().stopProgressDialog();
        Bundle bundle = new Bundle();
        // Bank card counts as filled in only when the number is non-null, non-empty and longer
        // than three characters, e.g. "1234" passes and "123" does not; otherwise position 3
        // opens.
        if (worker != null && worker.getResult() != null &&worker.getResult().get(0) != null && worker.getResult().get(0).getBankno() != null
                &&!"".equals(worker.getResult().get(0).getBankno()) && worker.getResult().get(0).getBankno().length()>3) {
            //是否设置提现密码
            if (worker.getResult().get(0).getWithdrawpassword() != null && worker.getResult().get(0).getWithdrawpassword().length() > 0) {
                if(balance != null && balance.getResult() != null && balance.getResult().size()>0){
                    // Rounds via format then parse, e.g. 10.456 becomes "10.46" and then 10.46;
                    // without a loaded balance MyApp.availablemoney keeps its previous value.
                    MyApp.availablemoney = Double.parseDouble(df.format(balance.getResult().get(0).getBalance()));
                }
                // The shared worker is replaced with the fresh info before the withdraw screen
                // (position 2) opens.
                MyApp.worker = worker.getResult().get(0);
                bundle.putInt("position",2);
                mCallback.onArticleSelected(bundle, this);
            }else{
                //设置提现密码
                PupopWindow1();
            }
        } else {
            bundle.putInt("position",3);
            mCallback.onArticleSelected(bundle, this);
        }
    }

    /**
     * 提现可用金额
     * @param balance
     */
    @Override
    public void Balance(Balance balance) {
        MyApp.getInstance().stopProgressDialog();
        // Stored even when null or an error, so getWorkerInfo always reads the latest answer.
        this.balance = balance;
        // Errcode 0 means success; any other code with a non-null result shows its errmsg.
        if(balance!=null && balance.getErrcode()==0){
            if(balance.getResult() != null && balance.getResult().size()>0){
                wallet_yue.setText(df.format(balance.getResult().get(0).getBalance()) + "元");
            }
        }else if(balance != null){
            com.ralsavo.util.T.hint(activity, balance.getErrmsg());
        }
    }
    /**
     * 判断是否是提现日
     *
     * @param servicetime
     */
    @Override
    public void getDates(DateResult servicetime) {
        MyApp.getInstance().stopProgressDialog();
        // A null result, or a date of five characters or fewer, ends the flow with no message.
        if (servicetime != null && !"".equals(servicetime.getDates())&&servicetime.getDates().length()>5) {
            // Only the last character is read and it must parse to 8, so a date ending in 08, 18
            // or 28 passes while one ending in 12 shows the notice.
            if (Integer.parseInt(servicetime.getDates().substring(servicetime.getDates().length()-1,servicetime.getDates().length())) == 8 ) {
                MyApp.getInstance().startProgressDialog(activity);
                mWalletPresenter.getWorker2(MyApp.worker.getWechatid());
            } else {
                new AlertDialog(activity).builder().setMsg("提现时间:每月8、18、28日为提款日,给您带来的不便深表歉意").setPositiveButton("知道了", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {}
                }).show();
            }
        }
    }
    /**
     * 设置提现密码
     *
     * @param result
     */
   @Override
    public void commitPassword(ReturnResult result) {
        // The confirmation popup closes and the window brightens whatever the result; only errcode
        // 0 moves on to position 2.
        MyApp.getInstance().stopProgressDialog();
        com.ralsavo.util.T.hint(activity, result.getErrmsg());
        params.alpha = 1f;
        activity.getWindow().setAttributes(params);
        pw.dismiss();
        if (result.getErrcode() == 0) {
            Bundle bundle = new Bundle();
            bundle.putInt("position",2);
            mCallback.onArticleSelected(bundle, this);
        }
    }
    @Override
    public void CallBackErr(Throwable throwable) {
        // The chain stops at the failing step; only the message is logged.
        MyApp.getInstance().stopProgressDialog();
        Log.i("oy","钱包页面异常:"+throwable.getMessage());
    }

    //弹出popupWindow
    private void PupopWindow1() {
        // First entry: on completion the password is stored, this popup closes and the
        // confirmation popup opens.
        final PasswordView pView = new PasswordView(activity, this,"设置提现密码!");
        pView.setOnFinishInput(new OnPasswordInputFinish() {
            @Override
            public void inputFinish() {
                payPassword = pView.getStrPassword();
                params.alpha = 1f;
                activity.getWindow().setAttributes(params);
                pw.dismiss();
                PupopWindow2();
            }
        });
        pw = new PopupWindow(pView, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        // Alpha 0.3 dims the activity window behind the popup until a close path sets it back to
        // 1.
        params = activity.getWindow().getAttributes();
        params.alpha = 0.3f;
        pw.setAnimationStyle(R.style.ActionSheetDialogStyle);
        activity.getWindow().setAttributes(params);
        pw.showAtLocation((View) view.findViewById(R.id.wallet_llayout), Gravity.BOTTOM | Gravity.RIGHT, 0, 0);
        // Focusable is set after showing, and update() applies the change to the popup already on
        // screen.
        pw.setFocusable(true);
        pw.update();
    }

    //弹出popupWindow
    private void PupopWindow2() {
        final PasswordView pView = new PasswordView(activity, this,"请再次输入提现密码!");
        pView.setOnFinishInput(new OnPasswordInputFinish() {
            @Override
            public void inputFinish() {
                // A mismatch clears the stored password and restarts from the first popup; a match
                // sends it to the presenter, whose answer comes to commitPassword.
                if (!pView.getStrPassword().equals(payPassword)) {
                    T.hint(activity,"两次密码不一致,请重新设置");
                    payPassword = "";
                    params.alpha = 1f;
                    activity.getWindow().setAttributes(params);
                    pw.dismiss();
                    PupopWindow1();
                }else{
                    // Without a network connection nothing is sent and this popup stays open.
                    if(MyApp.isNetworkConnected(activity)){
                        MyApp.getInstance().startProgressDialog(activity);
                        mIdentifyCodePresenter.updatePassword(MyApp.worker.getWechatid(),payPassword);
                    }
                }
            }
        });
        pw = new PopupWindow(pView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        params = activity.getWindow().getAttributes();
        params.alpha = 0.3f;
        pw.setAnimationStyle(R.style.ActionSheetDialogStyle);
        activity.getWindow().setAttributes(params);
        pw.showAtLocation((View) view.findViewById(R.id.wallet_llayout), Gravity.BOTTOM | Gravity.RIGHT, 0, 0);
        pw.setFocusable(true);
        pw.update();
    }

    @Override
    public void pwdLisenter(int which) {
        // PasswordView reports through this listener; 0 closes the popup and restores brightness,
        // and other values are ignored.
        switch (which){
            case 0:
                params.alpha = 1f;
                activity.getWindow().setAttributes(params);
                pw.dismiss();
                break;
        }
    }
}
