/*
 * Declares a view fed the order list as a ReceiveResult, a ReturnResult after an order state
 * change, and errors.
 */
package com.ralsavo.mvp.view;

import com.ralsavo.entity.ReceiveResult;
import com.ralsavo.entity.ReturnResult;

public interface IReceiveOrderFragmentView {

    void setOrderinfoList(ReceiveResult receiveResult);

    void ChangeOrderState(ReturnResult rr);

    void CallBackErr(Throwable throwable);

}
