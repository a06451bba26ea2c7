/*
 * Declares a view fed searched order details as a ReceiveResult, worker progress as an OrderCount,
 * and errors.
 */
package com.ralsavo.mvp.view;

import com.ralsavo.entity.OrderCount;
import com.ralsavo.entity.ReceiveResult;

public interface ISeeOrderFragmentView {
    void SearchOrderDetails(ReceiveResult result);

    void setWorkerProgress(OrderCount result);

    void CallBackErr(Throwable throwable);

}
