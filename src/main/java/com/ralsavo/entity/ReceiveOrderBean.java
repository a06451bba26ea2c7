/*
 * Carries one order record as a Serializable bean with private fields and plain getter/setter
 * pairs. Identifiers id, ciid, cmid and workerid are Strings, while scid, ostatus and otype are
 * ints. Times are kept as unparsed Strings. An instance comes from one of two constructors: the
 * no-argument one leaves everything at null or zero, and the 18-argument one fills only the fields
 * listed in the comment above the field block. In both cases productcode, source, writeoffstate,
 * cfp and picuturelist must be set through their setters.
 */
package com.ralsavo.entity;

import java.io.Serializable;
import java.util.List;

public class ReceiveOrderBean implements Serializable {

	/**
	 * ciid : 1
	 * cmid : 2
	 * code : 3
	 * fathercode : 4
	 * finishtime : 5
	 * id : 6
	 * omoney : 7.0
	 * ostatus : 8
	 * otype : 9
	 * photoURI : 10
	 * remark : 11
	 * runmoney : 12.0
	 * scid : 13
	 * servicecontent : 14
	 * servicemoney : 15.0
	 * servicetime : 16
	 * starttime : 17
	 * workerid : 18
	 */

	private String ciid;
	private String cmid;
	private String code;
	private String fathercode;
	private String finishtime;
	private String id;
	/**
	 * omoney, runmoney and servicemoney are doubles, so adding them uses binary floating point:
	 * 0.1 + 0.2 gives 0.30000000000000004, and totals may need rounding before display.
	 */
	private double omoney;
	private int ostatus;
	private int otype;
	private String photoURI;
	private String remark;
	private double runmoney;
	private int scid;
	private String servicecontent;
	private double servicemoney;
	private String servicetime;
	private String starttime;
	private String workerid;

	/**
	 * These fields, plus cfp and picuturelist further down, are not touched by the 18-argument
	 * constructor and keep their defaults (null or 0) until a setter runs.
	 */
	private String productcode;
	private int source;

	private int writeoffstate;

	public int getCfp() {
		return cfp;
	}

	public void setCfp(int cfp) {
		this.cfp = cfp;
	}

	/**
	 * Declared after its accessors; Java resolves instance fields regardless of declaration order,
	 * so moving it changes nothing.
	 */
	private int cfp;

	public int getWriteoffstate() {
		return writeoffstate;
	}

	public void setWriteoffstate(int writeoffstate) {
		this.writeoffstate = writeoffstate;
	}

	/**
	 * Returns the stored list reference, so changes made through the returned list appear in this
	 * bean; the result is null until setPicuturelist is called.
	 */
	public List<OrderPicture> getPicuturelist() {
		return picuturelist;
	}

	public void setPicuturelist(List<OrderPicture> picuturelist) {
		this.picuturelist = picuturelist;
	}

	/**
	 * Serializing the bean also writes each OrderPicture in this list, so that class must be
	 * Serializable whenever the list holds elements.
	 */
	private List<OrderPicture> picuturelist;


	public String getProductcode() {
		return productcode;
	}

	public void setProductcode(String productcode) {
		this.productcode = productcode;
	}

	public int getSource() {
		return source;
	}

	public void setSource(int source) {
		this.source = source;
	}



	public String getCiid() {
		return ciid;
	}

	public void setCiid(String ciid) {
		this.ciid = ciid;
	}

	public String getCmid() {
		return cmid;
	}

	public void setCmid(String cmid) {
		this.cmid = cmid;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getFathercode() {
		return fathercode;
	}

	public void setFathercode(String fathercode) {
		this.fathercode = fathercode;
	}

	public String getFinishtime() {
		return finishtime;
	}

	public void setFinishtime(String finishtime) {
		this.finishtime = finishtime;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public double getOmoney() {
		return omoney;
	}

	public void setOmoney(double omoney) {
		this.omoney = omoney;
	}

	public int getOstatus() {
		return ostatus;
	}

	public void setOstatus(int ostatus) {
		this.ostatus = ostatus;
	}

	public int getOtype() {
		return otype;
	}

	public void setOtype(int otype) {
		this.otype = otype;
	}

	public String getPhotoURI() {
		return photoURI;
	}

	public void setPhotoURI(String photoURI) {
		this.photoURI = photoURI;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public double getRunmoney() {
		return runmoney;
	}

	public void setRunmoney(double runmoney) {
		this.runmoney = runmoney;
	}

	public int getScid() {
		return scid;
	}

	public void setScid(int scid) {
		this.scid = scid;
	}

	public String getServicecontent() {
		return servicecontent;
	}

	public void setServicecontent(String servicecontent) {
		this.servicecontent = servicecontent;
	}

	public double getServicemoney() {
		return servicemoney;
	}

	public void setServicemoney(double servicemoney) {
		this.servicemoney = servicemoney;
	}

	public String getServicetime() {
		return servicetime;
	}

	public void setServicetime(String servicetime) {
		this.servicetime = servicetime;
	}

	public String getStarttime() {
		return starttime;
	}

	public void setStarttime(String starttime) {
		this.starttime = starttime;
	}

	public String getWorkerid() {
		return workerid;
	}

	public void setWorkerid(String workerid) {
		this.workerid = workerid;
	}

	/**
	 * Leaves every field at its Java default: null for Strings and the list, 0 for ints, 0.0 for
	 * doubles.
	 */
	public ReceiveOrderBean() {
		super();
	}

	/**
	 * Parameters follow the field order from ciid to workerid. Many adjacent parameters are
	 * Strings, so passing two in swapped order, such as code and fathercode, compiles and silently
	 * stores each value in the other's field.
	 */
	public ReceiveOrderBean(String ciid, String cmid, String code, String fathercode, String finishtime, String id, double omoney, int ostatus, int otype, String photoURI, String remark, double runmoney, int scid, String servicecontent, double servicemoney, String servicetime, String starttime, String workerid) {
		this.ciid = ciid;
		this.cmid = cmid;
		this.code = code;
		this.fathercode = fathercode;
		this.finishtime = finishtime;
		this.id = id;
		this.omoney = omoney;
		this.ostatus = ostatus;
		this.otype = otype;
		this.photoURI = photoURI;
		this.remark = remark;
		this.runmoney = runmoney;
		this.scid = scid;
		this.servicecontent = servicecontent;
		this.servicemoney = servicemoney;
		this.servicetime = servicetime;
		this.starttime = starttime;
		this.workerid = workerid;
	}




}
