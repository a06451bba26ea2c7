/*
 * Declares the worker-side order calls: paged order lists, state changes, details, photos,
 * subsidy, satisfaction reports, compensation orders, delay and suspend requests, address updates
 * and status lookups. Every method returns void and passes its outcome through the view given
 * last. Most calls are keyed by a workerId string. List calls page with a pageIndex and an offset,
 * except the unfinished-order ones noted below.
 */
package com.ralsavo.mvp.model;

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

public interface IReceiveOrderModel {
    void getReceiveOrderList(String workerId, int pageIndex, int offset, IReceiveOrderFragmentView iReceiveOrderFragmentView);
    void ChangeOrderState(String workerId, int orderId, String status, IReceiveOrderFragmentView iReceiveOrderFragmentView);
    /**
     * Here orderId is a String, while ChangeOrderState and the satisfaction calls take it as an
     * int, so callers convert between the two forms.
     */
    void getOrderDetails(String orderId, IReceiveOrderDetailsView iReceiveOrderDetailsView);
    void getSubsidyMoney(String workerId, String orderId, IReceiveOrderDetailsView receiveOrderDetailsView);
    void getOrderPhoto(String orderId, IReceiveOrderDetailsView iReceiveOrderDetailsView);
    void getVerify(String workerId,int orderId, IServiceCommentView iServiceCommentView);
    void CommitSatisfaction(String workerId,int orderId,int type,String wordCount,String imgUrls, IServiceCommentView iServiceCommentView);
    /**
     * CommitSatisfaction2 takes the same arguments as CommitSatisfaction except imgUrls.
     */
    void CommitSatisfaction2(String workerId,int orderId, int type, String wordCount, IServiceCommentView iServiceCommentView);
    void getCompensateOrder(String workerId,int pageIndex,int offset, ICompensateOrderView iCompensateOrderView);
    void getInServiceOrderList(String workerId, int pageIndex, int offset,int id, IReceiveOrderListAcitivityView iReceiveOrderListAcitivityView);
    /**
     * getUnfinishedOrderList takes an id and offset but no pageIndex. searchUnFinishOrder below
     * also puts id and offset before workerId, unlike the other calls, so positional arguments
     * must be matched with care.
     */
    void getUnfinishedOrderList(String workerId, int id, int offset, IReceiveOrderListAcitivityView iReceiveOrderListAcitivityView);
    void searchUnFinishOrder( int id, int offset ,String workerId, String CustomerId, IReceiveOrderListAcitivityView iReceiveOrderListAcitivityView);
    void getDelayReason(IDelayServiceView iDelayServiceView);
    /**
     * SuspendService and DelayService have identical parameter lists, so only the method name
     * chosen decides which request is made. Swapping them still compiles.
     */
    void SuspendService(String workerId,int orderId,String deferTime,String reason,String result,IDelayServiceView iDelayServiceView);
    void DelayService(String workerId,int orderId,String deferTime,String reason,String result,IDelayServiceView iDelayServiceView);
    /**
     * DetailsChangeOrderState takes the same arguments as ChangeOrderState but reports to
     * IReceiveOrderDetailsView.
     */
    void DetailsChangeOrderState(String workerId, int orderId, String status, IReceiveOrderDetailsView iReceiveOrderDetailsView);
    void getOrderDetailsToId(String workerId, String customerId, int pageIndex, int offset, int id, ISeeOrderFragmentView iSeeOrderFragmentView);
    void getOrderDetailsToOrderId(String workerId, String customerId, int pageIndex, int offset, int id, IReceiveOrderListAcitivityView iReceiveOrderListAcitivityView);
    void getNormalOrder(String workerId, int pageIndex, int offset, String customerId, INormalOrderView iNormalOrderView);
    void getTmallOrder(String workerId, int pageIndex, int offset, String customerId, ITmallOrderView iTmallOrderView);
    void UpdateAddres(String orderId, String receiveName,String receivePhone,String receiveAddress,IWalletSettingView iWalletSettingView);
    /**
     * The two getTmallStatus overloads take identical arguments and differ only in whether
     * IReceiveOrderView or IReceiveOrderDetailsView receives the outcome.
     */
    void getTmallStatus(String workerId, int status, String orderId, IReceiveOrderView iReceiveOrderView);
    void getTmallStatus(String workerId, int status, String orderId, IReceiveOrderDetailsView iReceiveOrderDetailsView);
    void getRejectReason(String workerId, IReceiveOrderDetailsView iReceiveOrderDetailsView);
}
