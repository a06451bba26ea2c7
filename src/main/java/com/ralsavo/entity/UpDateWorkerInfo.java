/*
 * Response wrapper for worker info: errcode and errmsg give the server status, and result holds a
 * list of Worker records. An unset errcode reads as 0.
 */
package com.ralsavo.entity;

import java.util.List;

/**
 * 师傅信息 (AppApis/GetWorkerInfo2)
 */
public class UpDateWorkerInfo {
    private int errcode;
    private String errmsg;
    private List<Worker> result;

    public int getErrcode() { return errcode; }
    public void setErrcode(int errcode) { this.errcode = errcode; }
    public String getErrmsg() { return errmsg; }
    public void setErrmsg(String errmsg) { this.errmsg = errmsg; }
    public List<Worker> getResult() { return result; }
    public void setResult(List<Worker> result) { this.result = result; }
}
