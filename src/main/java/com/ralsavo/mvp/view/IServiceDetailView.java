/*
 * Declares a service-detail view that takes the ServiceDetail, user comments, address prices, and
 * each action's outcome: orders with or without accessories, cart and collection changes as
 * Strings, parts as a boolean, and errors.
 */
package com.ralsavo.mvp.view;

import com.ralsavo.entity.AddressPrice;
import com.ralsavo.entity.Orders;
import com.ralsavo.entity.ServiceDetail;
import com.ralsavo.entity.Success;
import com.ralsavo.entity.UserComment;

import java.util.List;

public interface IServiceDetailView {
    void onGetServiceDetail(ServiceDetail detail);

    void add_Goods_OrdersResult_Peijian(Success success, int position);

    void add_Goods_OrdersResult(Success success);

    void add_OrdersResult(Orders orders);

    /**
     * Matches add_OrdersResult but also takes an int position alongside the Orders.
     */
    void add_OrdersResult_Peijian(Orders orders,int position);

    //获取用户地址 和 商品的基础价格
    void addressPrices(AddressPrice addressPrice);

    /**
     * Cart and collection outcomes arrive as plain Strings, not Success objects.
     */
    void addCart(String string);

    void addCollection(String string);

    void deleteCollection(String string);

    void addParts(boolean success);

    void UserComment(List<UserComment> list);

    void CallBackErr(Throwable throwable);


}
