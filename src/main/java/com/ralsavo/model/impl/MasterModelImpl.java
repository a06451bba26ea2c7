/*
 * Fetches three kinds of MasterResult for a wxno from remote endpoints and maps each JSON reply
 * onto that class. Each method URL-encodes wxno, adds one id, and passes the map with its path to
 * RemotingService for a stream. It then reads the text with getJson and parses it with fastjson.
 * Any exception yields null, and the stream is closed in finally.
 */
package com.ralsavo.model.impl;

import com.alibaba.fastjson.JSON;
import com.ralsavo.entity.MasterResult;
import com.ralsavo.model.IMasterModel;
import com.ralsavo.util.RemotingService;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class MasterModelImpl implements IMasterModel{

	/**
	 * Endpoint paths for getInput. The first two take wxno and fatherid, and the third takes wxno
	 * and user_id.
	 */
	private static String GETMYMASTER = "/AppApis/fatherleavegroup";
	private static String GETPROFIT = "/AppApis/fatherleavecount";
	private static String GETPROFIT_DETAILS = "/AppApis/fatherleaveworker";
	
	@Override
	public MasterResult getMyMaster(String wxno, int fatherid) {
		MasterResult result = new MasterResult();
		InputStream input = null;
		try {
			// 参数准备
			Map<String, Object> map = new HashMap<String, Object>();
			// Callers pass wxno raw. A null wxno makes URLEncoder throw, and the catch below turns
			// that into a null result.
			map.put("wxno", URLEncoder.encode(wxno, "UTF-8"));
			map.put("fatherid", fatherid);
			// 任务请求
			input = RemotingService.getInput(GETMYMASTER, map);
			String json = RemotingService.getJson(input);
			result = JSON.parseObject(json, MasterResult.class);
		} catch (Exception e) {
			e.printStackTrace();
			// Callers must check for null, because the MasterResult created above is never
			// returned.
			result = null;
		} finally {
			if (input != null) {
				try {
					// This runs on success and also when reading or parsing fails after the stream
					// was opened.
					input.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return result;
	}
	
	@Override
	public MasterResult getAllprofit(String wxno, int fatherid) {
		InputStream input = null;
		MasterResult result = new MasterResult();
		try {
			// 参数准备
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("wxno", URLEncoder.encode(wxno, "UTF-8"));
			map.put("fatherid", fatherid);
			// 任务请求
			input = RemotingService.getInput(GETPROFIT, map);
			String json = RemotingService.getJson(input);
			result = JSON.parseObject(json, MasterResult.class);
		} catch (Exception e) {
			e.printStackTrace();
			result = null;
		} finally {
			if (input != null) {
				try {
					input.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return result;
	}

	@Override
	public MasterResult getMasterDetails(String wxno, int user_id) {
		InputStream input = null;
		MasterResult result = new MasterResult();
		try {
			// 参数准备
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("wxno", URLEncoder.encode(wxno, "UTF-8"));
			// This endpoint takes user_id instead of fatherid.
			map.put("user_id", user_id);
			// 任务请求
			input = RemotingService.getInput(GETPROFIT_DETAILS, map);
			String json = RemotingService.getJson(input);
			result = JSON.parseObject(json, MasterResult.class);
		} catch (Exception e) {
			e.printStackTrace();
			result = null;
		} finally {
			if (input != null) {
				try {
					input.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return result;
	}

}
