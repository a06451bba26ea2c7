/*
 * Loads one service article's detail for a user, and adds it to or removes it from that user's
 * collection, through remote endpoints. getServiceDetail parses the reply into ServiceDetail with
 * fastjson and returns null on any exception. The two collection methods read only the "msg" field
 * of the reply with org.json and return it as a status string.
 */
package com.ralsavo.model.impl;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.ralsavo.entity.ServiceDetail;
import com.ralsavo.model.IServiceDetailModel;
import com.ralsavo.util.RemotingService;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 服务详情模块model
 * 
 */
public class ServiceDetailModel implements IServiceDetailModel {
	private static final String METHOD = "/ArticleService/ServiceDetail";
	private static String ADDCOLLECTION="/Collection/Add_Collection";
	private static String DELETECOLLECTION="/Collection/Del_Collection";
	/**
	 * Sent as the "type" parameter of Add_Collection, so every collection added here carries the
	 * value 2.
	 */
	public static  int TYPE_SERVICE=2;

	@Override
	public ServiceDetail getServiceDetail(int userid, int articleid) {
		InputStream in = null;
		Map<String, Object> map;
		ServiceDetail detail = new ServiceDetail();
		try {
			map = new HashMap<String, Object>();
			map.put("userid", userid);
			map.put("articleid", articleid);
			in = RemotingService.getInput(METHOD, map);
			String result = RemotingService.getJson(in);
			Log.i("yj", "查询服务详情json:" + result);
			detail = JSON.parseObject(result, ServiceDetail.class);
		} catch (Exception e) {
			Log.i("yj", "error");
			detail = null;
			e.printStackTrace();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return detail;
	}

	@Override
	public String addCollection(int userid, int pro_id) {
		InputStream in = null;
		Map<String, Object> map;
		// Stays the empty string if anything fails, including a reply that is not a JSON object or
		// has no "msg" key, because org.json's getString throws in that case; callers get ""
		// rather than null.
		String statusCode="";
		try {
			map = new HashMap<String, Object>();
			// These parameter names use different capitalisation from the other requests and are
			// passed exactly as written.
			map.put("User_id", userid);
			map.put("Articleid", pro_id);
			map.put("type", TYPE_SERVICE);
			in = RemotingService.getInput(ADDCOLLECTION, map);
			String result = RemotingService.getJson(in);
			Log.i("yj", "添加收藏json:" + result);
			JSONObject json=new JSONObject(result);
			statusCode=json.getString("msg");

		} catch (Exception e) {
			Log.i("yj", "error:"+e.getMessage());
			e.printStackTrace();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return statusCode;
	}
	@Override
	public String deleteCollection(int collectionid) {
		InputStream in = null;
		Map<String, Object> map;
		// Same failure rule as addCollection: any exception leaves "" as the result.
		String statusCode = "";
		try {
			map = new HashMap<String, Object>();
			map.put("Id", collectionid);
			in = RemotingService.getInput(DELETECOLLECTION, map);
			String result = RemotingService.getJson(in);
			Log.i("yj", "取消收藏json:" + result);
			JSONObject json = new JSONObject(result);
			statusCode = json.getString("msg");
		} catch (Exception e) {
			Log.i("yj", "error:" + e.getMessage());
			e.printStackTrace();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return statusCode;
	}
}
