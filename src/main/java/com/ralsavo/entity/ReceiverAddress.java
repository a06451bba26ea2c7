/*
 * Holds one address record as a Serializable bean with private fields and plain accessors.
 * defaults is a boolean starting false, and dt_users_id is an int starting 0 until set.
 */
package com.ralsavo.entity;

import java.io.Serializable;

/**
 * 收货人地址
 */
public class ReceiverAddress implements Serializable{
    private int id;
    private String username;
    private String telephone;
    private String citys;
    private String detailsAddress;
    private String zipCode;

    private int dt_users_id;
    private boolean defaults;
    public int getId() {
        return id;
    }
    public void setId(int id) {
        this.id = id;
    }
    public String getUsername() {
        return username;
    }
    public void setUsername(String username) {
        this.username = username;
    }
    /**
     * A second reader for the same username field as getUsername. There is no setUserName, so both
     * names return the value last passed to setUsername.
     */
    public String getUserName() { return username; }
    public String getTelephone() {
        return telephone;
    }
    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }
    public String getCitys() {
        return citys;
    }
    public void setCitys(String citys) {
        this.citys = citys;
    }
    public String getDetailsAddress() {
        return detailsAddress;
    }
    public void setDetailsAddress(String detailsAddress) {
        this.detailsAddress = detailsAddress;
    }
    public String getZipCode() {
        return zipCode;
    }
    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }
    public int getDt_users_id() {
        return dt_users_id;
    }
    public void setDt_users_id(int dt_users_id) {
        this.dt_users_id = dt_users_id;
    }



    /**
     * Uses the is prefix for the boolean defaults field, so bean introspection pairs it with
     * setDefaults as one property.
     */
    public boolean isDefaults() {
        return defaults;
    }

    public void setDefaults(boolean defaults) {
        this.defaults = defaults;
    }
}
