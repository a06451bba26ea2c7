/*
 * Declares the product-side calls: home and filtered product listings, detail and paged comment
 * lookups, collection add, remove and list, address-based pricing, and adding items to a cart.
 * Listing calls take page and pageSize for paging; the collection add and remove calls and both
 * cart-adding calls return String, while addPartToCart returns a boolean.
 */
package com.ralsavo.model;

import com.ralsavo.entity.AddressPrice;
import com.ralsavo.entity.ArticleResult;
import com.ralsavo.entity.CollectionEntity;
import com.ralsavo.entity.ProductDetailsBean;
import com.ralsavo.entity.ProductRealDetail;
import com.ralsavo.entity.UserComment;

import java.util.List;

/**
 * 商品详情逻辑的接口
 */
public interface IProductDetailsModel {
	// 获取所有商品
	public List<ArticleResult> getHomeList();

	// 获取商品根据分类查询，是否热销，是否最新
	public List<ProductDetailsBean> getProductList(int categoryid,
			boolean isHotSale, boolean isNew, int page, int pageSize,int productOrServce,String product_name,String brand,String min ,String max,String level);

	//搜索功能，查找商品
	public List<ProductDetailsBean> shaiXuan(int category_id,String sift_name,int page,int pageSize,int price,int life,String brand);

	//获取商品详情
	public ProductRealDetail getProductBean(int product_id,int user_id);
	//获取评论列表
	public List<UserComment> getUserComment(int product_id,int page,int pageSize,int type);
	//收藏
	public String addCollection(int user_id,int product_id);
	//取消收藏
	public String deleteCollection(int collection_id);
	//获取收藏列表
	public List<CollectionEntity> getCollection(int user_id);
	/**
	 * Returns an AddressPrice for an address string and an int product id.
	 */
	public AddressPrice getAddressPrice(String address,int productID);
	/**
	 * Takes an isService flag and a freight value; addServiceCart below drops the address string,
	 * brand and this flag but keeps address_id.
	 */
	public String addCart(int user_id,int product_id,int product_size,int product_color,String address,String brand,double price,boolean isService,double freight,int address_id);
	public String addServiceCart(int user_id,int product_id,int product_size,int product_color,double price ,double freight,int address_id);
	/**
	 * Returns a boolean and takes a pay type, an order id and a coupon id, with no user id.
	 */
	public boolean addPartToCart(int payType,int orderId,int couponId);
}
