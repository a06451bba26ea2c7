/*
 * Declares callbacks for a service detail, collection add and delete messages, address prices,
 * orders, cart addition, user comments and parts. Collection and cart results arrive as plain
 * Strings and addParts as a boolean; the _Peijian variants add an int position to the Orders or
 * Success result.
 */
package com.ralsavo.view;

import com.ralsavo.entity.AddressPrice;
import com.ralsavo.entity.Orders;
import com.ralsavo.entity.ServiceDetail;
import com.ralsavo.entity.Success;
import com.ralsavo.entity.UserComment;

import java.util.List;

public interface IServiceDetailView {
    void onGetServiceDetail(ServiceDetail sd);
    void addCollection(String msg);
    void deleteCollection(String msg);
    void add_OrdersResult(Orders obj);
    void addressPrices(AddressPrice addressPrice);
    void add_Goods_OrdersResult(Success obj);
    void addCart(String obj);
    void UserComment(List<UserComment> list);
    void addParts(boolean isSucces);
    void add_OrdersResult_Peijian(Orders obj,int postion);
    void add_Goods_OrdersResult_Peijian(Success obj,int postion);
}
