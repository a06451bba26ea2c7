package com.ralsavo.model;

import com.ralsavo.entity.Orders;
import com.ralsavo.entity.ShopCar;
import com.ralsavo.entity.Success;

import java.util.List;

/**
 * 购物车逻辑的接口
 */
public interface IShopCar {
	//上传获取商城列表的方法
	public List<ShopCar> getShopCar(int uid);
	//上传购物车数据
	public Success add_Goods_Order(int cart_number,int product_id,String cart_style,double cart_money,
								   double cart_money2,int cart_type,String cart_brand,int cart_address,boolean isservice, double total, int discount, int type);

	//上传下单数据
	public Orders add_Orders(String order_type, double order_money, double order_money2,
							 String order_style, int order_number, String order_brand,
							 String order_img, String order_address, String order_address_phone,
							 int order_address_id, String order_address_data, int order_user_id,
							 boolean isservice, double total_price, double discount_price, String order_remarks);

	//删除购物车中数据
	public String deleteShopCar(int id);
}
