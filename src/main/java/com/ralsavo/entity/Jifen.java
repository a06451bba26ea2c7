/*
 * Holds a point value as a String next to a money amount as a double, so the two need converting
 * before being compared.
 */
package com.ralsavo.entity;

/**
 * 我的积分 (CollegeType/FindMyPoint)
 */
public class Jifen {
    private String point;
    private double money;

    public String getPoint() { return point; }
    public void setPoint(String point) { this.point = point; }
    public double getMoney() { return money; }
    public void setMoney(double money) { this.money = money; }
}
