/*
 * Implements ISettlement, but every one of the thirteen setters has an empty body, so each value
 * passed in is discarded and the object holds no state.
 */
package com.ralsavo.mvp.model.impl;

import com.ralsavo.mvp.model.ISettlement;

public class SettlementImpl implements ISettlement {

	/**
	 * Both image setters take int values, while the remaining setters take String.
	 */
	@Override
	public void setPerson_head2(int person_head2) {
		
	}

	@Override
	public void setProduct_img(int product_img) {
		
	}

	@Override
	public void setUser_name(String user_name) {
		
	}

	@Override
	public void setUser_phone(String user_phone) {
		
	}

	@Override
	public void setUser_address(String user_address) {
		
	}

	@Override
	public void setProduct_brand(String product_brand) {
		
	}

	@Override
	public void setProduct_name(String product_name) {
		
	}

	@Override
	public void setProduct_price(String product_price) {
		
	}

	@Override
	public void setProduct_style(String product_style) {
		
	}

	@Override
	public void setProduct_number(String product_number) {
		
	}

	@Override
	public void setProduct_freight_money(String product_freight_money) {
		
	}

	/**
	 * The calculation values arrive as String, like the price, and nothing here parses them or
	 * does arithmetic with them.
	 */
	@Override
	public void setCalculation(String calculation) {
		
	}

	@Override
	public void setCalculation_money(String calculation_money) {
		
	}

}
