/*
 * Plain data holder for banner content: a list of BannerObject entries and a list of strings, each
 * with a getter and setter.
 */
package com.ralsavo.entity;

import java.util.List;

/**
 * 轮播图与推广图 (Article/GetBanner)
 */
public class Advertisement {
    private List<BannerObject> img_url1;
    private List<String> img_url2;

    public List<BannerObject> getImg_url1() { return img_url1; }
    public void setImg_url1(List<BannerObject> img_url1) { this.img_url1 = img_url1; }
    public List<String> getImg_url2() { return img_url2; }
    public void setImg_url2(List<String> img_url2) { this.img_url2 = img_url2; }
}
