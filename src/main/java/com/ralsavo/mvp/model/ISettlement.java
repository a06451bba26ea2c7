/*
 * Declares setters that receive settlement details such as product, price, user, address, freight
 * and totals, each taking one value, mostly as strings.
 */
package com.ralsavo.mvp.model;

public interface ISettlement {
	public void setPerson_head2(int perhaps);

	public void setProduct_name(String product_name);

	public void setProduct_price(String price);

	public void setCalculation(String number);

	public void setUser_name(String name);

	public void setUser_phone(String phone);

	public void setProduct_style(String style);

	public void setProduct_brand(String brand);

	public void setUser_address(String address);

	public void setProduct_freight_money(String freightMoney);

	/**
	 * Takes an int resource id rather than a string, unlike most setters here.
	 */
	public void setProduct_img(int resId);

	public void setProduct_number(String number);

	public void setCalculation_money(String price);
}
