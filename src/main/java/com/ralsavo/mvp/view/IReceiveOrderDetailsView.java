/*
 * Declares an order-details view with one receiver per request: details, reject reasons, subsidy
 * money, pictures, ReturnResult for state change and TmallStatus, and a Throwable for failures.
 */
package com.ralsavo.mvp.view;

import com.ralsavo.entity.OrderDetailsResult;
import com.ralsavo.entity.OrderPictureResult;
import com.ralsavo.entity.RejectReasonResult;
import com.ralsavo.entity.ReturnResult;
import com.ralsavo.entity.SubsidyMoneyResult;

public interface IReceiveOrderDetailsView {
    void getOrderDetails(OrderDetailsResult orderDetailsResult);

    void ChangeOrderState(ReturnResult rr);

    void RejectReason(RejectReasonResult rej);

    void SubsidyMoney(SubsidyMoneyResult result);

    void TmallStatus(ReturnResult rs);

    void GetOrderPicture(OrderPictureResult rs);
    void CallBackErr(Throwable throwable);

}
