/*
 * Declares callbacks that deliver a list of OrderResult or a Throwable.
 */
package com.ralsavo.mvp.view;

import com.ralsavo.entity.OrderResult;

import java.util.List;

public interface IOrderView {
    void setAllOrderAdapter(List<OrderResult> orders);
    void CallBackErr(Throwable throwable);
}
