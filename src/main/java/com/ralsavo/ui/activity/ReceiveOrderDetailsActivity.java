/*
 * Shows one order's customer, service and payment details to a worker and moves the order through
 * its service states from buttons whose labels and visibility come from the passed-in state code
 * and the order's ostatus. onCreate reads the order bean and orderstate from the intent extras and
 * stores the bean in MyApp.finishorder. It then asks ReceiveOrderPresenter for photos and subsidy
 * money, lays out the views and registers a broadcast receiver. The presenter answers through the
 * IReceiveOrderDetailsView callbacks, most of which stop the progress dialog started before the
 * request. For source-4 orders, the hexiao flow calls MsfService.sign, reads its result in
 * onActivityResult and starts CommitTmallOrder, whose COMMIT_RESULT broadcast can close the
 * screen.
 */
package com.ralsavo.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.msf.plugin.MsfService;
import com.ralsavo.adapter.OrderDetailsImgAdapter;
import com.ralsavo.app.MyApp;
import com.ralsavo.entity.MsfResult;
import com.ralsavo.entity.OrderDetailsResult;
import com.ralsavo.entity.OrderListBean;
import com.ralsavo.entity.OrderPictureResult;
import com.ralsavo.entity.RejectReasonResult;
import com.ralsavo.entity.ReturnResult;
import com.ralsavo.entity.SubsidyMoneyResult;
import com.ralsavo.lgbb.R;
import com.ralsavo.mvp.presenter.ReceiveOrderPresenter;
import com.ralsavo.mvp.view.IReceiveOrderDetailsView;
import com.ralsavo.service.CommitTmallOrder;
import com.ralsavo.util.DoubleUtil;
import com.ralsavo.util.NoTitle;
import com.ralsavo.util.T;
import com.ralsavo.util.ViewPagerUtil;
import com.ralsavo.widget.AlertDialog;
import com.ralsavo.widget.NoScrollListView;

import java.text.DecimalFormat;

public class ReceiveOrderDetailsActivity extends Activity implements IReceiveOrderDetailsView {

    @BindView(R.id.back) ImageView back;
    @BindView(R.id.title) TextView title;
    @BindView(R.id.receiveordetails_username) TextView username;
    @BindView(R.id.receiveordetails_userphone) TextView userphone;
    @BindView(R.id.receiveordetails_callphone) Button callphone;
    @BindView(R.id.receiveordetails_serviceaddress) TextView address;
    @BindView(R.id.receiveorder_ordernum) TextView ordernum;
    @BindView(R.id.receiveordetails_servicetime) TextView servicetime;
    @BindView(R.id.receiveordetails_serviceexplain) TextView serviceexplain;
    @BindView(R.id.receiveordetails_servicemoney) TextView servicemoney;
    @BindView(R.id.receiveordetails_requirement) TextView requirement;
    @BindView(R.id.receiveordetails_listview) NoScrollListView mNoScrollListView;
    @BindView(R.id.receiveordetails_startservice) Button start_finisservice;
    @BindView(R.id.receiveordetails_delayservice) Button delayservice;
    @BindView(R.id.receiveordetails_compensate) Button compensate;
    @BindView(R.id.receiveordetails_hexiao) Button hexiao;
    @BindView(R.id.receiveordetails_hexiaolayout) LinearLayout hexiaolayoutl;
    @BindView(R.id.receiveordetails_updatehexiao) Button updatehexiao;
    @BindView(R.id.receiveorder_orderinfo) LinearLayout infolayout;
    @BindView(R.id.receiveordetails_commentlayout) LinearLayout commentlayout;
    @BindView(R.id.receiveordetails_comment) TextView satification;
    @BindView(R.id.receiveordetails_compensatestate) TextView compensatestate;
    @BindView(R.id.receiveordetails_compensatelayout) LinearLayout compensatelayout;

    private Unbinder bind;
    private OrderListBean orderBean;
    /**
     * State code from the "orderstate" extra: 1 or 3 shows the comment and compensation views, 2
     * or 4 shows the start and delay buttons, and any other value leaves the layout defaults.
     */
    private int orderstate;
    /**
     * Pattern "######0.00" always prints two decimals, so a service money of 80 shows as "80.00"
     * and 12.5 as "12.50".
     */
    private DecimalFormat df;
    /**
     * Double-tap guard for the start/finish button: a tap sets it false, and it returns to true
     * when ChangeOrderState runs, when the device is offline, when the dialog is declined, or
     * after the comment screen opens.
     */
    private boolean touchleft=true;
    /**
     * Same guard for the update-hexiao button; TmallStatus or the offline branch set it back to
     * true.
     */
    private boolean touchhexiao=true;
    private ReceiveOrderPresenter mReceiveOrderPresenter;
    /**
     * Public action string, so the sender of the commit result can use it; the receiver below
     * listens only for this action.
     */
    public static final String  COMMIT_RESULT="com.ralsavo.intentservice.COMMIT_RESULT";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_receiveorderdetails);
        NoTitle.setTranslucentStatus(this);
        NoTitle.setStatusPadding(this, (ViewGroup) findViewById(R.id.receiveordetails_llayout));
        bind = ButterKnife.bind(this);
        mReceiveOrderPresenter =new ReceiveOrderPresenter(this);
        // Extras are read inside try so a missing bundle only logs, and the finally block still
        // sets up df, the requests, the views and the receiver.
        try {
            orderBean = (OrderListBean) getIntent().getExtras().getSerializable("bean");
            // The shared MyApp.finishorder is what the hexiao handlers read the order and product
            // codes from, rather than orderBean.
            MyApp.finishorder=orderBean;
            orderstate=getIntent().getExtras().getInt("orderstate");
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            df=new DecimalFormat("######0.00");
            // Requests go out only when connected; offline, the screen shows only the passed-in
            // bean and the service money text is never filled.
            if(MyApp.isNetworkConnected(this)) {
                MyApp.getInstance().startProgressDialog(this);
                mReceiveOrderPresenter.getOrderPhoto(orderBean.getOrderEntity().getCode());
                // Subsidy lookup is keyed by the worker's wechat id and the order code, and its
                // answer arrives in SubsidyMoney.
                mReceiveOrderPresenter.getSubsidyMoney(MyApp.worker.getWechatid(),orderBean.getOrderEntity().getCode());
            }
            InitView();
            // This registration is paired with unregisterReceiver in onDestroy.
            tmallReceiver();
        }
    }

    private void tmallReceiver() {
        IntentFilter mIntentFilter = new IntentFilter();
        mIntentFilter.addAction(COMMIT_RESULT);
        registerReceiver(receiver, mIntentFilter);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if(hasFocus){
            title.setText(R.string.receiverorderdetails_title);
            back.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Sets visibility from orderstate and the order fields, then fills the texts through
     * setInfoToView; any exception is only logged.
     */
    private void InitView() {
        try {
            if (orderstate == 1 || orderstate == 3) {
                commentlayout.setVisibility(View.VISIBLE);
                start_finisservice.setVisibility(View.GONE);
                delayservice.setVisibility(View.GONE);
                // Cfp values 1 and 2 hide the compensate button; every other value shows it.
                if (orderBean.getOrderEntity().getCfp() == 1 || orderBean.getOrderEntity().getCfp() == 2) {
                    compensate.setVisibility(View.GONE);
                } else {
                    compensate.setVisibility(View.VISIBLE);
                }
                compensatestate.setVisibility(View.VISIBLE);
            } else if (orderstate == 2 || orderstate == 4) {
                commentlayout.setVisibility(View.GONE);
                start_finisservice.setVisibility(View.VISIBLE);
                compensatestate.setVisibility(View.GONE);
                compensate.setVisibility(View.GONE);
                delayservice.setVisibility(View.VISIBLE);
            }
            // The hexiao layout appears only for source 4 with ostatus 7 whose writeoffstate is
            // not 1.
            if (orderBean.getOrderEntity().getSource() == 4 && orderBean.getOrderEntity().getOstatus() == 7) {
                if (orderBean.getOrderEntity().getWriteoffstate() == 1) {
                   hexiaolayoutl.setVisibility(View.GONE);
                } else {
                    hexiaolayoutl.setVisibility(View.VISIBLE);
                }
            } else {
                hexiaolayoutl.setVisibility(View.GONE);
            }
            setInfoToView(orderBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * One handler for all eight bound click targets, dispatched on the view id.
     */
    @OnClick({R.id.receiveordetails_callphone, R.id.receiveordetails_startservice, R.id.receiveordetails_delayservice,
            R.id.receiveordetails_compensate,R.id.receiveordetails_hexiaolayout,R.id.receiveordetails_updatehexiao,
            R.id.receiveordetails_hexiao, R.id.back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.receiveordetails_callphone:
                Intent intentPhone =
                        new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + orderBean.getCustomerEntity().getMobile()));
                // Without a CALL_PHONE grant the tap does nothing, because no permission request
                // is made here.
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE)!=PackageManager.PERMISSION_GRANTED){
                    return;
                }else {
                    startActivity(intentPhone);
                }
                break;
            case R.id.receiveordetails_startservice:
                // Guard against repeated taps while a status request is pending.
                if (touchleft==true) {
                    touchleft=false;
                    // ostatus 2 or 3 first shows the service statement dialog, and accepting it
                    // requests status 5.
                    if (orderBean.getOrderEntity().getOstatus() == 2 || orderBean.getOrderEntity().getOstatus() == 3) {
                        ShowDialog();
                    } else if (orderBean.getOrderEntity().getOstatus() == 5) {
                        if (MyApp.isNetworkConnected(this)) {
                            MyApp.getInstance().startProgressDialog(this);
                            // From status 5 the request moves the order to 6; the result arrives
                            // in ChangeOrderState.
                            mReceiveOrderPresenter.DetailsChangeOrder(orderBean.getOrderEntity().getId(), 6, MyApp.worker.getWechatid());
                        }else {
                            touchleft=true;
                        }
                    } else if (orderBean.getOrderEntity().getOstatus() == 40) {
                        if (MyApp.isNetworkConnected(this)) {
                            MyApp.getInstance().startProgressDialog(this);
                            // Status 40 is resumed by requesting status 5 again.
                            mReceiveOrderPresenter.DetailsChangeOrder(orderBean.getOrderEntity().getId(), 5, MyApp.worker.getWechatid());
                        }else {
                            touchleft=true;
                        }
                    } else if (orderBean.getOrderEntity().getOstatus() == 6) {
                        // Status 6 opens the comment screen with the order id and code, plus an
                        // istmall flag for source 4; touchleft is reset at once because no request
                        // is pending.
                        Intent intent = new Intent(this, ServiceCommentActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("orderid", orderBean.getOrderEntity().getId());
                        bundle.putString("ordernum", orderBean.getOrderEntity().getCode());
                        if (orderBean.getOrderEntity().getSource() == 4) {
                            bundle.putBoolean("istmall", true);
                        }
                        intent.putExtras(bundle);
                        startActivity(intent);
                        touchleft=true;
                    }
                }
                break;
            case R.id.receiveordetails_delayservice:
                Intent intent1 = new Intent(this, DelayServiceActivity.class);
                Bundle bundle1 = new Bundle();
                bundle1.putString("delay", orderBean.getOrderEntity().getId());
                // The delay screen gets the button's current label, which setInfoToView sets to
                // the delay or the stop text depending on ostatus.
                bundle1.putString("delaybt", delayservice.getText().toString());
                intent1.putExtras(bundle1);
                startActivity(intent1);
                break;
            case R.id.receiveordetails_compensate:
                // The order code reaches ApplyCompensate through the shared MyApp.compensate
                // object, not through intent extras.
                MyApp.compensate.setOrdercode(orderBean.getOrderEntity().getCode());
                Intent intent2 = new Intent(this, ApplyCompensate.class);
                startActivity(intent2);
                break;
            case R.id.receiveordetails_hexiaolayout:
                if(MyApp.isNetworkConnected(this)) {
                    MyApp.getInstance().startProgressDialog(this);
                    // Unlike the update button below, this path has no tap guard and no offline
                    // hint; the result goes to TmallStatus.
                    mReceiveOrderPresenter.searchTmallOrder(MyApp.finishorder.getOrderEntity().getProductcode(),MyApp.worker.getWechatid());
                }
                break;
            case R.id.receiveordetails_updatehexiao:
                if(touchhexiao==true){
                    touchhexiao=false;
                    if(MyApp.isNetworkConnected(this)) {
                        MyApp.getInstance().startProgressDialog(this);
                        mReceiveOrderPresenter.searchTmallOrder(MyApp.finishorder.getOrderEntity().getProductcode(),MyApp.worker.getWechatid());
                    }else {
                        touchhexiao=true;
                        T.hint(this,"网络异常,请稍后再试...");
                    }
                }
                break;
            case R.id.receiveordetails_hexiao:
                try{
                    MsfService mService = AlibabaSDK.getService(MsfService.class);
                    // Signs with the order code and product code, and 9999 is the request code
                    // onActivityResult matches.
                    mService.sign(this, MyApp.finishorder.getOrderEntity().getCode(), MyApp.finishorder.getOrderEntity().getProductcode(),
                            "YOUR_PARTNER_ID", 3, 9999);
                    // Clearing isfinishservice makes a later successful ChangeOrderState reload
                    // the details instead of opening the order list.
                    MyApp.isfinishservice=false;
                }catch (Exception e){
                    // Any failure in getting the service or signing only shows a long toast.
                    Toast.makeText(this,"异常:核销数据异常,请记录单号咨询客服",Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Only a RESULT_OK answer to request 9999 is handled; any exception, for example from
            // null data, is logged.
            if(resultCode==RESULT_OK){
                if (requestCode ==9999){
                        String msg=data.getStringExtra("ResultToPartner");
                        Log.i("oy","核销结果:"+msg);
                        // The "ResultToPartner" extra is JSON parsed into MsfResult; a null parse
                        // counts as not verified.
                        MsfResult mMsfResult= JSON.parseObject(msg,MsfResult.class);
                        if(mMsfResult!=null&&mMsfResult.isVerifysuccess()){
                            T.hint(this,"订单核销成功");
                            // On success the commit service is started, and its COMMIT_RESULT
                            // broadcast may finish this activity.
                            CommitTmallOrder.startCommitTmallOrder(this);
                        }else {
                            if(MyApp.isNetworkConnected(this)) {
                                //更新获取核销信息
                                MyApp.getInstance().startProgressDialog(this);
                                // On failure the write-off status is queried again, and the answer
                                // arrives in TmallStatus.
                                mReceiveOrderPresenter.searchTmallOrder(MyApp.finishorder.getOrderEntity().getProductcode(),MyApp.worker.getWechatid());
                            }
                        }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void ChangeOrderState(ReturnResult result) {
        MyApp.getInstance().stopProgressDialog();
        touchleft=true;
        if (result != null && result.getErrcode() == 0) {
            // After a successful change, isfinishservice true opens the order list; otherwise the
            // details are reloaded into getOrderDetails.
            if(MyApp.isfinishservice) {
                Intent intent1 = new Intent(this, ReceiveOrderActivity.class);
                startActivity(intent1);
            }else {
                if (MyApp.isNetworkConnected(this)) {
                    MyApp.getInstance().startProgressDialog(this);
                    mReceiveOrderPresenter.getReceiveOrderDetails(orderBean.getOrderEntity().getId());
                }
            }
        }else {
            // On failure the flag is cleared so a later success reloads instead of navigating
            // away.
            MyApp.isfinishservice=false;
            T.hint(this,result.getErrmsg());
        }
    }

    @Override
    public void getOrderDetails(OrderDetailsResult bean) {
        MyApp.getInstance().stopProgressDialog();
        if(bean!=null&&bean.getResult()!=null) {
            // Replacing orderBean makes later taps use the new ostatus; MyApp.finishorder is not
            // updated, and InitView is not rerun, so only the texts from setInfoToView change.
            orderBean=bean.getResult();
            setInfoToView(bean.getResult());
            // Photos are fetched again for the new bean, and GetOrderPicture stops the progress
            // dialog.
            mReceiveOrderPresenter.getOrderPhoto(bean.getResult().getOrderEntity().getCode());
        }
    }

    @Override
    public void GetOrderPicture(OrderPictureResult result) {
        MyApp.getInstance().stopProgressDialog();
        // The adapter is set only for a non-empty list, so an empty result keeps whatever list was
        // shown before.
        if(result!=null&&result.getResult()!=null&&result.getResult().size()>0) {
            OrderDetailsImgAdapter mAdapter = new OrderDetailsImgAdapter(this, result.getResult());
            mNoScrollListView.setAdapter(mAdapter);
        }
    }

    @Override
    public void TmallStatus(ReturnResult result) {
        MyApp.getInstance().stopProgressDialog();
        touchhexiao=true;
        // Error code 0 is taken to mean the order is already written off, so the commit service
        // starts; otherwise a hint is shown.
        if (result!=null&&result.getErrcode()==0){
            //获取核销结果,提交核销结果
            CommitTmallOrder.startCommitTmallOrder(this);
        }else {
            T.hint(this,"此单尚未核销");
        }
    }

    @Override
    public void SubsidyMoney(SubsidyMoneyResult result) {
        //补贴
        if(result!=null&&result.getErrcode()==0){
            // Totals getAllmoney over every subsidy entry with DoubleUtil.sum, then adds the
            // order's service money for the headline amount.
            double othermoney=0.0;
            for(int i=0;i<result.getResult().size();i++){
                othermoney= DoubleUtil.sum(othermoney,result.getResult().get(i).getAllmoney());
            }
            // Values in this branch are printed without df, unlike the failure branch below.
            servicemoney.setText("¥ "+DoubleUtil.sum(orderBean.getOrderEntity().getServicemoney(),othermoney)+"(产品安装费:"+orderBean.getOrderEntity().getServicemoney()
                    +"元,其他服务费:"+othermoney+"元)");
            // Cfp 4 triggers a reject-reason lookup, and RejectReason stops the dialog started
            // here.
            if(orderBean.getOrderEntity().getCfp()==4){
                MyApp.getInstance().startProgressDialog(this);
                mReceiveOrderPresenter.getRejectReason(orderBean.getOrderEntity().getCode());
            }
        }else {
            // Fallback text uses df on the service money and a fixed zero for other fees; for
            // example, 80 shows "¥ 80.00" with 80.00 as the installation fee.
            servicemoney.setText("¥ "+df.format(orderBean.getOrderEntity().getServicemoney())+"(产品安装费:"+df.format(orderBean.getOrderEntity().getServicemoney())
                    +"元,其他服务费:0.0元)");
        }
    }

    @Override
    public void RejectReason(RejectReasonResult result) {
        MyApp.getInstance().stopProgressDialog();
        if(result!=null&&result.getErrcode()==0){
            // The compensation area shows remark2 from the reject result as the reason.
            compensatelayout.setVisibility(View.VISIBLE);
            compensatestate.setText("驳回  原因:"+result.getResult().getRemark2());
        }else {
            T.hint(this,result.getErrmsg());
        }
    }

    @Override
    public void CallBackErr(Throwable throwable) {
        // Errors from any presenter request are only logged after the progress dialog closes.
        MyApp.getInstance().stopProgressDialog();
        Log.i("oy","订单详情页面异常:"+throwable.getMessage());
    }

    /**
     * Fills the customer, order and satisfaction views from the given bean; any exception is
     * logged, leaving the remaining views as they were.
     */
    private void setInfoToView(OrderListBean orderBean) {
        try {
            username.setText(orderBean.getCustomerEntity().getName());
            userphone.setText(orderBean.getCustomerEntity().getMobile());
            address.setText(orderBean.getCustomerEntity().getAddress());
            if(orderBean.getOrderEntity()!=null) {
                // The status 6 case in the switch below then replaces this label with the comment
                // text.
                if (orderBean.getOrderEntity().getOstatus() == 6) {
                    start_finisservice.setText(R.string.receiverorderdetails_finish);
                    delayservice.setVisibility(View.GONE);
                }
                ordernum.setText(orderBean.getOrderEntity().getCode());
                servicetime.setText(orderBean.getOrderEntity().getServicetime());
                // An empty string shows the placeholder text instead of the service content.
                if (!"".equals(orderBean.getOrderEntity().getServicecontent())) {
                    serviceexplain.setText(orderBean.getOrderEntity().getServicecontent());
                } else {
                    serviceexplain.setText("无");
                }

                if (!"".equals(orderBean.getOrderEntity().getRemark())) {
                    requirement.setText(orderBean.getOrderEntity().getRemark());
                } else {
                    requirement.setText("无");
                }

                // Maps ostatus to the button labels: statuses 7, 9 and 4 also disable the start
                // button, and any status not listed keeps the earlier label.
                switch (orderBean.getOrderEntity().getOstatus()) {
                    case 2:
                    case 3://接单待开始
                        start_finisservice.setText(R.string.receiverorderdetails_start);
                        delayservice.setText(R.string.receiverorderdetails_delay);
                        break;
                    case 7://服务完成已评价
                        start_finisservice.setText("服务已完成评价");
                        start_finisservice.setEnabled(false);
                        delayservice.setVisibility(View.GONE);
                        break;
                    case 5://服务中
                        start_finisservice.setText(R.string.receiverorderdetails_finish);
                        delayservice.setVisibility(View.VISIBLE);
                        delayservice.setText(R.string.receiverorderdetails_stop);
                        break;
                    case 40://服务中断
                        start_finisservice.setText("继续服务");
                        delayservice.setVisibility(View.GONE);
                        break;
                    case 6://服务完成未评价
                        start_finisservice.setText(R.string.receiverorderdetails_startcomment);
                        delayservice.setVisibility(View.GONE);
                        break;
                    case 9://订单被取消
                        start_finisservice.setText("该服务已取消");
                        start_finisservice.setEnabled(false);
                        delayservice.setVisibility(View.GONE);
                        break;
                    case 4://服务中断
                        start_finisservice.setText("服务已中断");
                        start_finisservice.setEnabled(false);
                        delayservice.setVisibility(View.GONE);
                        break;
                }
            }
            // Satisfaction values 1 to 3 show the comment area with a label and coloured
            // background; any other value hides it, overriding what InitView set.
            switch (orderBean.getSatification()) {
                case 1:
                    commentlayout.setVisibility(View.VISIBLE);
                    satification.setText("满意");
                    satification.setBackgroundResource(R.drawable.green_round);
                    break;
                case 2:
                    commentlayout.setVisibility(View.VISIBLE);
                    satification.setText("一般");
                    satification.setBackgroundResource(R.drawable.coral_round);
                    break;
                case 3:
                    commentlayout.setVisibility(View.VISIBLE);
                    satification.setText("不满意");
                    satification.setBackgroundResource(R.drawable.orange_round);
                    break;
                default:
                    commentlayout.setVisibility(View.GONE);
                    break;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Shows the service statement for the customer, and accepting it starts the service by
     * requesting status 5.
     */
    public void ShowDialog() {
        try {
            View userProtocolView = LayoutInflater.from(this).inflate(R.layout.view_servicestatement, null);
            // Height is two thirds of the window height with integer division, so 1920 becomes
            // 1920 / 3 * 2 = 1280.
            ViewGroup.LayoutParams p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewPagerUtil.getWindowHeight(this) / 3 * 2);
            userProtocolView.setLayoutParams(p);
            new AlertDialog(this).builder().setTitle("请顾客阅读此服务声明")
                    .setView(userProtocolView)
                    .setPositiveButton("我接受", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(MyApp.isNetworkConnected(ReceiveOrderDetailsActivity.this)) {
                                MyApp.getInstance().startProgressDialog(ReceiveOrderDetailsActivity.this);
                                mReceiveOrderPresenter.DetailsChangeOrder(orderBean.getOrderEntity().getId(), 5, MyApp.worker.getWechatid());
                            }else {
                                touchleft=true;
                            }
                        }
                    })
                    .setNegativeButton("不接受", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Declining releases the tap guard so the start button works again.
                            touchleft=true;
                        }
                    })
                    .show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    //服务提交结果广播
    private BroadcastReceiver receiver=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (COMMIT_RESULT.equals(intent.getAction())){
                // The extra defaults to 0, so a broadcast without it also counts as success and
                // closes the screen.
                int commitResult= intent.getIntExtra("com.ralsavo.intentservice.extra.COMMITSUCCESS",0);
                if(commitResult==0){
                    finish();
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bind != null) {
            bind.unbind();
        }
        unregisterReceiver(receiver);
        System.gc();
    }
}
