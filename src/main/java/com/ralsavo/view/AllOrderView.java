/*
 * Extends IOrderView, so implementers also receive the order list and error callbacks.
 */
package com.ralsavo.view;

import com.ralsavo.entity.Success;

public interface AllOrderView  extends IOrderView{
    void onConfirmDeliver(Success ss);
    void onOrderDone(Success ss);

    void onAddOrder(Success ss);

    void deleteOrder(Success ss);
}
