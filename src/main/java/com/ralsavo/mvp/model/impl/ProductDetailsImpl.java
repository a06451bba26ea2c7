/*
 * Fetches product, collection, cart, comment and price data from the remote Get API and hands each
 * result to a view callback. Every method follows the same shape: obtain a Get service from
 * NetWork.getNetWork, call one endpoint with the shared MyApp.token plus the method's arguments,
 * run the request on the RxJava io scheduler and deliver results on the Android main thread. A
 * successful emission goes to a view setter, any error goes to the view's error callback, and
 * completion does nothing. No state is held between calls, so the methods can be called in any
 * order, and overloads differ only in which view receives the result.
 */
package com.ralsavo.mvp.model.impl;

import com.ralsavo.app.MyApp;
import com.ralsavo.entity.AddressPrice;
import com.ralsavo.entity.ArticleResult;
import com.ralsavo.entity.CollectionEntity;
import com.ralsavo.entity.ProductDetailsBean;
import com.ralsavo.entity.ProductRealDetail;
import com.ralsavo.entity.ResultMsg;
import com.ralsavo.entity.Success;
import com.ralsavo.entity.UserComment;
import com.ralsavo.mvp.model.IProductDetailsModel;
import com.ralsavo.mvp.view.IIndexFragmentView;
import com.ralsavo.mvp.view.IServiceDetailView;
import com.ralsavo.mvp.view.MyCollectionView;
import com.ralsavo.mvp.view.ProductDetailsView;
import com.ralsavo.mvp.view.ProductListView;
import com.ralsavo.mvp.view.TypeListView;
import com.ralsavo.network.NetWork;
import com.ralsavo.network.api.Get;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Has no fields; every result leaves through the view passed into the call, so one instance can
 * serve several screens at once.
 */
public class ProductDetailsImpl implements IProductDetailsModel {


    /**
     * Loads a page of boutique products and fills a TypeListView; pageindex and pagesize pick the
     * page, and the remaining ints, booleans and strings are forwarded to MallBoutique unchanged
     * as filters.
     */
    @Override
    public void getProductList(int price, boolean sell_num, boolean newproduct, int pageindex, int pagesize, int id, String articletitle, String price1, String price2, String pinpai, String chulileibie, String guoli, final TypeListView mTypeListView) {
        // The service is obtained inside the method rather than kept in a field, so each call uses
        // whatever NetWork.getNetWork returns at that moment.
        Get request = NetWork.getNetWork("http://203.0.113.10:83/").create(Get.class);
        // MyApp.token is read when the call is made, so a token set after login is used by later
        // requests; the argument order must match the MallBoutique declaration, because several
        // neighbouring parameters share a type and a swap would still compile.
        request.MallBoutique(MyApp.token, price, sell_num, newproduct, pageindex, pagesize, id, articletitle, price1, price2, pinpai, chulileibie, guoli)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<ProductDetailsBean>>() {
                    // All delivery happens in onNext and onError, so nothing is needed on
                    // completion.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Runs on the main thread because of observeOn, so the view may update its
                        // widgets directly here.
                        mTypeListView.CallBackErr(e);
                    }

                    @Override
                    public void onNext(List<ProductDetailsBean> productDetailsBeans) {
                        // The list is passed on as received, so an empty page reaches the adapter
                        // as is and the view decides how to show no results.
                        mTypeListView.setTypeListAdapter(productDetailsBeans);
                    }
                });
    }

    /**
     * Same MallBoutique request as the TypeListView overload; only the receiving view and its
     * callback differ, so a change to the query has to be made in both.
     */
    @Override
    public void getProductList(int price, boolean sell_num, boolean newproduct, int pageindex, int pagesize, int id, String articletitle, String price1, String price2, String pinpai, String chulileibie, String guoli, final ProductListView mProductListView) {
        Get request = NetWork.getNetWork("http://203.0.113.10:83/").create(Get.class);
        request.MallBoutique(MyApp.token, price, sell_num, newproduct, pageindex, pagesize, id, articletitle, price1, price2, pinpai, chulileibie, guoli)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<ProductDetailsBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mProductListView.CallBackErr(e);
                    }

                    @Override
                    public void onNext(List<ProductDetailsBean> productListBeans) {
                        // ProductListView.getProductList is the callback that receives the page
                        // here, not a request.
                        mProductListView.getProductList(productListBeans);
                    }
                });
    }

    /**
     * Loads the collection entries of userid and fills the MyCollectionView adapter with them.
     */
    @Override
    public void getCollection(int userid, final MyCollectionView mMyCollectionView) {
        Get request = NetWork.getNetWork("http://203.0.113.10:83/").create(Get.class);
        request.UserCollection(MyApp.token, userid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<CollectionEntity>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // This view names its error callback CallbackErr, unlike the CallBackErr
                        // of the other views in this class.
                        mMyCollectionView.CallbackErr(e);
                    }

                    @Override
                    public void onNext(List<CollectionEntity> collectionEntities) {
                        mMyCollectionView.setAdapter(collectionEntities);
                    }

                });
    }

    /**
     * Loads one product's full detail; userid is sent along with the product id, and the
     * ProductRealDetail emitted is handed to setProductDetails.
     */
    @Override
    public void getProductBean(int id, int userid, final ProductDetailsView mProductDetailsView) {
        Get request = NetWork.getNetWork("http://203.0.113.10:83/").create(Get.class);
        // The Get method is named geProductDetails, and the call must use that exact name.
        request.geProductDetails(MyApp.token, id, userid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ProductRealDetail>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mProductDetailsView.CallBackErr(e);
                    }

                    @Override
                    public void onNext(ProductRealDetail result) {
                        mProductDetailsView.setProductDetails(result);
                    }
                });
    }

    /**
     * Adds a product to the cart with its model, colour, price, discounted price, service flag and
     * city, all forwarded to AddCart in this order.
     */
    @Override
    public void addCart(int userid, int productid, int count, int type, String model, String color, double price, boolean isService, double disPrice, int cityid, final ProductDetailsView mProductDetailsView) {
        Get request = NetWork.getNetWork("http://203.0.113.10:83/").create(Get.class);
        request.AddCart(MyApp.token, userid, productid, count, type, model, color, price, isService, disPrice, cityid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResultMsg>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mProductDetailsView.CallBackErr(e);
                    }

                    @Override
                    public void onNext(ResultMsg result) {
                        // Only the message text of ResultMsg reaches the view, so other fields of
                        // the response are not available to the screen.
                        mProductDetailsView.addCart(result.getMsg());
                    }
                });
    }

    /**
     * Cart add for a service item: like addCart but without model, colour or the isService flag,
     * using AddServiceToCart and reporting to an IServiceDetailView.
     */
    @Override
    public void addServiceCart(int userid, int productid, int count, int type, double price, double disPrice, int cityid, final IServiceDetailView view) {
        Get request = NetWork.getNetWork("http://203.0.113.10:83/").create(Get.class);
        request.AddServiceToCart(MyApp.token, userid, productid, count, type, price, disPrice, cityid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResultMsg>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.CallBackErr(e);
                    }

                    @Override
                    public void onNext(ResultMsg result) {
                        view.addCart(result.getMsg());
                    }
                });
    }

    /**
     * Adds product pro_id to the user's collection and passes the server message to addCollection.
     */
    @Override
    public void addCollection(int userid, int pro_id, final ProductDetailsView mProductDetailsView) {
        Get request = NetWork.getNetWork("http://203.0.113.10:83/").create(Get.class);
        request.AddCollection(MyApp.token, userid, pro_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResultMsg>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mProductDetailsView.CallBackErr(e);
                    }

                    @Override
                    public void onNext(ResultMsg result) {
                        mProductDetailsView.addCollection(result.getMsg());
                    }
                });

    }

    /**
     * Removes a collection entry by its collection id, not by product id, so the caller must hold
     * the id of the entry itself.
     */
    @Override
    public void deleteCollection(int collectionid, final ProductDetailsView mProductDetailsView) {
        Get request = NetWork.getNetWork("http://203.0.113.10:83/").create(Get.class);
        request.DeleteCollection(MyApp.token, collectionid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResultMsg>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mProductDetailsView.CallBackErr(e);
                    }

                    @Override
                    public void onNext(ResultMsg result) {
                        mProductDetailsView.deleteCollection(result.getMsg());
                    }

                });
    }

    /**
     * Loads the home list with only the token as argument and passes the ArticleResult list to
     * setStore.
     */
    @Override
    public void getHomeList(final IIndexFragmentView mIIndexFragmentView) {
        Get request = NetWork.getNetWork("http://203.0.113.10:83/").create(Get.class);
        request.geHomeList(MyApp.token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<ArticleResult>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mIIndexFragmentView.CallBackErr(e);
                    }

                    @Override
                    public void onNext(List<ArticleResult> results) {
                        mIIndexFragmentView.setStore(results);
                    }
                });
    }

    /**
     * Adds count of the part peijianid to the cart entry shoppingid; the view receives only the
     * boolean from Success.
     */
    @Override
    public void addPartToCart(int shoppingid, int peijianid, int count, final ProductDetailsView mProductDetailsView) {
        Get request = NetWork.getNetWork("http://203.0.113.10:83/").create(Get.class);
        request.addPartsToCart(MyApp.token, shoppingid, peijianid, count)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Success>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mProductDetailsView.CallBackErr(e);
                    }

                    @Override
                    public void onNext(Success success) {
                        // A false isSuccess() arrives through addParts, not CallBackErr, which
                        // gets only failed requests, so the view must check the flag itself.
                        mProductDetailsView.addParts(success.isSuccess());
                    }
                });
    }

    /**
     * Same addPartsToCart request as the ProductDetailsView overload, reporting to an
     * IServiceDetailView instead.
     */
    @Override
    public void addPartToCart(int shoppingid, int peijianid, int count, final IServiceDetailView view) {
        Get request = NetWork.getNetWork("http://203.0.113.10:83/").create(Get.class);
        request.addPartsToCart(MyApp.token, shoppingid, peijianid, count)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Success>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.CallBackErr(e);
                    }

                    @Override
                    public void onNext(Success success) {
                        view.addParts(success.isSuccess());
                    }
                });
    }

    /**
     * Loads one page of comments for article_id; type is forwarded to ProductComment and the list
     * goes to UserComment.
     */
    @Override
    public void getUserComment(int article_id, int pageindex, int pagesize, int type, final ProductDetailsView mProductDetailsView) {
        Get request = NetWork.getNetWork("http://203.0.113.10:83/").create(Get.class);
        request.ProductComment(MyApp.token, article_id, pageindex, pagesize, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<UserComment>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mProductDetailsView.CallBackErr(e);
                    }

                    @Override
                    public void onNext(List<UserComment> result) {
                        mProductDetailsView.UserComment(result);
                    }
                });

    }

    /**
     * Same ProductComment request as the ProductDetailsView overload, reporting to an
     * IServiceDetailView.
     */
    @Override
    public void getUserComment(int article_id, int pageindex, int pagesize, int type, final IServiceDetailView view) {
        Get request = NetWork.getNetWork("http://203.0.113.10:83/").create(Get.class);
        request.ProductComment(MyApp.token, article_id, pageindex, pagesize, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<UserComment>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.CallBackErr(e);
                    }

                    @Override
                    public void onNext(List<UserComment> result) {
                        view.UserComment(result);
                    }
                });
    }

    /**
     * Filtered search; the price bounds are ints here, while getProductList takes its price range
     * as strings.
     */
    @Override
    public void shaiXuan(int categoryid, String ScreenJson, int pageindex, int pagesize, int price1, int price2, String title, final TypeListView mTypeListView) {
        Get request = NetWork.getNetWork("http://203.0.113.10:83/").create(Get.class);
        // The argument order differs from the method signature: ScreenJson is second in shaiXuan
        // but last in FindScreen, after categoryid, pageindex, pagesize, price1, price2 and title.
        request.FindScreen(MyApp.token, categoryid, pageindex, pagesize, price1, price2, title, ScreenJson)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<ProductDetailsBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mTypeListView.CallBackErr(e);
                    }

                    @Override
                    public void onNext(List<ProductDetailsBean> resultList) {
                        // Results go to the same setTypeListAdapter as getProductList, so a
                        // TypeListView shows both filtered and plain lists through one path.
                        mTypeListView.setTypeListAdapter(resultList);
                    }
                });
    }

    /**
     * Looks up the price of articleid for the city named by citytitle and passes the AddressPrice
     * to addressPrices.
     */
    @Override
    public void getAddressPrice(String citytitle, int articleid, final ProductDetailsView mProductDetailsView) {
        Get request = NetWork.getNetWork("http://203.0.113.10:83/").create(Get.class);
        request.ProductAddressPrice(MyApp.token, citytitle, articleid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<AddressPrice>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mProductDetailsView.CallBackErr(e);
                    }

                    @Override
                    public void onNext(AddressPrice addressPrice) {
                        mProductDetailsView.addressPrices(addressPrice);
                    }
                });
    }

    /**
     * Same ProductAddressPrice request as the ProductDetailsView overload, reporting to an
     * IServiceDetailView.
     */
    @Override
    public void getAddressPrice(String citytitle, int articleid, final IServiceDetailView view) {
        Get request = NetWork.getNetWork("http://203.0.113.10:83/").create(Get.class);
        request.ProductAddressPrice(MyApp.token, citytitle, articleid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<AddressPrice>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.CallBackErr(e);
                    }

                    @Override
                    public void onNext(AddressPrice addressPrice) {
                        view.addressPrices(addressPrice);
                    }
                });
    }
}
