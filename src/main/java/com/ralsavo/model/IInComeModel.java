/*
 * Declares income queries by user id string: an overall AllInComeResult, a paged search between
 * start and end time strings, and today's InComeResult.
 */
package com.ralsavo.model;

import com.ralsavo.entity.AllInComeResult;
import com.ralsavo.entity.InComeResult;

/**
 * 收入逻辑的接口
 */
public interface IInComeModel {
	public AllInComeResult getAllInCome(String userId);

	public AllInComeResult getAllInComeToSearch
			(String userId, String start_time, String end_time,int page,int pageSize);

	public InComeResult getInComeToDay(String user_id);
}
