/*
 * Forwards detail-screen requests from a view to three model objects, changing no argument except
 * one fixed value in the cart call. The view given to the constructor is handed to every model
 * call. Every method returns void, so any outcome those calls report can only go through that
 * view. Two method pairs cover orders. In each pair, the variant ending in Peijian differs only by
 * forwarding an extra position argument to an overload.
 */
package com.ralsavo.mvp.presenter;

import com.ralsavo.mvp.model.impl.ProductDetailsImpl;
import com.ralsavo.mvp.model.impl.ServiceDetailModel;
import com.ralsavo.mvp.model.impl.ShopCarImpl;
import com.ralsavo.mvp.view.IServiceDetailView;

public class ServiceDetailPresenter {

    /**
     * Set once in the constructor and never null-checked; a null view would simply be forwarded to
     * every model call.
     */
    private IServiceDetailView view;
    /**
     * All three model objects are created along with the presenter rather than passed in, so
     * callers cannot substitute their own.
     */
    private ServiceDetailModel model = new ServiceDetailModel ();
    private ProductDetailsImpl mProductDetailsImpl = new ProductDetailsImpl ();
    private ShopCarImpl mShopCarImpl = new ShopCarImpl ();

    public ServiceDetailPresenter(IServiceDetailView view) {

        this.view = view;
    }

    /**
     * userid and articleid go straight to ServiceDetailModel; nothing is validated or cached here.
     */
    public void getServiceDetail(final int userid, final int articleid) {

        model.getServiceDetail ( userid, articleid, view );
    }

    public void addCollection(final int userid, final int pro_id) {
        model.addCollection ( userid, pro_id, view );
    }

    public void deleteCollection(final int collectionid) {

        model.deleteCollection ( collectionid, view );
    }

    /**
     * The fourth argument to addServiceCart is fixed at 2 here, so callers of this method cannot
     * choose it; the other values keep the caller's order.
     */
    public void addCart(final int Userid, final int serviceid, final int count, final double price, final double disPrice, final int cityid) {

        mProductDetailsImpl.addServiceCart ( Userid, serviceid, count, 2, price, disPrice, cityid, view );
    }

    /**
     * Uses the same ProductDetailsImpl instance as addCart; shoppingid, peijianid and count are
     * passed through unchecked.
     */
    public void uploadParts( final int shoppingid,final int peijianid,final int count){
        mProductDetailsImpl.addPartToCart ( shoppingid,peijianid,count, view );

    }

    public void getUserComment(final int article_id,final int pageindex,final int pagesize,final  int type){
        mProductDetailsImpl.getUserComment ( article_id,pageindex,pagesize,type, view );
    }

        public void add_ordersCollection(final String remark, final double goods_price, final double real_price, final String usernaem, final int userid, final String coupon_code,
                                     final String mobile, final String area, final String address, final int payment_id, final String state, final int type,
                                     final boolean isPackage, final double order_amount, final double extend_fee_1, final String order_no) {

        mShopCarImpl.add_Orders ( remark, goods_price, real_price,
                usernaem, userid, coupon_code, mobile, area, address, payment_id, state,
                type, isPackage, order_amount, extend_fee_1, order_no, view );
    }

    /**
     * Same forwarding as add_ordersCollection, but it calls the add_Orders overload that also
     * takes position. The boolean is named isveryNo here, yet it fills the same slot that
     * isPackage fills above.
     */
    public void add_ordersCollection_Peijian(final String remark, final double goods_price, final double real_price, final String usernaem, final int userid, final String coupon_code,
                                             final String mobile, final String area, final String address, final int payment_id, final String state, final int type,
                                             final boolean isveryNo, final double order_amount, final double extend_fee_1, final String order_no,final int position) {

        mShopCarImpl.add_Orders ( remark, goods_price, real_price,
                usernaem, userid, coupon_code, mobile, area, address, payment_id, state,
                type, isveryNo, order_amount, extend_fee_1, order_no, position, view );
    }

    public void add_Goods_ordersCollection(final int orderid, final int goods_id, final String goods_title, final double goods_price,
                                           final double real_price, final int quantity, final String img_url, final int userid, final boolean ispeijian,
                                           final double disPrice, final int cityid,final int type) {

        mShopCarImpl.add_Goods_Order ( orderid, goods_id, goods_title, goods_price, real_price,
                quantity, img_url, userid, ispeijian, disPrice, cityid ,type, view );
    }

    /**
     * Identical to add_Goods_ordersCollection except that position is appended just before the
     * view.
     */
    public void add_Goods_ordersCollection_Peijian(final int orderid, final int goods_id, final String goods_title, final double goods_price,
                                                   final double real_price, final int quantity, final String img_url, final int userid, final boolean ispeijian,
                                                   final double disPrice, final int cityid,final int type, final int position) {

        mShopCarImpl.add_Goods_Order ( orderid, goods_id, goods_title, goods_price,
                real_price, quantity, img_url, userid, ispeijian, disPrice, cityid ,type, position, view );
    }

    /**
     * citytitle is forwarded exactly as given, whether null or empty, together with articleid.
     */
    public void getAddressPrices(final String citytitle,final int articleid){
        mProductDetailsImpl.getAddressPrice ( citytitle,articleid, view );
    }


}
