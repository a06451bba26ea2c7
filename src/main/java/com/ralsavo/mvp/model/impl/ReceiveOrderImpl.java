/*
 * Implements the order-taking model as a set of independent network calls, one per method, each
 * built the same way: get a Get service from NetWork for the fixed base address, call one endpoint
 * with MyApp.token first and then the caller's arguments, run it on the RxJava io scheduler and
 * deliver the outcome on the Android main thread. Every method takes the view that should hear the
 * outcome. It routes the single response to one callback on that view and any Throwable to the
 * view's CallBackErr. No state is kept between calls, so the methods can be called in any order;
 * the only shared input is the static MyApp.token, read at call time.
 */
package com.ralsavo.mvp.model.impl;

import com.ralsavo.app.MyApp;
import com.ralsavo.entity.DelayReasonResult;
import com.ralsavo.entity.OrderDetailsResult;
import com.ralsavo.entity.OrderPictureResult;
import com.ralsavo.entity.ReceiveResult;
import com.ralsavo.entity.RejectReasonResult;
import com.ralsavo.entity.ResultMsg;
import com.ralsavo.entity.ReturnResult;
import com.ralsavo.entity.SubsidyMoneyResult;
import com.ralsavo.mvp.model.IReceiveOrderModel;
import com.ralsavo.mvp.view.ICompensateOrderView;
import com.ralsavo.mvp.view.IDelayServiceView;
import com.ralsavo.mvp.view.INormalOrderView;
import com.ralsavo.mvp.view.IReceiveOrderDetailsView;
import com.ralsavo.mvp.view.IReceiveOrderFragmentView;
import com.ralsavo.mvp.view.IReceiveOrderListAcitivityView;
import com.ralsavo.mvp.view.IReceiveOrderView;
import com.ralsavo.mvp.view.ISeeOrderFragmentView;
import com.ralsavo.mvp.view.IServiceCommentView;
import com.ralsavo.mvp.view.ITmallOrderView;
import com.ralsavo.mvp.view.IWalletSettingView;
import com.ralsavo.network.NetWork;
import com.ralsavo.network.api.Get;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 功能描述：接单的一些网络请求
 */

public class ReceiveOrderImpl implements IReceiveOrderModel {
    /**
     * Loads one page of unfinished orders through InServiceOrder2 and hands the ReceiveResult to
     * getUnfinishedOrder. pageindex and pagesize are forwarded untouched, so any paging limits are
     * whatever the endpoint applies.
     */
    @Override
    public void getUnfinishedOrderList(String wxnum, int pageindex, int pagesize, final IReceiveOrderListAcitivityView mIReceiveOrderListAcitivityView) {
        // MyApp.token is read when this line runs, before the request starts, so changing the
        // token while the request is in flight does not affect it. subscribeOn moves the HTTP work
        // to the io pool, and observeOn brings the callbacks back to the main thread, where
        // Android allows UI updates.
        NetWork.getNetWork("http://203.0.113.10:83/")
                .create(Get.class)
                .InServiceOrder2(MyApp.token, wxnum, pageindex, pagesize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ReceiveResult>() {
                    // onCompleted is empty, so the view learns of success only through onNext; a
                    // stream that completed without emitting would leave the view with no callback
                    // at all.
                    @Override
                    public void onCompleted() {
                    }

                    // Any Throwable raised by the request, the transport or response parsing ends
                    // the stream here and is passed to the view unchanged; this model does no
                    // retry and does not map errors.
                    @Override
                    public void onError(Throwable e) {
                        mIReceiveOrderListAcitivityView.CallBackErr(e);
                    }

                    @Override
                    public void onNext(ReceiveResult result) {
                        mIReceiveOrderListAcitivityView.getUnfinishedOrder(result);
                    }
                });
    }

    /**
     * Fetches one page of orders waiting for service via geWaitServiceOrder and gives the
     * ReceiveResult to setOrderinfoList on the fragment view. It uses the same threading and error
     * path as getUnfinishedOrderList.
     */
    @Override
    public void getReceiveOrderList(String wxnum, int pageindex, int pagesize, final IReceiveOrderFragmentView mIReceiveOrderFragmentView) {
        // The anonymous Subscriber captures the view parameter, which is why that parameter is
        // declared final. The Subscription returned by subscribe is not stored, so nothing here
        // can cancel the request, and the view callback runs whenever the reply arrives.
        NetWork.getNetWork("http://203.0.113.10:83/")
                .create(Get.class)
                .geWaitServiceOrder( MyApp.token,wxnum, pageindex, pagesize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ReceiveResult>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mIReceiveOrderFragmentView.CallBackErr(e);
                    }

                    @Override
                    public void onNext(ReceiveResult result) {
                        mIReceiveOrderFragmentView.setOrderinfoList(result);
                    }
                });
    }

    /**
     * Uses the InServiceOrder endpoint with an extra ordercode filter between wxnum and the paging
     * values, and delivers the page to getCompletedOrder. The same activity view therefore
     * receives unfinished and completed pages through two different callbacks.
     */
    @Override
    public void getInServiceOrderList(String wxnum, int ordercode, int pageindex, int pagesize, final IReceiveOrderListAcitivityView mIReceiveOrderListAcitivityView) {
        // Arguments are passed positionally, and ordercode, pageindex and pagesize are all ints.
        // Swapping any two of them still compiles but sends the wrong query.
        NetWork.getNetWork("http://203.0.113.10:83/")
                .create(Get.class)
                .InServiceOrder( MyApp.token,wxnum, ordercode, pageindex, pagesize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ReceiveResult>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mIReceiveOrderListAcitivityView.CallBackErr(e);
                    }

                    @Override
                    public void onNext(ReceiveResult result) {
                        mIReceiveOrderListAcitivityView.getCompletedOrder(result);
                    }
                });
    }

    /**
     * Sends a state change for one order from the list fragment; state is an int code forwarded as
     * is, and the outcome comes back as a ReturnResult on ChangeOrderState. wxnum is passed before
     * orderid here, the reverse of this method's parameter order. Both are Strings, so a swap
     * would still compile.
     */
    @Override
    public void ChangeOrderState(String orderid, int state, String wxnum, final IReceiveOrderFragmentView mIReceiveOrderFragmentView) {
        NetWork.getNetWork("http://203.0.113.10:83/")
                .create(Get.class)
                .ChangeOrderStatus(MyApp.token,wxnum, orderid, state)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ReturnResult>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mIReceiveOrderFragmentView.CallBackErr(e);
                    }

                    @Override
                    public void onNext(ReturnResult result) {
                        mIReceiveOrderFragmentView.ChangeOrderState(result);
                    }
                });
    }

    /**
     * Uses the same ChangeOrderStatus endpoint and argument order as ChangeOrderState, but the
     * reply goes to the details view. A state change made from the details screen therefore
     * updates that screen rather than the list fragment.
     */
    @Override
    public void DetailsChangeOrderState(String orderid, int state, String wxNo, final IReceiveOrderDetailsView mIReceiveOrderDetailsView) {
        NetWork.getNetWork("http://203.0.113.10:83/")
                .create(Get.class)
                .ChangeOrderStatus( MyApp.token,wxNo, orderid, state)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ReturnResult>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mIReceiveOrderDetailsView.CallBackErr(e);
                    }

                    @Override
                    public void onNext(ReturnResult result) {
                        mIReceiveOrderDetailsView.ChangeOrderState(result);
                    }
                });
    }

    /**
     * Loads the full record for one order id through GetOrderDetail and passes the
     * OrderDetailsResult to getOrderDetails on the details view.
     */
    @Override
    public void getOrderDetails(String orderid, final IReceiveOrderDetailsView mIReceiveOrderDetailsView) {
        NetWork.getNetWork("http://203.0.113.10:83/")
                .create(Get.class)
                .GetOrderDetail(MyApp.token, orderid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<OrderDetailsResult>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mIReceiveOrderDetailsView.CallBackErr(e);
                    }

                    @Override
                    public void onNext(OrderDetailsResult result) {
                        mIReceiveOrderDetailsView.getOrderDetails(result);
                    }
                });
    }

    /**
     * Posts a stop-service request through StopService with the reason id, the time text, wxNo and
     * a free description. Success is reported through the view's DelayService callback, the same
     * one DelayService uses, so a view that sends both requests must itself track which one it
     * sent.
     */
    @Override
    public void SuspendService(String orderid, int id, String time, String wxNo, String description, final IDelayServiceView mIDelayServiceView) {
        NetWork.getNetWork("http://203.0.113.10:83/")
                .create(Get.class)
                .StopService( MyApp.token,orderid, id, time, wxNo, description)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ReturnResult>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mIDelayServiceView.CallBackErr(e);
                    }

                    @Override
                    public void onNext(ReturnResult returnResult) {
                        mIDelayServiceView.DelayService(returnResult);
                    }
                });
    }

    /**
     * Posts a delay request through the DelayService endpoint. Its parameters match SuspendService
     * in type and order and are forwarded as token, orderid, id, time, wxNo, description; errors
     * go to CallBackErr just as for SuspendService.
     */
    @Override
    public void DelayService(String orderid, int id, String time, String wxNo, String description, final IDelayServiceView mIDelayServiceView) {
        NetWork.getNetWork("http://203.0.113.10:83/")
                .create(Get.class)
                .DelayService( MyApp.token,orderid, id, time, wxNo, description)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ReturnResult>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mIDelayServiceView.CallBackErr(e);
                    }

                    @Override
                    public void onNext(ReturnResult returnResult) {
                        mIDelayServiceView.DelayService(returnResult);
                    }
                });
    }

    /**
     * Fetches the selectable reasons via SuspendCause, which needs only the token, and hands them
     * to DelayReason. The id later passed to SuspendService or DelayService is not checked against
     * this list here.
     */
    @Override
    public void getDelayReason(final IDelayServiceView mIDelayServiceView) {
        NetWork.getNetWork("http://203.0.113.10:83/")
                .create(Get.class)
                .SuspendCause(MyApp.token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DelayReasonResult>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mIDelayServiceView.CallBackErr(e);
                    }

                    @Override
                    public void onNext(DelayReasonResult delayReasonResult) {
                        mIDelayServiceView.DelayReason(delayReasonResult);
                    }
                });
    }

    /**
     * Submits a verification level for an order via CommitVerify. The reply type is ResultMsg
     * rather than ReturnResult, and it is given whole to getVerify on the comment view.
     */
    @Override
    public void getVerify(String orderid, int level, final IServiceCommentView mIServiceCommentView) {
        NetWork.getNetWork("http://203.0.113.10:83/")
                .create(Get.class)
                .CommitVerify( MyApp.token,orderid, level)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResultMsg>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mIServiceCommentView.CallBackErr(e);
                    }

                    @Override
                    public void onNext(ResultMsg result) {
                        mIServiceCommentView.getVerify(result);
                    }
                });
    }

    /**
     * Searches orders by the free text in where, with paging and user_id, through SearchMoreOrder,
     * and delivers the matches to SearchOrderDetails on the list activity. getOrderDetailsToId
     * calls the same endpoint with the same arguments and differs only in which view it reports
     * to.
     */
    @Override
    public void getOrderDetailsToOrderId(String wxnm, String where, int pageindex, int pagesize, int user_id, final IReceiveOrderListAcitivityView mIReceiveOrderListAcitivityView) {
        NetWork.getNetWork("http://203.0.113.10:83/")
                .create(Get.class)
                .SearchMoreOrder(MyApp.token,wxnm, where, pageindex, pagesize, user_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ReceiveResult>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mIReceiveOrderListAcitivityView.CallBackErr(e);
                    }

                    @Override
                    public void onNext(ReceiveResult result) {
                        mIReceiveOrderListAcitivityView.SearchOrderDetails(result);
                    }
                });
    }

    /**
     * Fragment-side twin of getOrderDetailsToOrderId: the request is identical and only the target
     * view differs. A change to the search call has to be made in both methods to keep the two
     * screens consistent.
     */
    @Override
    public void getOrderDetailsToId(String wxnm, String where, int pageindex, int pagesize, int user_id, final ISeeOrderFragmentView mISeeOrderFragmentView) {
        NetWork.getNetWork("http://203.0.113.10:83/")
                .create(Get.class)
                .SearchMoreOrder(MyApp.token, wxnm, where, pageindex, pagesize, user_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ReceiveResult>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mISeeOrderFragmentView.CallBackErr(e);
                    }

                    @Override
                    public void onNext(ReceiveResult result) {
                        mISeeOrderFragmentView.SearchOrderDetails(result);
                    }
                });
    }

    /**
     * Sends Wxno, address, mobile and newWxno through ChangeAddress. All four strings are
     * forwarded as is, with no check for empty values in this method, and the view gets the
     * ReturnResult through UpdateAddress.
     */
    @Override
    public void UpdateAddres(String Wxno, String address, String mobile, String newWxno, final IWalletSettingView mIWalletSettingView) {
        NetWork.getNetWork("http://203.0.113.10:83/")
                .create(Get.class)
                .ChangeAddress( MyApp.token, Wxno, address, mobile, newWxno)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ReturnResult>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mIWalletSettingView.CallBackErr(e);
                    }

                    @Override
                    public void onNext(ReturnResult result) {
                        mIWalletSettingView.UpdateAddress(result);
                    }
                });
    }

    /**
     * Submits the satisfaction value together with the verify string through
     * SubmitPhotoAndSatisfaction. CommitSatisfaction2 is the variant without verify and uses the
     * CommitSatisfaction endpoint, yet both report to CommtiSatSatisfaction, so the view handles
     * their replies through one callback.
     */
    @Override
    public void CommitSatisfaction(String orderid, int user_id, int satisfacation, String verify, String wxNo, final IServiceCommentView mIServiceCommentView) {
        NetWork.getNetWork("http://203.0.113.10:83/")
                .create(Get.class)
                .SubmitPhotoAndSatisfaction(MyApp.token, orderid, user_id, satisfacation, verify, wxNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ReturnResult>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mIServiceCommentView.CallBackErr(e);
                    }

                    @Override
                    public void onNext(ReturnResult result) {
                        mIServiceCommentView.CommtiSatSatisfaction(result);
                    }
                });
    }

    /**
     * Submits satisfaction without a verify string; only the endpoint and its argument list differ
     * from CommitSatisfaction.
     */
    @Override
    public void CommitSatisfaction2(String orderid, int user_id, int satisfacation, String wxNo, final IServiceCommentView mIServiceCommentView) {
        NetWork.getNetWork("http://203.0.113.10:83/")
                .create(Get.class)
                .CommitSatisfaction(MyApp.token, orderid, user_id, satisfacation, wxNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ReturnResult>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mIServiceCommentView.CallBackErr(e);
                    }

                    @Override
                    public void onNext(ReturnResult result) {
                        mIServiceCommentView.CommtiSatSatisfaction(result);
                    }
                });
    }

    /**
     * Fetches the pictures attached to an order, keyed by ordercode rather than orderid, and
     * passes the OrderPictureResult to GetOrderPicture.
     */
    @Override
    public void getOrderPhoto(String ordercode, final IReceiveOrderDetailsView mIReceiveOrderDetailsView) {
        NetWork.getNetWork("http://203.0.113.10:83/")
                .create(Get.class)
                .Getorderpicture(MyApp.token,ordercode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<OrderPictureResult>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mIReceiveOrderDetailsView.CallBackErr(e);
                    }

                    @Override
                    public void onNext(OrderPictureResult result) {
                        mIReceiveOrderDetailsView.GetOrderPicture(result);
                    }
                });
    }

    /**
     * Two getTmallStatus overloads send the same TmallMsfIdentifyStatus request. Java picks this
     * one when the last argument is an IReceiveOrderDetailsView, and it delivers to TmallStatus.
     * The IReceiveOrderView overload below delivers to TmallOrderStatus, and an argument
     * implementing both interfaces would need a cast to choose between them.
     */
    @Override
    public void getTmallStatus(String ordercode, int status, String wxNo, final IReceiveOrderDetailsView mIReceiveOrderDetailsView) {
        NetWork.getNetWork("http://203.0.113.10:83/")
                .create(Get.class)
                .TmallMsfIdentifyStatus(MyApp.token,ordercode, status, wxNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ReturnResult>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mIReceiveOrderDetailsView.CallBackErr(e);
                    }

                    @Override
                    public void onNext(ReturnResult result) {
                        mIReceiveOrderDetailsView.TmallStatus(result);
                    }
                });
    }

    /**
     * Overload for the receive-order view; only the view type and the callback it calls differ
     * from the overload above.
     */
    @Override
    public void getTmallStatus(String ordercode, int status, String wxNo, final IReceiveOrderView mIReceiveOrderView) {
        NetWork.getNetWork("http://203.0.113.10:83/")
                .create(Get.class)
                .TmallMsfIdentifyStatus(MyApp.token,ordercode, status, wxNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ReturnResult>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mIReceiveOrderView.CallBackErr(e);
                    }

                    @Override
                    public void onNext(ReturnResult result) {
                        mIReceiveOrderView.TmallOrderStatus(result);
                    }
                });
    }

    /**
     * Searches unfinished orders by where and delivers them to SearchUnfinishOrder. Here pagesize
     * comes before pageindex, both in this method's signature and in the endpoint call, and both
     * are ints. Swapping either side would silently exchange the page number and page size.
     */
    @Override
    public void searchUnFinishOrder(int pagesize, int pageindex, String wxNo, String where, final IReceiveOrderListAcitivityView mIReceiveOrderListAcitivityView) {
        NetWork.getNetWork("http://203.0.113.10:83/")
                .create(Get.class)
                .SearchInServiceOrder(MyApp.token,pagesize, pageindex, wxNo, where)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ReceiveResult>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mIReceiveOrderListAcitivityView.CallBackErr(e);
                    }

                    @Override
                    public void onNext(ReceiveResult result) {
                        mIReceiveOrderListAcitivityView.SearchUnfinishOrder(result);
                    }
                });
    }

    /**
     * Requests the subsidy amount for one account and order via SubsidyMoney and gives the
     * SubsidyMoneyResult to SubsidyMoney on the details view.
     */
    @Override
    public void getSubsidyMoney(String wxNo, String ordercode, final IReceiveOrderDetailsView mIReceiveOrderDetailsView) {
        NetWork.getNetWork("http://203.0.113.10:83/")
                .create(Get.class)
                .SubsidyMoney(MyApp.token,wxNo, ordercode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SubsidyMoneyResult>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mIReceiveOrderDetailsView.CallBackErr(e);
                    }

                    @Override
                    public void onNext(SubsidyMoneyResult result) {
                        mIReceiveOrderDetailsView.SubsidyMoney(result);
                    }
                });
    }

    /**
     * Pages normal orders filtered by where through getNormalOrder and sends them to NormalOrders.
     * It uses the same token, wxnum, pageindex, pagesize, where layout as getTmallOrder.
     */
    @Override
    public void getNormalOrder(String wxnum, int pageindex, int pagesize, String where, final INormalOrderView mINormalOrderView) {
        NetWork.getNetWork("http://203.0.113.10:83/")
                .create(Get.class)
                .getNormalOrder(MyApp.token,wxnum, pageindex, pagesize, where)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ReceiveResult>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mINormalOrderView.CallBackErr(e);
                    }

                    @Override
                    public void onNext(ReceiveResult result) {
                        mINormalOrderView.NormalOrders(result);
                    }
                });
    }

    /**
     * Has the same shape as getNormalOrder but calls the getTmallOrder endpoint and delivers to
     * TmallOrders on its own view.
     */
    @Override
    public void getTmallOrder(String wxnum, int pageindex, int pagesize, String where, final ITmallOrderView mITmallOrderView) {
        NetWork.getNetWork("http://203.0.113.10:83/")
                .create(Get.class)
                .getTmallOrder(MyApp.token,wxnum, pageindex, pagesize, where)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ReceiveResult>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mITmallOrderView.CallBackErr(e);
                    }

                    @Override
                    public void onNext(ReceiveResult result) {

                        mITmallOrderView.TmallOrders(result);
                    }
                });
    }

    /**
     * Lists compensate orders and delivers them to CompensateOrders. The endpoint takes the paging
     * values first and wxnum after, which reorders this method's parameters. A constant 1 is
     * always appended, so callers cannot vary that last value through this method.
     */
    @Override
    public void getCompensateOrder(String wxnum, int pageindex, int pagesize, final ICompensateOrderView mICompensateOrderView) {
        NetWork.getNetWork("http://203.0.113.10:83/")
                .create(Get.class)
                .getCompensateOrder(MyApp.token, pageindex, pagesize, wxnum, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ReceiveResult>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mICompensateOrderView.CallBackErr(e);
                    }

                    @Override
                    public void onNext(ReceiveResult result) {
                        mICompensateOrderView.CompensateOrders(result);
                    }
                });
    }

    /**
     * Looks up the reject reason for ordercode via GetApplyCompOne and passes the
     * RejectReasonResult to RejectReason on the details view.
     */
    @Override
    public void getRejectReason(String ordercode, final IReceiveOrderDetailsView mIReceiveOrderDetailsView) {
        NetWork.getNetWork("http://203.0.113.10:83/")
                .create(Get.class)
                .GetApplyCompOne(MyApp.token, ordercode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RejectReasonResult>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mIReceiveOrderDetailsView.CallBackErr(e);
                    }

                    @Override
                    public void onNext(RejectReasonResult result) {
                        mIReceiveOrderDetailsView.RejectReason(result);
                    }
                });
    }
}
