package com.ralsavo.model;

import com.ralsavo.entity.Success;

/**
 * 编辑收货地址逻辑的接口
 */
public interface IEditAddress {
	//上传编辑地址接口拿到的实体对象
	public Success edit_Address(String name, String sex, String phone,
                                String detailaddress, String addressinfo,
                                boolean isdefault, int addressId);
}
