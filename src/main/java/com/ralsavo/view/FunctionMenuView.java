/*
 * Declares callbacks that either set or refresh a list of ProductDetailsBean.
 */
package com.ralsavo.view;

import com.ralsavo.entity.ProductDetailsBean;

import java.util.List;

public interface FunctionMenuView {

    void setTypeListAdapter(List<ProductDetailsBean> list);
    void refreshTypeListAdapter(List<ProductDetailsBean> list);
}
