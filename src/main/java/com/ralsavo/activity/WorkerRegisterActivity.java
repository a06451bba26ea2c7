/*
 * Drives a worker sign-up form. It collects a phone number, an SMS code, the password twice, a
 * name and a WeChat ID. It also collects a city/district/street address, one or more service
 * categories, an optional invite code and two confirmation checkboxes, checks them in a fixed
 * order and submits through WorkerPresenter. The presenters answer through the IWorkerRegisterView
 * callbacks ChoiceType, Register and getMsgNum, which store the result and post a code to handler,
 * so toasts and navigation happen inside handleMessage. After a code is requested successfully,
 * RegisterService is started, and REGISTER_RESULT broadcasts carrying a remaining-seconds count
 * then drive the resend button. Category picking runs in a PopupWindow: MoreChenk stores the
 * checked items in alist, and choiceHandler later turns them into choicestr and choicename, while
 * the address pickers chain province, city and district dialogs built from CountryUtil arrays.
 */
package com.ralsavo.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.ralsavo.app.MyApp;
import com.ralsavo.entity.Success;
import com.ralsavo.entity.WorkerChoiceType;
import com.ralsavo.lgbb.R;
import com.ralsavo.presenter.UserPresenter;
import com.ralsavo.presenter.WorkerPresenter;
import com.ralsavo.service.RegisterService;
import com.ralsavo.util.CountryUtil;
import com.ralsavo.util.MobileVerify;
import com.ralsavo.util.NoTitle;
import com.ralsavo.util.T;
import com.ralsavo.view.IWorkerRegisterView;
import com.ralsavo.view.MoreChoiceDialog;
import com.ralsavo.view.MoreChoiceDialog.MoreChoiceListener;
import com.ralsavo.widget.ActionSheetDialog;
import com.ralsavo.widget.ActionSheetDialog.OnSheetItemClickListener;
import com.ralsavo.widget.ActionSheetDialog.SheetItemColor;
import com.ralsavo.widget.AlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 工作者注册的Activity
 */
@SuppressLint({ "HandlerLeak", "InflateParams" })
public class WorkerRegisterActivity extends Activity implements OnClickListener, IWorkerRegisterView, MoreChoiceListener {
    // Action that registerReceiver filters on; receiver reads the seconds-left extra from these
    // broadcasts.
    public final static String REGISTER_RESULT = "com.ralsavo.intentservice.REGISTER_RESULT";
    // Guards against double submission: cleared when a submit starts, set back by the Register
    // callback, or right away if there is no network.
    private boolean touch = true;
    private ImageView back;
    private TextView title;
    private EditText phone, msg, password, password2, name, wxno, street;// 账号、验证码、密码、姓名、微信号
    private TextView location, location2, choicetype, agreement, getmsgnum, invitecode;// 支持服务类型
    private List<WorkerChoiceType> list, alist;
    private CheckBox check_wx, check_agreement;
    private Button commit;

    // choicestr starts as ";" so every id ends up wrapped in delimiters; for example, ids 3 and 7
    // give ";3;7;". choicename gets one trailing ";" per name, for example "A;B;". Both are reset
    // in onClick before the picker opens.
    private String provincialstr, citystr, choicestr = ";", choicename = ""; // 省份，城市，服务类型
    private WorkerPresenter mWorkerPresenter;
    private Success regsuccess, success;
    private UserPresenter presenter;
    private int position;
    // Lets onResume fill the address fields from MyApp.location only on the first resume, so
    // coming back from AgreementActivity keeps what the user picked.
    private boolean located = false;

    private MoreChoiceDialog moreview;
    private PopupWindow pw;
    // Window attributes captured in ShowDialog, dimmed to 0.3 while the popup shows and restored
    // to 1 by choiceHandler.
    private WindowManager.LayoutParams params;
    /**
     * 选择分类
     */
    private Handler choiceHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Builds choicestr and choicename from alist, which MoreChenk must have set before
            // this runs. The strings are appended to rather than rebuilt, which is why onClick
            // resets them each time the picker opens; for example, alist ids 2 and 5 turn ";" into
            // ";2;5;".
            if (alist != null && alist.size() > 0) {
                for (int i = 0; i < alist.size(); i++)
                    choicestr = choicestr + alist.get(i).getId() + ";";
                for (int j = 0; j < alist.size(); j++)
                    choicename = choicename + alist.get(j).getName() + ";";
                choicetype.setText(choicename);
            } else {
                choicetype.setText("请选择你的服务类目");
            }
            // Undoes the dimming from ShowDialog; params and pw are only set there, so this relies
            // on ShowDialog having run first.
            params.alpha = 1f;
            getWindow().setAttributes(params);
            pw.dismiss();
        }
    };
    /**
     * 接收验证码倒计时广播
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (REGISTER_RESULT.equals(intent.getAction())) {
                // A countdown broadcast also ends the progress dialog started when the code was
                // requested, since handler case 2 leaves it running.
                MyApp.getInstance().stopProgressDialog();
                int second = intent.getIntExtra("com.ralsavo.intentservice.extra.SECOND", 0);
                // 0 is both the default when the extra is missing and the end of the countdown,
                // and either re-enables the button. For example, second 45 shows "重新发送(45秒)" on a
                // grey, unclickable button.
                if (second != 0) {
                    getmsgnum.setText("重新发送(" + second + "秒)");
                    getmsgnum.setClickable(false);
                    getmsgnum.setBackgroundResource(R.drawable.gray_round);
                    getmsgnum.setTextColor(getResources().getColor(R.color.black));
                } else {
                    getmsgnum.setBackgroundResource(R.drawable.frame_orange);
                    getmsgnum.setTextColor(getResources().getColor(R.color.title_background));
                    getmsgnum.setClickable(true);
                    getmsgnum.setText("发送验证码");
                }
            }
        }
    };

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Codes come from the view callbacks: 0 means categories were stored, 1 registration
            // succeeded, 2 a code was sent, 3 registration failed and 4 the code request failed.
            switch (msg.what) {
                case 0:
                    break;
                case 1:

                    // Register only posts 1 when regsuccess is non-null and successful, so getMsg
                    // is read without a null check. The user is sent to LoginActivity with
                    // isWorker set, and finish removes the form from the back stack.
                    Toast.makeText(WorkerRegisterActivity.this,
                            regsuccess.getMsg(), Toast.LENGTH_SHORT).show();
                    Intent intentlg = new Intent(WorkerRegisterActivity.this,
                            LoginActivity.class);
                    Bundle bundle1 = new Bundle();
                    bundle1.putBoolean("isWorker", true);
                    intentlg.putExtras(bundle1);
                    startActivity(intentlg);
                    finish();
                    break;

                case 2:
                    // Starts the countdown service after the server accepted the code request; the
                    // progress dialog is stopped later by the first REGISTER_RESULT broadcast.
                    RegisterService.startRegister(WorkerRegisterActivity.this);
                    break;

                case 3:// 注册失败
                    MyApp.getInstance().stopProgressDialog();
                    // The progress dialog always closes on failure, but a toast appears only when
                    // the server sent a non-empty message.
                    if ((regsuccess != null)
                            && ((regsuccess.getMsg() != null) && (!"".equals(regsuccess.getMsg())))) {
                        Toast.makeText(WorkerRegisterActivity.this,
                                regsuccess.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                    break;

                case 4:
                    MyApp.getInstance().stopProgressDialog();
                    if ((success != null) && (success.getMsg() != null) && (!"".equals(success.getMsg()))) {
                        Toast.makeText(WorkerRegisterActivity.this,
                                success.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, or the window feature cannot be requested.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_workerregister);
        NoTitle.setTranslucentStatus(this);/* 透明状态栏 */
        NoTitle.setStatusPadding(this, (ViewGroup) findViewById(R.id.workerregister_llayout));
        list = new ArrayList<WorkerChoiceType>();
        mWorkerPresenter = new WorkerPresenter(this);
        // Categories are fetched up front so tapping the category field can open the picker at
        // once; onClick fetches again if this produced nothing.
        if (MyApp.isNetworkConnected(this)) {
            mWorkerPresenter.getChoiceType();
        } else {
            T.hint(this, "网络异常,请稍后再试...");
        }
        presenter = new UserPresenter(this);
        InitView();
        setListener();
        registerReceiver();
    }

    private void registerReceiver() {
        IntentFilter filter1 = new IntentFilter();
        filter1.addAction(REGISTER_RESULT);
        registerReceiver(receiver, filter1);
    }

    private void InitView() {
        title = (TextView) findViewById(R.id.title);
        title.setText(R.string.workerregister_title);
        back = (ImageView) findViewById(R.id.back);
        back.setVisibility(View.VISIBLE);
        phone = (EditText) findViewById(R.id.workerregister_editphone);
        msg = (EditText) findViewById(R.id.workerregister_editmsg);
        password = (EditText) findViewById(R.id.workerregister_editpassword);
        password2 = (EditText) findViewById(R.id.workerregister_editpassword2);
        name = (EditText) findViewById(R.id.workerregister_editname);
        wxno = (EditText) findViewById(R.id.workerregister_wxno);
        location = (TextView) findViewById(R.id.workerregister_location);
        location2 = (TextView) findViewById(R.id.workerregister_location2);
        choicetype = (TextView) findViewById(R.id.workerregister_choiceservice);
        agreement = (TextView) findViewById(R.id.workerregister_agreement);
        getmsgnum = (TextView) findViewById(R.id.workerregister_getmsgnum);
        commit = (Button) findViewById(R.id.workerregister_commit);
        check_wx = (CheckBox) findViewById(R.id.workerregister_checkwxno);
        check_agreement = (CheckBox) findViewById(R.id.workerregister_checkbox);
        street = (EditText) findViewById(R.id.workerregister_street);
        invitecode = (TextView) findViewById(R.id.workerregister_invitecode);
    }

    private void setListener() {
        back.setOnClickListener(this);
        location.setOnClickListener(this);
        location2.setOnClickListener(this);
        commit.setOnClickListener(this);
        getmsgnum.setOnClickListener(this);
        agreement.setOnClickListener(this);
        choicetype.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On the first resume, a known city fills city, district and street from MyApp.location;
        // with no city, the city field shows the prompt string instead.
        if (!located && (MyApp.location.getCity() != null) && (!"".equals(MyApp.location.getCity()))) {
            location.setText(MyApp.location.getCity());
            location2.setText(MyApp.location.getDistrict());
            street.setText(MyApp.location.getStreet());
        } else if (!located) {
            location.setText(R.string.workerregister_choicecity);
        }
        located = true;
        // Shows the last picked category names again when the user returns to the screen, or the
        // prompt if none were picked.
        if (choicename.length() != 0) {
            choicetype.setText(choicename);
        } else {
            choicetype.setText("请选择你的服务类目");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;

            case R.id.workerregister_getmsgnum:// 点击发送验证码
                // A code is requested only for a non-empty phone number and only when online;
                // offline taps do nothing visible.
                if (TextUtils.isEmpty(phone.getText().toString())) {
                    Toast.makeText(this, R.string.workerregister_editphone, Toast.LENGTH_SHORT).show();
                } else {
                    if (MyApp.isNetworkConnected(this)) {
                        MyApp.getInstance().startProgressDialog(this);
                        presenter.getMsgNum(phone.getText().toString(), "3", "");
                    }
                }
                break;

            case R.id.workerregister_location:// 选择城市
                // With no known province the user picks a province first, which chains into the
                // city dialog; otherwise the city list of the located province opens directly.
                if ((MyApp.location.getProvince() == null)
                        || ("".equals(MyApp.location.getProvince()))) {
                    ChoiceProvincial();
                } else {
                    ChoiceCity(MyApp.location.getProvince());
                }
                break;

            case R.id.workerregister_location2:// 选择市县
                // The district list is looked up by the city text, so while the city field still
                // reads "选择市区" the user is told to pick it first.
                if ("选择市区".equals(location.getText().toString())) {
                    new AlertDialog(WorkerRegisterActivity.this).builder().setMsg("请先选择左侧的县市选项")
                            .setNegativeButton("确定", new OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            })
                            .show();
                } else {
                    // Both branches load districts for whatever city text the location field
                    // currently shows.
                    if (MyApp.location.getCity() == null || "".equals(MyApp.location.getCity()))
                        getCountys(location.getText().toString());
                    else
                        getCountys(location.getText().toString());
                }
                break;

            case R.id.workerregister_choiceservice:// 选择支持服务类型
                // Reopening the picker clears choicestr, choicename and alist so a new selection
                // replaces the old one instead of being appended to it. With no categories loaded
                // yet, it fetches them instead.
                if (list != null && list.size() > 0) {
                    choicestr = ";";
                    choicename = "";
                    if (alist != null && alist.size() > 0)
                        alist.clear();
                    ShowDialog();
                } else {
                    if (MyApp.isNetworkConnected(this)) {
                        mWorkerPresenter.getChoiceType();
                    } else {
                        T.hint(this, "网络异常,请稍后再试...");
                    }
                }
                break;

            case R.id.workerregister_agreement:// 服务者协议
                Intent i = new Intent(this, AgreementActivity.class);
                startActivity(i);
                break;

            case R.id.workerregister_commit:// 提交
                // Checks run in this order and stop at the first failure with a toast: phone
                // exactly 11 characters, code at least 4 characters, both passwords accepted by
                // MobileVerify.isPassword and equal, WeChat ID, name, city, district, street, at
                // least one category, then both checkboxes.
                if (TextUtils.isEmpty(phone.getText().toString())) {
                    Toast.makeText(this, R.string.workerregister_editphone, Toast.LENGTH_SHORT).show();
                } else if (phone.getText().toString().length() != 11) {
                    Toast.makeText(this, R.string.workerregister_editphone2, Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(msg.getText().toString())) {
                    Toast.makeText(this, R.string.workerregister_editmsg, Toast.LENGTH_SHORT).show();
                } else if (msg.getText().toString().length() < 4) {
                    Toast.makeText(this, R.string.workerregister_editmsg2, Toast.LENGTH_SHORT).show();
                } else if (!MobileVerify.isPassword(password.getText().toString())) {
                    Toast.makeText(this, R.string.workerregister_pleaseeditpwd, Toast.LENGTH_SHORT).show();
                } else if (!MobileVerify.isPassword(password2.getText().toString())) {
                    Toast.makeText(this, R.string.workerregister_pleaseeditpwd, Toast.LENGTH_SHORT).show();
                } else if (!password.getText().toString().equals(password2.getText().toString())) {
                    Toast.makeText(this, R.string.workerregister_pwswrong, Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(wxno.getText().toString())) {
                    Toast.makeText(this, R.string.workerregister_pleaseeditwxno, Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(name.getText().toString())) {
                    Toast.makeText(this, R.string.workerregister_plesaeeditname, Toast.LENGTH_SHORT).show();
                } else if ("选择市区".equals(location.getText().toString())) {
                    Toast.makeText(this, R.string.workerregister_pleasechoicecity, Toast.LENGTH_SHORT).show();
                } else if ("请选择你所在的地区".equals(location2.getText().toString())) {
                    Toast.makeText(this, R.string.workerregister_address, Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(street.getText())) {
                    Toast.makeText(this, R.string.workerregister_district, Toast.LENGTH_SHORT).show();
                } else if ("请选择你的服务类目".equals(choicetype.getText().toString()) || choicetype.length() == 0) {
                    Toast.makeText(this, R.string.workerregister_choiceservice, Toast.LENGTH_SHORT).show();
                } else if (!check_wx.isChecked()) {
                    Toast.makeText(this, R.string.workerregister_pleascheckwx, Toast.LENGTH_SHORT).show();
                } else if (!check_agreement.isChecked()) {
                    Toast.makeText(this, R.string.workerregister_pleasagreement, Toast.LENGTH_SHORT).show();
                } else {
                    // Only the first tap starts a request; later taps are ignored until Register
                    // resets touch.
                    if (touch) {
                        touch = false;
                        if (MyApp.isNetworkConnected(this)) {
                            MyApp.getInstance().startProgressDialog(this);
                            // An empty invite code is sent as 0. The address is city + district +
                            // street joined with no separator, for example "A" + "B" + "C" gives
                            // "ABC". The SMS code and invite code go through Integer.parseInt.
                            if (TextUtils.isEmpty(invitecode.getText().toString())) {
                                mWorkerPresenter.CommitRegister(phone.getText().toString(), password.getText().toString(), name.getText().toString(),
                                        location.getText().toString() + location2.getText().toString() + street.getText().toString(), choicestr, wxno.getText().toString(),
                                        Integer.parseInt(msg.getText().toString()), location.getText().toString(), 0);
                            } else {
                                mWorkerPresenter.CommitRegister(phone.getText().toString(), password.getText().toString(), name.getText().toString(),
                                        location.getText().toString() + location2.getText().toString() + street.getText().toString(), choicestr, wxno.getText().toString(),
                                        Integer.parseInt(msg.getText().toString()), location.getText().toString(), Integer.parseInt(invitecode.getText().toString()));
                            }
                        } else {
                            // Offline, no request is made, so touch is restored at once to let the
                            // user try again.
                            touch = true;
                        }

                    }
                }
                break;

        }
    }

    /* 选择省份 */
    private void ChoiceProvincial() {
        ActionSheetDialog provincialdialog = new ActionSheetDialog(this).builder().setTitle("请选择操作").setCancelable(false)
                .setCanceledOnTouchOutside(false);
        for (int i = 0; i < CountryUtil.getProvinces().length; i++) {
            provincialdialog.addSheetItem(CountryUtil.getProvinces()[i], SheetItemColor.Blue, new OnSheetItemClickListener() {

                @Override
                public void onClick(int which) {
                    // The code treats which as 1-based while items were added from index 0, so
                    // tapping the first item gives which 1 and reads index 0.
                    provincialstr = CountryUtil.getProvinces()[which - 1];
                    // Picking a province leads straight into that province's city dialog.
                    ChoiceCity(provincialstr);
                }
            });
        }
        provincialdialog.show();
    }

    /* 选择城市 */
    private void ChoiceCity(final String provincial) {
        ActionSheetDialog citydialog = new ActionSheetDialog(this).builder().setTitle("请选择操作").setCancelable(false)
                .setCanceledOnTouchOutside(false);
        for (int i = 0; i < CountryUtil.getCitys(provincial).length; i++) {
            citydialog.addSheetItem(CountryUtil.getCitys(provincial)[i], SheetItemColor.Blue, new OnSheetItemClickListener() {

                @Override
                public void onClick(int which) {
                    citystr = CountryUtil.getCitys(provincial)[which - 1];
                    // Only the city field changes here; the district and street fields keep their
                    // earlier values.
                    location.setText(citystr);

                }
            });
        }
        citydialog.show();
    }

    /*获取区县*/
    private void getCountys(final String city) {
        ActionSheetDialog citydialog = new ActionSheetDialog(this).builder().setTitle("请选择操作").setCancelable(false)
                .setCanceledOnTouchOutside(false);
        for (int i = 0; i < CountryUtil.getCountys(city).length; i++) {
            citydialog.addSheetItem(CountryUtil.getCountys(city)[i], SheetItemColor.Blue, new OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    citystr = CountryUtil.getCountys(city)[which - 1];
                    location2.setText(citystr);
                    // The street is cleared because it belonged to the previously chosen district.
                    street.setText("");
                }
            });
        }
        citydialog.show();
    }

    @Override
    public void ChoiceType(List<WorkerChoiceType> list) {
        // Only a non-empty result replaces the stored list, so a failed fetch keeps any categories
        // loaded earlier.
        if (list != null && list.size() > 0) {
            this.list = list;
            handler.sendEmptyMessage(0);
        } else {
            handler.sendEmptyMessage(5);// 异常
        }
    }

    @Override
    public void Register(Success success) {
        // touch is reset for any response, success or not, so the form can be submitted again.
        touch = true;
        this.regsuccess = success;
        if (success != null && success.isSuccess()) {
            handler.sendEmptyMessage(1);
        } else {
            handler.sendEmptyMessage(3);
        }
    }

    @Override
    public void getMsgNum(Success success) {
        this.success = success;
        if (success != null && success.isSuccess()) {
            handler.sendEmptyMessage(2);
        } else {
            handler.sendEmptyMessage(4);
        }
    }

    /**
     * 分类（多选）
     */
    private void ShowDialog() {
        // choiceHandler is given to the dialog, and it is that handler's message that applies the
        // selection, restores the window alpha and dismisses pw.
        moreview = new MoreChoiceDialog(this, "请选择类别", list, choiceHandler);
        moreview.setListener(this);
        pw = new PopupWindow(moreview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // params is the window's own attribute object, which choiceHandler later sets back to
        // alpha 1.
        params = getWindow().getAttributes();
        params.alpha = 0.3f;
        pw.setAnimationStyle(R.style.mypopwindow_anim_style);
        getWindow().setAttributes(params);
        pw.showAtLocation(findViewById(R.id.workerregister_llayout), Gravity.BOTTOM | Gravity.RIGHT, 0, 0);
        // Focus is set after the popup is shown, so update is called to apply it.
        pw.setFocusable(true);
        pw.update();
    }

    @Override
    public void MoreChenk(List<WorkerChoiceType> list) {
        // Stores the checked categories; nothing is built from them until choiceHandler runs.
        alist = list;
        if ((alist != null) && (alist.size() > 0))
            Log.i("========aaa", alist.size() + "");
        else
            Log.i("========aaa", "空了");
    }
}
