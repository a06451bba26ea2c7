/*
 * Declares three lookups, each taking a user id string and an int type and returning MasterResult.
 */
package com.ralsavo.model;

import com.ralsavo.entity.MasterResult;

/**
 * 达人逻辑的接口
 */
public interface IMasterModel {
	public MasterResult getMyMaster(String userId,int type);
	public MasterResult getAllprofit(String user_id,int type);
	public MasterResult getMasterDetails(String user_id,int type);
}
