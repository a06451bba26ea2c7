/*
 * Pairs an int id with an orderid string, both writable through setters.
 */
package com.ralsavo.entity;

/**
 * 新建订单 (Orders/Add_Orders)
 */
public class Orders {
    private int id;
    private String orderid;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getOrderid() { return orderid; }
    public void setOrderid(String orderid) { this.orderid = orderid; }
}
