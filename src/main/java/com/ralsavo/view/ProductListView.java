/*
 * Callback a screen implements to receive a loaded list of products.
 */
package com.ralsavo.view;

import com.ralsavo.entity.ProductDetailsBean;

import java.util.List;

public interface ProductListView {
    public void getProductList(List<ProductDetailsBean> list);
}
