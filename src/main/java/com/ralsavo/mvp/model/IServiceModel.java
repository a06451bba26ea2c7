/*
 * Declares a service list lookup by a categoryId string and a paged lookup filtered by hot, new,
 * shop, brand and cid values, each reporting to its own view.
 */
package com.ralsavo.mvp.model;

import com.ralsavo.mvp.view.FunctionMenuView;
import com.ralsavo.mvp.view.ServiceListView;

public interface IServiceModel {
    void getServiceList(String categoryId,ServiceListView serviceListView);
    void getMoreServiceList(int pageIndex,boolean isHot,int shopId,String brandName,boolean isNew,int offset,int cid,FunctionMenuView functionMenuView);
}
