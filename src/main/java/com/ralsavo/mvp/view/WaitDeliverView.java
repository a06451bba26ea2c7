/*
 * Extends IOrderView with a single onOrderDone callback that receives a Success.
 */
package com.ralsavo.mvp.view;

import com.ralsavo.entity.Success;


public interface WaitDeliverView extends IOrderView {
    public void onOrderDone(Success success);
}
