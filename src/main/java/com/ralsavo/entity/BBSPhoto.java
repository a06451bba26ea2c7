/*
 * Serializable holder for one photo string, the element type of BBSResult's albumsList.
 */
package com.ralsavo.entity;

import java.io.Serializable;

/**
 * 帖子图片
 */
public class BBSPhoto implements Serializable {
    private String photo;

    public String getPhoto() { return photo; }
    public void setPhoto(String photo) { this.photo = photo; }
}
