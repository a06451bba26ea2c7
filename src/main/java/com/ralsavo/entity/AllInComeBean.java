/*
 * Serializable record of one money amount with its code, time string and wa_thesourcename, each
 * read and written through a plain getter and setter pair.
 */
package com.ralsavo.entity;

import java.io.Serializable;

/**
 * 历史收入条目
 */
public class AllInComeBean implements Serializable {
    private String code;
    private String time;
    /**
     * Kept as a double, so a new instance reports 0.0 until setMoney runs.
     */
    private double money;
    private String wa_thesourcename;

    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getTime() { return time; }
    public void setTime(String time) { this.time = time; }
    public double getMoney() { return money; }
    public void setMoney(double money) { this.money = money; }
    public String getWa_thesourcename() { return wa_thesourcename; }
    public void setWa_thesourcename(String wa_thesourcename) { this.wa_thesourcename = wa_thesourcename; }
}
