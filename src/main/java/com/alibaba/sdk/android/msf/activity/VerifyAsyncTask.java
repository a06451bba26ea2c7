/*
 * Verifies an identity off the UI thread: each local image in the DTO is compressed,
 * Base64-encoded and uploaded, its returned URL appended to the DTO's image URLs, then the DTO is
 * submitted for identification. The ResultSdk is posted to the handler under the given message
 * code; success also stores the verified flag and a JSON list of image file paths.
 */
package com.alibaba.sdk.android.msf.activity;

import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.alibaba.sdk.android.msf.common.util.BitmapUtil;
import com.alibaba.sdk.android.msf.common.util.UriUtil;
import com.alibaba.sdk.android.msf.dto.MsfIdentifyDTO;
import com.alibaba.sdk.android.msf.dto.ResultSdk;
import com.alibaba.sdk.android.msf.net.model.VerifyModel;

import java.util.ArrayList;
import java.util.List;

public class VerifyAsyncTask extends AsyncTask<MsfIdentifyDTO,MsfIdentifyDTO,String>{

	private String TAG =  VerifyAsyncTask.class.getName();
	
	private Handler handler;
	
	private int message;
	private BaseActivity activity;
	
	public VerifyAsyncTask(BaseActivity activity,Handler handler,int message){
		this.handler = handler;
		this.message = message;
		this.activity = activity;
	}
	
	
	@Override
	protected String doInBackground(MsfIdentifyDTO... params) {
		ResultSdk<String> rs = null;
		if(params!=null&&params.length>0){
			MsfIdentifyDTO midto = params[0];
			List<Uri> ulist = midto.noJsonLocalimgs();
			List<String> imgpath = new ArrayList<String>();
			for (Uri uri : ulist) {
				imgpath.add(UriUtil.getRealFilePath(activity, uri));
				
				byte[] btyes = BitmapUtil.compIns(activity, uri);
				//1.上传照片 获取路径
				rs = VerifyModel.getInstance().
						uploadPic(Base64.encodeToString(btyes, Base64.DEFAULT));
				
				// The first failed upload is posted and ends the task, so identify never runs;
				// URLs added earlier stay on the DTO.
				if(rs.isSuccess()){
					
					midto.getImgUrls().add(rs.getObject());
				  }else{
					  Message msg = new Message();
					msg.what = message;
					msg.obj = rs;
					handler.sendMessage(msg);
					return null;
				  }
			}
			
			rs = VerifyModel.getInstance().identify(midto);
			
			if(rs.isSuccess()){
				PrivateGlobal.setVerifysuccess(rs.isSuccess(),activity);
				PrivateGlobal.setImgpathjson(JSON.toJSONString(imgpath, true),activity);
			}
		}

		// With no params rs is still null, so the message carries a null obj.
		Message msg = new Message();
		msg.what = message;
		msg.obj = rs;
		handler.sendMessage(msg);
		return null;
	}
	
	
}
