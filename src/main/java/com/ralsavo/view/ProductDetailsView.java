/*
 * Callback contract through which product-details results reach the screen: product data, user
 * comments, cart and collection numbers, order results, address prices and a parts flag. Each
 * method takes an already-built entity or string, and the Peijian variants also carry an int num
 * next to the result.
 */
package com.ralsavo.view;

import com.ralsavo.entity.AddressPrice;
import com.ralsavo.entity.Orders;
import com.ralsavo.entity.ProductRealDetail;
import com.ralsavo.entity.Success;
import com.ralsavo.entity.UserComment;

import java.util.List;

public interface ProductDetailsView {
    public void setProductDetails(ProductRealDetail entity);
    public void addCart(String cart_number);
    public void addCollection(String collection_number);
    public void deleteCollection(String collection_number);
    public void UserComment(List<UserComment> list);
    public void add_Goods_OrdersResult(Success entity);
    public void add_Goods_OrdersResult_Peijian(Success entity,int num);
    public void add_OrdersResult(Orders entity);
    public void add_OrdersResult_Peijian(Orders entity,int num);
    public void add_OrdersResult_Service(Orders entity);
    public void addressPrices(AddressPrice data);
    public void addParts(boolean b);
}
