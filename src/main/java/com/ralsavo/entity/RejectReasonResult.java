/*
 * Response envelope whose result is the nested static Result holding one remark2 string. Reading
 * that text takes getResult().getRemark2(), which throws NullPointerException if result was never
 * set.
 */
package com.ralsavo.entity;

/**
 * 理赔驳回原因 (AppApis/GetApplyCompOne)
 */
public class RejectReasonResult {
    private int errcode;
    private String errmsg;
    private Result result;

    public int getErrcode() { return errcode; }
    public void setErrcode(int errcode) { this.errcode = errcode; }
    public String getErrmsg() { return errmsg; }
    public void setErrmsg(String errmsg) { this.errmsg = errmsg; }
    public Result getResult() { return result; }
    public void setResult(Result result) { this.result = result; }

    /**
     * 驳回原因
     */
    public static class Result {
        private String remark2;

        public String getRemark2() { return remark2; }
        public void setRemark2(String remark2) { this.remark2 = remark2; }
    }
}
