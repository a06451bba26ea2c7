package com.ralsavo.mvp.model;

import com.ralsavo.mvp.view.EditAddressView;

public interface IEditAddress {
    void edit_Address(String receiverName,String receiverPhone,String receiverProvince,
	                           String receiverAddress,String receiverZip,boolean isDefault,
	                           int addressId,EditAddressView editAddressView);
}
