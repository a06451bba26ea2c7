/*
 * Presenter for product list and product detail screens. It forwards each request to one of two
 * models, with its arguments unchanged and in order, plus a view reference. The list constructor
 * creates only the product model. The detail constructor creates the product model and the
 * ShopCarImpl model. The order methods therefore need a presenter built for details, and detail
 * methods on a list-built presenter pass a null view. No results are stored here.
 */
package com.ralsavo.mvp.presenter;

import com.ralsavo.mvp.model.impl.ProductDetailsImpl;
import com.ralsavo.mvp.model.impl.ShopCarImpl;
import com.ralsavo.mvp.view.ProductDetailsView;
import com.ralsavo.mvp.view.ProductListView;

public class ProductPresenter {
    private ProductDetailsImpl mProductDetailsImpl;
    private ProductDetailsView mProductDetailsView;
    private ProductListView mProductListView;
    /**
     * Created only by the ProductDetailsView constructor. On a list-built presenter it stays null,
     * so the four order methods throw NullPointerException.
     */
    private ShopCarImpl mShopCarImpl;

    /**
     * Leaves mProductDetailsView and mShopCarImpl null, so setProductListView is the only method
     * that hands a real view to the model.
     */
    public ProductPresenter(ProductListView view) {
        this.mProductListView = view;
        this.mProductDetailsImpl = new ProductDetailsImpl();
    }

    public ProductPresenter(ProductDetailsView v) {
        this.mProductDetailsView = v;
        this.mProductDetailsImpl = new ProductDetailsImpl();
        this.mShopCarImpl = new ShopCarImpl();
    }

    /**
     * Despite its setter-like name, this issues a list query. Every filter argument goes to
     * getProductList in the same order, followed by the list view.
     */
    public void setProductListView(int price, boolean sell_num, boolean newproduct, int pageindex, int pagesize, int id, String articletitle, String price1, String price2, String pinpai, String chulileibie, String guoli) {
        mProductDetailsImpl.getProductList(price, sell_num, newproduct, pageindex, pagesize, id, articletitle, price1, price2, pinpai, chulileibie, guoli, mProductListView);
    }

    public void getProductDetailsBean(final int articleid, final int userid) {
        mProductDetailsImpl.getProductBean(articleid, userid, mProductDetailsView);
    }

    /**
     * Argument order must match the model's addCart exactly. Several neighbouring ints and doubles
     * share a type, so a swap would still compile.
     */
    public void addCart(final int userid, final int productid, final int count, final int type, final String model, final String color, final double price, final boolean isService, final double disPrice, final int cityid) {
        mProductDetailsImpl.addCart(userid, productid,count, type, model, color, price, isService, disPrice, cityid, mProductDetailsView);
    }

    public void addCollection(final int userid, final int articleid) {
        mProductDetailsImpl.addCollection(userid, articleid, mProductDetailsView);
    }

    public void deleteCollection(final int collectionid) {
        mProductDetailsImpl.deleteCollection(collectionid, mProductDetailsView);
    }

    /**
     * Maps shopping_id, pejianid and num to addPartToCart in that order and hands over the details
     * view.
     */
    public void uploadParts(final int shopping_id,final int pejianid,final int num){
        mProductDetailsImpl.addPartToCart(shopping_id,pejianid,num, mProductDetailsView);
    }

    public void getComment(final int pro_id, final int index, final int size, final int type) {
        mProductDetailsImpl.getUserComment(pro_id, index, size, type, mProductDetailsView);
    }

    /**
     * Forwards sixteen values to the add_Orders overload that has no position, passing usernaem
     * and the other fields as given, with no checks here.
     */
    public void add_ordersCollection(final String remark, final double goods_price, final double real_price, final String usernaem, final int userid,
                                     final String coupon_code, final String mobile, final String area, final String address, final int payment_id,
                                     final String state, final int type, final boolean isService, final double order_amount,
                                     final double extend_fee_1, final String order_no) {
        mShopCarImpl.add_Orders(remark, goods_price, real_price, usernaem, userid, coupon_code, mobile
                , area, address, payment_id, state, type, isService, order_amount, extend_fee_1, order_no, mProductDetailsView);
    }

    /**
     * Same as add_ordersCollection, but it appends position before the view, which selects the
     * add_Orders overload that takes it.
     */
    public void add_ordersCollection_Peijian(final String remark, final double goods_price, final double real_price, final String usernaem,
                                             final int userid,
                                             final String coupon_code, final String mobile, final String area, final String address,
                                             final int payment_id, final String state, final int type, final boolean isService,
                                             final double order_amount, final double extend_fee_1, final String order_no, final int position) {
        mShopCarImpl.add_Orders(remark, goods_price,
                real_price, usernaem, userid, coupon_code, mobile, area, address, payment_id, state, type, isService, order_amount, extend_fee_1, order_no, position, mProductDetailsView);
    }

    /**
     * Twelve item values go to add_Goods_Order. Their order must be kept, since many neighbouring
     * fields share a type.
     */
    public void add_Goods_ordersCollection(final int oderid, final int articleID, final String articleTitle, final double shoppingMarketPrice, final double shoppingShopPrice,
                                           final int num,
                                           final String shopPic, final int userId, final boolean isService, final double shopPrice, final int cityid, final int type) {
        mShopCarImpl.add_Goods_Order(oderid, articleID, articleTitle, shoppingMarketPrice,
                shoppingShopPrice, num, shopPic, userId, isService, shopPrice, cityid, type, mProductDetailsView);
    }
    /**
     * Adds position after type, which selects the add_Goods_Order overload with the extra int.
     */
    public void add_Goods_ordersCollection_Peijian(final int oderid, final int articleID, final String articleTitle, final double shoppingMarketPrice, final double shoppingShopPrice,
                                           final int num,
                                           final String shopPic, final int userId, final boolean isService, final double shopPrice, final int cityid, final int type,final int position) {
        mShopCarImpl.add_Goods_Order(oderid, articleID, articleTitle, shoppingMarketPrice,
                shoppingShopPrice, num, shopPic, userId, isService, shopPrice, cityid, type, position, mProductDetailsView);
    }

    /**
     * Looks up a price by city name and article id through the product model and reports it to the
     * details view.
     */
    public void getAddressPrices(final String cityName,final int articleid){
        mProductDetailsImpl.getAddressPrice(cityName,articleid, mProductDetailsView);
    }

}
