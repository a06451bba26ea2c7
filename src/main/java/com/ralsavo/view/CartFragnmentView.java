/*
 * Declares callbacks for cart contents, removal by id and order results; the _Peijian variants
 * also carry an int position.
 */
package com.ralsavo.view;

import com.ralsavo.entity.Orders;
import com.ralsavo.entity.ShopCar;
import com.ralsavo.entity.Success;

import java.util.List;

public interface CartFragnmentView {
    void setCartAdapter(List<ShopCar> obj);
    void add_OrdersResult(Orders obj);
    void deleteShopCar(String id);
    void add_Goods_OrdersResult(Success obj);
    void add_OrdersResult_Peijian(Orders obj,int postion);
    void add_Goods_OrdersResult_Peijian(Success obj,int postion);
}
