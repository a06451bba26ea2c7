/*
 * Serializable holder for one album picture's thumbnail path and original path, with a getter and
 * setter for each.
 */
package com.ralsavo.entity;

import java.io.Serializable;

/**
 * 商品/服务相册图片
 */
public class Album implements Serializable {
    private String thumb_path;
    private String original_path;

    public String getThumb_path() { return thumb_path; }
    public void setThumb_path(String thumb_path) { this.thumb_path = thumb_path; }
    public String getOriginal_path() { return original_path; }
    public void setOriginal_path(String original_path) { this.original_path = original_path; }
}
