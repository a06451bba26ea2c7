/*
 * Holds one display entry: buyuser, reply, imgurl, installuser and a list of detailsimg strings.
 * All five are set together by the single constructor and can be changed later through setters.
 */
package com.ralsavo.entity;

import java.io.Serializable;
import java.util.List;

public class ServiceShowBean implements Serializable {
    private String buyuser;
    private String reply;
    private String imgurl;
    private String installuser;

    private List<String> detailsimg;

    public List<String> getDetailsimg() {
        return detailsimg;
    }

    public void setDetailsimg(List<String> detailsimg) {
        this.detailsimg = detailsimg;
    }

    public String getBuyuser() {
        return buyuser;
    }

    public void setBuyuser(String buyuser) {
        this.buyuser = buyuser;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getInstalluser() {
        return installuser;
    }

    public void setInstalluser(String installuser) {
        this.installuser = installuser;
    }

    public String getReply() {
        return reply;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }
    /**
     * Declaring this constructor removes Java's implicit no-argument one, so every caller must
     * supply all five values. The four String parameters come in a different order from the field
     * block, and swapping two of them compiles without error.
     */
    public ServiceShowBean(String imgurl, String installuser,String buyuser, String reply,List<String> detailsimg){
        this.imgurl = imgurl;
        this.installuser = installuser;
        this.buyuser = buyuser;
        this.reply = reply;
        this.detailsimg = detailsimg;
    }
}
