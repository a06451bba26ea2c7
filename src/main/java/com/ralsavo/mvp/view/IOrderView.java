package com.ralsavo.view;

import com.ralsavo.entity.OrderResult;

import java.util.List;

public interface IOrderView {
    void setAllOrderAdapter(List<OrderResult> obj);
    void refreshOrderAdapter(List<OrderResult> obj);
}
