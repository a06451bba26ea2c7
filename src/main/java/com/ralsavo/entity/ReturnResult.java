/*
 * Response envelope whose result is a single Worker object, with errcode and errmsg alongside it.
 */
package com.ralsavo.entity;

/**
 * 师傅操作结果
 */
public class ReturnResult {
    private int errcode;
    private String errmsg;
    private Worker result;

    public int getErrcode() { return errcode; }
    public void setErrcode(int errcode) { this.errcode = errcode; }
    public String getErrmsg() { return errmsg; }
    public void setErrmsg(String errmsg) { this.errmsg = errmsg; }
    public Worker getResult() { return result; }
    public void setResult(Worker result) { this.result = result; }
}
