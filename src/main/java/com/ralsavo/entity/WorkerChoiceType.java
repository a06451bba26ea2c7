/*
 * A selectable worker skill or type, with a String id, a display name and a checked flag that
 * defaults to false. setIsCheck writes the flag that isCheck reads.
 */
package com.ralsavo.entity;

/**
 * 师傅技能/类型 (AppApis/gettypebytypevalue2)
 */
public class WorkerChoiceType {
    private String id;
    private String name;
    private boolean check;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public boolean isCheck() { return check; }
    public void setIsCheck(boolean check) { this.check = check; }
}
