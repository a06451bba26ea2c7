/*
 * Holds one listed item: id, title, sub_title, img_url, the price strings sell_price, an_prices
 * and cuPrice, and a user_name. It is not Serializable and is used by both ArticleResult and
 * CollectionEntity.
 */
package com.ralsavo.entity;

/**
 * 商品/服务列表条目
 */
public class ProductDetailsBean {
    private int id;
    private String title;
    private String sub_title;
    private String img_url;
    /**
     * Prices are Strings, so any arithmetic or comparison needs parsing first, and a null or
     * non-numeric value must be handled by the caller.
     */
    private String sell_price;
    private String an_prices;
    private String cuPrice;
    private String user_name;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getSub_title() { return sub_title; }
    public void setSub_title(String sub_title) { this.sub_title = sub_title; }
    public String getImg_url() { return img_url; }
    public void setImg_url(String img_url) { this.img_url = img_url; }
    public String getSell_price() { return sell_price; }
    public void setSell_price(String sell_price) { this.sell_price = sell_price; }
    public String getAn_prices() { return an_prices; }
    public void setAn_prices(String an_prices) { this.an_prices = an_prices; }
    public String getCuPrice() { return cuPrice; }
    public void setCuPrice(String cuPrice) { this.cuPrice = cuPrice; }
    public String getUser_name() { return user_name; }
    public void setUser_name(String user_name) { this.user_name = user_name; }
}
