/*
 * Callback for a product category screen: set or refresh the product list, and fill a separate
 * list of ShaiXuan items.
 */
package com.ralsavo.view;

import com.ralsavo.entity.ProductDetailsBean;
import com.ralsavo.entity.ShaiXuan;

import java.util.List;


public interface TypeListView {
    public void setTypeListAdapter(List<ProductDetailsBean> list);

    public void setShaiXuanListAdapter(List<ShaiXuan> list);

    public void refreshTypeListAdapter(List<ProductDetailsBean> list);
}
