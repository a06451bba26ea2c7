/*
 * Holds one record with code, orderdatetime, productname, a nums count, insurancename, an integer
 * status and a list of OrderResult details. It is not Serializable, although the OrderResult
 * elements it lists are.
 */
package com.ralsavo.entity;

import java.util.List;

/**
 * 理赔 (appApis/Compensation)
 */
public class Lipei {
    private String code;
    private String orderdatetime;
    private String productname;
    private int nums;
    private String insurancename;
    /**
     * A bare int with no range check; this class gives no meaning to its values.
     */
    private int status;
    /**
     * Returned by reference and null until setOrderdetails runs.
     */
    private List<OrderResult> orderdetails;

    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getOrderdatetime() { return orderdatetime; }
    public void setOrderdatetime(String orderdatetime) { this.orderdatetime = orderdatetime; }
    public String getProductname() { return productname; }
    public void setProductname(String productname) { this.productname = productname; }
    public int getNums() { return nums; }
    public void setNums(int nums) { this.nums = nums; }
    public String getInsurancename() { return insurancename; }
    public void setInsurancename(String insurancename) { this.insurancename = insurancename; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public List<OrderResult> getOrderdetails() { return orderdetails; }
    public void setOrderdetails(List<OrderResult> orderdetails) { this.orderdetails = orderdetails; }
}
