/*
 * Declares a ServiceDetail lookup by id and user id, plus String-returning collection add and
 * delete calls.
 */
package com.ralsavo.model;

import com.ralsavo.entity.ServiceDetail;

public interface IServiceDetailModel {
	public ServiceDetail getServiceDetail(int id,int userid);

	public String addCollection(int user_id,int product_id);

	//取消收藏
	public String deleteCollection(int collection_id);
}
