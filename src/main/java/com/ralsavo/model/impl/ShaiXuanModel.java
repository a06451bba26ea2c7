/*
 * Fetches the screening options for one category from the ArticleScreen endpoint and parses the
 * JSON array reply into ShaiXuan items with fastjson, returning null if any step throws.
 */
package com.ralsavo.model.impl;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.ralsavo.entity.ShaiXuan;
import com.ralsavo.model.IShaiXuanModel;
import com.ralsavo.util.RemotingService;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 筛选model
 */
public class ShaiXuanModel implements IShaiXuanModel {
	private static final String METHOD = "/Article/ArticleScreen";

	@Override
	public List<ShaiXuan> getShaiXuanList(int category_id) {

		InputStream in = null;
		Map<String, Object> map;
		List<ShaiXuan> shaixuanlist = new ArrayList<ShaiXuan>();
		try {
			map = new HashMap<String, Object>();

			map.put("category_id", category_id);
			in = RemotingService.getInput(METHOD, map);
			String result = RemotingService.getJson(in);
			Log.i("yj", "获取筛选列表json:" + result);
			shaixuanlist = JSON.parseArray(result, ShaiXuan.class);

		} catch (Exception e) {
			Log.i("yj", "error");
			shaixuanlist = null;
			e.printStackTrace();
		} finally {
			// Closing in finally releases the stream on success and failure alike; a failed close
			// is only printed.
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return shaixuanlist;
	}
}
