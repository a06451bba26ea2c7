/*
 * Response envelope whose result is a single OrderListBean rather than a list; errcode and errmsg
 * default to 0 and null.
 */
package com.ralsavo.entity;

/**
 * 工单详情 (AppApis/GetOrderDetail)
 */
public class OrderDetailsResult {
    private int errcode;
    private String errmsg;
    private OrderListBean result;

    public int getErrcode() { return errcode; }
    public void setErrcode(int errcode) { this.errcode = errcode; }
    public String getErrmsg() { return errmsg; }
    public void setErrmsg(String errmsg) { this.errmsg = errmsg; }
    public OrderListBean getResult() { return result; }
    public void setResult(OrderListBean result) { this.result = result; }
}
