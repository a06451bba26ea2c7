/*
 * Declares a product view with the same order, cart, collection, parts, comment and address-price
 * receivers as IServiceDetailView, but fed a ProductRealDetail instead of a ServiceDetail.
 */
package com.ralsavo.mvp.view;

import com.ralsavo.entity.AddressPrice;
import com.ralsavo.entity.Orders;
import com.ralsavo.entity.ProductRealDetail;
import com.ralsavo.entity.Success;
import com.ralsavo.entity.UserComment;

import java.util.List;

public interface ProductDetailsView {
    void setProductDetails(ProductRealDetail productDetails);

    void UserComment(List<UserComment> list_comment);

    void add_Goods_OrdersResult_Peijian(Success success, int position);

    void add_Goods_OrdersResult(Success success);

    void add_OrdersResult(Orders orders);

    /**
     * Matches add_OrdersResult but also takes an int position alongside the Orders.
     */
    void add_OrdersResult_Peijian(Orders orders,int position);

    void addressPrices(AddressPrice addressPrice);

    /**
     * Cart and collection outcomes arrive as plain Strings, not Success objects.
     */
    void addCart(String rs);

    void addCollection(String rs);

    void deleteCollection(String rs);

    void addParts(boolean result);
    void CallBackErr(Throwable throwable);

}
