/*
 * Response envelope of errcode, errmsg and a list of DelayReasonBean entries; the list getter
 * returns the stored reference and gives null until setResult runs.
 */
package com.ralsavo.entity;

import java.util.List;

/**
 * 延时原因 (AppApis/SuspendCause)
 */
public class DelayReasonResult {
    private int errcode;
    private String errmsg;
    private List<DelayReasonBean> result;

    public int getErrcode() { return errcode; }
    public void setErrcode(int errcode) { this.errcode = errcode; }
    public String getErrmsg() { return errmsg; }
    public void setErrmsg(String errmsg) { this.errmsg = errmsg; }
    public List<DelayReasonBean> getResult() { return result; }
    public void setResult(List<DelayReasonBean> result) { this.result = result; }
}
