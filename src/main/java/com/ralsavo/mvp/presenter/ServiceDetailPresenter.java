package com.ralsavo.presenter;

import com.ralsavo.model.impl.ProductDetailsImpl;
import com.ralsavo.model.impl.ServiceDetailModel;
import com.ralsavo.model.impl.ShopCarImpl;
import com.ralsavo.view.IServiceDetailView;

public class ServiceDetailPresenter {

    private IServiceDetailView view;
    private ServiceDetailModel model = new ServiceDetailModel ();
    private ProductDetailsImpl mProductDetailsImpl = new ProductDetailsImpl ();
    private ShopCarImpl mShopCarImpl = new ShopCarImpl ();

    public ServiceDetailPresenter(IServiceDetailView view) {

        this.view = view;
    }

    public void getServiceDetail(final int userid, final int articleid) {

        new Thread ( new Runnable () {
            @Override
            public void run() {

                synchronized (this) {

                    view.onGetServiceDetail ( model.getServiceDetail ( userid, articleid ) );
                }
            }
        } ).start ();
    }

    public void addCollection(final int collectionid, final int pro_id) {
        new Thread ( new Runnable () {
            @Override
            public void run() {

                synchronized (this) {
                    view.addCollection ( model.addCollection ( collectionid, pro_id ) );
                }
            }
        } ).start ();
    }

    public void deleteCollection(final int collectionid) {

        new Thread ( new Runnable () {
            @Override
            public void run() {

                synchronized (this) {
                    view.deleteCollection ( model.deleteCollection ( collectionid ) );
                }
            }
        } ).start ();
    }

    public void addCart(final int Userid, final int serviceid, final int count, final double price, final double disPrice, final int cityid) {

        new Thread ( new Runnable () {
            @Override
            public void run() {
                synchronized (this) {
                    view.addCart ( mProductDetailsImpl.addServiceCart ( Userid, serviceid, count, 2, price, disPrice, cityid ) );
                }
            }
        } ).start ();
    }

    public void uploadParts( final int shoppingid,final int peijianid,final int count){
        new Thread ( new Runnable () {
            @Override
            public void run() {

                synchronized (this) {
                    view.addParts ( mProductDetailsImpl.addPartToCart ( shoppingid,peijianid,count ) );
                }
            }
        } ).start ();

    }

    public void getUserComment(final int article_id,final int pageindex,final int pagesize,final  int type){
        new Thread(new Runnable () {
            @Override
            public void run() {

                synchronized (this){
                    view.UserComment ( mProductDetailsImpl.getUserComment ( article_id,pageindex,pagesize,type ) );
                }
            }
        }).start ();
    }

        public void add_ordersCollection(final String remark, final double goods_price, final double real_price, final String usernaem, final int userid, final String coupon_code,
                                     final String mobile, final String area, final String address, final int payment_id, final String state, final int type,
                                     final boolean isPackage, final double order_amount, final double extend_fee_1, final String order_no) {

        new Thread () {
            @Override
            public void run() {
                super.run ();
                synchronized (this) {

                    view.add_OrdersResult ( mShopCarImpl.add_Orders ( remark, goods_price, real_price,
                            usernaem, userid, coupon_code, mobile, area, address, payment_id, state,
                            type, isPackage, order_amount, extend_fee_1, order_no ));

                }

            }
        }.start ();
    }

    public void add_ordersCollection_Peijian(final String remark, final double goods_price, final double real_price, final String usernaem, final int userid, final String coupon_code,
                                             final String mobile, final String area, final String address, final int payment_id, final String state, final int type,
                                             final boolean isveryNo, final double order_amount, final double extend_fee_1, final String order_no,final int position) {

        new Thread () {
            @Override
            public void run() {
                super.run ();
                synchronized (this) {
                    view.add_OrdersResult_Peijian ( mShopCarImpl.add_Orders ( remark, goods_price, real_price,
                            usernaem, userid, coupon_code, mobile, area, address, payment_id, state,
                            type, isveryNo, order_amount, extend_fee_1, order_no ),position );
                }
            }
        }.start ();
    }

    public void add_Goods_ordersCollection(final int orderid, final int goods_id, final String goods_title, final double goods_price,
                                           final double real_price, final int quantity, final String img_url, final int userid, final boolean ispeijian,
                                           final double disPrice, final int cityid,final int type) {

        new Thread () {
            @Override
            public void run() {
                super.run ();
                synchronized (this){
                    view.add_Goods_OrdersResult ( mShopCarImpl.add_Goods_Order ( orderid, goods_id, goods_title, goods_price, real_price,
                            quantity, img_url, userid, ispeijian, disPrice, cityid ,type) );
                }
            }
        }.start ();
    }

    public void add_Goods_ordersCollection_Peijian(final int orderid, final int goods_id, final String goods_title, final double goods_price,
                                                   final double real_price, final int quantity, final String img_url, final int userid, final boolean ispeijian,
                                                   final double disPrice, final int cityid,final int type, final int position) {

        new Thread () {
            @Override
            public void run() {
                super.run ();
                synchronized (this) {
                    view.add_Goods_OrdersResult_Peijian ( mShopCarImpl.add_Goods_Order ( orderid, goods_id, goods_title, goods_price,
                            real_price, quantity, img_url, userid, ispeijian, disPrice, cityid ,type),position );
                }
            }
        }.start ();
    }

    public void getAddressPrices(final String citytitle,final int articleidfinal){
        new Thread(){
            @Override
            public void run() {
                super.run ();
                synchronized (this){
                    view.addressPrices ( mProductDetailsImpl.getAddressPrice ( citytitle,articleidfinal ) );
                }
            }
        }.start ();
    }


}
