/*
 * Declares what an order-list view must accept: order lists, Success results for deleting and for
 * confirming delivery, and a Throwable on failure.
 */
package com.ralsavo.mvp.view;

import com.ralsavo.entity.OrderResult;
import com.ralsavo.entity.Success;

import java.util.List;

/**
 * Extends IOrderView, so an implementer must also provide every method that interface declares.
 */
public interface AllOrderView extends IOrderView {

    /**
     * 显示所有订单的数据
     * */
    void setAllOrderAdapter(List<OrderResult> orderResults);

    /**
     * 删除订单的请求结果
     * */
    void deleteOrder(Success success);

    void onConfirmDeliver(Success success);
    void CallBackErr(Throwable throwable);


}
