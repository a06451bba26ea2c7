/*
 * Serializable user profile with avatar, user name, mobile number and address, each a plain String
 * property. Being Serializable lets a whole instance go into an Intent or Bundle.
 */
package com.ralsavo.entity;

import java.io.Serializable;

/**
 * 用户信息 (Users/FindMobileGetUserInfo)
 */
public class User implements Serializable {
    private String avatar;
    private String user_name;
    private String mobile;
    private String address;

    public String getAvatar() { return avatar; }
    public void setAvatar(String avatar) { this.avatar = avatar; }
    public String getUser_name() { return user_name; }
    public void setUser_name(String user_name) { this.user_name = user_name; }
    public String getMobile() { return mobile; }
    public void setMobile(String mobile) { this.mobile = mobile; }
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
}
