/*
 * Worker profile bean used for login, registration and local saving. containMustPrarm checks that
 * phone, name and ID card are all present, counting blanks and the literal "null" as missing; the
 * other members are plain accessors.
 */
package com.alibaba.sdk.android.msf.dto;

import java.util.Date;

/**
 * 师傅信息
 */
public class MsfUserDTO {
	private String mobile;
	private String name;
	private String idCard;
	private String companyName;
	private String identifyCode;
	private String deviceId;
	private String mobileCardId;
	/** 技能，逗号分隔 */
	private String skill;
	private String cityName;
	/** 头像 base64 */
	private String picData;
	private String system;
	/**
	 * LoginActivity sets this to the current time when the server sends none.
	 */
	private Date loginTime;
	private String msfrate;

	/** 登录并注册完整：手机、姓名、身份证 */
	public boolean containMustPrarm() {
		return notEmpty(mobile) && notEmpty(name) && notEmpty(idCard);
	}

	private static boolean notEmpty(String s) {
		// Rejects null, whitespace-only strings and exactly "null". " null " passes, because only
		// the untrimmed string is compared with "null".
		return s != null && s.trim().length() > 0 && !"null".equals(s);
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIdCard() {
		return idCard;
	}

	public void setIdCard(String idCard) {
		this.idCard = idCard;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public String getIdentifyCode() {
		return identifyCode;
	}

	public void setIdentifyCode(String identifyCode) {
		this.identifyCode = identifyCode;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public String getMobileCardId() {
		return mobileCardId;
	}

	public void setMobileCardId(String mobileCardId) {
		this.mobileCardId = mobileCardId;
	}

	public String getSkill() {
		return skill;
	}

	public void setSkill(String skill) {
		this.skill = skill;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getPicData() {
		return picData;
	}

	public void setPicData(String picData) {
		this.picData = picData;
	}

	public String getSystem() {
		return system;
	}

	public void setSystem(String system) {
		this.system = system;
	}

	public Date getLoginTime() {
		return loginTime;
	}

	public void setLoginTime(Date loginTime) {
		this.loginTime = loginTime;
	}

	public String getMsfrate() {
		return msfrate;
	}

	public void setMsfrate(String msfrate) {
		this.msfrate = msfrate;
	}
}
