/*
 * Holds one location result (status, provider, coordinates and address parts) in public fields,
 * and converts it to a JSONObject with toJSONData. Provider supplies the short text written under
 * "provider". equals treats two results as the same when their accuracy and coordinates match.
 */
package com.alibaba.sdk.android.msf.common.location;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class TMLocation {
    /**
     * When null, toJSONData writes no "status" key.
     */
    public TMLocationStatus mStatus;

    public Provider mProvider;

    /**
     * 经度
     */
    public double mLongitude;

    /**
     * 纬度
     */
    public double mLatitude;

    /**
     * 海拔
     */
    public double mAltitude;

    /**
     * 经纬度精度
     */
    public double mAccuracy;

    /**
     * 方向角
     */
    public double mBearing;

    /**
     * 地区编码
     */
    public String mAreaCode;

    /**
     * 省份
     */
    public String mProvince;

    /**
     * 城市名称
     */
    public String mCityName;

    /**
     * 区县
     */
    public String mDistrict;

    /**
     * 道路
     */
    public String mRoad;

    /**
     * 城市代号
     */
    public String mCityCode;

    /**
     * 兴趣点ID
     */
    public String mPoiId;

    /**
     * 兴趣点名称
     */
    public String mPoiName;

    /**
     * 详细地址
     */
    public String mAddress;

    /**
     * Adds only fields that carry a value. Numbers are written only when non-zero, so a latitude
     * of exactly 0.0 is left out. Strings are written only when non-null and non-empty. mBearing
     * is written as "heading" and mCityName as "city". mCityCode and mPoiId are never written.
     */
    public JSONObject toJSONData() {
        JSONObject jsonObject = null;
        JSONObject status = null;
        try {
            jsonObject = new JSONObject();
            status = new JSONObject();

            // Nested as {"code":..., "msg":...}. For example, new TMLocationStatus(23) produces
            // code 10 with MSG_TIMEOUT.
            if (mStatus != null) {
                status.put("code", mStatus.mErrorCode);
                status.put("msg", mStatus.mErrorMessage);
                jsonObject.put("status", status);
            }

            if (mProvider != null) {
                jsonObject.put("provider", mProvider.toString());
            }

            if (mLatitude != 0) {
                jsonObject.put("latitude", (double) mLatitude);
            }

            if (mLongitude != 0) {
                jsonObject.put("longitude", (double) mLongitude);
            }

            if (mAccuracy != 0) {
                jsonObject.put("accuracy", (double) mAccuracy);
            }

            if (mAltitude != 0) {
                jsonObject.put("altitude", (double) mAltitude);
            }

            if (mBearing != 0) {
                jsonObject.put("heading", (double) mBearing);
            }

            if (!TextUtils.isEmpty(mAreaCode)) {
                jsonObject.put("areaCode", mAreaCode);
            }

            if (!TextUtils.isEmpty(mProvince)) {
                jsonObject.put("province", mProvince);
            }

            if (!TextUtils.isEmpty(mCityName)) {
                jsonObject.put("city", mCityName);
            }

            if (!TextUtils.isEmpty(mDistrict)) {
                jsonObject.put("district", mDistrict);
            }

            if (!TextUtils.isEmpty(mPoiName)) {
                jsonObject.put("poiName", mPoiName);
            }

            if (!TextUtils.isEmpty(mAddress)) {
                jsonObject.put("address", mAddress);
            }

            if (!TextUtils.isEmpty(mRoad)) {
                jsonObject.put("road", mRoad);
            }

        } catch (JSONException e) {
            // The method returns null on JSONException, so callers must handle a null result.
            e.printStackTrace();
            jsonObject = null;
        }

        return jsonObject;
    }

    /**
     * Compares only accuracy, latitude and longitude with ==; address, status and provider are
     * ignored. If any of the three differs (or is NaN), it falls back to identity comparison.
     */
    @Override
    public boolean equals(Object o) {
        if (o != null && o instanceof TMLocation) {
            TMLocation otherLocation = (TMLocation) o;
            if (mAccuracy == otherLocation.mAccuracy && mLatitude == otherLocation.mLatitude && mLongitude == otherLocation.mLongitude) {
                return true;
            }
        }

        return super.equals(o);
    }

    /**
     * toString gives the short token instead of the constant name, for example MIXED_PROVIDER
     * becomes "lbs", and that token is what toJSONData writes.
     */
    public static enum Provider {
        GPS_PROVIDER("gps"),
        NETWORK_PROVIDER("network"),
        MIXED_PROVIDER("lbs");

        private String provide;

        private Provider(String provide) {
            this.provide = provide;
        }

        @Override
        public String toString() {
            return provide;
        }
    }
}
