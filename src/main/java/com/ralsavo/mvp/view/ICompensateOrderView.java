/*
 * Declares a view that receives compensation orders as a ReceiveResult, or a Throwable.
 */
package com.ralsavo.mvp.view;

import com.ralsavo.entity.ReceiveResult;

public interface ICompensateOrderView {
    void CompensateOrders(ReceiveResult receiveResult);

    void CallBackErr(Throwable throwable);

}
