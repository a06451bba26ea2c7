/*
 * Describes one menu entry with an image URL string, preif text, new and old prices as strings, a
 * time string and a sell flag. Its only constructor takes all six values, so the class cannot be
 * built without them.
 */
package com.ralsavo.entity;

/**
 * 服务列表条目 (本地数据)
 */
public class FunctionMenuListBean {
    private String imgurl;
    private String preif;
    private String newprice;
    private String oldprice;
    private String time;
    private boolean sell;

    public String getImgurl() { return imgurl; }
    public void setImgurl(String imgurl) { this.imgurl = imgurl; }
    public String getPreif() { return preif; }
    public void setPreif(String preif) { this.preif = preif; }
    public String getNewprice() { return newprice; }
    public void setNewprice(String newprice) { this.newprice = newprice; }
    /**
     * The getter is getoldprice with a lowercase o, unlike the setter setOldprice; callers must
     * use this exact spelling.
     */
    public String getoldprice() { return oldprice; }
    public void setOldprice(String oldprice) { this.oldprice = oldprice; }
    public String getTime() { return time; }
    public void setTime(String time) { this.time = time; }
    /**
     * The boolean getter is issell(), all lowercase, paired with setSell.
     */
    public boolean issell() { return sell; }
    public void setSell(boolean sell) { this.sell = sell; }

    public FunctionMenuListBean(String imgurl, String preif, String newprice, String oldprice, String time, boolean sell) {
        this.imgurl = imgurl;
        this.preif = preif;
        this.newprice = newprice;
        this.oldprice = oldprice;
        this.time = time;
        this.sell = sell;
    }
}
