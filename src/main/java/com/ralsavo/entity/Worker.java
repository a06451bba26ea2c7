/*
 * Worker profile holding identity, contact, certificate-image, bank and level data, with plain
 * getters and setters only. Other code in this document reads getId() for photo uploads and
 * getWechatid() for order write-off. TimelyLocation uses getMobile() and falls back to
 * getTelephone(), and AddBankCardActivity pre-fills its mobile field from getMobile().
 */
package com.ralsavo.entity;

/**
 * 师傅
 */
public class Worker {
    /**
     * id and workerid are separate values. CommitCompensateService sends id as the user id when it
     * uploads claim photos.
     */
    private int id;
    private int workerid;
    private String wechatid;
    private String name;
    /**
     * There are three phone fields (mobile, telephone, phone) that are independent of each other,
     * and setting one does not fill the others.
     */
    private String mobile;
    private String telephone;
    private String phone;
    private String state;
    private String remark;
    private String cardid;
    /**
     * Three image URLs kept as separate fields next to cardid rather than as a list.
     */
    private String cardurl1;
    private String cardurl2;
    private String cardurl3;
    private String cityname;
    private String household;
    private String bankno;
    private String bankinfo;
    private String bankuser;
    private String withdrawpassword;
    /**
     * level2 and txt_level are independent, so setting the number does not update the text, and
     * the reverse holds too.
     */
    private int level2;
    private String txt_level;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public int getWorkerid() { return workerid; }
    public void setWorkerid(int workerid) { this.workerid = workerid; }
    public String getWechatid() { return wechatid; }
    public void setWechatid(String wechatid) { this.wechatid = wechatid; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getMobile() { return mobile; }
    public void setMobile(String mobile) { this.mobile = mobile; }
    public String getTelephone() { return telephone; }
    public void setTelephone(String telephone) { this.telephone = telephone; }
    public String getPhone() { return phone; }
    public void setPhone(String phone) { this.phone = phone; }
    public String getState() { return state; }
    public void setState(String state) { this.state = state; }
    public String getRemark() { return remark; }
    public void setRemark(String remark) { this.remark = remark; }
    public String getCardid() { return cardid; }
    public void setCardid(String cardid) { this.cardid = cardid; }
    public String getCardurl1() { return cardurl1; }
    public void setCardurl1(String cardurl1) { this.cardurl1 = cardurl1; }
    public String getCardurl2() { return cardurl2; }
    public void setCardurl2(String cardurl2) { this.cardurl2 = cardurl2; }
    public String getCardurl3() { return cardurl3; }
    public void setCardurl3(String cardurl3) { this.cardurl3 = cardurl3; }
    public String getCityname() { return cityname; }
    public void setCityname(String cityname) { this.cityname = cityname; }
    public String getHousehold() { return household; }
    public void setHousehold(String household) { this.household = household; }
    public String getBankno() { return bankno; }
    public void setBankno(String bankno) { this.bankno = bankno; }
    public String getBankinfo() { return bankinfo; }
    public void setBankinfo(String bankinfo) { this.bankinfo = bankinfo; }
    public String getBankuser() { return bankuser; }
    public void setBankuser(String bankuser) { this.bankuser = bankuser; }
    public String getWithdrawpassword() { return withdrawpassword; }
    public void setWithdrawpassword(String withdrawpassword) { this.withdrawpassword = withdrawpassword; }
    public int getLevel2() { return level2; }
    public void setLevel2(int level2) { this.level2 = level2; }
    public String getTxt_level() { return txt_level; }
    public void setTxt_level(String txt_level) { this.txt_level = txt_level; }
}
