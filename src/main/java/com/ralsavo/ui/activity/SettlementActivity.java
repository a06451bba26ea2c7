/*
 * Checkout screen that lists the order lines held in MyApp.orderslist, loads the buyer's receiving
 * address and reward points through presenters, and shows the amount to pay: goods plus freight,
 * minus an optional coupon and optional points. Presenter callbacks store their result in a field
 * and post to a Handler, and that Handler fills in the views; in particular setPay recomputes the
 * totals from the amounts, haveDiscount and isSelected fields each time an address arrives. Paying
 * posts a JSON charge request on a background task, then opens a payment activity with the
 * returned charge. A successful payment copies the order state into MyApp statics and starts
 * OrderService, and the ORDER_RESULT broadcast then closes the screen or shows its message. The
 * receiver is registered in onCreate and unregistered in onDestroy, which also clears the shared
 * order list and resets the coupon and address flags.
 */
package com.ralsavo.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.ralsavo.adapter.SettlementAdapter;
import com.ralsavo.app.MyApp;
import com.ralsavo.entity.Coupon;
import com.ralsavo.entity.Jifen;
import com.ralsavo.entity.Order;
import com.ralsavo.entity.ReceiverAddress;
import com.ralsavo.entity.Success;
import com.ralsavo.util.Constant;
import com.ralsavo.lgbb.R;
import com.ralsavo.mvp.presenter.AllOrderPresenter;
import com.ralsavo.mvp.presenter.ICouponCodePresenter;
import com.ralsavo.mvp.presenter.IUserAddressPresenter;
import com.ralsavo.service.OrderService;
import com.ralsavo.util.DateUtil;
import com.ralsavo.util.SystemStatusManager;
import com.ralsavo.util.T;
import com.ralsavo.mvp.view.ICouponCodeView;
import com.ralsavo.mvp.view.IUserAddressView;
import com.ralsavo.widget.ActionSheetDialog;
import com.ralsavo.widget.CircleImageView;
import com.ralsavo.widget.NoScrollListView;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.io.Serializable;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * 结算时候的页面
 *
 */
public class SettlementActivity extends Activity implements IUserAddressView,ICouponCodeView {
    private LinearLayout settlement_back;  //返回的布局
    private NoScrollListView settlementListView;
    private SettlementAdapter settlementAdapter;
    /**
     * Endpoint that PaymentTask posts the charge request to; its final form depends on
     * Constant.url.
     */
    public static final String URL = Constant.url("http://203.0.113.10:86/Charges.aspx");
    private RelativeLayout receivingAddress;  //收货地址的布局
    private RelativeLayout discount;  //优惠卷的布局
    private ReceiverAddress result;
    private TextView null_address;
    private Button pay;
    private TextView user_name;  //收货人
    private TextView user_phone; //手机号
    private TextView user_address; //收货地址
    private TextView calculation; //商品金额+运费
    private TextView calculation_money; //需要支付的钱
    private IUserAddressPresenter iUserAddressPresenter;
    private EditText message_tobuyer;
    /**
     * Total before points: goods plus freight, minus the coupon value once a coupon is chosen.
     * amountAll is derived from it so that points are never taken off twice.
     */
    private double amounts; //折扣后的钱
    /**
     * Amount actually shown in calculation_money, which safeSettle later parses back into the
     * charge amount.
     */
    private double amountAll; //总金额(含运费)
    private int s;
    private DecimalFormat df ;
    private ICouponCodePresenter iCouponCodePresenter;
    private RelativeLayout coupon; //优惠券的布局
    String coupon_result;
    private int amount;
    private RelativeLayout rel_jifen;
    private TextView product_freight_money;
    private Jifen jifen;
    private TextView tv_jifen;
    private ImageView iv_jifen;
    /**
     * Points are taken off amountAll only while this is true; the toggle, setPay and the coupon
     * result all check it.
     */
    private boolean isSelected;  //是否选中积分
    private Intent orderService;
    private static final int REQUEST_CODE_PAYMENT = 1; //ping++支付
    private static final String CHANNEL_WECHAT = "wx"; //微信支付
    private static final String CHANNEL_ALIPAY = "alipay"; //支付宝支付
    private static final String CHANNEL_UPACP = "upacp"; //银联支付
    /**
     * Request code for MyCouponActivity; its result is handled in onActivityResult, where the
     * coupon value is applied.
     */
    public static final int REQUSET_CODE_COUPON = 2; //优惠券请求码
    private String remake;  //备注
    private AllOrderPresenter allOrderPresenter;
    private Order order;  //订单
    private boolean isService;  //是否是服务订单
    /**
     * Set only by a returned coupon, so that setPay keeps the coupon-adjusted amounts instead of
     * rebuilding them from goods plus freight.
     */
    private boolean haveDiscount;   //是否使用优惠券
    private int coupon_id;   //优惠券id
    /**
     * Broadcast action whose "msg" extra is "finish" on success or otherwise a text to show; it
     * must match the action used by whoever sends the order result.
     */
    public static String ORDER_RESULT = "com.ralsavo.intentservice.ORDER_RESULT";
    private ImageView product_img;
    private Success success;
    private CircleImageView person_head2;
    /**
     * Ends the order flow: it closes the progress dialog opened before startOrderService, then
     * finishes the activity on "finish" or shows the message otherwise.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (ORDER_RESULT.equals(intent.getAction())) {
                String msg = intent.getExtras().getString("msg");
                if (msg.equals("finish")) {
                    MyApp.getInstance().stopProgressDialog();
                    // Skips finish when the activity is already finishing, so a late or repeated
                    // broadcast does not finish it twice.
                    if(SettlementActivity.this != null && !SettlementActivity.this.isFinishing()){
                        SettlementActivity.this.finish();
                    }

                } else {
                    MyApp.getInstance().stopProgressDialog();
                    T.hint(SettlementActivity.this,msg);
                }
            }
        }
    };

    /**
     * Shows the point balance and its cash value once onGetJifen has stored jifen; the value is
     * formatted with df, so it always has two decimals.
     */
    private Handler jifenHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            tv_jifen.setText("可用"+jifen.getPoint()+"积分抵用"+ df.format(jifen.getMoney())+"元(满100元即可使用)");
        }
    };

    /**
     * Shared by onAddServcie and onAlreadyPay: a failed Success shows its message and the user
     * stays on the screen, while a successful one closes it.
     */
    private Handler addServiceHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (!success.isSuccess()){
                T.hint(SettlementActivity.this,success.getMsg());
            }else{
               finish();
            }
        }
    };

    /** 开始执行订单池*/
    private void startOrderService() {
        // Keeps the Intent in a field; the service is started only after a successful payment,
        // once the MyApp fields it may need have been set.
        orderService = new Intent(this, OrderService.class);
        startService(orderService);
    }
    /**
     * Message 0 is posted by userAddressResult after the address is stored in result, so setPay
     * always runs with a non-null result.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    setPay();

                    break;


            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_settlement);
        // Pattern that always prints two decimals, for example 12.5 becomes "12.50"; safeSettle
        // relies on this when it strips the dot to get an amount in hundredths.
        df = new DecimalFormat("######0.00");  //保留两位小数

        initView();
        Log.i("oeders_no", MyApp.orderid_no);
        setTranslucentStatus(); //设置沉浸式

            // The presenters take this activity as their view, so their results come back through
            // the interface methods below.
            iUserAddressPresenter = new IUserAddressPresenter(this);
            iCouponCodePresenter = new ICouponCodePresenter(this);
            settlementAdapter = new SettlementAdapter(this, MyApp.orderslist);
            settlementListView.setAdapter(settlementAdapter);

            receivingAddress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(SettlementActivity.this, ReceiverAddressActivity.class);
                    startActivity(intent);
                }
            });
            // Opens the coupon picker in settle mode with the goods amount, so the picker can
            // judge which coupons apply; the chosen coupon comes back with REQUSET_CODE_COUPON.
            coupon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(SettlementActivity.this, MyCouponActivity.class);
                    Bundle bundle = new Bundle(); // 新建Bundle对象存储传递的数据
                    bundle.putBoolean("isSettle", true);
                    bundle.putDouble("price", MyApp.amount);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, REQUSET_CODE_COUPON);
                }
            });

            /** 返回按钮**/
            settlement_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });

            /** 安全结算 **/
            pay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // user_name is filled only by setPay when an address with a username has
                    // loaded, so an empty name means no address has been chosen yet.
                    if (!user_name.getText().toString().equals("")) {
                        safeSettle();
                    }else{
                        Toast.makeText(SettlementActivity.this, "请先选择收货地址", Toast.LENGTH_LONG).show();
                    }
                }
            });

        /** 选择积分**/
        rel_jifen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing until onGetJifen has stored the points, because both branches read
                // jifen.getMoney().
                if (jifen == null) return;
                if (isSelected) {
                    iv_jifen.setBackgroundResource(R.drawable.select_unpress);

                    // Deselecting adds the points value back. For example, 145.00 shown with
                    // points worth 5 becomes 150.00. At zero or below, the total is left as it is
                    // and 0.00 is shown, but the flag still flips.
                    if (amountAll > 0) {

                        amountAll += jifen.getMoney();
                        calculation_money.setText("￥" + df.format(amountAll));
                    }else{
                        calculation_money.setText("￥0.00");
                    }
                    isSelected=false;


                } else {
                    iv_jifen.setBackgroundResource(R.drawable.select_press);
                    // Selecting subtracts the points value, for example 150.00 becomes 145.00;
                    // this mirrors the branch above, so repeated toggling returns to the same
                    // total.
                    if (amountAll > 0) {

                        amountAll -= jifen.getMoney();
                        calculation_money.setText("￥" + df.format(amountAll));
                    }else{
                        calculation_money.setText("￥0.00");
                    }
                    isSelected=true;

                }


            }
           });

        // Registered here and unregistered in onDestroy, so the broadcast is received for the
        // whole life of the screen, including while the payment activity is on top.
        registerReceiver();

        // The progress dialog started here is closed by onGetJifen or CallBackErr.
        if (MyApp.isNetworkConnected(this)) {
            MyApp.getInstance().startProgressDialog(this);
            iCouponCodePresenter.getJifen(MyApp.userId);
        }

    }

    private void registerReceiver() {
        // Listens only for ORDER_RESULT.
        IntentFilter filter = new IntentFilter();
        filter.addAction(ORDER_RESULT);
        registerReceiver(receiver, filter);

    }

    /** 添加优惠券**/
    private void addCoupon() {
        // Sends the coupon value last returned by the coupon picker, together with the user id.
        iCouponCodePresenter.couponCodeCollection(MyApp.userId, coupon_result);
    }

    /** 添加订单**/
    private void addService() {
        // Service orders are sent with full item, address, location and contact details; all other
        // orders are only marked as paid with the shared order id. Nothing is sent when offline.
        if (MyApp.isNetworkConnected(this)) {
            if (isService) {
                allOrderPresenter.add_service(MyApp.orderid, "" + order.getId(), order.getCount(),
                        order.getTitle(), order.getPrice(), user_address.getText().toString(), MyApp.location.getCity(),
                        MyApp.tel, MyApp.username, MyApp.location.getLatitude() + "," + MyApp.location.getLongitude(),
                        order.getPrice(), MyApp.userId, remake);
            } else {
                allOrderPresenter.alreadyPay(1, MyApp.orderid);
            }
        }
    }



    private void safeSettle() {
            String amounts = calculation_money.getText().toString();
            // Turns the shown total into an integer amount in hundredths, picks a random order
            // number and lets the user choose Alipay or WeChat; each choice starts a PaymentTask.
            if (!amounts.equals("")) {
                // parse amounts to bigDecimal;
                String replaceable = String.format("[%s, \\s.￥]",
                        NumberFormat.getCurrencyInstance(Locale.CHINA).getCurrency().getSymbol(Locale.CHINA));
                // Removes the currency symbol, ￥, commas, whitespace and the decimal point, so
                // "￥123.45" becomes "12345" and "￥0.00" becomes "000".
                String cleanString = amounts.toString().replaceAll(replaceable, "");
                BigDecimal bigDecimal = new BigDecimal(cleanString);
                // Going through BigDecimal normalises the digits before Integer.valueOf, so "000"
                // becomes 0 and "12345" becomes 12345, that is 123.45 in hundredths.
                amount = Integer.valueOf(bigDecimal.toString());

                // The order number is the DateUtil string followed by a random integer from 1 to
                // 1000, since Math.random()*1000+1 lies in [1, 1001) and is truncated by the cast.
                final String orderno = DateUtil.getOrderStr(1) + (int) (Math.random() * 1000 + 1);
                final ActionSheetDialog dialog1 = new ActionSheetDialog(this)
                        .builder()
                        .setTitle("请选择支付方式")
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(false);
                // payment_id is written to MyApp before the task starts: 3 for Alipay and 4 for
                // WeChat.
                dialog1.addSheetItem("支付宝", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                MyApp.payment_id = 3;
                                new PaymentTask().execute(new PaymentRequest(CHANNEL_ALIPAY, amount, orderno));
                            }
                        });
                dialog1.addSheetItem("微信", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                MyApp.payment_id = 4;
                                new PaymentTask().execute(new PaymentRequest(CHANNEL_WECHAT, amount,orderno));

                            }
                        });
                dialog1.show();
            }
    }

    /**
     * discount and coupon are both bound to R.id.re4, so they refer to the same view.
     */
    private void initView() {
        settlementListView = (NoScrollListView) findViewById(R.id.settlement_listView);
        null_address = (TextView) findViewById(R.id.null_address);
        user_name = (TextView) findViewById(R.id.user_name);
        user_phone = (TextView) findViewById(R.id.user_phone);
        user_address = (TextView) findViewById(R.id.user_address);
        product_freight_money = (TextView) findViewById(R.id.product_freight_money);
        message_tobuyer = (EditText) findViewById(R.id.message_tobuyer);
        discount = (RelativeLayout) findViewById(R.id.re4);
        receivingAddress = (RelativeLayout) findViewById(R.id.re2);
        calculation = (TextView) findViewById(R.id.calculation);
        calculation_money = (TextView) findViewById(R.id.calculation_money);
        pay = (Button) findViewById(R.id.pay);
        settlement_back = (LinearLayout) findViewById(R.id.settlement_back);
        coupon = (RelativeLayout) findViewById(R.id.re4);
        rel_jifen = (RelativeLayout) findViewById(R.id.rel_jifen);
        tv_jifen = (TextView) findViewById(R.id.tv_jifen);
        iv_jifen = (ImageView) findViewById(R.id.iv_jifen);
    }

    @SuppressLint("InlinedApi")
	public void setTranslucentStatus() {
//        设置状态栏透明
        if (Build.VERSION.SDK_INT >= 19) {
            // FLAG_TRANSLUCENT_STATUS exists only from API 19, so the flag is set only on those
            // versions; the tint manager is set up on all versions.
            Window win = this.getWindow();
            WindowManager.LayoutParams winParams = win.getAttributes();
            final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            winParams.flags |= bits;
            win.setAttributes(winParams);
        }
        // 创建状态栏的管理实例
        SystemStatusManager tintManager = new SystemStatusManager(this);
        // 激活状态栏设置
        tintManager.setStatusBarTintEnabled(true);
        // 设置一个颜色给系统栏
        tintManager.setStatusBarTintResource(0);

    }

    /***
     * 收货地址接口回调
     ***/
    @Override
    public void userAddressResult(ReceiverAddress result) {
        // Links the address to the order before the null check, so this request is sent even when
        // no address came back.
        iUserAddressPresenter.addOrderAddress(MyApp.addressid, MyApp.orderid);
        if (result != null) {
            this.result = result;
            // The view update goes through handler, which was created on the main thread when the
            // activity was constructed, so setPay runs there.
            handler.sendEmptyMessage(0);
        }
    }

    /** 是否添加地址到订单**/
    @Override
    public void addOrderAddressResult(Success success) {

    }
    /** 添加服务是否成功接口回调**/
    @Override
    public void onAddServcie(Success success) {
        if (success!=null){
            this.success=success;
            // Stores the result for addServiceHandler, which reads the field rather than the
            // message.
            addServiceHandler.sendEmptyMessage(0);
        }
    }
    /** 购买服务，使用第三方购买是否成功接口回调**/
    @Override
    public void onAlreadyPay(Success success) {
        if (success!=null){
            this.success=success;
            addServiceHandler.sendEmptyMessage(0);
        }
    }
    /***优惠券请求后成功失败的接口回调 **/
    public void couponCodeResult(Coupon result) {

    }
    /** 是否修改订单order_id成功**/
    @Override
    public void onUpdateOrderId(String orderno) {
        Log.i("yj", "修改后orderno:" + orderno);
        // Later code that reads MyApp.orderid_no sees the number that the server returned after
        // the coupon change.
        MyApp.orderid_no = orderno;
    }
    /** 传订单支付信息，是否成功接口回调**/
    @Override
    public void onOrderPayment(Success success) {
        Log.i("yj","添加订单支付信息回调success:"+success);
    }
   //使用后成功与否的接口回调
    @Override
    public void onDelCoupon(Success success) {

    }
    /** 是否添加备注。**/
    @Override
    public void onAddRemake(Success success) {

    }

    @Override
    public void onGetJifen(Jifen jifen) {
        // Closes the progress dialog opened in onCreate, whether or not points came back.
        MyApp.getInstance().stopProgressDialog();
        if (jifen!=null){
            this.jifen=jifen;
            jifenHandler.sendEmptyMessage(0);
        }
    }

    @Override
    public void onUpdateMyPoint(Success success) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        Log.i("yj","onActivityResult");
        /** ping++ 支付结果**/
        if (requestCode == REQUEST_CODE_PAYMENT && resultCode == RESULT_OK) {
            // The payment activity returns "pay_result"; only "success" continues the order, and
            // any other value is shown with its error texts.
            String result = data.getExtras().getString("pay_result");
            //处理返回值, "success" 为支付成功
            Log.i("yj", "result:" + result);

            if ("success".equals(result)) {
                    Log.i("yj","支付完成amounts="+amounts);
                    if (MyApp.isNetworkConnected(this)) {
                        // The remark is sent separately only for goods orders with non-empty text;
                        // for service orders it is only stored in MyApp.remake.
                        remake = message_tobuyer.getText().toString();
                        if (!isService) {
                            if (remake != null && !"".equals(remake)) {
                                iCouponCodePresenter.addOrderRemake(MyApp.orderid, remake);

                            }
                        }
                        // Copies the order state into MyApp statics just before OrderService is
                        // started.
                        MyApp.isService = isService;
                        MyApp.order = order;
                        MyApp.amounts = amounts;
                        MyApp.coupon_id = coupon_id;
                        MyApp.user_address = user_address.getText().toString();
                        MyApp.remake = remake;
                        // Points are updated on the server only when they were applied to this
                        // payment.
                        if (isSelected) iCouponCodePresenter.updateMyPoint(MyApp.userId);
                        // This dialog stays open until the ORDER_RESULT broadcast closes it in the
                        // receiver.
                        MyApp.getInstance().startProgressDialog(this);
                        startOrderService();
                    }

            } else showMsg(result, data.getExtras().getString("error_msg"), data.getExtras().getString("extra_msg"));
        }

        // Recomputes the totals with the chosen coupon and asks the server for a new order id:
        // type 2 for service orders, 1 otherwise.
        if (requestCode == REQUSET_CODE_COUPON && resultCode == RESULT_OK) {
            haveDiscount=true;
            coupon_result = data.getExtras().getString("coupon_result");
            coupon_id = data.getExtras().getInt("coupon_id");
            Log.i("yj", "coupon_result:" + coupon_result);
            Log.i("yj", "coupon_id:" + coupon_id);
            Log.i("yj", "coupon_result double:" + Double.parseDouble(coupon_result));
            // For example, goods 200, coupon "20" and freight 10 give amounts 190; a non-numeric
            // coupon_result throws NumberFormatException here.
            amounts = MyApp.amount - Double.parseDouble(coupon_result) + MyApp.product_freight_money;
            Log.i("yj", "amounts:" + amounts);
            amountAll = amounts;
            // Points are applied on top of the coupon only when selected and the total is
            // positive, for example 190 - 5 = 185.
            if (isSelected && amountAll > 0) amountAll -= jifen.getMoney();
            calculation_money.setText("￥" + df.format(amountAll));
            Log.i("yj", "修改前orderno:" + MyApp.orderid_no);
            iCouponCodePresenter.updateOrderId(MyApp.orderid, isService ? 2 : 1);

        }

    }

    public void showMsg(String title, String msg1, String msg2) {
        // Joins the title with each non-empty extra text on a new line, so ("fail", "", "x") gives
        // "fail\nx".
        String str = title;
        if (null != msg1 && msg1.length() != 0) {
            str += "\n" + msg1;
        }
        if (null != msg2 && msg2.length() != 0) {
            str += "\n" + msg2;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(str);
        builder.setTitle("提示");
        builder.setPositiveButton("OK", null);
        builder.create().show();
    }

    /**
     * Blocking OkHttp call, so it must run off the main thread; it runs in
     * PaymentTask.doInBackground. The body is returned whatever the HTTP status is, and a new
     * client is built for each call.
     */
    private static String postJson(String url, String json) throws IOException {
        MediaType type = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(type, json);
        Request request = new Request.Builder().url(url).post(body).build();
        OkHttpClient client = new OkHttpClient();
        Response response = client.newCall(request).execute();
        return response.body().string();
    }

    /**
     * Body of the charge request. fastjson serialises it through its getters, so the JSON carries
     * channel, amount in hundredths, and order_no.
     */
    class PaymentRequest implements Serializable {
        String channel;
        int amount;
        String order_no;

        public PaymentRequest() {
        }

        public PaymentRequest(String channel, int amount,String order_no) {
            this.channel = channel;
            this.amount = amount;
            this.order_no=order_no;
        }

        public String getOrder_no() {
            return order_no;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public String getChannel() {
            return channel;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public int getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }
    }

    /**
     * Requests a charge from URL and hands it to the payment activity; the payment result comes
     * back in onActivityResult with REQUEST_CODE_PAYMENT.
     */
    class PaymentTask extends AsyncTask<PaymentRequest, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Opened before the network call and closed in onPostExecute on both the error path
            // and the success path.
            MyApp.getInstance().startProgressDialog(SettlementActivity.this);
        }

        @Override
        protected String doInBackground(PaymentRequest... pr) {
            PaymentRequest paymentRequest = pr[0];
            Log.i("yj", "PaymentRequest:" + pr[0].toString());
            String data = null;
            String json = JSON.toJSONString(paymentRequest);
            Log.i("yj","json:"+json);
            try {
                // Any failure, including a network error, is only logged and leaves data null,
                // which onPostExecute reports in a dialog.
                data = postJson(URL, json);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return data;
        }

        @Override
        protected void onPostExecute(String data) {
            MyApp.getInstance().stopProgressDialog();
            if (data == null) {
                showMsg("请求出错", "请检查URL", "URL无法获取charge");
                return;
            }

            Log.d("charge","charge data:"+data);

            Intent intent = new Intent();
            String packageName = getPackageName();
            // The payment screen is addressed by class name inside this app's own package rather
            // than by an imported class.
            ComponentName componentName = new ComponentName(packageName, packageName + ".wxapi.WXPayEntryActivity");
            Log.i("yj", "packageName:" + componentName);
            intent.setComponent(componentName);
            // The charge JSON is passed unchanged under the extra key that the payment activity
            // reads.
            intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", data);
            startActivityForResult(intent, REQUEST_CODE_PAYMENT);
        }
    }

    /**
     * Runs on every address load, so the totals are rebuilt from amounts each time rather than
     * adjusted from the previous amountAll.
     */
    private void setPay() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            // Without extras, isService keeps its previous value, which starts as false.
            isService = bundle.getBoolean("isService");
        }
        allOrderPresenter = new AllOrderPresenter(SettlementActivity.this);


        //获取订单的order,主要是为了获取order_id
        if (MyApp.orderslist != null && MyApp.orderslist.size() > 0) {
            // Only the first line is used as the order for service submission; it stays null when
            // the list is empty.
            order = MyApp.orderslist.get(0);
        }
        // An address without a username counts as no address: the placeholder is shown and the
        // totals are left unchanged.
        if (result.getUsername() != null) {


            user_name.setText(result.getUsername());
            user_phone.setText(result.getTelephone());
            user_address.setText(result.getCitys() + result.getDetailsAddress());
            null_address.setVisibility(View.GONE);
            user_name.setVisibility(View.VISIBLE);
            user_phone.setVisibility(View.VISIBLE);
            user_address.setVisibility(View.VISIBLE);
            // Freight is written with a ￥ prefix and then read back from that text, so
            // substring(1) drops exactly the ￥ before parsing.
            product_freight_money.setText("￥" + MyApp.product_freight_money);
            calculation.setText("￥" + df.format(MyApp.amount) + "+" + product_freight_money.getText().toString());
            double product_freight_money1 = Double.parseDouble(product_freight_money.getText().toString().substring(1));
            // A coupon result has already put the coupon-adjusted total into amounts, so it is
            // rebuilt only when no coupon was chosen.
            if(!haveDiscount){
                amounts = MyApp.amount + product_freight_money1;

            }
            amountAll = amounts;
            // Points can be chosen only when the total before points is at least 100.00; otherwise
            // the row is greyed out and disabled.
            if (amountAll >= 100.00) {
                rel_jifen.setEnabled(true);
            }else{
                //设置积分不可点击
                tv_jifen.setTextColor(getResources().getColor(R.color.lightgray));
                iv_jifen.setVisibility(View.GONE);
                rel_jifen.setEnabled(false);
            }

            // Applies points that are already selected, so reloading the address keeps the
            // discount, for example 150 - 5 shows ￥145.00.
            if (isSelected && amountAll > 0) amountAll -= jifen.getMoney();
            calculation_money.setText("￥" + df.format(amountAll));
            pay.setText("安全结算");

        } else {
            null_address.setVisibility(View.VISIBLE);
            user_name.setVisibility(View.GONE);
            user_phone.setVisibility(View.GONE);
            user_address.setVisibility(View.GONE);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // A non-zero addAddressid skips the reload, so an address passed back from address
        // management is not overwritten; onDestroy resets it to 0.
        if (MyApp.addAddressid == 0) {   //地址管理传过来的信息为真时不进网络请求，反之请求网络
            if (MyApp.isNetworkConnected(this)) {
                iUserAddressPresenter.userAddressCollection(MyApp.userId);
            }

        }
    }




@Override
protected void onDestroy() {
    super.onDestroy();
    // The order list and coupon value are shared through MyApp, so they are cleared here to keep
    // the next checkout from seeing this one's items.
    if (MyApp.orderslist != null && MyApp.orderslist.size() > 0) {
        MyApp.orderslist.clear();
    }
    MyApp.coupon_pvalue = 0;
    MyApp.addAddressid = 0;
    // Pairs with registerReceiver in onCreate.
    unregisterReceiver(receiver);
}

	@Override
	public void CallBackErr(Throwable throwable) {
		// Any presenter error closes the progress dialog, so a failed request does not leave it
		// open.
		MyApp.getInstance().stopProgressDialog();
	}
}
