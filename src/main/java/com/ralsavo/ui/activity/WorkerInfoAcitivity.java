/*
 * Shows the logged-in worker's profile and sends taps to the edit, verification, password,
 * update-check and logout screens. onCreate restores the cached worker from shared preferences
 * when the in-memory one is missing or has no wechat id. Each onResume then asks UserPresenter for
 * fresh data. The presenter answers through the IWorkerInfoView callbacks: getWorkerInfo stores
 * the worker in MyApp and preferences and redraws the fields, Version may start DownloadService,
 * and CallBackErr only logs. A progress dialog is started before each request and stopped in every
 * callback.
 */
package com.ralsavo.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.ralsavo.app.MyApp;
import com.ralsavo.entity.UpDateWorkerInfo;
import com.ralsavo.entity.Version;
import com.ralsavo.entity.Worker;
import com.ralsavo.lgbb.R;
import com.ralsavo.mvp.presenter.UserPresenter;
import com.ralsavo.mvp.view.IWorkerInfoView;
import com.ralsavo.service.DownloadService;
import com.ralsavo.util.Constant;
import com.ralsavo.util.NoTitle;
import com.ralsavo.util.PackgeInfo;
import com.ralsavo.util.T;
import com.ralsavo.util.glide.CropCircleTransformation;
import com.ralsavo.widget.ActionSheetDialog;
import com.ralsavo.widget.AlertDialog;

public class WorkerInfoAcitivity extends Activity implements IWorkerInfoView {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.workerinfo_headimg)
    ImageView headimg;
    @BindView(R.id.workerinfo_name)
    TextView lname;
    @BindView(R.id.workerinfo_gender)
    TextView gender;
    @BindView(R.id.workerinfo_realname)
    TextView realname;
    @BindView(R.id.workerinfo_remark)
    TextView remark;
    @BindView(R.id.workerinfo_phonenum)
    TextView phone;
    @BindView(R.id.workerinfo_updatepwd_layout)
    LinearLayout workerinfoUpdatepwdLayout;
    @BindView(R.id.workerinfo_version_tv)
    TextView versontv;

    @BindView(R.id.workerinfo_name_layout)
    LinearLayout workerinfo_name_layout;
    @BindView(R.id.workerinfo_back)
    Button workerinfoBack;
    @BindView(R.id.workerinfo_realname_layout)
    LinearLayout realnamelayout;
    @BindView(R.id.workerinfo_remark_layout)
    LinearLayout remarklayout;
    @BindView(R.id.workerinfo_updatepwd2_layout)
    LinearLayout updatetakemoneypwd;
    @BindView(R.id.workerinfo_realnametishi)
    LinearLayout realnametishi;
    private UserPresenter mUserPresenter;
    private Unbinder bind;
    @BindView(R.id.workerinfo_version)
    LinearLayout versonlayout;
    @BindView(R.id.workerinfo_slayout)
    LinearLayout slayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, so this call has
        // to come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_workerinfo);
        NoTitle.setStatusPadding(this, (ViewGroup) findViewById(R.id.workerinfo_llayout));
        NoTitle.setTranslucentStatus(this);
        // Binding needs the layout inflated above; the returned Unbinder is kept so onDestroy can
        // release the views.
        bind = ButterKnife.bind(this);
        mUserPresenter = new UserPresenter(this);

        // If nothing usable is stored, MyApp.worker can remain null here, and onResume then closes
        // the screen.
        if (MyApp.worker == null || MyApp.worker.getWechatid() == null) {
            String workerstr = MyApp.mSharedPreferences.getString("workerJson", "");
            MyApp.worker = JSON.parseObject(workerstr, Worker.class);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The title and back arrow are set again each time the window regains focus.
        if (hasFocus) {
            title.setText(R.string.workerinfo_title);
            back.setVisibility(View.VISIBLE);

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Without a worker there is nothing to show or query, so the screen closes instead of
        // calling getters on null.
        if (MyApp.worker == null) {
            finish();
            return;
        }
        if (MyApp.isNetworkConnected(this)) {
            MyApp.getInstance().startProgressDialog(this);
            // State "1" is the verified state in setInfoToView; verified workers are refreshed
            // through UpdateUserInfo2 and all other states through UpdateUserInfo.
            if("1".equals(MyApp.worker.getState()))
            {
                mUserPresenter.UpdateUserInfo2(MyApp.worker.getWechatid());
            }
            else
            {
                mUserPresenter.UpdateUserInfo(MyApp.worker.getWechatid());
            }
        } else {
            // Stops any dialog still showing, since no request is made and no callback will stop
            // it.
            MyApp.getInstance().stopProgressDialog();
            T.hint(this, "网络异常,请稍后再试...");
        }
    }


    @OnClick({R.id.back, R.id.workerinfo_name_layout, R.id.workerinfo_realname_layout, R.id.workerinfo_updatepwd_layout, R.id.workerinfo_updatepwd2_layout, R.id.workerinfo_version, R.id.workerinfo_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.workerinfo_name_layout:
                // The name currently on screen is passed under the "editname" key.
                Intent intent = new Intent(this, UpdateInformationActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("editname", lname.getText().toString());
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.workerinfo_realname_layout:
                // The check reads the label on screen, not the worker's state. Only after
                // setInfoToView has written the verified text is the tap ignored; any other label
                // opens verification.
                if (!"已实名制".equals(realname.getText().toString())) {
                    Intent intent2 = new Intent(this, RealNameProveActivity.class);
                    startActivity(intent2);
                }
                break;
            case R.id.workerinfo_updatepwd_layout:
                Intent intent3 = new Intent(this, ForgetPwdActivity.class);
                // forgetcode is assigned before startActivity, so the global already holds 1 when
                // the new screen is created.
                MyApp.forgetcode = 1;
                startActivity(intent3);
                break;
            case R.id.workerinfo_updatepwd2_layout:
                // Three cases in order: not verified shows a hint, verified with no bank number
                // offers to bind a card, otherwise the pay-password screen opens.
                if (!"1".equals(MyApp.worker.getState())) {
                    T.hint(this, "尚未完成实名");
                } else if (MyApp.worker.getBankno() == null || "".equals(MyApp.worker.getBankno())) {
                    // The sheet cannot be dismissed by back or outside touch, so the user must
                    // pick bind or cancel; cancel does nothing.
                    new ActionSheetDialog(this).builder().setTitle("您尚未绑定银行卡").setCancelable(false)
                            .setCanceledOnTouchOutside(false)
                            .addSheetItem("绑定", ActionSheetDialog.SheetItemColor.Blue,
                                    new ActionSheetDialog.OnSheetItemClickListener() {
                                        @Override
                                        public void onClick(int which) {
                                            Intent intent = new Intent(WorkerInfoAcitivity.this, AddBankCardActivity.class);
                                            startActivity(intent);
                                        }
                                    })
                            .addSheetItem("取消", ActionSheetDialog.SheetItemColor.Blue,
                                    new ActionSheetDialog.OnSheetItemClickListener() {
                                        @Override
                                        public void onClick(int which) {

                                        }
                                    })
                            .show();
                } else {
                    Intent intent4 = new Intent(this, RetrievePayPwdActivity.class);
                    startActivity(intent4);
                }
                break;
            case R.id.workerinfo_version:
                // isDown is set when a download starts in Version, so a second check is refused
                // while it is true.
                if (MyApp.isDown) {
                    T.hint(this, "更新中...");
                } else if (MyApp.isNetworkConnected(this)) {
                    MyApp.getInstance().startProgressDialog(this);
                    mUserPresenter.getVersion();
                }
                break;
            case R.id.workerinfo_back:
                // Logout clears the in-memory worker, id and login flag, then persists them.
                // isLogin is written with a blocking commit and the others with apply. This
                // activity is not finished; IndexActivity is started on top.
                MyApp.worker = null;
                MyApp.workerJson = "";
                MyApp.userId = 0;
                MyApp.isLogin = false;
                MyApp.mSharedPreferences.edit().putBoolean("isLogin", MyApp.isLogin).commit();
                MyApp.mSharedPreferences.edit().putInt("userId", MyApp.userId).apply();
                MyApp.mSharedPreferences.edit().putString("workerJson", MyApp.workerJson).apply();
                MyApp.workerLogin = false;
                Intent intent2 = new Intent(this, IndexActivity.class);
                startActivity(intent2);
                break;
        }
    }

    @Override
    public void getWorkerInfo(UpDateWorkerInfo worker) {
        MyApp.getInstance().stopProgressDialog();
        // A null response, null list or empty list leaves the previous data on screen; otherwise
        // only the first entry is used.
        if ((worker != null) && (worker.getResult() != null) && (worker.getResult().size() > 0)) {
            MyApp.worker = worker.getResult().get(0);
            MyApp.workerJson = JSON.toJSONString(MyApp.worker);
            // Saving the JSON lets onCreate rebuild the worker after the process restarts.
            MyApp.mSharedPreferences.edit().putString("workerJson", MyApp.workerJson).commit();
            MyApp.mSharedPreferences.edit().putString("workerstate", MyApp.worker.getState()).apply();
            setInfoToView();
            // The address shows the city name, falling back to household when the city is null or
            // empty.
            if (MyApp.worker.getCityname() == null || "".equals(MyApp.worker.getCityname())) {
                address.setText(MyApp.worker.getHousehold());
            } else {
                address.setText(MyApp.worker.getCityname());
            }
        }
    }

    @Override
    public void Version(final Version version) {
        MyApp.getInstance().stopProgressDialog();
        if (version != null) {
            // An update is offered only when compareVersion returns a negative value for the
            // installed name against the server's number; any other result shows the up-to-date
            // hint.
            if (PackgeInfo.compareVersion(PackgeInfo.getVersionName(this), version.getNum()) < 0) {
                new AlertDialog(this).builder().setTitle("检查到版本更新")
                        .setMsg(version.getRemark())
                        .setPositiveButton("更新", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                MyApp.isDown = true;
                                // Passing DownloadService.PERMISSION means only senders holding
                                // that permission can deliver MAIN_RESULT broadcasts to
                                // IndexActivity's receiver.
                                registerReceiver(IndexActivity.receiver, new IntentFilter(IndexActivity.MAIN_RESULT), DownloadService.PERMISSION, null);
                                Intent intent = new Intent(WorkerInfoAcitivity.this, DownloadService.class);
                                // The download link from the server goes to the service under the
                                // "url" extra.
                                intent.putExtra("url", version.getLink());
                                startService(intent);
                            }
                        })
                        .setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        }).show();

            } else {
                T.hint(this, "当前版本为最新版本");
            }
        }
    }

    /**
     * ButterKnife binds this field like the others declared above, whatever its place in the
     * class.
     */
    @BindView(R.id.workerinfo_address)
    TextView address;

    @Override
    public void CallBackErr(Throwable throwable) {
        // Errors are only logged with the throwable's message; the fields keep whatever they
        // showed before.
        MyApp.getInstance().stopProgressDialog();
        Log.i("oy", "工人信息页面异常:" + throwable.getMessage());
    }


    /**
     * States map to labels: "0" unverified with the hint row, "1" verified, "2" rejected with the
     * server remark or a default message, "3" under review with the hint row. Any other value
     * leaves the label and both rows unchanged.
     */
    private void setInfoToView() {
        //判断是否已经实名制
        if ("0".equals(MyApp.worker.getState())) {
            realname.setText("未实名制");
            remarklayout.setVisibility(View.GONE);
            realnametishi.setVisibility(View.VISIBLE);
        } else if ("1".equals(MyApp.worker.getState())) {
            realname.setText("已实名制");
            remarklayout.setVisibility(View.GONE);
            realnametishi.setVisibility(View.GONE);
        } else if ("2".equals(MyApp.worker.getState())) {
            realname.setText("实名未通过,点击重新认证");
            String remarktext;
            if (MyApp.worker.getRemark() == null || "".equals(MyApp.worker.getRemark())) {
                remarktext = "实名资料有误,详情请咨询客服!";
            } else {
                remarktext = MyApp.worker.getRemark();
            }
            remark.setText(remarktext);
            realnametishi.setVisibility(View.GONE);
            remarklayout.setVisibility(View.VISIBLE);
        } else if ("3".equals(MyApp.worker.getState())) {
            realname.setText("实名审核中");
            realnametishi.setVisibility(View.VISIBLE);
            remarklayout.setVisibility(View.GONE);
        }
        lname.setText(MyApp.worker.getName());
        // The phone field prefers mobile and falls back to telephone when mobile is null or empty.
        if (MyApp.worker.getMobile() == null || "".equals(MyApp.worker.getMobile())) {
            phone.setText(MyApp.worker.getTelephone());
        } else {
            phone.setText(MyApp.worker.getMobile());
        }
        versontv.setText("当前版本:" + PackgeInfo.getVersionName(this));
        // The avatar is a fixed address passed through Constant.url, not taken from worker data,
        // and is cropped to a circle.
        Glide.with(this)
                    .load(Constant.url("http://img1.imgtn.bdimg.com/it/u=2654438628,823654453&fm=21&gp=0.jpg"))
                    .bitmapTransform(new CropCircleTransformation(this))
                    .into(headimg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // bind is null if onCreate failed before ButterKnife ran, so the check avoids unbinding
        // nothing.
        if (bind != null) {
            bind.unbind();
        }
    }
}
