/*
 * Declares a view fed a ProductDetailsBean list through getProductList, plus errors.
 */
package com.ralsavo.mvp.view;

import com.ralsavo.entity.ProductDetailsBean;

import java.util.List;

public interface ProductListView {
    //显示所有商品
    void getProductList(List<ProductDetailsBean> productDetailsBeans);
    void CallBackErr(Throwable throwable);

}
