/*
 * Pairs an attribute name with an attributeValue, both plain strings stored and returned as given.
 */
package com.ralsavo.entity;

/**
 * 筛选条件 (客户端, 以 JSON 发送)
 */
public class Screen {
    private String attribute;
    private String attributeValue;

    public String getAttribute() { return attribute; }
    public void setAttribute(String attribute) { this.attribute = attribute; }
    public String getAttributeValue() { return attributeValue; }
    public void setAttributeValue(String attributeValue) { this.attributeValue = attributeValue; }
}
