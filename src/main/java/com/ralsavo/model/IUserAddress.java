/*
 * Declares a default-address lookup by user id and a call linking an address id to an order id.
 */
package com.ralsavo.model;

import com.ralsavo.entity.ReceiverAddress;
import com.ralsavo.entity.Success;

/**
 * 判断用户拥有的地址逻辑的接口
 */
public interface IUserAddress {
	public ReceiverAddress userid_GetDefaultAddress(int user_id);
	//上传收货地址和订单ID
	public Success addOrderAddress(int address_id, int order_id);
}
