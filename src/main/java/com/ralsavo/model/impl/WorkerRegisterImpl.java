/*
 * Loads the category choices for worker registration and submits a worker sign-up form through two
 * remote endpoints, reading each JSON reply with fastjson. Errors are logged and swallowed: after
 * an exception the category fetch returns an empty list and the submission returns a default
 * Success object, so neither returns null because of a thrown error.
 */
package com.ralsavo.model.impl;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.ralsavo.entity.Success;
import com.ralsavo.entity.WorkerChoiceType;
import com.ralsavo.model.IWorkerRegisterModel;
import com.ralsavo.util.RemotingService;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WorkerRegisterImpl implements IWorkerRegisterModel{
	private static String GETCHOICETYPE="/AppApis/gettypebytypevalue2";
	private static String COMMITREGISTER="/AppApis/WorkerUserReg";

	@Override
	public List<WorkerChoiceType> getChoiceType() {
		return getWokerChoiceType();
	}

	@Override
	public Success CommitRegister(String mobile, String password,
			String username, String address,String subject,String wxno,int code,String city,
			final int fatherid) {
		return CommitRegisterinfo(mobile, password, username, address,subject,wxno,code,city,fatherid) ;
	}
	
	private List<WorkerChoiceType> getWokerChoiceType(){
		List<WorkerChoiceType> worker_list=new ArrayList<WorkerChoiceType>();
		InputStream in=null;
		try {
			// The category request takes no arguments, so the map is sent empty.
			Map<String, Object> params = new HashMap<String, Object>();
			in = RemotingService.getInput(GETCHOICETYPE,params);
			String json=RemotingService.getJson(in);
			Log.i("oy", "获取选择类目接收的JSON:"+json);
			worker_list=JSON.parseArray(json, WorkerChoiceType.class);
		} catch (Exception e) {
			e.printStackTrace();
			Log.i("oy:", "获取选择类目JSON:异常"+e.getMessage());
		}finally{
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return worker_list;
	}
	
	private Success CommitRegisterinfo(String mobile, String password,
			String username, String address,String subject,String wxno,int code,String city,
			int fatherid){
		// Returned unchanged when anything throws, including URLEncoder.encode on a null password,
		// username, address, city or wxno, so on failure the caller receives a default Success
		// rather than null.
		Success success=new Success();
		InputStream in=null;
		try {
			// The numbered log markers show how far the submission got before any failure: 1 after
			// building the map, 2 after opening the stream, 3 after reading the reply, 4 after
			// parsing.
			Log.i("oy", "======0");
			Map<String,Object> params=new HashMap<String,Object>();
			params.put("mobile", mobile);
			// Free-text fields are URL-encoded as UTF-8, while mobile, subject and the numeric
			// code and fatherid go in as they are.
			params.put("password", URLEncoder.encode(password,"UTF-8"));
			params.put("username", URLEncoder.encode(username,"UTF-8"));
			params.put("address", URLEncoder.encode(address,"UTF-8"));
			params.put("city",  URLEncoder.encode(city,"UTF-8"));
			params.put("subject", subject);
			params.put("wxno", URLEncoder.encode(wxno,"UTF-8"));
			params.put("code", code);
			params.put("fatherid", fatherid);
			Log.i("oy", "======1");
			in=RemotingService.getInput(COMMITREGISTER, params);
			Log.i("oy", "======2");
			String json=RemotingService.getJson(in);
			Log.i("oy", "======3");
			Log.i("oy", "提交注册接收的JSON:"+json);
			success=JSON.parseObject(json, Success.class);
			Log.i("oy", "======4");

		} catch (Exception e) {
			e.printStackTrace();
			Log.i("oy:", "提交注册JSON:异常"+e.getMessage());
		}finally{
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return success;
	}

}
