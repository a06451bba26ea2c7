/*
 * Serializable line item with id, title, a photo string, a unit price, a count, a state string, an
 * isProduct flag and an orderid. OrderResult keeps a list of these, and because Order is
 * Serializable that list can travel with its parent through Java serialization.
 */
package com.ralsavo.entity;

import java.io.Serializable;

/**
 * 订单中的商品
 */
public class Order implements Serializable {
    private int id;
    private String title;
    private String photo;
    /**
     * Nothing here multiplies price by count; any line total must be computed by the caller.
     */
    private double price;
    private int count;
    private String state;
    private boolean isProduct;
    private String orderid;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getPhoto() { return photo; }
    public void setPhoto(String photo) { this.photo = photo; }
    public double getPrice() { return price; }
    public void setPrice(double price) { this.price = price; }
    public int getCount() { return count; }
    public void setCount(int count) { this.count = count; }
    public String getState() { return state; }
    public void setState(String state) { this.state = state; }
    public boolean isProduct() { return isProduct; }
    /**
     * The setter is setIsProduct while the getter is isProduct().
     */
    public void setIsProduct(boolean isProduct) { this.isProduct = isProduct; }
    public String getOrderid() { return orderid; }
    public void setOrderid(String orderid) { this.orderid = orderid; }
}
