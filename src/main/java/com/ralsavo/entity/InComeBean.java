/*
 * Holds a money amount as a double and an integer wa_thesource code.
 */
package com.ralsavo.entity;

/**
 * 今日收入条目
 */
public class InComeBean {
    private double money;
    /**
     * An int here, whereas AllInComeBean carries a wa_thesourcename string.
     */
    private int wa_thesource;

    public double getMoney() { return money; }
    public void setMoney(double money) { this.money = money; }
    public int getWa_thesource() { return wa_thesource; }
    public void setWa_thesource(int wa_thesource) { this.wa_thesource = wa_thesource; }
}
