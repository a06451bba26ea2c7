/*
 * Holds an id and a name together with a check flag.
 */
package com.ralsavo.entity;

/**
 * 理赔原因/损失类型 (AppApis/gettypebytypevalue3)
 */
public class CompensateBean {
    private int id;
    private String name;
    private boolean check;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public boolean isCheck() { return check; }
    /**
     * The setter for check is named setIsCheck, not setCheck, so callers must use that name.
     */
    public void setIsCheck(boolean check) { this.check = check; }
}
