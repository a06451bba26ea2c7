/*
 * Holds one service's detail data as a Serializable bean laid out like ProductRealDetail. Public
 * fields hold the id, title, prices, counts and the photo and peijian lists, and private String
 * fields are reached only through accessors. Each accessor reads or writes its field with no
 * checks, so for the public fields a direct assignment and a setter call are interchangeable.
 */
package com.ralsavo.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 服务详情
 */
public class ServiceDetail implements Serializable {

    public int id;
    public String title;
    public double cuPrice;
    public int commentCount;
    public int buyCount;

    public int collectionid;

    /**
     * wuliuFee and cuPrice are doubles, so summing them uses binary floating point; for example
     * 0.1 + 0.2 evaluates to 0.30000000000000004.
     */
    public double wuliuFee;
    public boolean is_collection;
    /**
     * Serializing an instance writes each Album and SerivicePeiJian element of these lists. Those
     * classes must implement Serializable when the lists are non-empty, or writeObject throws
     * NotSerializableException.
     */
    public List<Album> photo;

    public List<SerivicePeiJian> peijian;

    /**
     * Kept as a String, unlike cuPrice, so any arithmetic on it needs the caller to parse it
     * first.
     */
    private String an_prices;
    private String link_url;
    private String app_content;

    private String img_url;
    private String sub_title;

    public String getSub_title() {
        return sub_title;
    }

    public void setSub_title(String sub_title) {
        this.sub_title = sub_title;
    }

    public String getAn_prices() {
        return an_prices;
    }

    public void setAn_prices(String an_prices) {
        this.an_prices = an_prices;
    }

    public String getLink_url() {
        return link_url;
    }

    public void setLink_url(String link_url) {
        this.link_url = link_url;
    }

    public String getApp_content() {
        return app_content;
    }

    public void setApp_content(String app_content) {
        this.app_content = app_content;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<Album> getPhoto() {
        return photo;
    }

    public void setPhoto(List<Album> photo) {
        this.photo = photo;
    }

    public double getCuPrice() {
        return cuPrice;
    }

    public void setCuPrice(double cuPrice) {
        this.cuPrice = cuPrice;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getBuyCount() {
        return buyCount;
    }

    public void setBuyCount(int buyCount) {
        this.buyCount = buyCount;
    }

    public double getWuliuFee() {
        return wuliuFee;
    }

    public void setWuliuFee(double wuliuFee) {
        this.wuliuFee = wuliuFee;
    }

    /**
     * Named like the field rather than isIs_collection, so bean introspection does not pair it
     * with setIs_collection as one property.
     */
    public boolean is_collection() {
        return is_collection;
    }

    public void setIs_collection(boolean is_collection) {
        this.is_collection = is_collection;
    }

    public List<SerivicePeiJian> getPeijian() {
        return peijian;
    }

    public void setPeijian(List<SerivicePeiJian> peijian) {
        this.peijian = peijian;
    }

    public int getCollectionid() {
        return collectionid;
    }

    public void setCollectionid(int collectionid) {
        this.collectionid = collectionid;
    }

}
