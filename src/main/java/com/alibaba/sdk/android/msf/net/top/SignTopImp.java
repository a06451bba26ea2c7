/*
 * Sends an IdentifyCodeReqDTO to the server as pretty-printed JSON under the key codeReq and
 * returns the reply's status fields plus object as raw text. A null reply and a caught exception
 * both become RUNERROR with ERRORMSG, and the exception itself is not logged.
 */
package com.alibaba.sdk.android.msf.net.top;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.msf.dto.IdentifyCodeReqDTO;
import com.alibaba.sdk.android.msf.dto.ResultSdk;
import com.alibaba.sdk.android.msf.net.ISign;
import com.alibaba.sdk.android.msf.plugin.impl.MsfComponent;
import com.alibaba.sdk.android.rpc.model.RpcRequest;

import java.util.HashMap;
import java.util.Map;

public class SignTopImp implements ISign {

	private String TAG = SignTopImp.class.getSimpleName();

	public ResultSdk<String> sign(
			IdentifyCodeReqDTO codeReq) {
		ResultSdk<String> r = new ResultSdk<String>();
		RpcRequest rpcRequest = new RpcRequest();
		rpcRequest.target = TopConstant.SIGN_METHOD;
		rpcRequest.version = TopConstant.VESION;
		Map<String, Object> rpcParams = new HashMap<String, Object>();
		rpcParams.put("codeReq", JSON.toJSONString(codeReq, true));
		rpcRequest.params = rpcParams;
		try {
			String rst = MsfComponent.getRpcService().invoke(rpcRequest);
			Log.w(TAG, rst);
			// A null reply means there is no usable answer, and it is reported the same way as a
			// thrown exception.
			if (rst == null) {
				r.setErrorCode(TopConstant.RUNERROR);
				r.setErrorMessage(TopConstant.ERRORMSG);
			} else {
				JSONObject json = JSON.parseObject(rst);
				Boolean success = json.getBoolean("success");
				Integer errorCode = json.getInteger("errorCode");
				String msg = json.getString("errorMessage");
				// object stays a string whatever the errorCode, and a reply without it yields
				// null.
				String object = json.getString("object");
				r.setSuccess(success);
				r.setErrorCode(errorCode);
				r.setErrorMessage(msg);
				r.setObject(object);
			}
		} catch (Exception e) {
			r.setErrorCode(TopConstant.RUNERROR);
			r.setErrorMessage(TopConstant.ERRORMSG);
		}
		return r;
	}

}
