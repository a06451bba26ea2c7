package com.ralsavo.view;

import com.ralsavo.entity.Success;

public interface WaitReceiveView extends IOrderView {
    public void onAddOrder(Success success);

    public void onConfirmDeliver(Success success);
}
