/*
 * Declares one paged query returning Lipei entries for a user id string.
 */
package com.ralsavo.model;

import com.ralsavo.entity.Lipei;

import java.util.List;

/**
 * 理赔逻辑的接口
 */
public interface ILipeiModel {
	public 	List<Lipei>  getLipeiList(String user_id,int page,int pageSize);
}
