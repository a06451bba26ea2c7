/*
 * Serializable holder of an isService flag, a cityid, a citytitle and two double amounts, price
 * and disPrice.
 */
package com.ralsavo.entity;

import java.io.Serializable;

/**
 * 所在城市是否提供安装服务
 */
public class IsServiceBean implements Serializable {
    private boolean isService;
    private int cityid;
    private String citytitle;
    private double price;
    /**
     * Nothing here relates disPrice to price or checks that one is lower than the other.
     */
    private double disPrice;

    /**
     * isService() and setIsService are the bean-style accessors for the boolean field named
     * isService.
     */
    public boolean isService() { return isService; }
    public void setIsService(boolean isService) { this.isService = isService; }
    public int getCityid() { return cityid; }
    public void setCityid(int cityid) { this.cityid = cityid; }
    public String getCitytitle() { return citytitle; }
    public void setCitytitle(String citytitle) { this.citytitle = citytitle; }
    public double getPrice() { return price; }
    public void setPrice(double price) { this.price = price; }
    public double getDisPrice() { return disPrice; }
    public void setDisPrice(double disPrice) { this.disPrice = disPrice; }
}
