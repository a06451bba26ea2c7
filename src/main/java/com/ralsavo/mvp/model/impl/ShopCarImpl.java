/*
 * Sends the requests of the cart and order flow: reading and deleting cart rows, creating an
 * order, and adding goods lines to an order. Each method builds a Get request with MyApp.token,
 * runs it on the io scheduler, and reports back on the main thread to the view passed in, through
 * a result method or through CallBackErr. add_Orders and add_Goods_Order each have six overloads
 * that send identical requests. The overloads differ only in which view type is told and whether a
 * list position is handed back with the result. No state is kept between calls, so supplying the
 * orderid that add_Goods_Order needs is up to the callers.
 */
package com.ralsavo.mvp.model.impl;

import com.ralsavo.app.MyApp;
import com.ralsavo.entity.Orders;
import com.ralsavo.entity.ResultMsg;
import com.ralsavo.entity.ShopCar;
import com.ralsavo.entity.Success;
import com.ralsavo.mvp.model.IShopCar;
import com.ralsavo.mvp.view.CartFragnmentView;
import com.ralsavo.mvp.view.IServiceDetailView;
import com.ralsavo.mvp.view.ProductDetailsView;
import com.ralsavo.network.NetWork;
import com.ralsavo.network.api.Get;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ShopCarImpl implements IShopCar {
    /**
     * Loads the cart rows of userid. The request is named AddShopCar, but its reply is read as a
     * List of ShopCar and given to setCartAdapter as is, even when empty.
     */
    @Override
    public void getShopCar(int userid,final CartFragnmentView mCartFragnmentView) {
        NetWork.getNetWork("http://203.0.113.10:83/").create(Get.class)
                .AddShopCar(MyApp.token,userid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<ShopCar>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // onError ends the stream in RxJava, so once it runs, neither onNext nor
                        // onCompleted follows and the view gets no result callback.
                        mCartFragnmentView.CallBackErr(e);
                    }

                    @Override
                    public void onNext(List<ShopCar> shopCars) {
                        mCartFragnmentView.setCartAdapter(shopCars);
                    }
                });
    }

    /**
     * Deletes the cart row with this id. Only the message text of the reply is forwarded, not the
     * ResultMsg object.
     */
    @Override
    public void deleteShopCar(int id,final CartFragnmentView mCartFragnmentView) {
        NetWork.getNetWork("http://203.0.113.10:83/").create(Get.class)
                .DeleteShoppingorder(MyApp.token,id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResultMsg>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mCartFragnmentView.CallBackErr(e);
                    }

                    @Override
                    public void onNext(ResultMsg resultMsg) {
                        // A null reply makes getMsg throw inside onNext. RxJava 1 turns that into
                        // an onError call, so the view then sees CallBackErr instead of
                        // deleteShopCar.
                        mCartFragnmentView.deleteShopCar(resultMsg.getMsg());
                    }
                });
    }

    /**
     * Creates an order, sending the token and then every field in parameter order. position never
     * reaches the server. It is captured by the subscriber and handed back unchanged beside the
     * Orders reply through add_OrdersResult_Peijian.
     */
    @Override
    public void add_Orders(String remark, double goods_price, double real_price, String usernaem, int userid, String coupon_code, String mobile, String area, String address, int payment_id, String state, int type, boolean isService, double order_amount, double extend_fee_1, String order_no,final int position,final ProductDetailsView mProductDetailsView) {
        NetWork.getNetWork("http://203.0.113.10:83/").create(Get.class)
                .addOrders(MyApp.token, remark, goods_price, real_price,
                        usernaem, userid, coupon_code, mobile,
                        area, address, payment_id, state, type,
                        isService, order_amount, extend_fee_1, order_no)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Orders>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mProductDetailsView.CallBackErr(e);
                    }

                    @Override
                    public void onNext(Orders orders) {
                        mProductDetailsView.add_OrdersResult_Peijian(orders,position);
                    }
                });
    }

    /**
     * Sends the same request as the ProductDetailsView overload with position. Only the receiver
     * differs: an IServiceDetailView gets add_OrdersResult_Peijian with the echoed position.
     */
    @Override
    public void add_Orders(String remark, double goods_price, double real_price, String usernaem, int userid, String coupon_code, String mobile, String area, String address, int payment_id, String state, int type, boolean isService, double order_amount, double extend_fee_1, String order_no,final int position,final IServiceDetailView view) {
        NetWork.getNetWork("http://203.0.113.10:83/").create(Get.class)
                .addOrders(MyApp.token, remark, goods_price, real_price,
                        usernaem, userid, coupon_code, mobile,
                        area, address, payment_id, state, type,
                        isService, order_amount, extend_fee_1, order_no)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Orders>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.CallBackErr(e);
                    }

                    @Override
                    public void onNext(Orders orders) {
                        view.add_OrdersResult_Peijian(orders,position);
                    }
                });
    }

    /**
     * Sends the same request again, this time for the cart screen. The Orders reply and the echoed
     * position go to the cart view's add_OrdersResult_Peijian.
     */
    @Override
    public void add_Orders(String remark, double goods_price, double real_price, String usernaem, int userid, String coupon_code, String mobile, String area, String address, int payment_id, String state, int type, boolean isService, double order_amount, double extend_fee_1, String order_no,final int position,final CartFragnmentView mCartFragnmentView) {
        NetWork.getNetWork("http://203.0.113.10:83/").create(Get.class)
                .addOrders(MyApp.token, remark, goods_price, real_price,
                        usernaem, userid, coupon_code, mobile,
                        area, address, payment_id, state, type,
                        isService, order_amount, extend_fee_1, order_no)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Orders>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mCartFragnmentView.CallBackErr(e);
                    }

                    @Override
                    public void onNext(Orders orders) {
                        mCartFragnmentView.add_OrdersResult_Peijian(orders,position);
                    }
                });
    }

    /**
     * Variant without position, so the reply goes to add_OrdersResult alone. Java picks this
     * overload when no int comes before the view argument. Passing a position selects the _Peijian
     * callback instead, for example position 2 arrives back as add_OrdersResult_Peijian(orders,
     * 2).
     */
    @Override
    public void add_Orders(String remark, double goods_price, double real_price, String usernaem, int userid, String coupon_code, String mobile, String area, String address, int payment_id, String state, int type, boolean isService, double order_amount, double extend_fee_1, String order_no,final ProductDetailsView mProductDetailsView) {
        NetWork.getNetWork("http://203.0.113.10:83/").create(Get.class)
                .addOrders(MyApp.token, remark, goods_price, real_price,
                        usernaem, userid, coupon_code, mobile,
                        area, address, payment_id, state, type,
                        isService, order_amount, extend_fee_1, order_no)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Orders>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mProductDetailsView.CallBackErr(e);
                    }

                    @Override
                    public void onNext(Orders orders) {
                        mProductDetailsView.add_OrdersResult(orders);
                    }
                });
    }

    /**
     * Sends the same order request with no position. The IServiceDetailView receives the Orders
     * reply through add_OrdersResult.
     */
    @Override
    public void add_Orders(String remark, double goods_price, double real_price, String usernaem, int userid, String coupon_code, String mobile, String area, String address, int payment_id, String state, int type, boolean isService, double order_amount, double extend_fee_1, String order_no, final IServiceDetailView view) {
        NetWork.getNetWork("http://203.0.113.10:83/").create(Get.class)
                .addOrders(MyApp.token, remark, goods_price, real_price,
                        usernaem, userid, coupon_code, mobile,
                        area, address, payment_id, state, type,
                        isService, order_amount, extend_fee_1, order_no)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Orders>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.CallBackErr(e);
                    }

                    @Override
                    public void onNext(Orders orders) {
                        view.add_OrdersResult(orders);
                    }
                });
    }

    /**
     * Sends the same order request with no position. The cart view receives the Orders reply
     * through add_OrdersResult.
     */
    @Override
    public void add_Orders(String remark, double goods_price, double real_price, String usernaem, int userid, String coupon_code, String mobile, String area, String address, int payment_id, String state, int type, boolean isService, double order_amount, double extend_fee_1, String order_no, final CartFragnmentView mCartFragnmentView) {
        NetWork.getNetWork("http://203.0.113.10:83/").create(Get.class)
                .addOrders(MyApp.token, remark, goods_price, real_price,
                        usernaem, userid, coupon_code, mobile,
                        area, address, payment_id, state, type,
                        isService, order_amount, extend_fee_1, order_no)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Orders>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mCartFragnmentView.CallBackErr(e);
                    }

                    @Override
                    public void onNext(Orders orders) {
                        // The Orders object is passed on exactly as received. Nothing here reads
                        // or checks its fields, so any success test is the view's job.
                        mCartFragnmentView.add_OrdersResult(orders);
                    }
                });
    }

    /**
     * Adds one goods line to order orderid. The token and the twelve values are sent in parameter
     * order, and the Success reply goes unchanged to add_Goods_OrdersResult.
     */
    @Override
    public void add_Goods_Order(int orderid, int goods_id, String goods_title, double goods_price, double real_price, int quantity, String img_url, int userid, boolean ispeijian, double disPrice, int cityid, int type, final ProductDetailsView mProductDetailsView) {
        NetWork.getNetWork("http://203.0.113.10:83/").create(Get.class)
                .addGoodsOrders(MyApp.token,orderid,goods_id,goods_title,goods_price,
                        real_price,quantity,img_url,userid,ispeijian,disPrice,cityid,type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Success>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mProductDetailsView.CallBackErr(e);
                    }

                    @Override
                    public void onNext(Success success) {
                        mProductDetailsView.add_Goods_OrdersResult(success);
                    }
                });
    }

    /**
     * Sends the same goods-line request, and its Success reply goes to the IServiceDetailView's
     * add_Goods_OrdersResult.
     */
    @Override
    public void add_Goods_Order(int orderid, int goods_id, String goods_title, double goods_price, double real_price, int quantity, String img_url, int userid, boolean ispeijian, double disPrice, int cityid, int type, final IServiceDetailView view) {
        NetWork.getNetWork("http://203.0.113.10:83/").create(Get.class)
                .addGoodsOrders(MyApp.token,orderid,goods_id,goods_title,goods_price,
                        real_price,quantity,img_url,userid,ispeijian,disPrice,cityid,type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Success>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.CallBackErr(e);
                    }

                    @Override
                    public void onNext(Success success) {
                        view.add_Goods_OrdersResult(success);
                    }
                });

    }

    /**
     * Sends the same goods-line request for the cart screen. The reply goes to the cart view's
     * add_Goods_OrdersResult.
     */
    @Override
    public void add_Goods_Order(int orderid, int goods_id, String goods_title, double goods_price, double real_price, int quantity, String img_url, int userid, boolean ispeijian, double disPrice, int cityid, int type, final CartFragnmentView mCartFragnmentView) {
        NetWork.getNetWork("http://203.0.113.10:83/").create(Get.class)
                .addGoodsOrders(MyApp.token,orderid,goods_id,goods_title,goods_price,
                        real_price,quantity,img_url,userid,ispeijian,disPrice,cityid,type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Success>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mCartFragnmentView.CallBackErr(e);
                    }

                    @Override
                    public void onNext(Success success) {
                        mCartFragnmentView.add_Goods_OrdersResult(success);
                    }
                });
    }

    /**
     * Sends the same goods-line request plus a captured position that is never sent. It comes back
     * with the reply through add_Goods_OrdersResult_Peijian, so the view gets Success and the
     * position it passed in.
     */
    @Override
    public void add_Goods_Order(int orderid, int goods_id, String goods_title, double goods_price, double real_price, int quantity, String img_url, int userid, boolean ispeijian, double disPrice, int cityid, int type, final int position, final ProductDetailsView mProductDetailsView) {
        NetWork.getNetWork("http://203.0.113.10:83/").create(Get.class)
                .addGoodsOrders(MyApp.token,orderid,goods_id,goods_title,goods_price,
                        real_price,quantity,img_url,userid,ispeijian,disPrice,cityid,type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Success>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mProductDetailsView.CallBackErr(e);
                    }

                    @Override
                    public void onNext(Success success) {
                        mProductDetailsView.add_Goods_OrdersResult_Peijian(success,position);
                    }
                });
    }

    /**
     * Sends the position variant for IServiceDetailView. The request matches the others, and only
     * the callback target differs.
     */
    @Override
    public void add_Goods_Order(int orderid, int goods_id, String goods_title, double goods_price, double real_price, int quantity, String img_url, int userid, boolean ispeijian, double disPrice, int cityid, int type, final int position, final IServiceDetailView view) {
        NetWork.getNetWork("http://203.0.113.10:83/").create(Get.class)
                .addGoodsOrders(MyApp.token,orderid,goods_id,goods_title,goods_price,
                        real_price,quantity,img_url,userid,ispeijian,disPrice,cityid,type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Success>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.CallBackErr(e);
                    }

                    @Override
                    public void onNext(Success success) {
                        view.add_Goods_OrdersResult_Peijian(success,position);
                    }
                });
    }

    /**
     * Sends the position variant for the cart screen. The Success reply and the unchanged position
     * go to add_Goods_OrdersResult_Peijian on the cart view.
     */
    @Override
    public void add_Goods_Order(int orderid, int goods_id, String goods_title, double goods_price, double real_price, int quantity, String img_url, int userid, boolean ispeijian, double disPrice, int cityid, int type, final int position, final CartFragnmentView mCartFragnmentView) {
        NetWork.getNetWork("http://203.0.113.10:83/").create(Get.class)
                .addGoodsOrders(MyApp.token,orderid,goods_id,goods_title,goods_price,
                        real_price,quantity,img_url,userid,ispeijian,disPrice,cityid,type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Success>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mCartFragnmentView.CallBackErr(e);
                    }

                    @Override
                    public void onNext(Success success) {
                        mCartFragnmentView.add_Goods_OrdersResult_Peijian(success,position);
                    }
                });
    }

}
