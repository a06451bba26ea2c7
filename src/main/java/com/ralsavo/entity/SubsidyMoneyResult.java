/*
 * Response wrapper for a subsidy query: errcode and errmsg carry the server status, and result
 * holds the SubsidyMoneyBean rows. An unset errcode reads as 0.
 */
package com.ralsavo.entity;

import java.util.List;

/**
 * 补贴 (AppApis/subsidymoney)
 */
public class SubsidyMoneyResult {
    private int errcode;
    private String errmsg;
    private List<SubsidyMoneyBean> result;

    public int getErrcode() { return errcode; }
    public void setErrcode(int errcode) { this.errcode = errcode; }
    public String getErrmsg() { return errmsg; }
    public void setErrmsg(String errmsg) { this.errmsg = errmsg; }
    public List<SubsidyMoneyBean> getResult() { return result; }
    public void setResult(List<SubsidyMoneyBean> result) { this.result = result; }
}
