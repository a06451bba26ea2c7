/*
 * Pairs an image URL string with a delete flag.
 */
package com.ralsavo.entity;

/**
 * 发帖图片 (客户端)
 */
public class GridImage {
    private String imgUrl;
    private boolean delete;

    public String getImgUrl() { return imgUrl; }
    public void setImgUrl(String imgUrl) { this.imgUrl = imgUrl; }
    public boolean isDelete() { return delete; }
    public void setDelete(boolean delete) { this.delete = delete; }

    /**
     * The no-arg form leaves imgUrl null and delete false; the second constructor sets both.
     */
    public GridImage() {}
    public GridImage(String imgUrl, boolean delete) { this.imgUrl = imgUrl; this.delete = delete; }
}
