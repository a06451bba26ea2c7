/*
 * Forwards cart and order requests from one CartFragnmentView to a ShopCarImpl created with the
 * presenter, passing that same view into every call. add_ordersCollection sends the order-level
 * fields, and add_Goods_ordersCollection sends goods fields keyed by an orderid. Each _Peijian
 * variant differs from its plain counterpart only by forwarding an extra position argument to the
 * matching ShopCarImpl overload. No method validates or transforms its arguments before forwarding
 * them.
 */
package com.ralsavo.mvp.presenter;

import com.ralsavo.mvp.model.impl.ShopCarImpl;
import com.ralsavo.mvp.view.CartFragnmentView;

public class CartPersenter {
    private CartFragnmentView mCartFragnmentView;
    private ShopCarImpl mShopCarImpl;
    public CartPersenter(CartFragnmentView cartFragnmentView){
        this.mCartFragnmentView = cartFragnmentView;
        mShopCarImpl = new ShopCarImpl();
    }

    public void getCartList(final int userId){
        mShopCarImpl.getShopCar(userId, mCartFragnmentView);
    }
    /**
     * Identical to getCartList: both send the same getShopCar request, so the view gets the same
     * callback either way.
     */
    public void getOrderList(int userId){
        mShopCarImpl.getShopCar(userId, mCartFragnmentView);
    }
    public void deleteCollection(final int goodId) {
        mShopCarImpl.deleteShopCar(goodId, mCartFragnmentView);
    }
    /**
     * All sixteen values are forwarded unchanged and in the same order, including the username
     * parameter under its spelling usernaem, and the view is appended last.
     */
    public void add_ordersCollection(final String remark, final double goods_price, final double real_price, final String usernaem, final
    int userid, final String coupon_code,
                                     final String mobile, final String area, final String address, final int payment_id, final String state, final
                                     int type, final boolean isService, final double order_amount, final double extend_fee_1, final String order_no){
        mShopCarImpl.add_Orders(remark, goods_price, real_price, usernaem, userid, coupon_code,
                mobile, area, address, payment_id, state, type, isService, order_amount, extend_fee_1, order_no, mCartFragnmentView);
    }

    public void add_ordersCollection_Peijian(final String remark, final double goods_price, final double real_price, final String usernaem, final
    int userid, final String coupon_code,
                                     final String mobile, final String area, final String address, final int payment_id, final String state, final
                                     int type, final boolean isService, final double order_amount, final double extend_fee_1,
                                             final String order_no, final int position){
        // Same call as add_ordersCollection with position inserted before the view, which selects
        // the ShopCarImpl overload that accepts it.
        mShopCarImpl.add_Orders(remark, goods_price, real_price, usernaem, userid, coupon_code,
                mobile, area, address, payment_id, state, type, isService, order_amount, extend_fee_1, order_no, position, mCartFragnmentView);
    }
    public void add_Goods_ordersCollection(final int orderid, final int goods_id, final String goods_title, final double goods_price,
                                           final double real_price, final int quantity, final String img_url, final int userid, final boolean ispeijian, final double disPrice, final int cityid, final int type){
        // Passes the twelve goods fields and the view straight through, so an invalid orderid or
        // quantity reaches ShopCarImpl as it is.
        mShopCarImpl.add_Goods_Order(orderid, goods_id, goods_title, goods_price,
                real_price, quantity, img_url, userid, ispeijian, disPrice, cityid, type, mCartFragnmentView);
    }
    public void add_Goods_ordersCollection_Peijian(final int orderid, final int goods_id, final String goods_title, final double goods_price,
                                           final double real_price, final int quantity, final String img_url, final int userid, final boolean ispeijian, final double disPrice, final int cityid, final int type, final int position){
        // Takes position after type and is otherwise identical to add_Goods_ordersCollection.
        mShopCarImpl.add_Goods_Order(orderid, goods_id, goods_title, goods_price,
                real_price, quantity, img_url, userid, ispeijian, disPrice, cityid, type, position, mCartFragnmentView);
    }
}
