/*
 * Declares order operations: paged listing by user and comment flag, per-user counts, creating
 * product and service orders, and per-order comment, payment, remark, deletion and state changes.
 * Most mutating calls report through a Success entity, while updateOrderId returns a plain String.
 * User ids are String in getAllOrder and add_order but int in getOrderCount, add_service and
 * orderPayment, so callers must convert to match each signature.
 */
package com.ralsavo.model;

import com.ralsavo.entity.OrderCount;
import com.ralsavo.entity.OrderResult;
import com.ralsavo.entity.Success;

import java.util.List;

/**
 * 获取所有订单逻辑的接口
 */
public interface IGetAllOrderModel {
	//上传获取所有订单接口所拿到的实体对象
	 public List<OrderResult> getAllOrder(String user_id, String is_comment,int page,int pageSize);

	/**
	 * Takes the user id as an int, unlike getAllOrder's String id.
	 */
	public List<OrderCount> getOrderCount(int user_id);

	//上传添加商品订单所拿到的实体对象
	public Success add_order(String user_id, int product_id,
                             String product_name, int product_number,
                             String product_style, String product_brand,
                             String product_img, String product_address,
                             double product_price, String creat_order_date,
                             String person, String phone, String product_freight,
                             int user_address_id, int type);

	//上传添加服务订单所拿到的实体对象
	public Success add_service(int user_id, String product_name,
                               int product_id, String product_style,
                               double product_price, String product_img,
                               String product_brand, String product_address,
                               String user_address_time, String user_address_phone,
                               double User_address_time, int money, String remark);

	/**
	 * Maps one int order id to another and returns the outcome as a String rather than Success.
	 */
	public String updateOrderId(int old_order_id,int new_order_id);

	/**
	 * Takes four separate int scores and an int anonymity flag rather than a boolean.
	 */
	public Success comment(int orderId,String remake,String img,int speedScore,int serviceScore,int qualityScore,int disServePointScore,int isAnonymous);

	public Success orderPayment(int userId,double payMoney,int orderId,int payType);

	public Success addOrderRemake(int orderId,String remake);

	public Success deleteOrder(int orderId);

	public Success setOrder(int orderId,int orderState);
}
