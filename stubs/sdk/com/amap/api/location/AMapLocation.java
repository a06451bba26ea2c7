/*
 * Stand-in for com.amap.api.location.AMapLocation of AMap's Android location SDK (4.7.0): a device location with
 * its address (province, city, district, street, full address) and AMap's error code and text (0 = located).
 */
package com.amap.api.location;

import android.location.Address;
import android.location.Location;

public class AMapLocation extends Location {

	private int errorCode;
	private String errorInfo = "success";
	private String province = "", city = "", district = "", street = "", address = "";

	public AMapLocation(String provider) {
		super(provider);
	}

	public AMapLocation(Location location) {
		super(location);
	}

	AMapLocation error(int errorCode, String errorInfo) {
		this.errorCode = errorCode;
		this.errorInfo = errorInfo;
		return this;
	}

	/**
	 * Takes an android.location.Geocoder result, which the real SDK's class does not; a null
	 * locality makes the city repeat the admin area, and null parts become empty strings.
	 */
	void setAddress(Address a) {
		province = text(a.getAdminArea());
		city = text(a.getLocality() != null ? a.getLocality() : a.getAdminArea());
		district = text(a.getSubLocality());
		street = text(a.getThoroughfare());
		address = a.getMaxAddressLineIndex() >= 0 ? text(a.getAddressLine(0)) : province + city + district + street;
	}

	private static String text(String s) {
		return s == null ? "" : s;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public String getErrorInfo() {
		return errorInfo;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getDistrict() {
		return district;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public String getStreet() {
		return street;
	}

	public void setStreet(String street) {
		this.street = street;
	}

	public String getAddress() {
		return address;
	}
}
