/*
 * Plain bean for the sign-in or confirmation-code request. It carries device and SIM ids,
 * coordinates as strings, order and partner identifiers, the phone number and a service type;
 * isSign picks which of the two actions is meant.
 */
package com.alibaba.sdk.android.msf.dto;

/**
 * 签到 / 发送服务确认码请求
 */
public class IdentifyCodeReqDTO {
	private String deviceId;
	/** true 签到并发送确认码，false 补发确认码 */
	private boolean isSign;
	private String mobileCardId;
	/**
	 * Coordinates are strings here, while MsfIdentifyDTO holds them as doubles.
	 */
	private String lat;
	private String lon;
	private String tpId;
	private String orderIds;
	private String outerId;
	private String mobile;
	private int serviceType;

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	/**
	 * Bean introspection derives the property name isSign from getIsSign and setIsSign.
	 */
	public boolean getIsSign() {
		return isSign;
	}

	public void setIsSign(boolean isSign) {
		this.isSign = isSign;
	}

	public String getMobileCardId() {
		return mobileCardId;
	}

	public void setMobileCardId(String mobileCardId) {
		this.mobileCardId = mobileCardId;
	}

	public String getLat() {
		return lat;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public String getLon() {
		return lon;
	}

	public void setLon(String lon) {
		this.lon = lon;
	}

	public String getTpId() {
		return tpId;
	}

	public void setTpId(String tpId) {
		this.tpId = tpId;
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

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public int getServiceType() {
		return serviceType;
	}

	public void setServiceType(int serviceType) {
		this.serviceType = serviceType;
	}
}
