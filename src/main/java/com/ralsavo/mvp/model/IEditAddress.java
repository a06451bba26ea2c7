/*
 * Declares a single call that submits one address's fields, a default flag and the owning userid,
 * reporting to EditAddressView.
 */
package com.ralsavo.mvp.model;

import com.ralsavo.mvp.view.EditAddressView;

public interface IEditAddress {
    void edit_Address(String userName,String telephone,String citys,
	                           String detailsAddress,String zipCode,boolean defaults,
	                           int userid,EditAddressView editAddressView);
}
