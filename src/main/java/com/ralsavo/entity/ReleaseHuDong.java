/*
 * Pairs an imgUrl string with an isDelete flag in a Serializable bean, built either empty or with
 * both values at once.
 */
package com.ralsavo.entity;

import java.io.Serializable;

public class ReleaseHuDong implements Serializable{
    private String  imgUrl;
    private boolean isDelete;

    /**
     * Leaves imgUrl null and isDelete false.
     */
    public ReleaseHuDong() {
    }

    public ReleaseHuDong(String imgUrl, boolean isDelete) {
        this.imgUrl = imgUrl;
        this.isDelete = isDelete;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public boolean isDelete() {
        return isDelete;
    }

    public void setIsDelete(boolean isDelete) {
        this.isDelete = isDelete;
    }
}
