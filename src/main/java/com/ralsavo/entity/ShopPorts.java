/*
 * Holds shopports_img, shopports_name and shopports_price as three Strings, set through the
 * three-argument constructor or through setters after the empty one.
 */
package com.ralsavo.entity;

/**
 * 该文件描述：购物车 配件信息
 */
public class ShopPorts {
	private String shopports_img;
	private String shopports_name;
	/**
	 * The price is a String, so comparing or adding values requires the caller to parse it first.
	 */
	private String shopports_price;

	public ShopPorts(String shopports_img, String shopports_name, String shopports_price) {
		super();
		this.shopports_img = shopports_img;
		this.shopports_name = shopports_name;
		this.shopports_price = shopports_price;
	}

	public ShopPorts() {
		super();
	}

	public String getShopports_price() {
		return shopports_price;
	}

	public void setShopports_price(String shopports_price) {
		this.shopports_price = shopports_price;
	}

	public String getShopports_name() {
		return shopports_name;
	}

	public void setShopports_name(String shopports_name) {
		this.shopports_name = shopports_name;
	}

	public String getShopports_img() {
		return shopports_img;
	}

	public void setShopports_img(String shopports_img) {
		this.shopports_img = shopports_img;
	}

}
