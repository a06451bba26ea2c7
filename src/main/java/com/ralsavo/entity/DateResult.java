/*
 * Holds a single dates string, returned as stored with no parsing.
 */
package com.ralsavo.entity;

/**
 * 服务器日期 (AppApis/GetDate)
 */
public class DateResult {
    private String dates;

    public String getDates() { return dates; }
    public void setDates(String dates) { this.dates = dates; }
}
