package com.ralsavo.model.impl;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.ralsavo.entity.Version;
import com.ralsavo.model.IVersionModel;
import com.ralsavo.util.RemotingService;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class VersionModelImpl implements IVersionModel {
	private static final String METHOD = "/test/apk";
	
	public VersionModelImpl(){
		
	}
	
	@Override
	public Version getVersion() {
		Version version = new Version();
		InputStream in = null;
		try {
			Map<String, Object> params = new HashMap<String, Object>();
			
			in = RemotingService.getInput(METHOD, params);
			String json = RemotingService.getJson(in);
			Log.i("yj", "获取版本json:" +json);
			version = JSON.parseObject(json, Version.class);
		} catch (Exception e) {
			Log.i("yj", "error");
			version = null;
			e.printStackTrace();
		}finally {
			if(in != null){
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return version;
	}

}
