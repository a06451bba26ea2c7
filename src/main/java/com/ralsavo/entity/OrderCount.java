/*
 * Pairs an int count with a type string.
 */
package com.ralsavo.entity;

/**
 * 订单数量
 */
public class OrderCount {
    private int count;
    private String type;

    public int getCount() { return count; }
    public void setCount(int count) { this.count = count; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
}
