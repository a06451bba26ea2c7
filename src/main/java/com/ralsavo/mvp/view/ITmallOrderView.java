/*
 * Declares a view that receives a ReceiveResult through TmallOrders, or a Throwable.
 */
package com.ralsavo.mvp.view;

import com.ralsavo.entity.ReceiveResult;

public interface ITmallOrderView {
    void TmallOrders(ReceiveResult rs);
    void CallBackErr(Throwable throwable);

}
