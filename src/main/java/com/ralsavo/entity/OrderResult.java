/*
 * Serializable order summary: id, orderno, a state string, the money fields totalPrice,
 * peijianyunfei and extend_fee_1, a count, an isService flag, a list of Order lines, and contact
 * and delivery strings such as address, telephone, deliveryMode, kdCompany, nu and typeCom.
 * Nothing in the class ties the money fields to each other or to the Order lines. Each field
 * starts at 0, false or null until its setter runs, and Lipei holds lists of these objects.
 */
package com.ralsavo.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 用户订单
 */
public class OrderResult implements Serializable {
    private int id;
    private String orderno;
    private String state;
    /**
     * totalPrice, peijianyunfei and extend_fee_1 are separate doubles; no sum is derived from them
     * here.
     */
    private double totalPrice;
    private double peijianyunfei;
    private double extend_fee_1;
    /**
     * Stored on its own, so it is not kept in step with the size of orderListResult.
     */
    private int count;
    /**
     * Read through isService() and written through setIsService.
     */
    private boolean isService;
    /**
     * Returned by reference; null until setOrderListResult runs.
     */
    private List<Order> orderListResult;
    private String address;
    private String username;
    private String telephone;
    /**
     * Kept as raw text and never parsed here.
     */
    private String playdatetime;
    private String deliveryMode;
    private String kdCompany;
    private String nu;
    private String typeCom;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getOrderno() { return orderno; }
    public void setOrderno(String orderno) { this.orderno = orderno; }
    public String getState() { return state; }
    public void setState(String state) { this.state = state; }
    public double getTotalPrice() { return totalPrice; }
    public void setTotalPrice(double totalPrice) { this.totalPrice = totalPrice; }
    public double getPeijianyunfei() { return peijianyunfei; }
    public void setPeijianyunfei(double peijianyunfei) { this.peijianyunfei = peijianyunfei; }
    public double getExtend_fee_1() { return extend_fee_1; }
    public void setExtend_fee_1(double extend_fee_1) { this.extend_fee_1 = extend_fee_1; }
    public int getCount() { return count; }
    public void setCount(int count) { this.count = count; }
    public boolean isService() { return isService; }
    public void setIsService(boolean isService) { this.isService = isService; }
    public List<Order> getOrderListResult() { return orderListResult; }
    public void setOrderListResult(List<Order> orderListResult) { this.orderListResult = orderListResult; }
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public String getUsername() { return username; }
    public void setUsername(String username) { this.username = username; }
    public String getTelephone() { return telephone; }
    public void setTelephone(String telephone) { this.telephone = telephone; }
    public String getPlaydatetime() { return playdatetime; }
    public void setPlaydatetime(String playdatetime) { this.playdatetime = playdatetime; }
    public String getDeliveryMode() { return deliveryMode; }
    public void setDeliveryMode(String deliveryMode) { this.deliveryMode = deliveryMode; }
    public String getKdCompany() { return kdCompany; }
    public void setKdCompany(String kdCompany) { this.kdCompany = kdCompany; }
    public String getNu() { return nu; }
    public void setNu(String nu) { this.nu = nu; }
    public String getTypeCom() { return typeCom; }
    public void setTypeCom(String typeCom) { this.typeCom = typeCom; }
}
