/*
 * Sends each order request for the current user to the server and hands the answer to whichever
 * view was passed in. Every method follows one pattern: obtain a Get client from NetWork for a
 * fixed base address, and call one endpoint with MyApp.token first and the method's own arguments
 * after it. The request runs on the RxJava IO scheduler, and the result comes back on the Android
 * main thread, where it goes to one view callback, while any failure goes to that view's
 * CallBackErr. The object keeps no state, so calls are independent, may come in any order, and
 * return before the response arrives. The overloads of getAllOrder, deleteOrder and setOrder each
 * reuse a single endpoint and differ only in which view callback receives the result.
 */
package com.ralsavo.mvp.model.impl;

import com.ralsavo.app.MyApp;
import com.ralsavo.entity.Order;
import com.ralsavo.entity.OrderCount;
import com.ralsavo.entity.OrderResult;
import com.ralsavo.entity.Success;
import com.ralsavo.mvp.model.IGetAllOrderModel;
import com.ralsavo.mvp.view.AllOrderView;
import com.ralsavo.mvp.view.ICommentView;
import com.ralsavo.mvp.view.ICouponCodeView;
import com.ralsavo.mvp.view.IOrderView;
import com.ralsavo.mvp.view.IPersonInformationView;
import com.ralsavo.mvp.view.IScheduleView;
import com.ralsavo.mvp.view.IUserAddressView;
import com.ralsavo.mvp.view.WaitCommentView;
import com.ralsavo.mvp.view.WaitDeliverView;
import com.ralsavo.mvp.view.WaitPayView;
import com.ralsavo.mvp.view.WaitReceiveView;
import com.ralsavo.network.NetWork;
import com.ralsavo.network.api.Get;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 获取用户订单逻辑实现
 */

public class AllOrderImpl implements IGetAllOrderModel {

    /**
     * Returns at once; the order list for the given mobile and state arrives later through
     * setAllOrderAdapter, or the failure through CallBackErr. No paging arithmetic is done here:
     * with pageIndex 2 and pageSize 10 the request carries exactly 2 and 10, so the caller owns
     * the page numbering and the meaning of state.
     */
    @Override
    public void getAllOrder(String mobile, String state, int pageIndex, int pageSize, final AllOrderView mAllOrderView) {
        // MyApp.token is read when this chain is built, so changing the token after the call does
        // not affect a request already sent. getNetWork and create run again on every request,
        // because this class caches nothing. subscribeOn moves the network wait off the calling
        // thread, and observeOn is what lets the view callbacks below touch UI widgets; without it
        // they would run on an IO thread.
        NetWork.getNetWork("http://203.0.113.1:83/")
                .create(Get.class)
                .UserOrders(MyApp.token,mobile,state,pageIndex,pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<OrderResult>>() {
                    // Nothing is signalled on completion, so the view learns of success only
                    // through onNext and of failure only through onError.
                    @Override
                    public void onCompleted() {

                    }

                    // Receives network, HTTP and response-parsing failures. Once it runs, onNext
                    // is not called for this request.
                    @Override
                    public void onError(Throwable e) {
                        mAllOrderView.CallBackErr(e);
                    }

                    // In RxJava 1 the subscriber passed to subscribe is wrapped so that an
                    // exception thrown here is caught and routed to onError. A crash inside
                    // setAllOrderAdapter therefore reaches the view again as a CallBackErr call.
                    @Override
                    public void onNext(List<OrderResult> allOrder) {
                        mAllOrderView.setAllOrderAdapter(allOrder);
                    }
                });
    }

    /**
     * Sends the same UserOrders request as the AllOrderView version; only the receiving view type
     * differs. Java picks among these overloads at compile time from the static type of the last
     * argument, so a caller holding a WaitCommentView reaches this one.
     */
    @Override
    public void getAllOrder(String mobile, String state, int pageIndex, int pageSize, final WaitCommentView mWaitCommentView) {
        NetWork.getNetWork("http://203.0.113.1:83/")
                .create(Get.class)
                .UserOrders(MyApp.token,mobile,state,pageIndex,pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<OrderResult>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mWaitCommentView.CallBackErr(e);
                    }

                    @Override
                    public void onNext(List<OrderResult> allOrder) {
                        mWaitCommentView.setAllOrderAdapter(allOrder);
                    }
                });
    }

    /**
     * Sends the identical UserOrders request and delivers the list to
     * WaitPayView.setAllOrderAdapter. The state string alone decides which orders come back.
     */
    @Override
    public void getAllOrder(String mobile, String state, int pageIndex, int pageSize, final WaitPayView mWaitPayView) {
        NetWork.getNetWork("http://203.0.113.1:83/")
                .create(Get.class)
                .UserOrders(MyApp.token,mobile,state,pageIndex,pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<OrderResult>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mWaitPayView.CallBackErr(e);
                    }

                    @Override
                    public void onNext(List<OrderResult> allOrder) {
                        mWaitPayView.setAllOrderAdapter(allOrder);
                    }
                });
    }

    /**
     * Sends the identical UserOrders request; the list goes to WaitDeliverView.setAllOrderAdapter
     * and failures to its CallBackErr.
     */
    @Override
    public void getAllOrder(String mobile, String state, int pageIndex, int pageSize, final WaitDeliverView mWaitDeliverView) {
        NetWork.getNetWork("http://203.0.113.1:83/")
                .create(Get.class)
                .UserOrders(MyApp.token,mobile,state,pageIndex,pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<OrderResult>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mWaitDeliverView.CallBackErr(e);
                    }

                    @Override
                    public void onNext(List<OrderResult> allOrder) {
                        mWaitDeliverView.setAllOrderAdapter(allOrder);
                    }
                });
    }

    /**
     * Sends the identical UserOrders request for the WaitReceiveView. Paging and state are
     * forwarded unchanged, as in the other overloads.
     */
    @Override
    public void getAllOrder(String mobile, String state, int pageIndex, int pageSize, final WaitReceiveView mWaitReceiveView) {
        NetWork.getNetWork("http://203.0.113.1:83/")
                .create(Get.class)
                .UserOrders(MyApp.token,mobile,state,pageIndex,pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<OrderResult>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mWaitReceiveView.CallBackErr(e);
                    }

                    @Override
                    public void onNext(List<OrderResult> allOrder) {
                        mWaitReceiveView.setAllOrderAdapter(allOrder);
                    }
                });

    }

    /**
     * Sends the same request, but the list is handed to onSetSchedule instead of
     * setAllOrderAdapter, so the schedule view receives the same OrderResult items as the order
     * lists.
     */
    @Override
    public void getAllOrder(String mobile, String state, int pageIndex, int pageSize, final IScheduleView mIScheduleView) {
        NetWork.getNetWork("http://203.0.113.1:83/")
                .create(Get.class)
                .UserOrders(MyApp.token,mobile,state,pageIndex,pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<OrderResult>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mIScheduleView.CallBackErr(e);
                    }

                    @Override
                    public void onNext(List<OrderResult> listSchedules) {
                        mIScheduleView.onSetSchedule(listSchedules);
                    }
                });
    }

    /**
     * Sends CloseUserOrder for the given id and passes the server's Success object to the view's
     * deleteOrder. The id is forwarded unchanged, and this method touches no list, so any change
     * to displayed rows happens in the view callback.
     */
    @Override
    public void deleteOrder(int id, final AllOrderView allOrderView) {
        NetWork.getNetWork("http://203.0.113.1:83/")
                .create(Get.class)
                .CloseUserOrder(MyApp.token,id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Success>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        allOrderView.CallBackErr(e);
                    }

                    @Override
                    public void onNext(Success success) {
                        allOrderView.deleteOrder(success);
                    }
                });
    }


    /**
     * Sends the same CloseUserOrder request as the AllOrderView overload; the Success reaches
     * WaitCommentView.deleteOrder.
     */
    @Override
    public void deleteOrder(int id, final WaitCommentView waitCommentView) {
        NetWork.getNetWork("http://203.0.113.1:83/")
                .create(Get.class)
                .CloseUserOrder(MyApp.token,id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Success>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        waitCommentView.CallBackErr(e);
                    }

                    @Override
                    public void onNext(Success success) {
                        waitCommentView.deleteOrder(success);
                    }
                });
    }

    /**
     * Sends the same CloseUserOrder request; the Success reaches WaitPayView.deleteOrder, and
     * failures reach its CallBackErr.
     */
    @Override
    public void deleteOrder(int id, final WaitPayView waitPayView) {
        NetWork.getNetWork("http://203.0.113.1:83/")
                .create(Get.class)
                .CloseUserOrder(MyApp.token,id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Success>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        waitPayView.CallBackErr(e);
                    }

                    @Override
                    public void onNext(Success success) {
                        waitPayView.deleteOrder(success);
                    }
                });
    }

    /**
     * Every setOrder overload sends the same SetOrders request with state before orderid. The
     * state value chosen by the caller alone decides what change the server is asked to make. The
     * overload only decides which callback gets the Success, here onConfirmDeliver.
     */
    @Override
    public void setOrder(int state, int orderid, final AllOrderView allOrderView) {
        NetWork.getNetWork("http://203.0.113.1:83/")
                .create(Get.class)
                .SetOrders(MyApp.token,state,orderid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Success>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        allOrderView.CallBackErr(e);
                    }

                    @Override
                    public void onNext(Success success) {
                        allOrderView.onConfirmDeliver(success);
                    }
                });
    }

    /**
     * Sends the same SetOrders request; the Success goes to ChangeOrderState, which is separate
     * from onComment, so a comment view can tell a state change apart from a posted comment.
     */
    @Override
    public void setOrder(int state, int orderid, final ICommentView commentView) {
        NetWork.getNetWork("http://203.0.113.1:83/")
                .create(Get.class)
                .SetOrders(MyApp.token,state,orderid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Success>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        commentView.CallBackErr(e);
                    }

                    @Override
                    public void onNext(Success success) {
                        commentView.ChangeOrderState(success);
                    }
                });
    }

    /**
     * Sends the same SetOrders request; the Success is reported through onOrderDone on the
     * WaitDeliverView.
     */
    @Override
    public void setOrder(int state, int orderid, final WaitDeliverView waitDeliverView) {
        NetWork.getNetWork("http://203.0.113.1:83/")
                .create(Get.class)
                .SetOrders(MyApp.token,state,orderid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Success>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        waitDeliverView.CallBackErr(e);
                    }

                    @Override
                    public void onNext(Success success) {
                        waitDeliverView.onOrderDone(success);
                    }
                });
    }

    /**
     * Sends the same SetOrders request; WaitReceiveView gets the Success through onConfirmDeliver,
     * the same callback name that the AllOrderView overload uses.
     */
    @Override
    public void setOrder(int state, int orderid, final WaitReceiveView waitReceiveView) {
        NetWork.getNetWork("http://203.0.113.1:83/")
                .create(Get.class)
                .SetOrders(MyApp.token,state,orderid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Success>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        waitReceiveView.CallBackErr(e);
                    }

                    @Override
                    public void onNext(Success success) {
                        waitReceiveView.onConfirmDeliver(success);
                    }
                });
    }

    /**
     * Forwards all eight comment fields to the Comment endpoint after the token, in the same order
     * as the parameters. No field is checked here, so empty content or any point value reaches the
     * server exactly as given. The Success goes to onComment.
     */
    @Override
    public void comment(int userid, String username, String content, int point, int articleid, int parent_id,int type, int orderid, final ICommentView commentView) {
        NetWork.getNetWork("http://203.0.113.1:83/")
                .create(Get.class)
                .Comment(MyApp.token,userid,username,content,point,articleid,parent_id,type,orderid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Success>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        commentView.CallBackErr(e);
                    }

                    @Override
                    public void onNext(Success success) {
                        commentView.onComment(success);
                    }
                });
    }

    /**
     * Unlike the other calls, this response is a whole Order, but only its getOrderid value is
     * passed on and the rest of the Order is dropped. If getOrderid or the view throws, the
     * wrapped subscriber sends the exception to onError, and so to CallBackErr.
     */
    @Override
    public void updateOrderId(int ouid, int typeid, final ICouponCodeView iCouponCodeView) {
        NetWork.getNetWork("http://203.0.113.1:83/")
                .create(Get.class)
                .UpdateOrderId(MyApp.token,ouid,typeid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Order>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        iCouponCodeView.CallBackErr(e);
                    }

                    @Override
                    public void onNext(Order order) {
                        iCouponCodeView.onUpdateOrderId(order.getOrderid());
                    }
                });
    }

    /**
     * Sends the remake text to AddOrderRemark together with orderid, without trimming or checking
     * it. The Success is reported through onAddRemake on the same coupon-code view that receives
     * updateOrderId and orderPayment results.
     */
    @Override
    public void addOrderRemake(int orderid, String remake, final ICouponCodeView iCouponCodeView) {
        NetWork.getNetWork("http://203.0.113.1:83/")
                .create(Get.class)
                .AddOrderRemark(MyApp.token,orderid,remake)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Success>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        iCouponCodeView.CallBackErr(e);
                    }

                    @Override
                    public void onNext(Success success) {
                        iCouponCodeView.onAddRemake(success);
                    }
                });
    }

    /**
     * Fetches the order counts for uid and hands the whole list to onGetRedPoint. The list is not
     * summed, filtered or reordered here.
     */
    @Override
    public void getOrderCount(int uid, final IPersonInformationView personInformationView) {
        NetWork.getNetWork("http://203.0.113.1:83/")
                .create(Get.class)
                .UserOrderCounts(MyApp.token,uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<OrderCount>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        personInformationView.CallBackErr(e);
                    }

                    @Override
                    public void onNext(List<OrderCount> orderCounts) {
                        personInformationView.onGetRedPoint(orderCounts);
                    }
                });
    }

    /**
     * Sends the same UserOrders request as the other getAllOrder overloads, for an IOrderView; the
     * list goes to setAllOrderAdapter.
     */
    @Override
    public void getAllOrder(String mobile, String state, int pageIndex, int pageSize, final IOrderView mOrderView) {
        NetWork.getNetWork("http://203.0.113.1:83/")
                .create(Get.class)
                .UserOrders(MyApp.token,mobile,state,pageIndex,pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<OrderResult>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mOrderView.CallBackErr(e);
                    }

                    @Override
                    public void onNext(List<OrderResult> allOrder) {
                        mOrderView.setAllOrderAdapter(allOrder);
                    }
                });
    }

    /**
     * Sends the same SetOrders request as the other overloads; the Success goes to onAlreadyPay.
     * The same IUserAddressView also receives add_service results, through a different callback.
     */
    @Override
    public void setOrder(int state, int orderid, final IUserAddressView userAddressView) {
        NetWork.getNetWork("http://203.0.113.1:83/")
                .create(Get.class)
                .SetOrders(MyApp.token,state,orderid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Success>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        userAddressView.CallBackErr(e);
                    }

                    @Override
                    public void onNext(Success success) {
                        userAddressView.onAlreadyPay(success);
                    }
                });
    }

    /**
     * The arguments reach addService in a different order from this method's own parameters: name,
     * mobile, cityname, address, coordinates and omoney come before serviceitem, nums, productname
     * and setupprice. Adding or moving a parameter therefore means matching addService's
     * positional order, not this signature. The Success is reported through onAddServcie.
     */
    @Override
    public void add_service(int orderid, String serviceitem, int nums, String productname, double setupprice, String address, String cityname,
                            String mobile, String name, String coordinates, double omoney, int userid, String remake, final IUserAddressView userAddressView) {
        NetWork.getNetWork("http://203.0.113.1:83/")
                .create(Get.class)
                .addService(MyApp.token,orderid,name,mobile,cityname,address,coordinates,omoney,serviceitem,nums,productname,setupprice,userid,remake)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Success>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        userAddressView.CallBackErr(e);
                    }

                    @Override
                    public void onNext(Success success) {
                        userAddressView.onAddServcie(success);
                    }
                });
    }

    /**
     * payment_fee is a double forwarded untouched. A value such as 19.9, which has no exact binary
     * form, is neither rounded nor converted here. orderid, payment_id and type follow the token
     * in declaration order, and the Success goes to onOrderPayment.
     */
    @Override
    public void orderPayment(int orderid, double payment_fee, int payment_id, int type, final ICouponCodeView iCouponCodeView) {
        NetWork.getNetWork("http://203.0.113.1:83/")
                .create(Get.class)
                .OrderPayMent(MyApp.token,orderid,payment_fee,payment_id,type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Success>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        iCouponCodeView.CallBackErr(e);
                    }

                    @Override
                    public void onNext(Success success) {
                        iCouponCodeView.onOrderPayment(success);
                    }
                });
    }
}
