/*
 * Response envelope with errcode, errmsg, a Success object and a ReceiveOrderResult result, all 0
 * or null until set.
 */
package com.ralsavo.entity;

/**
 * 工单列表
 */
public class ReceiveResult {
    private int errcode;
    private String errmsg;
    /**
     * Held beside errcode as a separate field; this class derives neither from the other.
     */
    private Success success;
    private ReceiveOrderResult result;

    public int getErrcode() { return errcode; }
    public void setErrcode(int errcode) { this.errcode = errcode; }
    public String getErrmsg() { return errmsg; }
    public void setErrmsg(String errmsg) { this.errmsg = errmsg; }
    public Success getSuccess() { return success; }
    public void setSuccess(Success success) { this.success = success; }
    public ReceiveOrderResult getResult() { return result; }
    public void setResult(ReceiveOrderResult result) { this.result = result; }
}
