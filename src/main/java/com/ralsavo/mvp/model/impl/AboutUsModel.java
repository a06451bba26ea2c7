package com.ralsavo.model.impl;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.ralsavo.entity.AboutUs;
import com.ralsavo.model.IAboutUsModel;
import com.ralsavo.util.RemotingService;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class AboutUsModel implements IAboutUsModel {
	private static final String METHOD="/CollegeType/Aboutus";
	
	@Override
	public AboutUs getAboutUs() {
		AboutUs aboutUs=new AboutUs();
		InputStream is=null;
		try{
			Map<String,Object>map=new HashMap<String,Object>();
			is=RemotingService.getInput(METHOD, map);
			String backStr=RemotingService.getJson(is);
			Log.i("yj", "关于我们json:"+backStr);
			aboutUs=JSON.parseObject(backStr,AboutUs.class);
		}catch(Exception e){
			Log.i("yj", "error");
			aboutUs=null;
			e.printStackTrace();
		}finally{
			if(is!=null){
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return aboutUs;
	}

}
