/*
 * One selectable value inside a filter (ShaiXuan.typelist): its text, and a selected flag that
 * defaults to false.
 */
package com.ralsavo.entity;

/**
 * 筛选值
 */
public class TypeGridItem {
    private String type;
    private boolean state;

    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public boolean isState() { return state; }
    public void setState(boolean state) { this.state = state; }
}
