/*
 * Version record with num, remark and link. num is a String, not a number, and this class has no
 * comparison logic.
 */
package com.ralsavo.entity;

/**
 * 版本信息 (test/apk)
 */
public class Version {
    private String num;
    private String remark;
    private String link;

    public String getNum() { return num; }
    public void setNum(String num) { this.num = num; }
    public String getRemark() { return remark; }
    public void setRemark(String remark) { this.remark = remark; }
    public String getLink() { return link; }
    public void setLink(String link) { this.link = link; }
}
