/*
 * Declares four callbacks, each receiving a ReceiveResult, for unfinished, completed,
 * searched-unfinished and detail queries.
 */
package com.ralsavo.view;

import com.ralsavo.entity.ReceiveResult;

public interface IReceiveOrderListAcitivityView {
    void getUnfinishedOrder(ReceiveResult obj);
    void getCompletedOrder(ReceiveResult obj);

    void SearchUnfinishOrder(ReceiveResult obj);

    void SearchOrderDetails(ReceiveResult obj);
}
