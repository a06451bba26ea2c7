/*
 * Collects a worker's registration details, checks them on the device, and sends them through
 * WorkerPresenter. SMS codes are requested through UserPresenter. Each request's outcome comes
 * back through the IWorkerRegisterView callbacks, which stop the progress dialog and act on the
 * result. After a code request succeeds, RegisterService is started, and its REGISTER_RESULT
 * broadcasts drive the resend button's countdown. Service categories are fetched in onCreate and
 * picked in a MoreChoiceDialog shown in a PopupWindow: MoreChenk stores the picks, then a message
 * to choiceHandler turns them into the id and name strings and closes the popup. The touch flag
 * blocks a second submit until Register or CallBackErr clears the pending request.
 */
package com.ralsavo.ui.activity;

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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ralsavo.app.MyApp;
import com.ralsavo.entity.Success;
import com.ralsavo.entity.WorkerChoiceType;
import com.ralsavo.lgbb.R;
import com.ralsavo.mvp.presenter.UserPresenter;
import com.ralsavo.mvp.presenter.WorkerPresenter;
import com.ralsavo.mvp.view.IWorkerRegisterView;
import com.ralsavo.service.RegisterService;
import com.ralsavo.util.CountryUtil;
import com.ralsavo.util.MobileVerify;
import com.ralsavo.util.NoTitle;
import com.ralsavo.util.T;
import com.ralsavo.widget.ActionSheetDialog;
import com.ralsavo.widget.AlertDialog;
import com.ralsavo.widget.MoreChoiceDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the view for both presenters and as the MoreChoiceListener that the category chooser
 * reports its picks to.
 */
public class WorkerRegisterActivity extends Activity implements IWorkerRegisterView, MoreChoiceDialog.MoreChoiceListener {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.workerregister_editphone)
    EditText phone;
    @BindView(R.id.workerregister_getmsgnum)
    TextView getmsgnum;
    @BindView(R.id.workerregister_editmsg)
    EditText msg;
    @BindView(R.id.workerregister_editpassword)
    EditText password;
    @BindView(R.id.workerregister_editpassword2)
    EditText password2;
    @BindView(R.id.workerregister_editname)
    EditText name;
    @BindView(R.id.workerregister_location)
    TextView location;
    @BindView(R.id.workerregister_location2)
    TextView location2;
    @BindView(R.id.workerregister_choiceservice)
    TextView choicetype;
    @BindView(R.id.workerregister_wxno)
    EditText wxno;
    @BindView(R.id.workerregister_checkwxno)
    CheckBox check_wx;
    @BindView(R.id.workerregister_checkbox)
    CheckBox check_agreement;
    @BindView(R.id.workerregister_commit)
    Button commit;
    @BindView(R.id.workerregister_agreement)
    TextView agreement;
    @BindView(R.id.workerregister_street)
    EditText street;
    @BindView(R.id.workerregister_invitecode)
    EditText invitecode;

    /**
     * Fetches service categories and submits the registration; it is created in onCreate with this
     * activity as its view.
     */
    private WorkerPresenter mWorkerPresenter;

    /**
     * Full category list from the server. It is replaced only by a non-empty result, so it stays
     * the empty list from onCreate until a fetch succeeds, and the chooser cannot open before
     * then.
     */
    private List<WorkerChoiceType> list;
    /**
     * Categories picked in the chooser, set by MoreChenk; it stays null until the first pick
     * callback.
     */
    private List<WorkerChoiceType> alist;

    private Unbinder bind;

    private String provincialstr;//选择的省份
    /**
     * Also overwritten with the district name by getCountys. onResume refills the location fields
     * from MyApp.location only while this is null, so once the user picks a place by hand,
     * returning to the screen keeps that choice.
     */
    private String citystr;//选择的城市

    /**
     * True while no registration request is pending. The commit branch clears it before sending,
     * and Register or CallBackErr sets it back; it is also restored at once when there is no
     * network, so a later tap can retry.
     */
    private boolean touch = true;

    /**
     * Built anew each time ShowDialog runs; choiceHandler dismisses pw when the chooser posts its
     * message.
     */
    private MoreChoiceDialog moreview;// 服务类目选择视图
    private PopupWindow pw;

    /**
     * Captured and dimmed in ShowDialog and restored by choiceHandler, so a handler message must
     * not arrive before ShowDialog has run.
     */
    private WindowManager.LayoutParams params;//屏幕可见度属性
    private UserPresenter presenter;//用户处理对象
    private Success regsuccess;//注册结果
    /**
     * RegisterService has to broadcast this exact action, because the receiver and its
     * IntentFilter both match on it.
     */
    public static final String REGISTER_RESULT = "com.ralsavo.intentservice.REGISTER_RESULT";// 获取注册/验证码结果广播Action

    /**
     * 广播接收器
     *
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        // The SECOND extra is the remaining countdown; a missing extra reads as 0 and counts as
        // finished. For example, 45 shows the resend text with 45 seconds and keeps the button
        // gray and unclickable, while 0 restores the orange frame and the send label.
        public void onReceive(Context context, Intent intent) {
            if (REGISTER_RESULT.equals(intent.getAction())) {
                MyApp.getInstance().stopProgressDialog();
                int second = intent.getIntExtra("com.ralsavo.intentservice.extra.SECOND", 0);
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

    /**
     * Picked ids joined with ';' after a leading ';', so ids 3 and 7 give ";3;7;". This string is
     * sent as is in CommitRegister, and choicename holds the names each followed by ';'. Both are
     * reset only when the chooser is opened.
     */
    private String choicestr=";";
    private String choicename="";

    /**
     * MoreChoiceDialog is given this handler. On any message it appends each picked entry in alist
     * to both strings, shows the names, or shows the prompt when nothing was picked, then undoes
     * the dimming and closes the popup.
     */
    private Handler choiceHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (alist != null && alist.size() > 0) {
                for (int i = 0; i < alist.size(); i++) {
                    choicestr+=alist.get(i).getId()+";";
                    choicename+=alist.get(i).getName()+";";
                }
                choicetype.setText(choicename);
            }else{
                choicetype.setText("请选择你的服务类目");
            }
            params.alpha = 1f;
            getWindow().setAttributes(params);
            pw.dismiss();
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, otherwise Android throws an
        // AndroidRuntimeException.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_workerregister);
        NoTitle.setTranslucentStatus(WorkerRegisterActivity.this);
        // Adds top padding to the root layout so its content is not drawn under the translucent
        // status bar set on the line above.
        NoTitle.setStatusPadding(WorkerRegisterActivity.this, (ViewGroup) findViewById(R.id.workerregister_llayout));
        // Binding runs after setContentView so the annotated views can be found; the Unbinder is
        // released in onDestroy.
        bind = ButterKnife.bind(this);
        list = new ArrayList<>();
        mWorkerPresenter = new WorkerPresenter(WorkerRegisterActivity.this);
        // Categories are fetched once here; if the device is offline, tapping the category field
        // tries the fetch again.
        if (MyApp.isNetworkConnected(WorkerRegisterActivity.this)) {
            mWorkerPresenter.getChoiceType();//获取服务类别
        }else{
            T.hint(WorkerRegisterActivity.this,"网络异常,请稍后再试...");
        }

        presenter = new UserPresenter(WorkerRegisterActivity.this);//初始化用户处理对象

        // Paired with unregisterReceiver in onDestroy, so countdown broadcasts update the button
        // only while this activity exists.
        registerReceiver();//注册注册广播

    }


    /**
     * 注册广播监听
     *
     */
    private void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(WorkerRegisterActivity.REGISTER_RESULT);
        registerReceiver(receiver, filter);
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Runs each time the window regains focus, so the title and back button are set again
        // after dialogs or other activities close.
        if (hasFocus) {
            title.setText(R.string.workerregister_title);
            back.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 页面重写加载处理
     *
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Applies only while citystr is null, meaning nothing has been picked by hand. Without
        // usable located-city data the city prompt is shown; otherwise city, district and street
        // are filled from MyApp.location.
        if (citystr == null && (MyApp.location==null||MyApp.location.getCity()==null||"".equals(MyApp.location.getCity()))) {
            location.setText(R.string.workerregister_choicecity);
        }else if (citystr == null) {
            location.setText(MyApp.location.getCity());
            location2.setText(MyApp.location.getDistrict());
            street.setText(MyApp.location.getStreet());
        }
        // Shows the picked names again when coming back, because the label otherwise keeps
        // whatever an earlier step set.
        if (choicename.length()!=0) {
            choicetype.setText(choicename);
        }else{
            choicetype.setText("请选择你的服务类目");
        }
    }

    @OnClick({R.id.back, R.id.workerregister_getmsgnum, R.id.workerregister_location, R.id.workerregister_location2, R.id.workerregister_choiceservice, R.id.workerregister_agreement, R.id.workerregister_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                WorkerRegisterActivity.this.finish();
                break;
            case R.id.workerregister_getmsgnum://获取验证码
                // Only emptiness is checked before asking for a code; the 11-digit length rule is
                // applied on commit. The progress dialog started below is stopped by getMsgNum or
                // CallBackErr, and nothing is sent when offline.
                if(TextUtils.isEmpty(phone.getText().toString())){
                    Toast.makeText(WorkerRegisterActivity.this, R.string.workerregister_editphone, Toast.LENGTH_SHORT).show();
                    break;
                }
                if (MyApp.isNetworkConnected(WorkerRegisterActivity.this)) {
                    MyApp.getInstance().startProgressDialog(WorkerRegisterActivity.this);
                    presenter.getMsgNum(phone.getText().toString(), "3", "");
                }
                break;
            case R.id.workerregister_location:
                // When a located province exists, the province picker is skipped and that
                // province's cities are listed directly.
                if (MyApp.location==null||MyApp.location.getProvince()==null||"".equals(MyApp.location.getProvince())) {
                    ChoiceProvincial();
                }else {
                    ChoiceCity(MyApp.location.getProvince());
                }
                break;
            case R.id.workerregister_location2:
                // Districts cannot be listed while the city label still shows this fixed text, so
                // the user is asked to pick a city first.
                if ("选择市区".equals(location.getText().toString())) {
                    new AlertDialog(WorkerRegisterActivity.this).builder().setMsg("请先选择左侧的县市选项")
                            .setNegativeButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            }).show();
                    break;
                }
                // Districts are looked up by the city label's text as it currently stands.
                getCountys(location.getText().toString());
                break;
            case R.id.workerregister_choiceservice://选择服务类别
                // Earlier picks are cleared before the chooser opens, so each opening starts from
                // empty strings. If the list has not loaded yet, this tap re-fetches it instead of
                // opening the chooser.
                if(list!=null&&list.size()>0) {
                    choicestr=";";
                    choicename="";
                    if (alist!=null&&alist.size()>0){
                        alist.clear();
                    }
                    ShowDialog();
                }else if (MyApp.isNetworkConnected(WorkerRegisterActivity.this)) {
                    mWorkerPresenter.getChoiceType();
                }else{
                    T.hint(WorkerRegisterActivity.this,"网络异常,请稍后再试...");
                }
                break;
            case R.id.workerregister_agreement:
                Intent intent=new Intent(WorkerRegisterActivity.this,AgreementActivity.class);
                startActivity(intent);
                break;
            case R.id.workerregister_commit:
                // Checks run in order, and each failure shows a toast and breaks, so only the
                // first problem is reported. The phone must be exactly 11 characters, the code at
                // least 4, and both passwords must pass MobileVerify.isPassword and be equal.
                if(TextUtils.isEmpty(phone.getText().toString())){
                    Toast.makeText(WorkerRegisterActivity.this, R.string.workerregister_editphone, Toast.LENGTH_SHORT).show();
                    break;
                }
                if(phone.getText().toString().length()!=11){
                    Toast.makeText(WorkerRegisterActivity.this, R.string.workerregister_editphone2, Toast.LENGTH_SHORT).show();
                    break;
                }
                if(TextUtils.isEmpty(msg.getText().toString())){
                    Toast.makeText(WorkerRegisterActivity.this, R.string.workerregister_editmsg, Toast.LENGTH_SHORT).show();
                    break;
                }
                if(msg.getText().toString().length()<4){
                    Toast.makeText(WorkerRegisterActivity.this, R.string.workerregister_editmsg2, Toast.LENGTH_SHORT).show();
                    break;
                }
                if(!MobileVerify.isPassword(password.getText().toString())){
                    Toast.makeText(WorkerRegisterActivity.this, R.string.workerregister_pleaseeditpwd, Toast.LENGTH_SHORT).show();
                    break;
                }
                if(!MobileVerify.isPassword(password2.getText().toString())){
                    Toast.makeText(WorkerRegisterActivity.this, R.string.workerregister_pleaseeditpwd, Toast.LENGTH_SHORT).show();
                    break;
                }
                if(!password.getText().toString().equals(password2.getText().toString())){
                    Toast.makeText(WorkerRegisterActivity.this, R.string.workerregister_pwswrong, Toast.LENGTH_SHORT).show();
                    break;
                }
                if(TextUtils.isEmpty(wxno.getText().toString())){
                    Toast.makeText(WorkerRegisterActivity.this, R.string.workerregister_pleaseeditwxno, Toast.LENGTH_SHORT).show();
                    break;
                }
                if(TextUtils.isEmpty(name.getText().toString())){
                    Toast.makeText(WorkerRegisterActivity.this, R.string.workerregister_plesaeeditname, Toast.LENGTH_SHORT).show();
                    break;
                }
                if("选择市区".equals(location.getText().toString())){
                    Toast.makeText(WorkerRegisterActivity.this, R.string.workerregister_pleasechoicecity, Toast.LENGTH_SHORT).show();
                    break;
                }
                if("请选择你所在的地区".equals(location2.getText().toString())){
                    Toast.makeText(WorkerRegisterActivity.this, R.string.workerregister_address, Toast.LENGTH_SHORT).show();
                    break;
                }
                if(TextUtils.isEmpty(street.getText())){
                    Toast.makeText(WorkerRegisterActivity.this, R.string.workerregister_district, Toast.LENGTH_SHORT).show();
                    break;
                }
                // Covers both the prompt text and an empty label, since either means no category
                // was picked.
                if("请选择你的服务类目".equals(choicetype.getText().toString())||choicetype.getText().length()==0){
                    Toast.makeText(WorkerRegisterActivity.this, R.string.workerregister_choiceservice, Toast.LENGTH_SHORT).show();
                    break;
                }
                if(!check_wx.isChecked()){
                    Toast.makeText(WorkerRegisterActivity.this, R.string.workerregister_pleascheckwx, Toast.LENGTH_SHORT).show();
                    break;
                }
                if(!check_agreement.isChecked()){
                    Toast.makeText(WorkerRegisterActivity.this, R.string.workerregister_pleasagreement, Toast.LENGTH_SHORT).show();
                    break;
                }
                // Only the first tap proceeds; later taps do nothing until a callback sets touch
                // back to true.
                if (touch) {
                    touch = false;
                    if (MyApp.isNetworkConnected(WorkerRegisterActivity.this)) {
                        MyApp.getInstance().startProgressDialog(WorkerRegisterActivity.this);
                        if (TextUtils.isEmpty(invitecode.getText().toString())) {
                            // The address joins city, district and street with no separator; for
                            // example "A", "B" and "C" give "ABC". The SMS code is sent as an int,
                            // and a blank invite code is sent as 0, otherwise its parsed value.
                            mWorkerPresenter.CommitRegister(phone.getText().toString(), password.getText().toString(), name.getText().toString(), location.getText().toString() + location2.getText().toString() + street.getText().toString(), choicestr, wxno.getText().toString(), Integer.parseInt(msg.getText().toString()), location.getText().toString(),0);
                        }else{
                            mWorkerPresenter.CommitRegister(phone.getText().toString(), password.getText().toString(), name.getText().toString(), location.getText().toString() + location2.getText().toString() + street.getText().toString(), choicestr, wxno.getText().toString(), Integer.parseInt(msg.getText().toString()), location.getText().toString(),Integer.parseInt(invitecode.getText().toString()));
                        }
                    } else {
                        touch = true;
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 选择省份
     *
     */
    private void ChoiceProvincial() {
        ActionSheetDialog provincialdialog = new ActionSheetDialog(this).builder()
                .setTitle("请选择操作")
                .setCancelable(false)
                .setCanceledOnTouchOutside(false);
        // Each item's listener indexes the province array with which - 1, treating the reported
        // position as 1-based.
        for (int i = 0; i < CountryUtil.getProvinces().length; i++) {
            provincialdialog.addSheetItem(CountryUtil.getProvinces()[i], ActionSheetDialog.SheetItemColor.Blue,
                    new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            // The chosen province is stored and the city list for it opens
                            // straight away; only the city is written to a label.
                            provincialstr = CountryUtil.getProvinces()[which - 1];
                            ChoiceCity(provincialstr);
                        }
                    });
        }
        provincialdialog.show();
    }

    /**
     * 选择城市
     *
     * @param provincial 传入的省份
     */
    private void ChoiceCity(final String provincial) {
        ActionSheetDialog citydialog = new ActionSheetDialog(this).builder()
                .setTitle("请选择操作")
                .setCancelable(false)
                .setCanceledOnTouchOutside(false);
        for (int i = 0; i < CountryUtil.getCitys(provincial).length; i++) {
            citydialog.addSheetItem(CountryUtil.getCitys(provincial)[i], ActionSheetDialog.SheetItemColor.Blue,
                    new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            // Setting citystr here also stops onResume from overwriting the label
                            // with the located city.
                            citystr = CountryUtil.getCitys(provincial)[which - 1];
                            location.setText(citystr);
                        }
                    });
        }
        citydialog.show();
    }

    /**
     * 选择城区
     *
     * @param city 传入的城市
     */
    private void getCountys(final String city) {
        ActionSheetDialog citydialog = new ActionSheetDialog(this).builder()
                .setTitle("请选择操作")
                .setCancelable(false)
                .setCanceledOnTouchOutside(false);
        for (int i = 0; i < CountryUtil.getCountys(city).length; i++) {
            citydialog.addSheetItem(CountryUtil.getCountys(city)[i], ActionSheetDialog.SheetItemColor.Blue,
                    new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            // The district name also goes into citystr. Street is cleared because
                            // it was entered for the previous district.
                            citystr = CountryUtil.getCountys(city)[which - 1];
                            location2.setText(citystr);
                            street.setText("");
                        }
                    });
        }
        citydialog.show();
    }

    /**
     * 获取到服务类目成功
     *
     * @param list 服务类目
     */
    @Override
    public void ChoiceType(List<WorkerChoiceType> list) {
        // Null or empty results are ignored, so a previously loaded list is kept.
        if (list != null && list.size() > 0) {
            this.list = list;
        }
    }

    /**
     * 注册结果完成处理
     *
     * @param success 注册结果
     */
    @Override
    public void Register(Success success) {
        // Re-enables submitting in every case. On success it opens LoginActivity with isWorker set
        // to true and closes this screen, so the user cannot go back to a finished form.
        MyApp.getInstance().stopProgressDialog();
        T.hint(WorkerRegisterActivity.this, success.getMsg());
        touch = true;
        regsuccess = success;
        if (success.isSuccess()) {
            Intent intent = new Intent(WorkerRegisterActivity.this, LoginActivity.class);
            Bundle bundle1 = new Bundle();
            bundle1.putBoolean("isWorker", true);
            intent.putExtras(bundle1);
            startActivity(intent);
            finish();
        }else{
            T.hint(WorkerRegisterActivity.this, success.getMsg());
        }
    }

    /**
     * 获取短信验证码结果
     *
     * @param success 短信验证码 结果
     */
    @Override
    public void getMsgNum(Success success) {
        MyApp.getInstance().stopProgressDialog();
        // On success the countdown service is started, and its broadcasts lock the button and
        // later unlock it. On failure only the server message is shown, and the button stays
        // clickable.
        if (success.isSuccess()) {
            RegisterService.startRegister(WorkerRegisterActivity.this);//启动验证码倒计时服务
        }else{
            T.hint(WorkerRegisterActivity.this, success.getMsg());
        }
    }


    /**
     * 异常处理
     *
     * @param e 异常
     */
    @Override
    public void CallBackErr(Throwable e) {
        // Handles failures from any presenter request. It stops the dialog, re-enables submitting
        // and shows a generic network hint; the real error goes only to the log.
        MyApp.getInstance().stopProgressDialog();
        Log.i("oy", "工人注册异常:" + e.getMessage());
        touch = true;
        T.hint(WorkerRegisterActivity.this,"网络异常,请稍后再试...");
    }



    /**
     * 显示服务类目选择
     *
     */
    private void ShowDialog() {
        // The chooser gets the full list and choiceHandler, and this activity as the listener, so
        // picks go to MoreChenk before the handler message closes the popup. The full-screen popup
        // is anchored to the root layout while the window behind is dimmed to 0.3 alpha.
        moreview = new MoreChoiceDialog(WorkerRegisterActivity.this, "请选择类别", list, choiceHandler);
        moreview.setListener(this);
        pw = new PopupWindow(moreview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params = getWindow().getAttributes();
        params.alpha = 0.3f;// 设置透明度
        pw.setAnimationStyle(R.style.mypopwindow_anim_style);
        getWindow().setAttributes(params);
        pw.showAtLocation((View) findViewById(R.id.workerregister_llayout), Gravity.BOTTOM | Gravity.RIGHT, 0, 0);
        // 使其聚集
        pw.setFocusable(true);
        pw.update();
    }

    /**
     * 服务类目选择完成处理
     *
     * @param list 选择好的服务类目
     */
    @Override
    public void MoreChenk(List<WorkerChoiceType> list) {
        // Keeps the dialog's list reference; choiceHandler reads it later to build the id and name
        // strings.
        alist = list;
        if (alist != null && alist.size() > 0) {
            Log.i("========aaa", alist.size() + "");
        }else{
            Log.i("========aaa", "空了");
        }
    }

    /**
     * 页面销毁处理
     *
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops countdown broadcasts from reaching views that are about to be unbound.
        unregisterReceiver(receiver);
        if (bind != null) {
            bind.unbind();
        }
    }


}
