/*
 * Collects a reason, a date and a time for delaying or for interrupting service on one order, then
 * submits them through ReceiveOrderPresenter. onCreate reads the order id and the mode label from
 * the intent and asks the presenter for the reason list. The presenter answers through the
 * IDelayServiceView callbacks, which stop the progress dialog and then either store the reasons
 * or, after a successful submit, open ReceiveOrderActivity. The reason popup and the two wheel
 * dialogs set the three check flags, and those flags gate the submit button. The button's text,
 * copied from the mode label, decides which presenter call is made.
 */
package com.ralsavo.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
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

import com.ralsavo.adapter.DelayReasonAdapter;
import com.ralsavo.app.MyApp;
import com.ralsavo.entity.DelayReasonBean;
import com.ralsavo.entity.DelayReasonResult;
import com.ralsavo.entity.ReturnResult;
import com.ralsavo.lgbb.R;
import com.ralsavo.mvp.presenter.ReceiveOrderPresenter;
import com.ralsavo.mvp.view.IDelayServiceView;
import com.ralsavo.util.NoTitle;
import com.ralsavo.util.T;
import com.ralsavo.util.timedialog.ScreenInfo;
import com.ralsavo.util.timedialog.WheelMain;
import com.ralsavo.widget.AlertDialog;
import com.ralsavo.widget.NoScrollListView;

import java.util.Calendar;
import java.util.List;

public class DelayServiceActivity extends Activity implements IDelayServiceView {

    private Unbinder bind;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.delayservice_choicereason)
    TextView delayserviceChoicereason;
    @BindView(R.id.delayservice_choicedate)
    TextView delayserviceChoicedate;
    @BindView(R.id.delayservice_choicetime1)
    TextView delayserviceChoicetime;
    @BindView(R.id.delayservice_otherreason)
    EditText delayserviceOtherreason;
    @BindView(R.id.delayservice_delayservicebt)
    Button delayserviceDelayservicebt;
    @BindView(R.id.delayservice_tx)
    TextView delayserviceTx;
    private PopupWindow pw;
    /**
     * These three flags start false, and each is set only when the user confirms a reason, a date
     * or a time; submit is refused until all three are true.
     */
    private boolean checkdelayservice = false;//申请延时服务原因
    private boolean checkdelaydate = false;//申请延时服务日期
    private boolean checkdelaytime1 = false;//申请延时服务时间1
    /**
     * -1 means a listed reason is chosen; otherwise it holds the index of the list's last entry,
     * which is treated as "other" and requires typed text before submitting.
     */
    private int checkposition = -1;//申请延时服务其他原因索引
    /**
     * Stays null until DelayReason delivers it; while it or its list is null, tapping the reason
     * field fetches again instead of opening the popup.
     */
    private DelayReasonResult result;
    /**
     * Shared by setdate and settime: each dialog replaces it, and the confirm listener reads
     * whichever picker was opened last.
     */
    private WheelMain wheelMain;
    private String orderid;//订单id
    /**
     * Compared with string resources to pick the labels, and copied onto the submit button, whose
     * text later selects the request.
     */
    private String delaytxt;//申请延时或申请中断
    /**
     * Taken from the chosen reason's id; it keeps 0 until a reason is picked, and submit stays
     * blocked until then.
     */
    private int delayid;//中断服务原因id
    private ReceiveOrderPresenter mReceiveOrderPresenter;
    /**
     * Makes the label setup in onWindowFocusChanged run once, on the first gain of focus.
     */
    private boolean isload = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_delayservice);
        NoTitle.setTranslucentStatus(this);
        NoTitle.setStatusPadding(this, (ViewGroup) findViewById(R.id.delayservice_llayout));
        // Binding must follow setContentView so the views exist; the Unbinder is released in
        // onDestroy.
        bind = ButterKnife.bind(this);
        try {
            // Extras keys "delay" and "delaybt"; any exception while reading them is only logged.
            orderid = getIntent().getExtras().getString("delay");//接收订单详情传过来的id
            delaytxt = getIntent().getExtras().getString("delaybt");//接收订单详情申请延时服务按钮
            mReceiveOrderPresenter = new ReceiveOrderPresenter(this);
        } catch (Exception e) {
            Log.i("oy", "传值异常");
        } finally {
            // The reason list is requested once at startup and only when a network is available;
            // DelayReason or CallBackErr closes the progress dialog.
            if (MyApp.isNetworkConnected(this)) {
                MyApp.getInstance().startProgressDialog(this);
                mReceiveOrderPresenter.DelayReasoninfo();
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus && !isload) {
            isload = true;
            // The stop label switches the texts to the interrupt wording, and the delay label
            // switches them to the delay wording; any other value keeps the layout's defaults.
            if (getResources().getString(R.string.receiverorderdetails_stop).equals(delaytxt)) {
                delayserviceChoicereason.setText(getResources().getString(R.string.delayservice_stopreason));
                delayserviceTx.setText(getResources().getString(R.string.delayservice_interruptservice));

            }
            if (getResources().getString(R.string.receiverorderdetails_delay).equals(delaytxt)) {
                delayserviceChoicereason.setText(getResources().getString(R.string.delayservice_choicereason));
                delayserviceTx.setText(getResources().getString(R.string.delayservice_delayserivce));
            }
            // The text set here is what onClick compares against the literal labels, so the two
            // must match for a request to be sent.
            delayserviceDelayservicebt.setText(delaytxt);
            title.setText(delaytxt);
            back.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.delayservice_choicereason, R.id.delayservice_choicedate, R.id.delayservice_choicetime1, R.id.delayservice_delayservicebt, R.id.back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back://返回
                finish();
                break;
            case R.id.delayservice_choicereason://中断服务原因选择
                // Lazy retry: if the first fetch failed or has not yet returned, the tap fetches
                // the list again instead of showing an empty popup.
                if (result == null || result.getResult() == null) {
                    if (MyApp.isNetworkConnected(this)) {
                        MyApp.getInstance().startProgressDialog(this);
                        mReceiveOrderPresenter.DelayReasoninfo();
                    }
                } else {//试用pop或滚动选择器
                    setPopupWindow(result.getResult());
                }
                break;
            case R.id.delayservice_choicedate://中断服务时选择时间
                setdate(delayserviceChoicedate);
                break;
            case R.id.delayservice_choicetime1:
                settime(delayserviceChoicetime);
                break;
            case R.id.delayservice_delayservicebt:
                //申请延时服务
                if (!(checkdelayservice && checkdelaydate && checkdelaytime1)) {
                    Toast.makeText(DelayServiceActivity.this, "请完成中断服务原因的所有选项", Toast.LENGTH_SHORT).show();
                    Log.i("oy", "checkdelayservice:" + checkdelayservice + "   checkdelaydate:" + checkdelaydate + "   checkdelaytime1:" + checkdelaytime1 + "   checkdelaytime2:");
                } else if ("申请中断服务".equals(delayserviceDelayservicebt.getText().toString())) {
                    //申请中断服务
                    if (MyApp.isNetworkConnected(this)) {
                        // With a listed reason, the button text is sent as the note; with "other",
                        // the typed text is sent. In both cases the time argument is the date
                        // text, a space, then the time text, so "D" and "T" become "D T".
                        if (checkposition == -1) {
                            MyApp.getInstance().startProgressDialog(DelayServiceActivity.this);
                            mReceiveOrderPresenter.SuspendService(orderid, delayid, delayserviceChoicedate.getText().toString() + " " + delayserviceChoicetime.getText().toString(), MyApp.worker.getWechatid(), delayserviceDelayservicebt.getText().toString());
                        } else if (TextUtils.isEmpty(delayserviceOtherreason.getText()) || "请输入其他原因内容".equals(delayserviceOtherreason.getText().toString())) {
                            T.hint(this, "请输入其他理由内容");
                        } else {
                            MyApp.getInstance().startProgressDialog(DelayServiceActivity.this);
                            mReceiveOrderPresenter.SuspendService(orderid, delayid, delayserviceChoicedate.getText().toString() + " " + delayserviceChoicetime.getText().toString(), MyApp.worker.getWechatid(), delayserviceOtherreason.getText().toString());
                        }
                    }
                } else if ("申请延时服务".equals(delayserviceDelayservicebt.getText().toString())) {
                    //申请延时服务
                    if (MyApp.isNetworkConnected(this)) {
                        // Same rules as the interrupt branch, but the request goes through
                        // DelayService2.
                        if (checkposition == -1) {
                            MyApp.getInstance().startProgressDialog(DelayServiceActivity.this);
                            mReceiveOrderPresenter.DelayService2(orderid, delayid, delayserviceChoicedate.getText().toString() + " " + delayserviceChoicetime.getText().toString(), MyApp.worker.getWechatid(), delayserviceDelayservicebt.getText().toString());
                        } else if (TextUtils.isEmpty(delayserviceOtherreason.getText()) || "请输入其他原因内容".equals(delayserviceOtherreason.getText().toString())) {
                            T.hint(this, "请输入其他理由内容");
                        } else {
                            MyApp.getInstance().startProgressDialog(DelayServiceActivity.this);
                            mReceiveOrderPresenter.DelayService2(orderid, delayid, delayserviceChoicedate.getText().toString() + " " + delayserviceChoicetime.getText().toString(), MyApp.worker.getWechatid(), delayserviceOtherreason.getText().toString());
                        }
                    }
                }
                break;
        }
    }

    /**
     * 设置中断服务日期
     */
    private void setdate(final TextView tv) {
        // A fresh picker view is inflated on every tap, so each dialog starts from the current
        // day.
        View timepickerview = LayoutInflater.from(this).inflate(R.layout.timepicker, null);
        ScreenInfo screenInfo = new ScreenInfo(this);
        wheelMain = new WheelMain(timepickerview);
        wheelMain.screenheight = screenInfo.getHeight();
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        // Calendar.MONTH is zero-based, so January is passed as 0.
        wheelMain.initDateTimePicker(year, month, day);
        new AlertDialog(this).builder().setTitle("请选择下次服务的日期").setView(timepickerview)
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The flag and the text change only on confirm; cancel keeps any earlier
                        // choice.
                        checkdelaydate = true;
                        tv.setText(wheelMain.getTime());
                    }
                }).setNegativeButton("取消",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).show();
    }

    /**
     * 设置中断服务时间段
     */
    private void settime(final TextView tv) {

        View timepickerview = LayoutInflater.from(this).inflate(R.layout.timepicker, null);
        ScreenInfo screenInfo = new ScreenInfo(this);
        wheelMain = new WheelMain(timepickerview, true);
        wheelMain.screenheight = screenInfo.getHeight();
        Calendar calendar = Calendar.getInstance();
        // Calendar.HOUR is the hour within AM or PM, 0 to 11, and MINUTE is 0 to 59; these seed
        // the wheels.
        int hour = calendar.get(Calendar.HOUR);
        int munit = calendar.get(Calendar.MINUTE);

        wheelMain.initTimePicker(hour, munit);
        new AlertDialog(this).builder().setTitle("请选择下次服务的时间").setView(timepickerview)
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // As with the date, only confirming sets the flag and writes the picked
                        // time into the field.
                        checkdelaytime1 = true;
                        tv.setText(wheelMain.getTime());
                    }
                }).setNegativeButton("取消",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).show();

    }

    /**
     * 中断服务原因popwindow
     */
    private void setPopupWindow(final List<DelayReasonBean> list) {
        //将布局文件转换成View 对象
        View view = getLayoutInflater().inflate(R.layout.popupwindowtitle, null);
        // The popup is one reason-field height per row, capped at five rows: with a 48 px field, 3
        // reasons give 144 px and 8 reasons give 240 px.
        if (list == null || list.size() <= 5) {
            pw = new PopupWindow(view, delayserviceChoicereason.getWidth(), delayserviceChoicereason.getHeight() * list.size(), true);
        } else {
            pw = new PopupWindow(view, delayserviceChoicereason.getWidth(), delayserviceChoicereason.getHeight() * 5, true);
        }
        // A background drawable lets the focusable popup close when the user touches outside it.
        pw.setBackgroundDrawable(new BitmapDrawable());
        pw.showAsDropDown(delayserviceChoicereason);
        NoScrollListView listView = (NoScrollListView) view.findViewById(R.id.popupwindow_listview);
        listView.setAdapter(new DelayReasonAdapter(DelayServiceActivity.this, list));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                delayserviceChoicereason.setText(list.get(i).getName());//选择原因
                delayid = list.get(i).getId();//选择id
                checkdelayservice = true;
                // The last entry is the "other" reason: it shows the free-text field and records
                // its index for the submit check.
                if (i == list.size() - 1) {//选择其他时
                    delayserviceOtherreason.setVisibility(View.VISIBLE);//启用其他原因输入框
                    checkposition = i;//记住其他索引，方便判断
                } else {
                    checkposition = -1;
                    delayserviceOtherreason.setVisibility(View.GONE);
                }
                // Closing the popup after a pick sends the next tap back to the activity.
                pw.dismiss();
            }
        });
    }

    @Override
    public void DelayService(ReturnResult result) {
        MyApp.getInstance().stopProgressDialog();
        // Errcode 0 means success and opens the order list; any other code shows the server's
        // message. This activity is not finished in either case.
        if (result.getErrcode() == 0) {
            Intent intent = new Intent(this, ReceiveOrderActivity.class);
            startActivity(intent);
        } else {
            T.hint(this, result.getErrmsg());
        }
    }

    @Override
    public void DelayReason(DelayReasonResult result) {
        MyApp.getInstance().stopProgressDialog();
        // Stored for later taps; the popup is not opened automatically when the list arrives.
        this.result = result;
    }

    @Override
    public void CallBackErr(Throwable throwable) {
        MyApp.getInstance().stopProgressDialog();
        // Failures only close the dialog and log the message; the user sees no hint.
        Log.i("oy", "中断服务页面异常:" + throwable.getMessage());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A null check guards the case where binding never ran.
        if (bind != null) {
            bind.unbind();
        }
    }
}
