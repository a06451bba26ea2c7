/*
 * Declares a view that receives a ReturnResult through TmallOrderStatus, or a Throwable.
 */
package com.ralsavo.mvp.view;

import com.ralsavo.entity.ReturnResult;

public interface IReceiveOrderView {
    void TmallOrderStatus(ReturnResult rs);
    void CallBackErr(Throwable throwable);

}
