/*
 * Bean handed back to the partner after verification: image path, order and partner ids, service
 * type, and the sign-in and verification outcomes. siginsuccess is a boxed Boolean that stays null
 * until it is set, while verifysuccess defaults to false.
 */
package com.alibaba.sdk.android.msf.plugin;

/**
 * 返回给合作方的核销结果
 */
public class ResultToPartner {
	private String imgpath;
	private String orderIds;
	private String outerId;
	private int serviceType;
	private Boolean siginsuccess;
	private String tpId;
	private boolean verifysuccess;

	public String getImgpath() {
		return imgpath;
	}

	public void setImgpath(String imgpath) {
		this.imgpath = imgpath;
	}

	public String getOrderIds() {
		return orderIds;
	}

	public void setOrderIds(String orderIds) {
		this.orderIds = orderIds;
	}

	public String getOuterId() {
		return outerId;
	}

	public void setOuterId(String outerId) {
		this.outerId = outerId;
	}

	public int getServiceType() {
		return serviceType;
	}

	public void setServiceType(int serviceType) {
		this.serviceType = serviceType;
	}

	public Boolean getSiginsuccess() {
		return siginsuccess;
	}

	public void setSiginsuccess(Boolean siginsuccess) {
		this.siginsuccess = siginsuccess;
	}

	public String getTpId() {
		return tpId;
	}

	public void setTpId(String tpId) {
		this.tpId = tpId;
	}

	public boolean isVerifysuccess() {
		return verifysuccess;
	}

	public void setVerifysuccess(boolean verifysuccess) {
		this.verifysuccess = verifysuccess;
	}
}
