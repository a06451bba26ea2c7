/*
 * Shows one received service order to a worker and drives its status changes. onCreate reads the
 * order from the launching intent, publishes it as MyApp.finishorder, asks ReceiveOrderPresenter
 * for photos and subsidy amounts, and renders the order. The presenter answers through the
 * IReceiveOrderDetailsView callbacks, which store each result in a field and post to one of
 * several main-thread handlers that update the views. The main button moves the order between
 * statuses through DetailsChangeOrder, and each successful change reloads the details and renders
 * them again. For source-4 orders a hexiao path signs through AlibabaSDK's MsfService, checks the
 * outcome in onActivityResult and starts CommitTmallOrder, and a COMMIT_RESULT broadcast with
 * success 0 closes the screen.
 */
package com.ralsavo.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.msf.plugin.MsfService;
import com.ralsavo.adapter.OrderDetailsImgAdapter;
import com.ralsavo.app.MyApp;
import com.ralsavo.entity.MsfResult;
import com.ralsavo.entity.OrderDetailsResult;
import com.ralsavo.entity.OrderListBean;
import com.ralsavo.entity.OrderPictureResult;
import com.ralsavo.entity.ReturnResult;
import com.ralsavo.entity.SubsidyMoneyResult;
import com.ralsavo.lgbb.R;
import com.ralsavo.presenter.ReceiveOrderPresenter;
import com.ralsavo.service.CommitTmallOrder;
import com.ralsavo.util.DoubleUtil;
import com.ralsavo.util.NoTitle;
import com.ralsavo.util.T;
import com.ralsavo.util.ViewPagerUtil;
import com.ralsavo.view.IReceiveOrderDetailsView;
import com.ralsavo.widget.AlertDialog;
import com.ralsavo.widget.NoScrollListView;

import java.text.DecimalFormat;

public class ReceiveOrderDetailsActivity extends Activity implements OnClickListener, IReceiveOrderDetailsView {

    /**
     * Broadcast action this screen listens for; the receiver below finishes the activity when one
     * arrives carrying a commit-success value of 0.
     */
    public static final String COMMIT_RESULT = "com.ralsavo.intentservice.COMMIT_RESULT";

    private TextView title, ordernum, servicetime, servicemoney,
            username, userphone, address, serviceexplain, requirement, satification;
    /**
     * hexiaolayoutl is shown only for source-4 orders in status 7 whose writeoffstate is not 1
     * (see InitView).
     */
    private LinearLayout commentlayout, bottomlayout, infolayout, hexiaolayoutl;
    private NoScrollListView mNoScrollListView;
    private Button callphone, start_finisservice, delayservice, hexiao, updatehexiao;
    private ImageView back;
    /**
     * Order being displayed; it starts as the intent extra and is replaced by each refreshed
     * result in getOrderDetails.
     */
    private OrderListBean orderBean;
    private OrderDetailsImgAdapter adapter;
    /**
     * Taken from the "orderstate" extra; InitView uses 1 or 3 versus 2 or 4 to choose between the
     * comment layout and the bottom buttons.
     */
    private int orderstate;
    /**
     * Two-decimal pattern set in onCreate; "######0.00" formats 5 as "5.00" and 1234.5 as
     * "1234.50".
     */
    private DecimalFormat df;
    /**
     * Latest photo response, stored by GetOrderPicture before posting so handler3 can read it.
     */
    private OrderPictureResult result;
    /**
     * Latest subsidy response, stored by SubsidyMoney before posting so submoneyHandler can read
     * it.
     */
    private SubsidyMoneyResult subresult;
    /**
     * Tap guards: touchleft is cleared when the main button starts an action and set again by
     * ChangeOrderState, a refused dialog, no network, or opening the comment screen; touchhexiao
     * works the same way for updatehexiao and is reset in TmallStatus or when offline.
     */
    private boolean touchleft = true, touchhexiao = true;
    private ReceiveOrderPresenter mReceiveOrderPresenter;

    private BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (COMMIT_RESULT.equals(intent.getAction())) {
                // A missing extra defaults to 0, so a broadcast without it also closes the screen;
                // any nonzero value is ignored.
                int commitSuccess = intent.getIntExtra("com.ralsavo.intentservice.extra.COMMITSUCCESS", 0);
                if (commitSuccess == 0) {
                    // Message 3 stops the progress dialog and then finishes the activity.
                    handler.sendEmptyMessage(3);
                }
            }
        }
    };

    /**
     * Fills the fee line after SubsidyMoney: message 0 (errcode 0) combines all subsidy entries
     * with the installation fee, message 1 shows the fee alone with zero extra.
     */
    private Handler submoneyHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                switch (msg.what) {
                    case 0:
                        double subPrice = 0;
                        // subPrice accumulates each entry's getAllmoney through DoubleUtil.sum;
                        // with no entries the loop never runs and subPrice stays 0.
                        for (int i = 0; i < subresult.getResult().size(); i++) {
                            subPrice = DoubleUtil.sum(subPrice, subresult.getResult().get(i).getAllmoney());
                        }
                        servicemoney.setText("¥ " + DoubleUtil.sum(orderBean.getOrderEntity().getServicemoney(),
                                subPrice) + "(产品安装费:" + orderBean.getOrderEntity().getServicemoney() + "元,其他服务费:" + subPrice + "元)");
                        break;
                    case 1:
                        // Only this branch formats through df, so a fee of 80 reads "¥ 80.00"; the
                        // branch above concatenates its values unformatted.
                        servicemoney.setText("¥ " + df.format(orderBean.getOrderEntity().getServicemoney()) + "(产品安装费:" + df.format(orderBean.getOrderEntity().getServicemoney()) + "元,其他服务费:0.0元)");
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
            }

        }
    };

    /**
     * Handles TmallStatus: every message dismisses the progress dialog, and only message 0
     * (errcode 0) starts the commit.
     */
    private Handler tmallHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                MyApp.getInstance().stopProgressDialog();
                switch (msg.what) {
                    case 0:
                        CommitTmallOrder.startCommitTmallOrder(ReceiveOrderDetailsActivity.this);
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
            }

        }
    };
    /**
     * Message 0, sent only when GetOrderPicture got a non-empty list, builds a fresh adapter from
     * result; message 1 falls to default, leaving any earlier adapter in place.
     */
    private Handler handler3 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                switch (msg.what) {
                    case 0:
                        adapter = new OrderDetailsImgAdapter(ReceiveOrderDetailsActivity.this, result.getResult());
                        mNoScrollListView.setAdapter(adapter);
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
            }

        }
    };
    /**
     * Shared result handler; every message first dismisses the progress dialog.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                MyApp.getInstance().stopProgressDialog();
                switch (msg.what) {
                    case 0:
                        // After a successful state change, MyApp.isfinishservice decides between
                        // leaving for ReceiveOrderActivity and reloading this order's details;
                        // when offline neither happens.
                        if (MyApp.isfinishservice) {
                            Intent intent = new Intent(ReceiveOrderDetailsActivity.this, ReceiveOrderActivity.class);
                            ReceiveOrderDetailsActivity.this.startActivity(intent);
                        } else if (MyApp.isNetworkConnected(ReceiveOrderDetailsActivity.this)) {
                            MyApp.getInstance().startProgressDialog(ReceiveOrderDetailsActivity.this);
                            mReceiveOrderPresenter.getReceiveOrderDetails(orderBean.getOrderEntity().getId());
                        }
                        break;
                    case 1:
                        // Failure clears the flag so the next success reloads here instead of
                        // navigating away.
                        MyApp.isfinishservice = false;
                        Toast.makeText(ReceiveOrderDetailsActivity.this, "服务信息提交失败", Toast.LENGTH_SHORT).show();
                        break;
                    case 2:
                        Toast.makeText(ReceiveOrderDetailsActivity.this, "获取/刷新服务信息失败", Toast.LENGTH_SHORT).show();
                        break;
                    case 3:
                        finish();
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
            }

        }
    };

    /**
     * Receives refreshed details from getOrderDetails: renders from orderBean, then from the
     * bundled bean, and requests photos for that bean's code so the image list follows the
     * refreshed order.
     */
    private Handler handler2 = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                MyApp.getInstance().stopProgressDialog();
                setInfoToView(orderBean);
                if (msg.getData() != null) {
                    OrderListBean bean = (OrderListBean) msg.getData().getSerializable("bean");
                    setInfoToView(bean);
                    mReceiveOrderPresenter.getOrderPhoto(bean.getOrderEntity().getCode());
                }
            } catch (Exception e) {
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            this.requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.activity_receiveorderdetails);
            NoTitle.setTranslucentStatus(this);
            NoTitle.setStatusPadding(this, (ViewGroup) findViewById(R.id.receiveordetails_llayout));
            mReceiveOrderPresenter = new ReceiveOrderPresenter(this);
            // Both extras are required; a missing bundle throws and the catch below skips the rest
            // of setup.
            orderBean = (OrderListBean) getIntent().getExtras().getSerializable("bean");
            // Published app-wide; the hexiao paths in onClick and onActivityResult read the order
            // code and product code from MyApp.finishorder, not from orderBean.
            MyApp.finishorder = orderBean;
            orderstate = getIntent().getExtras().getInt("orderstate");
            df = new DecimalFormat("######0.00");
            // The progress dialog started here is dismissed in GetOrderPicture. Offline, nothing
            // is requested and only the intent's order is shown.
            if (MyApp.isNetworkConnected(this)) {
                MyApp.getInstance().startProgressDialog(this);
                mReceiveOrderPresenter.getOrderPhoto(orderBean.getOrderEntity().getCode());
                // MyApp.worker must already be set; its wechatid identifies the worker in this and
                // every state-change or hexiao request.
                mReceiveOrderPresenter.getSubsidyMoney(MyApp.worker.getWechatid(),
                        orderBean.getOrderEntity().getCode());
            }
            // Views are bound after the requests are sent; responses reach the views through
            // handler messages, which run on the main thread only after onCreate returns.
            InitView();
            tmallReceiver();
        } catch (Exception e) {
        }

    }

    private void tmallReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(COMMIT_RESULT);
        // The receiver stays registered until onDestroy.
        registerReceiver(receiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // unregisterReceiver throws if registration never happened, for example when onCreate
            // failed earlier; the catch absorbs that.
            unregisterReceiver(receiver);
        } catch (Exception e) {
        }
    }

    private void InitView() {
        title = (TextView) findViewById(R.id.title);
        back = (ImageView) findViewById(R.id.back);
        start_finisservice = (Button) findViewById(R.id.receiveordetails_startservice);
        delayservice = (Button) findViewById(R.id.receiveordetails_delayservice);
        ordernum = (TextView) findViewById(R.id.receiveorder_ordernum);
        servicetime = (TextView) findViewById(R.id.receiveordetails_servicetime);
        username = (TextView) findViewById(R.id.receiveordetails_username);
        userphone = (TextView) findViewById(R.id.receiveordetails_userphone);
        address = (TextView) findViewById(R.id.receiveordetails_serviceaddress);
        serviceexplain = (TextView) findViewById(R.id.receiveordetails_serviceexplain);
        requirement = (TextView) findViewById(R.id.receiveordetails_requirement);
        servicemoney = (TextView) findViewById(R.id.receiveordetails_servicemoney);
        satification = (TextView) findViewById(R.id.receiveordetails_comment);
        bottomlayout = (LinearLayout) findViewById(R.id.receiveordetails_bottomlayout);
        commentlayout = (LinearLayout) findViewById(R.id.receiveordetails_commentlayout);
        infolayout = (LinearLayout) findViewById(R.id.receiveorder_orderinfo);
        hexiaolayoutl = (LinearLayout) findViewById(R.id.receiveordetails_hexiaolayout);
        callphone = (Button) findViewById(R.id.receiveordetails_callphone);
        hexiao = (Button) findViewById(R.id.receiveordetails_hexiao);
        updatehexiao = (Button) findViewById(R.id.receiveordetails_updatehexiao);
        mNoScrollListView = (NoScrollListView) findViewById(R.id.receiveordetails_listview);
        title.setText(R.string.receiverorderdetails_title);
        back.setVisibility(View.VISIBLE);
        try {
            // Other orderstate values leave both layouts as the layout file defines them.
            // setInfoToView, called at the end, then sets commentlayout visibility again from the
            // satisfaction value.
            if (orderstate == 1 || orderstate == 3) {
                commentlayout.setVisibility(View.VISIBLE);
                bottomlayout.setVisibility(View.GONE);
            } else if (orderstate == 2 || orderstate == 4) {
                commentlayout.setVisibility(View.GONE);
                bottomlayout.setVisibility(View.VISIBLE);
            }

            // Worked cases: source 4, status 7, writeoffstate 0 shows the hexiao row;
            // writeoffstate 1, any other status, or any other source hides it.
            if (orderBean.getOrderEntity().getSource() == 4) {
                if (orderBean.getOrderEntity().getOstatus() == 7) {
                    if (orderBean.getOrderEntity().getWriteoffstate() == 1) {
                        hexiaolayoutl.setVisibility(View.GONE);
                    } else {
                        hexiaolayoutl.setVisibility(View.VISIBLE);
                    }
                } else {
                    hexiaolayoutl.setVisibility(View.GONE);
                }
            } else {
                hexiaolayoutl.setVisibility(View.GONE);
            }

            // Renders the intent's order right away so the screen is filled before any refresh;
            // this call also attaches the click listeners.
            setInfoToView(orderBean);
        } catch (Exception e) {
        }

    }

    /**
     * Runs at the end of each setInfoToView; setting the same listener again is harmless. The
     * hexiaolayoutl row is itself clickable and queries status without the touchhexiao guard.
     */
    private void setListener() {
        back.setOnClickListener(ReceiveOrderDetailsActivity.this);
        start_finisservice.setOnClickListener(this);
        delayservice.setOnClickListener(this);
        callphone.setOnClickListener(this);
        hexiao.setOnClickListener(this);
        hexiaolayoutl.setOnClickListener(this);
        updatehexiao.setOnClickListener(this);
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.receiveordetails_callphone:
                    Intent intent = new Intent(Intent.ACTION_CALL,
                            Uri.parse("tel:" + orderBean.getCustomerEntity().getMobile()));
                    startActivity(intent);
                    break;
                case R.id.receiveordetails_startservice:
                    if (touchleft) {
                        touchleft = false;
                        // Status picks the action: 2 or 3 shows the service statement, 5 requests
                        // status 6, 40 requests status 5, 6 opens the comment screen.
                        if ((orderBean.getOrderEntity().getOstatus() == 2) ||
                                (orderBean.getOrderEntity().getOstatus() == 3)) {
                            ShowDialog();// 弹出服务声明
                        } else if (orderBean.getOrderEntity().getOstatus() == 5) {
                            if (MyApp.isNetworkConnected(ReceiveOrderDetailsActivity.this)) {
                                MyApp.getInstance().startProgressDialog(ReceiveOrderDetailsActivity.this);
                                // The result comes back through ChangeOrderState, which re-arms
                                // touchleft and on success reloads the order.
                                mReceiveOrderPresenter.DetailsChangeOrder(orderBean.getOrderEntity().getId(), 6, MyApp.worker.getWechatid());
                            } else {
                                touchleft = true;
                            }

                        } else if (orderBean.getOrderEntity().getOstatus() == 40) {
                            if (MyApp.isNetworkConnected(ReceiveOrderDetailsActivity.this)) {
                                MyApp.getInstance().startProgressDialog(ReceiveOrderDetailsActivity.this);
                                mReceiveOrderPresenter.DetailsChangeOrder(orderBean.getOrderEntity().getId(), 5, MyApp.worker.getWechatid());
                            } else {
                                touchleft = true;
                            }

                        } else if (orderBean.getOrderEntity().getOstatus() == 6) {
                            Intent intent2 = new Intent(ReceiveOrderDetailsActivity.this,
                                    ServiceCommentActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("orderid", orderBean.getOrderEntity().getId());
                            bundle.putString("ordernum", orderBean.getOrderEntity().getCode());
                            // istmall is added only for source-4 orders; otherwise the extra is
                            // absent.
                            if (orderBean.getOrderEntity().getSource() == 4) {
                                bundle.putBoolean("istmall", true);
                            }
                            intent2.putExtras(bundle);
                            startActivity(intent2);
                            // No request is pending on this path, so the guard is released at
                            // once.
                            touchleft = true;
                        }
                    }
                    break;
                case R.id.receiveordetails_delayservice:
                    Intent intent3 = new Intent(ReceiveOrderDetailsActivity.this, DelayServiceActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("delay", orderBean.getOrderEntity().getId());
                    // Passes the current button label, which setInfoToView sets per status (delay
                    // text for 2 or 3, stop text for 5), so DelayServiceActivity receives which
                    // action was offered.
                    bundle.putString("delaybt", delayservice.getText().toString());
                    intent3.putExtras(bundle);
                    startActivity(intent3);
                    break;
                case R.id.receiveordetails_hexiaolayout:
                    if (MyApp.isNetworkConnected(ReceiveOrderDetailsActivity.this)) {
                        MyApp.getInstance().startProgressDialog(ReceiveOrderDetailsActivity.this);
                        // The query result arrives in TmallStatus; on errcode 0 tmallHandler
                        // starts the commit.
                        mReceiveOrderPresenter.searchTmallOrder(MyApp.finishorder.getOrderEntity().getProductcode(),
                                MyApp.worker.getWechatid());
                    }
                    break;
                case R.id.receiveordetails_updatehexiao:
                    // Guarded version of the same query; touchhexiao is restored by TmallStatus,
                    // or right here when offline.
                    if (touchhexiao) {
                        touchhexiao = false;
                        if (MyApp.isNetworkConnected(ReceiveOrderDetailsActivity.this)) {
                            MyApp.getInstance().startProgressDialog(ReceiveOrderDetailsActivity.this);
                            mReceiveOrderPresenter.searchTmallOrder(MyApp.finishorder.getOrderEntity().getProductcode(),
                                    MyApp.worker.getWechatid());
                        } else {
                            touchhexiao = true;
                            T.hint(ReceiveOrderDetailsActivity.this, "网络异常,请稍后再试...");
                        }
                    }
                    break;
                case R.id.receiveordetails_hexiao:
                    try {
                        MsfService myService = AlibabaSDK.getService(MsfService.class);
                        // Signs with the order code and product code; 9999 is the request code
                        // that onActivityResult matches to read the outcome.
                        myService.sign(ReceiveOrderDetailsActivity.this, MyApp.finishorder.getOrderEntity().getCode(),
                                MyApp.finishorder.getOrderEntity().getProductcode(),
                                "YOUR_PARTNER_ID", 3, 9999);
                        // Cleared so that a later successful state change reloads this order
                        // instead of opening ReceiveOrderActivity.
                        MyApp.isfinishservice = false;
                    } catch (Exception io) {
                        // Any failure to obtain or call the service shows a long toast asking to
                        // record the order number.
                        Toast.makeText(this, "异常:核销数据异常,请记录单号咨询客服", Toast.LENGTH_LONG).show();
                    }
                    break;
                case R.id.back:
                    finish();
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (resultCode == RESULT_OK) {
                switch (requestCode) {
                    case 9999:
                        MsfResult result = new MsfResult();
                        // The "ResultToPartner" extra is a JSON string parsed with fastjson into
                        // MsfResult; null data throws and is absorbed by the catch.
                        String msg = data.getStringExtra("ResultToPartner");
                        Log.i("oy", "核销结果:" + msg);
                        result = JSON.parseObject(msg, MsfResult.class);
                        // Success starts the commit directly; a failed or unparseable verification
                        // queries status again, which can still start the commit through
                        // TmallStatus.
                        if (result != null && result.isVerifysuccess()) {
                            T.hint(ReceiveOrderDetailsActivity.this, "喵师傅订单核销成功");
                            CommitTmallOrder.startCommitTmallOrder(ReceiveOrderDetailsActivity.this);
                        } else {
                            if (MyApp.isNetworkConnected(ReceiveOrderDetailsActivity.this)) {
                                MyApp.getInstance().startProgressDialog(ReceiveOrderDetailsActivity.this);
                                mReceiveOrderPresenter.searchTmallOrder(MyApp.finishorder.getOrderEntity().getProductcode(),
                                        MyApp.worker.getWechatid());
                            }
                        }
                        break;
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void ChangeOrderState(ReturnResult result) {
        try {
            touchleft = true;
            if (result != null && result.getErrcode() == 0) {
                handler.sendEmptyMessage(0);
            } else {
                handler.sendEmptyMessage(1);
            }
        } catch (Exception e) {
        }

    }

    @Override
    public void getOrderDetails(OrderDetailsResult bean) {
        try {
            if (bean != null) {
                if (bean.getResult() != null) {
                    orderBean = bean.getResult();
                    Message msg = new Message();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("bean", bean.getResult());
                    msg.setData(bundle);
                    handler2.sendMessage(msg);
                }
            } else {
                handler.sendEmptyMessage(2);
            }
        } catch (Exception e) {
        }

    }

    @Override
    public void GetOrderPicture(OrderPictureResult result) {
        try {
            // Kept in a field because handler3 reads it when building the adapter.
            this.result = result;
            // Dismisses the dialog started in onCreate directly, not through a handler.
            MyApp.getInstance().stopProgressDialog();
            if (result != null && result.getResult() != null && result.getResult().size() > 0) {
                handler3.sendEmptyMessage(0);
            } else {
                handler3.sendEmptyMessage(1);
            }
        } catch (Exception e) {
        }

    }

    @Override
    public void TmallStatus(ReturnResult result) {
        try {
            touchhexiao = true;
            if (result != null && result.getErrcode() == 0) {
                tmallHandler.sendEmptyMessage(0);
            } else {
                tmallHandler.sendEmptyMessage(1);
            }
        } catch (Exception e) {
        }

    }

    @Override
    public void SubsidyMoney(SubsidyMoneyResult result) {
        try {
            subresult = result;
            if (result != null && result.getErrcode() == 0) {
                submoneyHandler.sendEmptyMessage(0);
            } else {
                submoneyHandler.sendEmptyMessage(1);
            }
        } catch (Exception e) {
        }

    }

    /**
     * Renders one order: customer fields, order fields, the main and delay button labels by
     * status, and the satisfaction badge, then attaches listeners. Callers pass either the
     * intent's order or a refreshed one, and any exception stops the rest without notice.
     */
    private void setInfoToView(OrderListBean orderBean) {
        try {
            username.setText(orderBean.getCustomerEntity().getName());
            userphone.setText(orderBean.getCustomerEntity().getMobile());
            address.setText(orderBean.getCustomerEntity().getAddress());
            if (orderBean != null) {
                if (orderBean.getOrderEntity() != null) {
                    if (orderBean.getOrderEntity().getOstatus() == 6) {
                        start_finisservice.setText(R.string.receiverorderdetails_finish);
                        delayservice.setVisibility(View.GONE);
                    }
                    ordernum.setText(orderBean.getOrderEntity().getCode());
                    servicetime.setText(orderBean.getOrderEntity().getServicetime());
                    // Only an exact empty string becomes "无"; a null value is passed to setText
                    // unchanged.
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
                    // Labels by status: 2 or 3 start and delay, 5 finish and stop, 6 comment, 40
                    // resume; 4, 7 and 9 disable the main button. Other values keep the earlier
                    // labels, and nothing here re-enables a disabled button.
                    switch (orderBean.getOrderEntity().getOstatus()) {
                        case 2:
                        case 3:
                            start_finisservice.setText(R.string.receiverorderdetails_start);
                            delayservice.setText(R.string.receiverorderdetails_delay);
                            break;
                        case 4:
                            start_finisservice.setText("服务已中断");
                            start_finisservice.setEnabled(false);
                            delayservice.setVisibility(View.GONE);
                            break;
                        case 5:
                            start_finisservice.setText(R.string.receiverorderdetails_finish);
                            delayservice.setVisibility(View.VISIBLE);
                            delayservice.setText(R.string.receiverorderdetails_stop);
                            break;
                        case 6:
                            start_finisservice.setText(R.string.receiverorderdetails_startcomment);
                            delayservice.setVisibility(View.GONE);
                            break;
                        case 7:
                            start_finisservice.setText("服务已完成评价");
                            start_finisservice.setEnabled(false);
                            delayservice.setVisibility(View.GONE);
                            break;
                        case 9:
                            start_finisservice.setText("该服务已取消");
                            start_finisservice.setEnabled(false);
                            delayservice.setVisibility(View.GONE);
                            break;
                        case 40:
                            start_finisservice.setText("继续服务");
                            delayservice.setVisibility(View.GONE);
                            break;
                    }
                }
                // Satisfaction 1, 2 or 3 shows the badge with its text and drawable; every other
                // value, 0 included, hides the comment layout.
                switch (orderBean.getSatification()) {
                    case 1:
                        commentlayout.setVisibility(View.VISIBLE);
                        satification.setText("满意");
                        satification.setBackgroundDrawable(getResources().getDrawable(R.drawable.green_round));
                        break;
                    case 2:
                        commentlayout.setVisibility(View.VISIBLE);
                        satification.setText("一般");
                        satification.setBackgroundDrawable(getResources().getDrawable(R.drawable.coral_round));
                        break;
                    case 3:
                        commentlayout.setVisibility(View.VISIBLE);
                        satification.setText("不满意");
                        satification.setBackgroundDrawable(getResources().getDrawable(R.drawable.orange_round));
                        break;
                    default:
                        commentlayout.setVisibility(View.GONE);
                }

            }
            setListener();
        } catch (Exception e) {
        }

    }

    /**
     * Shows the service statement before service starts; "我接受" requests status 5 and "不接受" only
     * re-arms touchleft.
     */
    public void ShowDialog() {
        try {
            View view = LayoutInflater.from(ReceiveOrderDetailsActivity.this).inflate(
                    R.layout.view_servicestatement, null);
            // Integer division happens first: a 1920-pixel window gives 1920 / 3 = 640, times 2 =
            // 1280 pixels high; a 1000-pixel window gives 333 * 2 = 666.
            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT,
                    (ViewPagerUtil.getWindowHeight(ReceiveOrderDetailsActivity.this) / 3 * 2));
            view.setLayoutParams(lp);
            new AlertDialog(ReceiveOrderDetailsActivity.this).builder()
                    .setTitle("请顾客阅读此服务声明").setView(view).setPositiveButton("我接受", new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (MyApp.isNetworkConnected(ReceiveOrderDetailsActivity.this)) {
                        MyApp.getInstance().startProgressDialog(ReceiveOrderDetailsActivity.this);
                        // Same target status as resuming from 40; touchleft is then restored by
                        // ChangeOrderState.
                        mReceiveOrderPresenter.DetailsChangeOrder(orderBean.getOrderEntity().getId(),
                                5, MyApp.worker.getWechatid());
                    } else {
                        touchleft = true;
                    }
                }
            }).setNegativeButton("不接受", new OnClickListener() {
                @Override
                public void onClick(View v) {
                    touchleft = true;
                }
            }).show();
        } catch (Exception e) {
        }
    }
}
