/*
 * Declares receiving-address calls: listing a user's addresses, fetching one by address id,
 * setting a default for a user, and deleting by address id.
 */
package com.ralsavo.model;

import com.ralsavo.entity.ReceiverAddress;
import com.ralsavo.entity.Success;

import java.util.List;

/**
 * 收货地址逻辑的接口
 */
public interface IReceiveAddressModel {
	//上传收货地址列表接口拿到的实体类对象
	 public List<ReceiverAddress> getReceiveAddressList(int userId);
	 public ReceiverAddress checkID_GetAddress(int address_id);

	public Success edit_Default(int user_id,int address_id);

	public Success del_Address(int address_id);
}
