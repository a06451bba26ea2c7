/*
 * Serializable data holder for an accessory of a product or service: an id, a title, an image URL,
 * a selling price and a separate accessory shipping fee, each with a plain getter and setter.
 */
package com.ralsavo.entity;

import java.io.Serializable;

/**
 * 商品/服务的配件
 */
public class SerivicePeiJian implements Serializable {
    private int id;
    private String title;
    private String img_url;
    private double sell_price;
    /**
     * Kept apart from sell_price, and nothing in this class adds the two together.
     */
    private double peijianyunfei;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getImg_url() { return img_url; }
    public void setImg_url(String img_url) { this.img_url = img_url; }
    public double getSell_price() { return sell_price; }
    public void setSell_price(double sell_price) { this.sell_price = sell_price; }
    public double getPeijianyunfei() { return peijianyunfei; }
    public void setPeijianyunfei(double peijianyunfei) { this.peijianyunfei = peijianyunfei; }
}
