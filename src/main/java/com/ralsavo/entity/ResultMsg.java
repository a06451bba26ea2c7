/*
 * Holds a msg string alongside errcode and errmsg, with no result payload.
 */
package com.ralsavo.entity;

/**
 * 操作结果
 */
public class ResultMsg {
    private String msg;
    private int errcode;
    private String errmsg;

    public String getMsg() { return msg; }
    public void setMsg(String msg) { this.msg = msg; }
    public int getErrcode() { return errcode; }
    public void setErrcode(int errcode) { this.errcode = errcode; }
    public String getErrmsg() { return errmsg; }
    public void setErrmsg(String errmsg) { this.errmsg = errmsg; }
}
