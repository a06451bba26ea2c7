/*
 * Declares product and service detail calls: loading a product, the home list, paged user
 * comments, filtered product lists, collections, cart additions and city-based prices. Every
 * method returns void and ends with a view argument. Several names are overloaded only by that
 * view type, so the view the caller holds decides which body runs.
 */
package com.ralsavo.mvp.model;

import com.ralsavo.mvp.view.IIndexFragmentView;
import com.ralsavo.mvp.view.IServiceDetailView;
import com.ralsavo.mvp.view.MyCollectionView;
import com.ralsavo.mvp.view.ProductDetailsView;
import com.ralsavo.mvp.view.ProductListView;
import com.ralsavo.mvp.view.TypeListView;

public interface IProductDetailsModel {
	void getProductBean(int id,int userid,ProductDetailsView productDetailsView);
	void getHomeList(IIndexFragmentView iIndexFragmentView);
	void getUserComment(int article_id, int pageindex,int pagesize,int type,ProductDetailsView productDetailsView);
	void getUserComment(int article_id, int pageindex,int pagesize,int type, IServiceDetailView iServiceDetailView);
	/**
	 * getProductList takes an int price, plus price1 and price2 as strings and three more string
	 * filters. The TypeListView overload below takes the same arguments in the same order.
	 */
	void getProductList(int price, boolean sell_num, boolean newproduct, int pageindex, int pagesize, int id, String articletitle, String price1, String price2,String pinpai, String chulileibie, String guoli,ProductListView productListView);
	void addCollection(int userid,int pro_id,ProductDetailsView productDetailsView);
	void deleteCollection(int collectionId,ProductDetailsView productDetailsView);
	void addCart(int userid,int productid, int count,int type,String model,String color,double price,boolean isService,double disPrice,int cityid,ProductDetailsView productDetailsView);
	/**
	 * addPartToCart needs a shoppingid, so the cart entry it attaches a peijianid to must already
	 * exist.
	 */
	void addPartToCart(int shoppingid,int peijianid,int count,ProductDetailsView productDetailsView);
	void addPartToCart(int shoppingid,int peijianid,int count,IServiceDetailView iServiceDetailView);
	void addServiceCart(int userid, int productid,int count,int type, double price,double disPrice,int cityid, IServiceDetailView iServiceDetailView);
	void getAddressPrice(String citytitle,int articleid, ProductDetailsView productDetailsView);
	void getAddressPrice(String citytitle,int articleid, IServiceDetailView iServiceDetailView);
	void getProductList(int price, boolean sell_num, boolean newproduct, int pageindex, int pagesize, int id, String articletitle, String price1, String price2, String pinpai, String chulileibie, String guoli, TypeListView typeListView);
	void getCollection(int userId,MyCollectionView myCollectionView);
    /**
     * Unlike getProductList, shaiXuan takes its price bounds as ints and packs its other filters
     * into one ScreenJson string.
     */
    void shaiXuan(int categoryid,String ScreenJson,int pageindex,int pagesize,int price1,int price2,String title, TypeListView typeListView);
}
