/*
 * Response envelope of errcode, errmsg and a list of MyMaster entries; all three read 0 or null
 * until the matching setter is called.
 */
package com.ralsavo.entity;

import java.util.List;

/**
 * 我的师徒 (AppApis/fatherleave*)
 */
public class MasterResult {
    private int errcode;
    private String errmsg;
    private List<MyMaster> result;

    public int getErrcode() { return errcode; }
    public void setErrcode(int errcode) { this.errcode = errcode; }
    public String getErrmsg() { return errmsg; }
    public void setErrmsg(String errmsg) { this.errmsg = errmsg; }
    public List<MyMaster> getResult() { return result; }
    public void setResult(List<MyMaster> result) { this.result = result; }
}
