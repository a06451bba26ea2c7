/*
 * Declares the cart screen's receivers: the ShopCar item list, a delete result as a String, Orders
 * or Success results for submissions with or without accessories, and a Throwable for errors.
 */
package com.ralsavo.mvp.view;

import com.ralsavo.entity.Orders;
import com.ralsavo.entity.ShopCar;
import com.ralsavo.entity.Success;

import java.util.List;

public interface CartFragnmentView {
    /**
     * 获取购物车商品列表
     *
     */
    void setCartAdapter(List<ShopCar> shopCars);


    /**
     * 删除购物车
     *
     */
    void deleteShopCar(String mString);

    /**
     * 提交有配件的订单
     * @param success
     */
    void add_Goods_OrdersResult_Peijian(Success success, int position);
    /**
     * 提交无配件的订单
     * @param success
     */
    void add_Goods_OrdersResult(Success success);

    /**
     * 直接购买拿到订单号
     * @param orders
     */
    void add_OrdersResult(Orders orders);
    /**
     * Matches add_OrdersResult but also takes an int position alongside the Orders.
     */
    void add_OrdersResult_Peijian(Orders orders, int position);
    void CallBackErr(Throwable throwable);
}
