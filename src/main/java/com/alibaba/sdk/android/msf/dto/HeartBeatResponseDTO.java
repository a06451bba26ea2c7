/*
 * Plain bean for the fields of a heartbeat reply: token, skill list, msfRate and resetState, with
 * getters and setters only.
 */
package com.alibaba.sdk.android.msf.dto;

/**
 * 心跳返回
 */
public class HeartBeatResponseDTO {
	private String token;
	/** 全部技能，逗号分隔 */
	private String skill;
	private String msfRate;
	/** 1 登录信任状失效，需重新登录 */
	private int resetState;

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getSkill() {
		return skill;
	}

	public void setSkill(String skill) {
		this.skill = skill;
	}

	public String getMsfRate() {
		return msfRate;
	}

	public void setMsfRate(String msfRate) {
		this.msfRate = msfRate;
	}

	public int getResetState() {
		return resetState;
	}

	public void setResetState(int resetState) {
		this.resetState = resetState;
	}
}
