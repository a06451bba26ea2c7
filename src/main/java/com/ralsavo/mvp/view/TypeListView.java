/*
 * Declares a view fed a ProductDetailsBean list of products, a ShaiXuan list of filter conditions,
 * and errors.
 */
package com.ralsavo.mvp.view;

import com.ralsavo.entity.ProductDetailsBean;
import com.ralsavo.entity.ShaiXuan;

import java.util.List;

public interface TypeListView {
    //显示商品
    void setTypeListAdapter(List<ProductDetailsBean> productDetailsBeans);

    //显示筛选条件
    void setShaiXuanListAdapter(List<ShaiXuan> shaiXuans);
    void CallBackErr(Throwable throwable);

}
