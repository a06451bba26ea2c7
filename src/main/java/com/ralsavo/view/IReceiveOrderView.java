/*
 * Declares a callback that receives a ReturnResult for TmallOrderStatus.
 */
package com.ralsavo.view;

import com.ralsavo.entity.ReturnResult;

public interface IReceiveOrderView {
    void TmallOrderStatus(ReturnResult obj);
}
