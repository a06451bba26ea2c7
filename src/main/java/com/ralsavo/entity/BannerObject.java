/*
 * Holds one banner entry: an image string, an article_id and an is_service flag.
 */
package com.ralsavo.entity;

/**
 * 轮播图
 */
public class BannerObject {
    private String img_url;
    private int article_id;
    private boolean is_service;

    public String getImg_url() { return img_url; }
    public void setImg_url(String img_url) { this.img_url = img_url; }
    public int getArticle_id() { return article_id; }
    public void setArticle_id(int article_id) { this.article_id = article_id; }
    /**
     * The boolean getter keeps the field name, is_service(), rather than an isXxx form, and pairs
     * with setIs_service.
     */
    public boolean is_service() { return is_service; }
    public void setIs_service(boolean is_service) { this.is_service = is_service; }
}
