/*
 * Response envelope with errcode, errmsg and a list of iBalance entries; it is not Serializable,
 * and all three fields are 0 or null until set.
 */
package com.ralsavo.entity;

import java.util.List;

/**
 * 可提现余额 (AppApis/GetCashbalance)
 */
public class Balance {
    private int errcode;
    private String errmsg;
    /**
     * The getter returns this stored list reference.
     */
    private List<iBalance> result;

    public int getErrcode() { return errcode; }
    public void setErrcode(int errcode) { this.errcode = errcode; }
    public String getErrmsg() { return errmsg; }
    public void setErrmsg(String errmsg) { this.errmsg = errmsg; }
    public List<iBalance> getResult() { return result; }
    public void setResult(List<iBalance> result) { this.result = result; }
}
