/*
 * Declares an order-list view with four ReceiveResult receivers, for completed, unfinished,
 * searched unfinished and searched order details, plus errors.
 */
package com.ralsavo.mvp.view;

import com.ralsavo.entity.ReceiveResult;

public interface IReceiveOrderListAcitivityView {

    void getCompletedOrder(ReceiveResult result);

    void getUnfinishedOrder(ReceiveResult receiveResult);

    void SearchUnfinishOrder(ReceiveResult rs);

    void SearchOrderDetails(ReceiveResult receiveResult);
    void CallBackErr(Throwable throwable);

}
