/*
 * Uploads a base64 image through the SDK's RpcService and maps the JSON reply into a
 * ResultSdk<String>, whose object is the reply's "object" string. A null reply, or any exception
 * while invoking or parsing, gives a result with TopConstant.RUNERROR and TopConstant.ERRORMSG. In
 * that case success stays null, so isSuccess returns false.
 */
package com.alibaba.sdk.android.msf.net.top;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.msf.dto.ResultSdk;
import com.alibaba.sdk.android.msf.net.IUploadPicture;
import com.alibaba.sdk.android.msf.plugin.impl.MsfComponent;
import com.alibaba.sdk.android.rpc.model.RpcRequest;

import java.util.HashMap;
import java.util.Map;

public class UploadPicTureTopImp implements IUploadPicture {
	private String TAG = UploadPicTureTopImp.class.getSimpleName();

	@Override
	public ResultSdk<String> uploadPic(String base64) {
		ResultSdk<String> r = new ResultSdk<String>();
		RpcRequest rpcRequest = new RpcRequest();
		rpcRequest.target = TopConstant.UPLOADIMG_METHOD;
		rpcRequest.version = TopConstant.VESION;
		Map<String, Object> rpcParams = new HashMap<String, Object>();
		rpcParams.put("base64", base64);
		rpcRequest.params = rpcParams;
		try {
			String rst = MsfComponent.getRpcService().invoke(rpcRequest);
			if (rst == null) {
				r.setErrorCode(TopConstant.RUNERROR);
				r.setErrorMessage(TopConstant.ERRORMSG);
			} else {
				// The reply's success, errorCode, errorMessage and object are copied across one
				// for one. A missing errorCode makes the unboxing in setErrorCode throw, and that
				// exception ends in the catch below.
				JSONObject json = JSON.parseObject(rst);
				r.setSuccess(json.getBoolean("success"));
				r.setErrorCode(json.getInteger("errorCode"));
				r.setErrorMessage(json.getString("errorMessage"));
				r.setObject(json.getString("object"));
			}
		} catch (Exception re) {
			Log.e(TAG, "图片上传异常", re);
			r.setErrorCode(TopConstant.RUNERROR);
			r.setErrorMessage(TopConstant.ERRORMSG);
		}
		return r;
	}
}
