/*
 * After a payment, runs a chain of blocking server calls: it records the payment, marks the coupon
 * as used if one was applied, and then either places a service order or marks a goods order as
 * paid, depending on MyApp.isService. Every input comes from static fields on MyApp. The result is
 * a single ORDER_RESULT broadcast whose msg extra is "finish" when every step succeeded and
 * otherwise holds the first failure message.
 */
package com.ralsavo.service;

import android.app.IntentService;
import android.content.Intent;

import com.amap.api.location.AMapLocation;
import com.ralsavo.app.MyApp;
import com.ralsavo.entity.Order;
import com.ralsavo.entity.Success;
import com.ralsavo.network.NetWork;
import com.ralsavo.network.api.Get;

/**
 * 支付成功后的订单处理：记录支付信息、使用优惠券、服务订单下单/商品订单改为已付款，结果广播msg("finish"为成功)
 */
public class OrderService extends IntentService {
    public static final String ORDER_RESULT = "com.ralsavo.intentservice.ORDER_RESULT";

    public OrderService() {
        super("OrderService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String msg;
        try {
            // Payment and order calls go to one server and coupon deletion to another, each
            // through its own cached Retrofit instance.
            Get orders = NetWork.getNetWork("http://203.0.113.1:83/").create(Get.class);
            Get users = NetWork.getNetWork("http://203.0.113.10:83/").create(Get.class);
            // Later steps still run after an earlier failure, but check keeps the first failure
            // message.
            msg = check(orders.OrderPayMent(MyApp.token, MyApp.orderid, MyApp.amounts, MyApp.payment_id, MyApp.type)
                    .toBlocking().first(), "finish");
            // A coupon_id of 0 means no coupon was used, so the deletion call is skipped.
            if (MyApp.coupon_id != 0) {
                msg = check(users.DeleteCoupon(MyApp.token, MyApp.coupon_id, MyApp.orderid).toBlocking().first(), msg);
            }
            Success success;
            if (MyApp.isService) {
                // MyApp.order must be set on this path. Its price is passed in two argument
                // positions.
                Order order = MyApp.order;
                // When the location is missing, empty strings are sent for city and coordinates
                // instead of failing. Coordinates are sent as latitude,longitude.
                AMapLocation location = MyApp.location;
                success = orders.addService(MyApp.token, MyApp.orderid, MyApp.username, MyApp.tel,
                        location != null ? location.getCity() : "", MyApp.user_address,
                        location != null ? location.getLatitude() + "," + location.getLongitude() : "",
                        order.getPrice(), "" + order.getId(), order.getCount(), order.getTitle(), order.getPrice(),
                        MyApp.userId, MyApp.remake).toBlocking().first();
            } else {
                success = orders.SetOrders(MyApp.token, 1, MyApp.orderid).toBlocking().first();
            }
            msg = check(success, msg);
        } catch (Exception e) {
            // Any exception replaces msg with the generic failure text, including a message set by
            // an earlier step.
            e.printStackTrace();
            msg = "订单提交失败,请联系客服";
        }
        Intent result = new Intent(ORDER_RESULT);
        result.putExtra("msg", msg);
        sendBroadcast(result);
    }

    /** 保留第一个失败信息 */
    private String check(Success success, String msg) {
        // Once msg holds a failure it is returned unchanged, and while it is still "finish" a
        // successful result keeps it. Example: the payment fails with a server message and the
        // coupon call succeeds, so msg stays the payment message.
        if (!"finish".equals(msg) || (success != null && success.isSuccess())) {
            return msg;
        }
        // Falls back to the generic text when the result is null or its message is null or empty.
        return success != null && success.getMsg() != null && !"".equals(success.getMsg()) ? success.getMsg() : "订单提交失败,请联系客服";
    }
}
