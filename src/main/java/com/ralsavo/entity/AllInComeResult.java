/*
 * Response envelope that pairs an errcode and errmsg with a list of AllInComeBean entries; each
 * field stays 0 or null until its setter runs.
 */
package com.ralsavo.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 历史收入 (AppApis/GetIncomeListHistory)
 */
public class AllInComeResult implements Serializable {
    private int errcode;
    private String errmsg;
    /**
     * getResult returns this same list reference, so edits through it change this object.
     */
    private List<AllInComeBean> result;

    public int getErrcode() { return errcode; }
    public void setErrcode(int errcode) { this.errcode = errcode; }
    public String getErrmsg() { return errmsg; }
    public void setErrmsg(String errmsg) { this.errmsg = errmsg; }
    public List<AllInComeBean> getResult() { return result; }
    public void setResult(List<AllInComeBean> result) { this.result = result; }
}
