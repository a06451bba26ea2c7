/*
 * Record of one verification. Server-facing fields (code, orders, partner ids, service type,
 * device, source, coordinates, customer phone, uploaded image URLs) sit alongside local-only ones
 * (id, imgStr, ctime, flag, local image Uris). The local fields have setters but no getters, and
 * the local image list is reached only through noJsonLocalimgs and pullLocalimgs, which are not
 * getter names. Serializers that work from getters therefore leave the local fields out.
 */
package com.alibaba.sdk.android.msf.dto;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/**
 * 核销信息；id、imgStr、ctime、flag 与本地图片只在本地使用，不进 JSON
 */
public class MsfIdentifyDTO {
	private String identifyCode;
	private String orderIds;
	private String outId;
	private String tpId;
	private int serviceType;
	private String ttid;
	private String deviceId;
	private String identifySource;
	/**
	 * Primitive coordinates read as 0.0 until they are set.
	 */
	private double identifyLatitude;
	private double identifyLongitude;
	/**
	 * A boxed Long, so an unset customer phone stays null instead of 0.
	 */
	private Long identifyUserMobile;
	/**
	 * Starts empty, and getImgUrls returns this same list, so callers add uploaded URLs to it
	 * directly.
	 */
	private List<String> imgUrls = new ArrayList<String>();

	private long id;
	private String imgStr;
	private String ctime;
	private int flag;
	private List<Uri> localimgs = new ArrayList<Uri>();

	/**
	 * Returns the live list rather than a copy, so changes made by the caller show up here.
	 */
	public List<Uri> noJsonLocalimgs() {
		return localimgs;
	}

	public void pullLocalimgs(List<Uri> imgs) {
		// Copies the given list, so later changes to the caller's list are not seen here; a null
		// argument throws NullPointerException.
		localimgs = new ArrayList<Uri>(imgs);
	}

	public String getIdentifyCode() {
		return identifyCode;
	}

	public void setIdentifyCode(String identifyCode) {
		this.identifyCode = identifyCode;
	}

	public String getOrderIds() {
		return orderIds;
	}

	public void setOrderIds(String orderIds) {
		this.orderIds = orderIds;
	}

	public String getOutId() {
		return outId;
	}

	public void setOutId(String outId) {
		this.outId = outId;
	}

	public String getTpId() {
		return tpId;
	}

	public void setTpId(String tpId) {
		this.tpId = tpId;
	}

	public int getServiceType() {
		return serviceType;
	}

	public void setServiceType(int serviceType) {
		this.serviceType = serviceType;
	}

	public String getTtid() {
		return ttid;
	}

	public void setTtid(String ttid) {
		this.ttid = ttid;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public String getIdentifySource() {
		return identifySource;
	}

	public void setIdentifySource(String identifySource) {
		this.identifySource = identifySource;
	}

	public double getIdentifyLatitude() {
		return identifyLatitude;
	}

	public void setIdentifyLatitude(double identifyLatitude) {
		this.identifyLatitude = identifyLatitude;
	}

	public double getIdentifyLongitude() {
		return identifyLongitude;
	}

	public void setIdentifyLongitude(double identifyLongitude) {
		this.identifyLongitude = identifyLongitude;
	}

	public Long getIdentifyUserMobile() {
		return identifyUserMobile;
	}

	public void setIdentifyUserMobile(Long identifyUserMobile) {
		this.identifyUserMobile = identifyUserMobile;
	}

	public List<String> getImgUrls() {
		return imgUrls;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setImgStr(String imgStr) {
		this.imgStr = imgStr;
	}

	public void setCtime(String ctime) {
		this.ctime = ctime;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}
}
