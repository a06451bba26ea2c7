/*
 * Groups one category, given by cateGoryId with a title and image string, with the list of
 * ProductDetailsBean items under it. Unlike several neighbouring holders it does not implement
 * Serializable.
 */
package com.ralsavo.entity;

import java.util.List;

/**
 * 首页门店/服务分类及其商品
 */
public class ArticleResult {
    private int cateGoryId;
    private String cateGoryTitle;
    private String cateGoryImg;
    /**
     * Null until setArticleList runs; the getter returns the stored list itself.
     */
    private List<ProductDetailsBean> articleList;

    public int getCateGoryId() { return cateGoryId; }
    public void setCateGoryId(int cateGoryId) { this.cateGoryId = cateGoryId; }
    public String getCateGoryTitle() { return cateGoryTitle; }
    public void setCateGoryTitle(String cateGoryTitle) { this.cateGoryTitle = cateGoryTitle; }
    public String getCateGoryImg() { return cateGoryImg; }
    public void setCateGoryImg(String cateGoryImg) { this.cateGoryImg = cateGoryImg; }
    public List<ProductDetailsBean> getArticleList() { return articleList; }
    public void setArticleList(List<ProductDetailsBean> articleList) { this.articleList = articleList; }
}
