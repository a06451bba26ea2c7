package com.ralsavo.mvp.model;

import com.ralsavo.mvp.view.ISeeOrderFragmentView;
import com.ralsavo.mvp.view.MainIndexView;

public interface IProgressModel {
    void getUserProgress(int orderState,int orderId, MainIndexView mainIndexView);
    void getWorkerProgress_Index(String workerId,int orderId, MainIndexView mainIndexView);
    void getWorkerProgress(String workerId,int orderId, ISeeOrderFragmentView iSeeOrderFragmentView);
}
