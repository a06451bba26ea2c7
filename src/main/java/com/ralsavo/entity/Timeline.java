/*
 * One step in an order progress display: the state text and whether that step is reached. The only
 * constructor needs both values.
 */
package com.ralsavo.entity;

/**
 * 订单进度 (客户端)
 */
public class Timeline {
    private String state;
    private boolean on;

    public String getState() { return state; }
    public void setState(String state) { this.state = state; }
    public boolean isOn() { return on; }
    public void setOn(boolean on) { this.on = on; }

    public Timeline(String state, boolean on) { this.state = state; this.on = on; }
}
