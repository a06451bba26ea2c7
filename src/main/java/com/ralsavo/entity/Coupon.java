/*
 * Describes a coupon with a min value, an mx amount, a name, a note and an endTime.
 */
package com.ralsavo.entity;

/**
 * 优惠券
 */
public class Coupon {
    /**
     * min is a String while mx is a double, so comparing the two requires parsing min first.
     */
    private String min;
    private double mx;
    private String name;
    private String note;
    /**
     * Kept as raw text; no date parsing happens here.
     */
    private String endTime;

    public String getMin() { return min; }
    public void setMin(String min) { this.min = min; }
    public double getMx() { return mx; }
    public void setMx(double mx) { this.mx = mx; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getNote() { return note; }
    public void setNote(String note) { this.note = note; }
    public String getEndTime() { return endTime; }
    public void setEndTime(String endTime) { this.endTime = endTime; }
}
