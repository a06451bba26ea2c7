/*
 * Declares cart and order-creation calls: fetching and deleting cart entries, adding one goods
 * order, and adding a full order with receiver, freight and settlement details. add_Goods_Order
 * and add_Orders each come in six overloads, with or without an orderType int, for each of three
 * view types. An implementation must supply twelve bodies for these two names, and callers reach
 * the right one through the static type of the view they pass.
 */
package com.ralsavo.mvp.model;

import com.ralsavo.mvp.view.CartFragnmentView;
import com.ralsavo.mvp.view.IServiceDetailView;
import com.ralsavo.mvp.view.ProductDetailsView;

public interface IShopCar {
	/**
	 * getShopCar and deleteShopCar are the only calls here without overloads, and deleteShopCar
	 * needs just the cartId.
	 */
	void getShopCar(int userId,CartFragnmentView cartFragnmentView);
	void deleteShopCar(int cartId,CartFragnmentView cartFragnmentView);
	/**
	 * The add_Goods_Order parameter list holds several values of the same type, such as totalPrice
	 * and weight as adjacent doubles and userId and productId as adjacent ints. A swapped pair
	 * still compiles, so argument order must match this declaration exactly.
	 */
	void add_Goods_Order(int userId, int productId, String skuValue, double totalPrice, double weight, int quantity, String address, int addressId, boolean isCall, double totalWeight, int customerId, int productSkuId, int orderType, ProductDetailsView productDetailsView);
	/**
	 * Overloads without orderType take the same leading arguments, and orderType, when present,
	 * sits just before the view. A bare null view argument would not compile, because it matches
	 * several overloads.
	 */
	void add_Goods_Order(int userId, int productId, String skuValue, double totalPrice, double weight, int quantity, String address, int addressId, boolean isCall, double totalWeight, int customerId, int productSkuId , IServiceDetailView iServiceDetailView);
	void add_Goods_Order(int userId, int productId, String skuValue, double totalPrice, double weight, int quantity, String address, int addressId, boolean isCall, double totalWeight, int customerId, int productSkuId, CartFragnmentView cartFragnmentView);
	void add_Goods_Order(int userId, int productId, String skuValue, double totalPrice, double weight, int quantity, String address, int addressId, boolean isCall, double totalWeight, int customerId, int productSkuId, int orderType, CartFragnmentView cartFragnmentView);
	void add_Goods_Order(int userId, int productId, String skuValue, double totalPrice, double weight, int quantity, String address, int addressId, boolean isCall, double totalWeight, int customerId, int productSkuId ,int orderType, IServiceDetailView iServiceDetailView);
	void add_Goods_Order(int userId, int productId, String skuValue, double totalPrice, double weight, int quantity, String address, int addressId, boolean isCall, double totalWeight, int customerId, int productSkuId , ProductDetailsView productDetailsView);

	/**
	 * add_Orders takes sixteen leading values before the optional orderType and the view.
	 * freightPrice and settlementPrice are adjacent doubles, and receiverName and receiverPhone
	 * are strings on either side of the int receiverId, so each argument must be matched by
	 * position against this list.
	 */
	void add_Orders(String workbatchNumber, double freightPrice, double settlementPrice, String receiverName, int receiverId, String receiverPhone, String receiverAddress, String remark, String goodsNumber, int customerType, String customerNumber, int totalQuantity, boolean isCall, double totalWeight, double updatedTime, String freightAdvance, CartFragnmentView cartFragnmentView);
	void add_Orders(String workbatchNumber, double freightPrice, double settlementPrice, String receiverName, int receiverId, String receiverPhone, String receiverAddress, String remark, String goodsNumber, int customerType, String customerNumber, int totalQuantity, boolean isCall, double totalWeight, double updatedTime, String freightAdvance, ProductDetailsView productDetailsView);
	void add_Orders(String workbatchNumber, double freightPrice, double settlementPrice, String receiverName, int receiverId, String receiverPhone, String receiverAddress, String remark, String goodsNumber, int customerType, String customerNumber, int totalQuantity, boolean isCall, double totalWeight, double updatedTime, String freightAdvance, int orderType, ProductDetailsView productDetailsView);
	void add_Orders(String workbatchNumber, double freightPrice, double settlementPrice, String receiverName, int receiverId, String receiverPhone, String receiverAddress, String remark, String goodsNumber, int customerType, String customerNumber, int totalQuantity, boolean isCall, double totalWeight, double updatedTime, String freightAdvance, int orderType, CartFragnmentView cartFragnmentView);
	void add_Orders(String workbatchNumber, double freightPrice, double settlementPrice, String receiverName, int receiverId, String receiverPhone, String receiverAddress, String remark, String goodsNumber, int customerType, String customerNumber, int totalQuantity, boolean isCall, double totalWeight, double updatedTime, String freightAdvance, IServiceDetailView iServiceDetailView);
	void add_Orders(String workbatchNumber, double freightPrice, double settlementPrice, String receiverName, int receiverId, String receiverPhone, String receiverAddress, String remark, String goodsNumber, int customerType, String customerNumber, int totalQuantity, boolean isCall, double totalWeight, double updatedTime, String freightAdvance, int orderType, IServiceDetailView iServiceDetailView);
}
