/*
 * Local bean for a sign-in outcome: whether login is needed, whether signing succeeded and its
 * error message, a code string, and the worker's MsfUserDTO. Accessors only.
 */
package com.alibaba.sdk.android.msf.dto;

/**
 * 签到结果（本地）
 */
public class SignDO {
	private boolean needlogin;
	private boolean signstate;
	private String signerrormsg;
	private String codefromMobile;
	private MsfUserDTO mdto;

	public boolean isNeedlogin() {
		return needlogin;
	}

	public void setNeedlogin(boolean needlogin) {
		this.needlogin = needlogin;
	}

	public boolean isSignstate() {
		return signstate;
	}

	public void setSignstate(boolean signstate) {
		this.signstate = signstate;
	}

	public String getSignerrormsg() {
		return signerrormsg;
	}

	public void setSignerrormsg(String signerrormsg) {
		this.signerrormsg = signerrormsg;
	}

	public String getCodefromMobile() {
		return codefromMobile;
	}

	public void setCodefromMobile(String codefromMobile) {
		this.codefromMobile = codefromMobile;
	}

	public MsfUserDTO getMdto() {
		return mdto;
	}

	public void setMdto(MsfUserDTO mdto) {
		this.mdto = mdto;
	}
}
