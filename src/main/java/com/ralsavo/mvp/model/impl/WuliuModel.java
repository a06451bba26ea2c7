package com.ralsavo.model.impl;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.ralsavo.entity.Wuliu;
import com.ralsavo.model.IWuliuModel;
import com.ralsavo.util.RemotingService;

import java.io.IOException;
import java.io.InputStream;

public class WuliuModel implements IWuliuModel {

	public WuliuModel() {

	}

	@Override
	public Wuliu getWuliu(String com, String nu) {
		Wuliu wuliu = new Wuliu();
		InputStream in = null;
		try {
			in = RemotingService.getWuliuInput(com, nu);
			String json = RemotingService.getJson(in);
			Log.i("yj", "获取物流信息json:" + json);
			wuliu = JSON.parseObject(json, Wuliu.class);
		} catch (Exception e) {
			Log.i("yj", "error");
			wuliu = null;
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
		return wuliu;
	}

}
