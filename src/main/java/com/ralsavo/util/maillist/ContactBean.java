package com.ralsavo.util.maillist;

/*
 * 通讯录联系人
 */
public class ContactBean {
	private String desplayName;
	private String phoneNum;
	/**
	 * Its first letter picks the group in the contact list; non-letters go to "#".
	 */
	private String sortKey;
	private Long photoId;
	private String lookUpKey;
	/**
	 * Text drawn inside the round avatar.
	 */
	private String icon;
	/**
	 * Selection state; drives the check image in the list.
	 */
	private boolean isCheck;

	public String getDesplayName() {
		return desplayName;
	}

	public void setDesplayName(String desplayName) {
		this.desplayName = desplayName;
	}

	public String getPhoneNum() {
		return phoneNum;
	}

	public void setPhoneNum(String phoneNum) {
		this.phoneNum = phoneNum;
	}

	public String getSortKey() {
		return sortKey;
	}

	public void setSortKey(String sortKey) {
		this.sortKey = sortKey;
	}

	public Long getPhotoId() {
		return photoId;
	}

	public void setPhotoId(Long photoId) {
		this.photoId = photoId;
	}

	public String getLookUpKey() {
		return lookUpKey;
	}

	public void setLookUpKey(String lookUpKey) {
		this.lookUpKey = lookUpKey;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public boolean isCheck() {
		return isCheck;
	}

	public void setIsCheck(boolean isCheck) {
		this.isCheck = isCheck;
	}
}
