/*
 * Declares a view that receives normal orders as a ReceiveResult, or a Throwable.
 */
package com.ralsavo.mvp.view;

import com.ralsavo.entity.ReceiveResult;

//接受常规订单
public interface INormalOrderView {
    void NormalOrders(ReceiveResult receiveResult);
    void CallBackErr(Throwable throwable);

}
