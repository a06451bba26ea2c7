/*
 * Serializable holder of one img_url string, the element of OrderPictureResult's list.
 */
package com.ralsavo.entity;

import java.io.Serializable;

/**
 * 工单图片
 */
public class OrderPicture implements Serializable {
    private String img_url;

    public String getImg_url() { return img_url; }
    public void setImg_url(String img_url) { this.img_url = img_url; }
}
