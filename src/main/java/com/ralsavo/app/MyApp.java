/*
 * Holds app-wide state in static fields, restores login and worker data from the "lgbb"
 * preferences when the process starts, and owns one shared loading dialog. onCreate must run
 * before any code reads the restored fields or calls getInstance. startProgressDialog first closes
 * any dialog this object still holds, so only one is tracked at a time. stopProgressDialog can be
 * called whether or not a dialog is open, and isNetworkConnected needs no instance.
 */
package com.ralsavo.app;

import android.app.Activity;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.ralsavo.entity.CommitCompensateBean;
import com.ralsavo.entity.Order;
import com.ralsavo.entity.OrderListBean;
import com.ralsavo.entity.ReceiveResult;
import com.ralsavo.entity.ShopCar;
import com.ralsavo.entity.Worker;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用: 全局状态, 加载框, 网络检查
 */
public class MyApp extends Application {
    public static final String token = "lgbb";
    /**
     * Set in onCreate; getInstance returns null before the Application is created.
     */
    private static MyApp instance;
    /**
     * Opened in onCreate and null before that.
     */
    public static SharedPreferences mSharedPreferences;
    //用户
    public static boolean isLogin;
    public static int userId;
    public static String tel;
    public static String username;
    public static String address;
    public static int forgetcode;
    public static AMapLocation location;
    //师傅
    public static Worker worker;
    public static String workerJson;
    public static boolean workerLogin;
    public static boolean isDown;
    public static boolean isfinishservice;
    public static OrderListBean finishorder;
    /**
     * Created eagerly, so it is not null when the class loads.
     */
    public static CommitCompensateBean compensate = new CommitCompensateBean();
    public static ReceiveResult searchresult;
    /**
     * Defaults to an empty string rather than null.
     */
    public static String search = "";
    public static int level;
    public static boolean sendmsg;
    public static double availablemoney;
    //购物车与结算
    public static ShopCar shopCar;
    public static List<ShopCar> shop_CarList;
    /**
     * Starts as an empty list rather than null.
     */
    public static List<Order> orderslist = new ArrayList<>();
    public static double amount;
    public static double amounts;
    public static double product_freight_money;
    public static int orderid;
    public static String orderid_no;
    public static int type;
    public static int addressid;
    public static int addAddressid;
    public static int coupon_id;
    public static int coupon_pvalue;
    public static int payment_id;
    public static boolean isService;
    public static Order order;
    public static String user_address;
    public static String remake;
    //编辑收货地址
    public static String edit_name, edit_number, edit_region, edit_address, edit_post;

    /**
     * The dialog shown by startProgressDialog. It keeps a reference to its Activity until
     * stopProgressDialog clears it.
     */
    private ProgressDialog progressDialog;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        mSharedPreferences = getSharedPreferences("lgbb", MODE_PRIVATE);
        // Each stored value falls back to a default when it is absent: false, 0 or an empty
        // string.
        isLogin = mSharedPreferences.getBoolean("isLogin", false);
        userId = mSharedPreferences.getInt("userId", 0);
        tel = mSharedPreferences.getString("tel", "");
        username = mSharedPreferences.getString("username", "");
        address = mSharedPreferences.getString("address", "");
        workerJson = mSharedPreferences.getString("workerJson", "");
        // Reset first, so blank or unparsable stored JSON leaves worker null.
        worker = null;
        if (!TextUtils.isEmpty(workerJson)) {
            try {
                worker = JSON.parseObject(workerJson, Worker.class);
            } catch (Exception e) {
                worker = null;
            }
        }
    }

    public static MyApp getInstance() {
        return instance;
    }

    public void startProgressDialog(Activity activity) {
        // Closing the previous dialog first keeps only one reference and leaves no orphaned dialog
        // on screen.
        stopProgressDialog();
        // A null or finishing Activity cannot host a dialog, so the method returns with no dialog
        // open.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("加载中...");
        // Touches outside the dialog do not close it, but the back key still can, because
        // cancelable is left at its default.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    public void stopProgressDialog() {
        if (progressDialog != null) {
            try {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            } catch (Exception e) {
                //窗口已随 Activity 销毁
            }
            // Cleared in every case, so a second stop call does nothing.
            progressDialog = null;
        }
    }

    public static boolean isNetworkConnected(Context context) {
        // A null context counts as offline.
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service or no active network both give false. isAvailable reports that
        // connectivity is possible, not that a connection is already up.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isAvailable();
    }
}
