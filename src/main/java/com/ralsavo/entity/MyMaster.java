/*
 * Describes one worker entry: workerid, name, an allprofit double, an int level2, a starttime
 * string and an int thesource code.
 */
package com.ralsavo.entity;

/**
 * 徒弟及提成
 */
public class MyMaster {
    private int workerid;
    private String name;
    private double allprofit;
    private int level2;
    /**
     * Kept as raw text; nothing here parses it.
     */
    private String starttime;
    /**
     * A plain int with no range check.
     */
    private int thesource;

    public int getWorkerid() { return workerid; }
    public void setWorkerid(int workerid) { this.workerid = workerid; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public double getAllprofit() { return allprofit; }
    public void setAllprofit(double allprofit) { this.allprofit = allprofit; }
    public int getLevel2() { return level2; }
    public void setLevel2(int level2) { this.level2 = level2; }
    public String getStarttime() { return starttime; }
    public void setStarttime(String starttime) { this.starttime = starttime; }
    public int getThesource() { return thesource; }
    public void setThesource(int thesource) { this.thesource = thesource; }
}
