/*
 * Serializable holder for a category id, title and image string; id reads 0 and the strings null
 * until their setters run.
 */
package com.ralsavo.entity;

import java.io.Serializable;

/**
 * 商品分类
 */
public class Category implements Serializable {
    private int id;
    private String title;
    private String img_url;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getImg_url() { return img_url; }
    public void setImg_url(String img_url) { this.img_url = img_url; }
}
