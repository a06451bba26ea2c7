/*
 * Compresses each given image Uri, Base64-encodes it and uploads it in turn on a background
 * thread, then posts the last upload result to the handler.
 */
package com.alibaba.sdk.android.msf.activity;

import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;

import com.alibaba.sdk.android.msf.common.util.BitmapUtil;
import com.alibaba.sdk.android.msf.dto.ResultSdk;
import com.alibaba.sdk.android.msf.net.model.VerifyModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片上传 
 */
public class UpImgAsyncTask extends AsyncTask<Uri, Uri, String>{

	private Handler handler;
	private String TAG=HeartBeatAsyncTask.class.getName();
	/**
	 * The message code the handler receives when uploading ends.
	 */
	private int message;
	private BaseActivity activity;
	
	public UpImgAsyncTask(BaseActivity activity,Handler handler,int message){
		this.handler=handler;
		this.message=message;
		this.activity=activity;
	}
	
	@Override
	protected String doInBackground(Uri... uri) {
		List<String> imglist=new ArrayList<String>();
		ResultSdk<String> rs=null;
		// With no Uris, rs stays null, so the posted message carries a null obj.
		if(uri!=null&&uri.length>0){
			for(int i=0;i<uri.length;i++){
				byte[] btyes=BitmapUtil.compIns(activity, uri[i]);
				rs=VerifyModel.getInstance().uploadPic(Base64.encodeToString(btyes,Base64.DEFAULT));
				// The first failed upload stops the loop, so later Uris are not sent and rs holds
				// that failure.
				if(!rs.isSuccess()){
					break;
				}
				imglist.add(rs.getObject());
				System.gc();
			}
		}

		//发送上传结果
		Message msg=new Message();
		msg.what=message;
		// Only the last result is sent: with three successful uploads, obj is the third one's
		// result.
		msg.obj=rs;
		handler.sendMessage(msg);
		return null;
	}
	
}
