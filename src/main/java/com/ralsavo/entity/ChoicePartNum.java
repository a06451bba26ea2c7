/*
 * Pairs a name with a partnum count.
 */
package com.ralsavo.entity;

/**
 * 配件数量选择 (客户端)
 */
public class ChoicePartNum {
    private String name;
    private int partnum;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public int getPartnum() { return partnum; }
    public void setPartnum(int partnum) { this.partnum = partnum; }

    /**
     * The no-arg form leaves name null and partnum 0; the two-argument form sets both at once.
     */
    public ChoicePartNum() {}
    public ChoicePartNum(String name, int partnum) { this.name = name; this.partnum = partnum; }
}
