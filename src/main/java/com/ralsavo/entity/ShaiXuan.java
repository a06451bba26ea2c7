/*
 * Model for one filter option: its id, type and attribute, plus the TypeGridItem values that can
 * be chosen under it. It has only getters and setters, and typelist stays null until it is set.
 */
package com.ralsavo.entity;

import java.util.List;

/**
 * 筛选项 (Article/ArticleScreen)
 */
public class ShaiXuan {
    private int id;
    private String type;
    private String attribute;
    private List<TypeGridItem> typelist;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getAttribute() { return attribute; }
    public void setAttribute(String attribute) { this.attribute = attribute; }
    public List<TypeGridItem> getTypelist() { return typelist; }
    public void setTypelist(List<TypeGridItem> typelist) { this.typelist = typelist; }
}
