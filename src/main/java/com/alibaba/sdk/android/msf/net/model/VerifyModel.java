/*
 * One shared entry point for three server calls (sign, picture upload and identify), each
 * forwarded unchanged to its own delegate. The private constructor runs initTop, which fills each
 * empty delegate with its default implementation. Unlike the other models, this class has no
 * setters, so the defaults stay for the life of the shared instance.
 */
package com.alibaba.sdk.android.msf.net.model;

import com.alibaba.sdk.android.msf.dto.IdentifyCodeReqDTO;
import com.alibaba.sdk.android.msf.dto.MsfIdentifyDTO;
import com.alibaba.sdk.android.msf.dto.ResultSdk;
import com.alibaba.sdk.android.msf.net.IIdentify;
import com.alibaba.sdk.android.msf.net.ISign;
import com.alibaba.sdk.android.msf.net.IUploadPicture;
import com.alibaba.sdk.android.msf.net.top.IdentifyTopImp;
import com.alibaba.sdk.android.msf.net.top.SignTopImp;
import com.alibaba.sdk.android.msf.net.top.UploadPicTureTopImp;

public class VerifyModel implements ISign,IUploadPicture,IIdentify {
	// 单例
	private static VerifyModel instance;
	private ISign isign;
	private IUploadPicture iuploadpic;
	private IIdentify iidentify;

	private VerifyModel() {
      this.initTop();
	}
	public static VerifyModel getInstance() {
		// Created on the first request; every later call returns the same object with the same
		// delegates.
		if (instance == null) {
			instance = new VerifyModel();
		}
		return instance;
	}
	public void initTop(){
		if(isign==null){
			isign=new SignTopImp();
		}
		if(iuploadpic==null){
			iuploadpic=new UploadPicTureTopImp();
		}
		if(iidentify==null){
			iidentify=new IdentifyTopImp();
		}
	}
	@Override
	public ResultSdk<String> sign(IdentifyCodeReqDTO codeReq) {
		return isign.sign(codeReq);
	}
	@Override
	public ResultSdk<String> uploadPic(String base64) {
		return iuploadpic.uploadPic(base64);
	}
	@Override
	public ResultSdk<String> identify(MsfIdentifyDTO msfUserDTO) {
		return iidentify.identify(msfUserDTO);
	}
}
