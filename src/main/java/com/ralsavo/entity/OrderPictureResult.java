/*
 * Response envelope of errcode, errmsg and a list of OrderPicture entries; the list is returned as
 * stored and is null until setResult runs.
 */
package com.ralsavo.entity;

import java.util.List;

/**
 * 工单图片 (Appapis/Getorderpicture)
 */
public class OrderPictureResult {
    private int errcode;
    private String errmsg;
    private List<OrderPicture> result;

    public int getErrcode() { return errcode; }
    public void setErrcode(int errcode) { this.errcode = errcode; }
    public String getErrmsg() { return errmsg; }
    public void setErrmsg(String errmsg) { this.errmsg = errmsg; }
    public List<OrderPicture> getResult() { return result; }
    public void setResult(List<OrderPicture> result) { this.result = result; }
}
