/*
 * Response envelope of errcode, errmsg and a list of InComeBean entries, each 0 or null until its
 * setter runs; the list is returned as the stored reference.
 */
package com.ralsavo.entity;

import java.util.List;

/**
 * 今日收入 (AppApis/GetIncomeListToday)
 */
public class InComeResult {
    private int errcode;
    private String errmsg;
    private List<InComeBean> result;

    public int getErrcode() { return errcode; }
    public void setErrcode(int errcode) { this.errcode = errcode; }
    public String getErrmsg() { return errmsg; }
    public void setErrmsg(String errmsg) { this.errmsg = errmsg; }
    public List<InComeBean> getResult() { return result; }
    public void setResult(List<InComeBean> result) { this.result = result; }
}
