/*
 * Id and name pair for one bank type, with plain getters and setters and no logic.
 */
package com.ralsavo.entity;

/**
 * 银行类型 (AppApis/Gettypebytypevalue)
 */
public class BankType {
    private int id;
    private String name;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
}
