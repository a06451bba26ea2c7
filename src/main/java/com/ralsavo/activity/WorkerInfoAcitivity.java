/*
 * Shows the logged-in worker's profile and the actions reachable from it. The cached worker in
 * MyApp, or the JSON copy saved in preferences, is used first, and the profile is re-fetched
 * through UserPresenter on every resume. The presenter reports back through getWorkerInfo, which
 * hands off to a Handler; the Handler persists the new worker and fills the views. Taps open the
 * edit-name, real-name, password and pay-password screens, or log out by clearing the shared login
 * state in MyApp and SharedPreferences.
 */
package com.ralsavo.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.ralsavo.app.MyApp;
import com.ralsavo.entity.UpDateWorkerInfo;
import com.ralsavo.entity.Worker;
import com.ralsavo.glide.CropCircleTransformation;
import com.ralsavo.lgbb.R;
import com.ralsavo.presenter.UserPresenter;
import com.ralsavo.util.NoTitle;
import com.ralsavo.util.T;
import com.ralsavo.view.IWorkerInfoView;
import com.ralsavo.widget.ActionSheetDialog;

/**
 * Serves as the IWorkerInfoView for UserPresenter, so results of the fetch started in onResume
 * come back to getWorkerInfo.
 */
public class WorkerInfoAcitivity extends Activity implements View.OnClickListener, IWorkerInfoView {

    private ImageView back;
    private Button loginout;
    private TextView title;
    private LinearLayout realnametishi;
    private LinearLayout remarklayout;
    private LinearLayout realnamelayout, updatetakemoneypwd,slayout;
    private LinearLayout workerinfo_updatepwd_layout, workerinfo_name_layout;
    private ImageView headimg;
    private TextView realname, lname, gender, phone, address,remark;
    /**
     * Created in onCreate with this activity as its view, before onResume can use it.
     */
    private UserPresenter mUserPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_workerinfo);
        NoTitle.setStatusPadding(this,(ViewGroup) findViewById(R.id.workerinfo_llayout));
        NoTitle.setTranslucentStatus(this);
        mUserPresenter = new UserPresenter(this);
        // Falls back to the JSON snapshot that the handler writes under "workerJson" after each
        // successful refresh, so the screen can recover after the in-memory worker is lost.
        if (MyApp.worker == null || MyApp.worker.getWechatid() == null) {
            MyApp.worker = JSON.parseObject(MyApp.mSharedPreferences.getString("workerJson", ""), Worker.class);
        }
        // InitView must run before setListener, because setListener attaches listeners to the
        // fields InitView fills.
        InitView();
        setListener();
    }

    private void InitView() {
        title = (TextView) findViewById(R.id.title);
        title.setText(R.string.workerinfo_title);
        back = (ImageView) findViewById(R.id.back);
        back.setVisibility(View.VISIBLE);
        realnamelayout = (LinearLayout) findViewById(R.id.workerinfo_realname_layout);
        remarklayout = (LinearLayout) findViewById(R.id.workerinfo_remark_layout);
        realname = (TextView) findViewById(R.id.workerinfo_realname);
        lname = (TextView) findViewById(R.id.workerinfo_name);
        gender = (TextView) findViewById(R.id.workerinfo_gender);
        phone = (TextView) findViewById(R.id.workerinfo_phonenum);
        address = (TextView) findViewById(R.id.workerinfo_address);
        remark = (TextView) findViewById(R.id.workerinfo_remark);
        loginout = (Button) findViewById(R.id.workerinfo_back);
        headimg = (ImageView) findViewById(R.id.workerinfo_headimg);
        workerinfo_name_layout = (LinearLayout) findViewById(R.id.workerinfo_name_layout);
        realnametishi = (LinearLayout) findViewById(R.id.workerinfo_realnametishi);
        updatetakemoneypwd = (LinearLayout) findViewById(R.id.workerinfo_updatepwd2_layout);
        workerinfo_updatepwd_layout = (LinearLayout) findViewById(R.id.workerinfo_updatepwd_layout);
        slayout = (LinearLayout) findViewById(R.id.workerinfo_slayout);
    }

    private void setListener() {
        back.setOnClickListener(this);
        realnamelayout.setOnClickListener(this);
        loginout.setOnClickListener(this);
        workerinfo_name_layout.setOnClickListener(this);
        workerinfo_updatepwd_layout.setOnClickListener(this);
        updatetakemoneypwd.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs when returning from the child screens, so edits made there are
        // re-fetched here; with no worker at all, the screen closes instead of calling the
        // presenter.
        if (MyApp.worker == null) {
            finish();
            return;
        }
        if (MyApp.isNetworkConnected(this)) {
            // The dialog is stopped in handleMessage, which runs on both the success and the
            // empty-result paths of getWorkerInfo.
            MyApp.getInstance().startProgressDialog(this);
            // State "1", the verified state in setInfoToView, selects UpdateUserInfo2; every other
            // state uses UpdateUserInfo, and both are keyed by the wechat id.
            if ("1".equals(MyApp.worker.getState())) {
                mUserPresenter.UpdateUserInfo2(MyApp.worker.getWechatid());
            } else {
                mUserPresenter.UpdateUserInfo(MyApp.worker.getWechatid());
            }
        } else {
            MyApp.getInstance().stopProgressDialog();
            T.hint(this, "网络异常,请稍后再试...");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.workerinfo_name_layout:
                Intent intent = new Intent(this, UpdateInformationActivity.class);
                Bundle bundle = new Bundle();
                // Passes the name currently displayed, so the edit screen starts from what the
                // user sees.
                bundle.putString("editname", lname.getText().toString());
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.workerinfo_realname_layout:
                // The check compares against the label written by setInfoToView, so changing that
                // text there changes this branch. Unverified, failed and pending states all open
                // the proof screen, while a verified worker's tap does nothing.
                if (!"已实名制".equals(realname.getText().toString())) {
                    intent = new Intent(this, RealNameProveActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.workerinfo_updatepwd_layout:
                intent = new Intent(this, ForgetPwdActivity.class);
                // forgetcode lives in static MyApp state, so it stays set after this screen
                // closes.
                MyApp.forgetcode = 1;
                startActivity(intent);
                break;
            case R.id.workerinfo_updatepwd2_layout:
                // The pay password requires state "1" and a bound card. A null or empty bankno
                // shows a sheet whose first item opens AddBankCardActivity and whose second item
                // runs no code.
                if("1".equals(MyApp.worker.getState())){
                    if (MyApp.worker.getBankno() == null || "".equals(MyApp.worker.getBankno())) {
                        new ActionSheetDialog(this).builder().setTitle("您尚未绑定银行卡").setCancelable(false)
                                .setCanceledOnTouchOutside(false).addSheetItem("绑定", ActionSheetDialog.SheetItemColor.Blue,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        Intent intent1 = new Intent(WorkerInfoAcitivity.this, AddBankCardActivity.class);
                                        startActivity(intent1);
                                    }
                                }).addSheetItem("取消", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                            }
                        }).show();
                    }else{
                        intent = new Intent(this, RetrievePayPwdActivity.class);
                        startActivity(intent);
                    }
                }else{
                    T.hint(this,"尚未完成实名");
                }
                break;
            case R.id.workerinfo_back:
                // Logout clears both memory and preferences; emptying "workerJson" stops onCreate
                // from restoring the old worker on the next visit.
                MyApp.worker = null;
                MyApp.workerJson = "";
                MyApp.userId=0;
                MyApp.isLogin=false;
                MyApp.mSharedPreferences.edit().putBoolean("isLogin", MyApp.isLogin).commit();
                MyApp.mSharedPreferences.edit().putInt("userId", MyApp.userId).commit();
                MyApp.mSharedPreferences.edit().putString("workerJson", MyApp.workerJson).commit();
                MyApp.workerLogin = false;
                // finish() after starting IndexActivity keeps Back from returning to this profile
                // once login state is cleared.
                intent = new Intent(this, IndexActivity.class);
                startActivity(intent);
                finish();
                break;
        }
    }

    @Override
    public void getWorkerInfo(UpDateWorkerInfo worker) {
        Log.i("aaaaaa===:", "1111111111111");
        // A null response, a null list and an empty list all count as failure and send message 1,
        // which handleMessage only uses to stop the dialog. On success, the first result becomes
        // the current worker.
        if (worker == null || worker.getResult() == null || worker.getResult().size() <= 0) {
            Log.i("aaaaaa===:", "1111111111113");
            handler.sendEmptyMessage(1);

        } else {
            MyApp.worker = worker.getResult().get(0);
            handler.sendEmptyMessage(0);
        }
    }

    /**
     * A Handler built with no looper argument binds to the thread that creates it, here the one
     * constructing the activity. View updates in handleMessage therefore run there, whatever
     * thread the presenter calls back on.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            MyApp.getInstance().stopProgressDialog();
            switch (msg.what) {
                case 0:
                    // Saves the fresh worker as JSON for onCreate's fallback, and saves its state
                    // separately under "workerstate".
                    MyApp.workerJson = JSON.toJSONString(MyApp.worker);
                    MyApp.mSharedPreferences.edit().putString("workerJson", MyApp.workerJson).commit();
                    MyApp.mSharedPreferences.edit().putString("workerstate", MyApp.worker.getState()).commit();
                    setInfoToView();
                    // The address prefers the city name; when that is null or empty it shows the
                    // household value instead.
                    if (MyApp.worker.getCityname() == null || "".equals(MyApp.worker.getCityname())) {
                        address.setText(MyApp.worker.getHousehold());
                    } else {
                        address.setText(MyApp.worker.getCityname());
                    }
                    break;
            }
        }
    };


    /**
     * Maps state to the status label and to which of the hint and remark rows is shown. For
     * example, state "2" with an empty remark shows the default remark text with the remark row
     * visible. A state outside "0" to "3" leaves the label and rows as they were.
     */
    private void setInfoToView() {
        if ("0".equals(MyApp.worker.getState())) {// 未实名
            realname.setText("未实名制");
            remarklayout.setVisibility(View.GONE);
            realnametishi.setVisibility(View.VISIBLE);
        } else if ("1".equals(MyApp.worker.getState())) {// 已实名
            realname.setText("已实名制");
            remarklayout.setVisibility(View.GONE);
            realnametishi.setVisibility(View.GONE);
        } else if ("2".equals(MyApp.worker.getState())) {// 实名未通过
            String text = "实名未通过,点击重新认证";
            realname.setText(text);
            String remarktext = "";
            if (MyApp.worker.getRemark() == null || "".equals(MyApp.worker.getRemark())) {
                remarktext = "实名资料有误,详情请咨询客服!";
            } else {
                remarktext = MyApp.worker.getRemark();
            }
            remark.setText(remarktext);
            realnametishi.setVisibility(View.GONE);
            remarklayout.setVisibility(View.VISIBLE);
        } else if ("3".equals(MyApp.worker.getState())) {// 实名审核中
            realname.setText("实名审核中");
            realnametishi.setVisibility(View.VISIBLE);
            remarklayout.setVisibility(View.GONE);
        }
        lname.setText(MyApp.worker.getName());
        // The phone row prefers mobile, falling back to telephone when mobile is null or empty.
        if (MyApp.worker.getMobile() == null || "".equals(MyApp.worker.getMobile())) {
            phone.setText(MyApp.worker.getTelephone());
        } else {
            phone.setText(MyApp.worker.getMobile());
        }
        // The head image is loaded from a fixed address rather than from the worker's data, and
        // cropped to a circle.
        Glide.with(this).load("http://img1.imgtn.bdimg.com/it/u=2654438628,823654453&fm=21&gp=0.jpg").bitmapTransform(new CropCircleTransformation(this)).into(headimg);
    }
}
