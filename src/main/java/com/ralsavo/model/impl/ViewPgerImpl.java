/*
 * Fetches the banner advertisement list for a numeric type from a remote endpoint and maps it to
 * an Advertisement, reporting network errors through the object's Success field rather than by
 * returning null.
 */
package com.ralsavo.model.impl;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.ralsavo.entity.Advertisement;
import com.ralsavo.entity.Success;
import com.ralsavo.model.IViewPagerModel;
import com.ralsavo.util.RemotingService;

import java.io.IOException;
import java.io.InputStream;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;

public class ViewPgerImpl implements IViewPagerModel {
	
	private static String GETIMAGELIST="/Article/GetBanner";

	@Override
	public Advertisement getImageView(int type) {
		return getImageUrl(type);
	}
	
	/**
	 * 根据广告的类型获取相应的广告列表
	 * @param type
	 * @return
	 */
	private Advertisement getImageUrl(int type){
		// Kept when the request fails with an I/O error, so the caller receives this object
		// carrying a failed Success and a message.
		Advertisement advertisement=new Advertisement();
		InputStream in=null;
		try {
			Map<String, Object> params=new HashMap<String,Object>();
			params.put("type", type);
			in=RemotingService.getInput(GETIMAGELIST, params);
			String json=RemotingService.getJson(in);
			Log.i("yj", "获取广告图片列表json:" +json);
			advertisement=JSON.parseObject(json, Advertisement.class);
		}catch(SocketTimeoutException e){
			Log.i("yj", "进入SocketException");
			advertisement.setSuccess(new Success(false,"网络异常,请稍后再试..."));
		}catch(IOException e){
			Log.i("yj", "IOException");
			advertisement.setSuccess(new Success(false,"网络异常,请稍后再试..."));
		}catch (Exception e) {
			Log.i("yj", "Exception:"+e.getClass().getName());
			advertisement=null;
			e.printStackTrace();
		}finally{
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return advertisement;
	}

}
