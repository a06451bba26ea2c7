/*
 * Collects the values of one submission: an ordercode, a reasonid and a lossid, a free-text
 * description and four separate lists of image strings. Nothing here checks that the lists are
 * non-null or non-empty, so any such rule must be enforced by the code that fills this object.
 */
package com.ralsavo.entity;

import java.util.List;

/**
 * 提交理赔的内容 (客户端)
 */
public class CommitCompensateBean {
    private String ordercode;
    /**
     * reasonid and lossid are plain ints that read 0 until set.
     */
    private int reasonid;
    private int lossid;
    private String description;
    /**
     * Each list is kept exactly as passed in, and the getters return the same references, so
     * adding to a returned list changes this object.
     */
    private List<String> panoramaList;
    private List<String> damageList;
    private List<String> otherdamageList;
    private List<String> proveList;

    public String getOrdercode() { return ordercode; }
    public void setOrdercode(String ordercode) { this.ordercode = ordercode; }
    public int getReasonid() { return reasonid; }
    public void setReasonid(int reasonid) { this.reasonid = reasonid; }
    public int getLossid() { return lossid; }
    public void setLossid(int lossid) { this.lossid = lossid; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public List<String> getPanoramaList() { return panoramaList; }
    public void setPanoramaList(List<String> panoramaList) { this.panoramaList = panoramaList; }
    public List<String> getDamageList() { return damageList; }
    public void setDamageList(List<String> damageList) { this.damageList = damageList; }
    public List<String> getOtherdamageList() { return otherdamageList; }
    public void setOtherdamageList(List<String> otherdamageList) { this.otherdamageList = otherdamageList; }
    public List<String> getProveList() { return proveList; }
    public void setProveList(List<String> proveList) { this.proveList = proveList; }
}
