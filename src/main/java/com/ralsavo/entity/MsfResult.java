/*
 * Holds one verifysuccess flag, false until setVerifysuccess(true) is called.
 */
package com.ralsavo.entity;

/**
 * 喵师傅核销结果 (ResultToPartner)
 */
public class MsfResult {
    private boolean verifysuccess;

    public boolean isVerifysuccess() { return verifysuccess; }
    public void setVerifysuccess(boolean verifysuccess) { this.verifysuccess = verifysuccess; }
}
