/*
 * Plain bean for a heartbeat request: phone, SIM card id, device id and a type code, with getters
 * and setters only and no checks.
 */
package com.alibaba.sdk.android.msf.dto;

/**
 * 心跳请求
 */
public class HeartBeatRequestDTO {
	private String mobile;
	private String mobileCardId;
	private String deviceId;
	/** 2 签到页启动，1 定时心跳 */
	private int type;

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getMobileCardId() {
		return mobileCardId;
	}

	public void setMobileCardId(String mobileCardId) {
		this.mobileCardId = mobileCardId;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}
