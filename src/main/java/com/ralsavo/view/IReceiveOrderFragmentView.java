/*
 * Declares callbacks receiving a ReceiveResult order list and a ReturnResult state change.
 */
package com.ralsavo.view;

import com.ralsavo.entity.ReceiveResult;
import com.ralsavo.entity.ReturnResult;

public interface IReceiveOrderFragmentView {
    void setOrderinfoList(ReceiveResult obj);
    void ChangeOrderState(ReturnResult obj);
}
