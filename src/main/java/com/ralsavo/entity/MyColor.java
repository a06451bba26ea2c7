/*
 * Holds a selectable option: a name, a double price and a check flag.
 */
package com.ralsavo.entity;

/**
 * 颜色/型号选择 (客户端)
 */
public class MyColor {
    private String name;
    private double price;
    private boolean check;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public double getPrice() { return price; }
    public void setPrice(double price) { this.price = price; }
    public boolean isCheck() { return check; }
    public void setCheck(boolean check) { this.check = check; }

    /**
     * The no-arg form leaves name null, price 0.0 and check false; the three-argument form sets
     * all of them.
     */
    public MyColor() {}
    public MyColor(String name, double price, boolean check) { this.name = name; this.price = price; this.check = check; }
}
