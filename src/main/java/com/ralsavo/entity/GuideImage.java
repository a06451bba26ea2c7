/*
 * Holds one img_url string, returned exactly as set.
 */
package com.ralsavo.entity;

/**
 * 引导页图片 (article/AppGuide)
 */
public class GuideImage {
    private String img_url;

    public String getImg_url() { return img_url; }
    public void setImg_url(String img_url) { this.img_url = img_url; }
}
