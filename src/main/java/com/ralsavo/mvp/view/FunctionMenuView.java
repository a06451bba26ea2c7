/*
 * Declares a view that takes a ProductDetailsBean list to show, and a Throwable when loading
 * fails.
 */
package com.ralsavo.mvp.view;

import com.ralsavo.entity.ProductDetailsBean;

import java.util.List;

public interface FunctionMenuView {
    /**
     * 显示所有商品
     * */
    void setTypeListAdapter(List<ProductDetailsBean> productDetailsBeans);

    void CallBackErr(Throwable throwable);
}
