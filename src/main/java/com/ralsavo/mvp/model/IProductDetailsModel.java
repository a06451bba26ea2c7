package com.ralsavo.mvp.model;

import com.ralsavo.mvp.view.IIndexFragmentView;
import com.ralsavo.mvp.view.IServiceDetailView;
import com.ralsavo.mvp.view.MyCollectionView;
import com.ralsavo.mvp.view.ProductDetailsView;
import com.ralsavo.mvp.view.ProductListView;
import com.ralsavo.mvp.view.TypeListView;

public interface IProductDetailsModel {
	void getProductBean(int userId,int productId,ProductDetailsView productDetailsView);
	void getHomeList(IIndexFragmentView iIndexFragmentView);
	void getUserComment(int productId, int userId,int pageIndex,int pageSize,ProductDetailsView productDetailsView);
	void getUserComment(int type, int productId,int pageIndex,int pageSize, IServiceDetailView iServiceDetailView);
	void getProductList(int pageIndex, boolean isHot, boolean isNew, int categoryId, int shopId, int userId, String keyword, String sortType, String brandName,String minPrice, String maxPrice, String paramIds,ProductListView productListView);
	void addCollection(int userId,int productId,ProductDetailsView productDetailsView);
	void deleteCollection(int collectionId,ProductDetailsView productDetailsView);
	void addCart(int userId,int productId, int productSkuId,int quantity,String imgUrl,String skuValue,double productPrice,boolean isChecked,double weight,int cartType,ProductDetailsView productDetailsView);
	void addPartToCart(int userId,int productId,int quantity,ProductDetailsView productDetailsView);
	void addPartToCart(int userId,int productId,int quantity,IServiceDetailView iServiceDetailView);
	void addServiceCart(int userId, int serviceCategoryId,int serviceTypeId,int quantity, double price,double discount,int addressId, IServiceDetailView iServiceDetailView);
	void getAddressPrice(String address,int reduceId, ProductDetailsView productDetailsView);
	void getAddressPrice(String address,int reduceId, IServiceDetailView iServiceDetailView);
	void getProductList(int pageIndex, boolean isHot, boolean isNew, int categoryId, int shopId, int userId, String keyword, String sortType, String brandName, String minPrice, String maxPrice, String paramIds, TypeListView typeListView);
	void getCollection(int userId,MyCollectionView myCollectionView);
    void shaiXuan(int categoryId,String searchParam,int priceStart,int priceEnd,int brandId,int standardCategoryId,String attrJson, TypeListView typeListView);
}
