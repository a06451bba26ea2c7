/*
 * Extends IOrderView with a single onConfirmDeliver callback that receives a Success.
 */
package com.ralsavo.mvp.view;

import com.ralsavo.entity.Success;

public interface WaitReceiveView extends IOrderView {
    public void onConfirmDeliver(Success success);
}
