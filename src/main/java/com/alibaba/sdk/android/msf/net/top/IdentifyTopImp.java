/*
 * Sends an MsfIdentifyDTO to the server over RPC and returns the reply's status fields plus its
 * object field as raw text. A null reply, or any exception during the call, produces errorCode
 * RUNERROR with the fixed ERRORMSG text.
 */
package com.alibaba.sdk.android.msf.net.top;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.msf.dto.MsfIdentifyDTO;
import com.alibaba.sdk.android.msf.dto.ResultSdk;
import com.alibaba.sdk.android.msf.net.IIdentify;
import com.alibaba.sdk.android.msf.plugin.impl.MsfComponent;
import com.alibaba.sdk.android.rpc.model.RpcRequest;

import java.util.HashMap;
import java.util.Map;

public class IdentifyTopImp implements IIdentify{
	private String TAG = IdentifyTopImp.class.getSimpleName();
	@Override
	public ResultSdk<String> identify(MsfIdentifyDTO msfUserDTO) {
		ResultSdk<String> r = new ResultSdk<String>();
		RpcRequest rpcRequest = new RpcRequest();
		rpcRequest.target = TopConstant.IDENTIFY_METHOD;
		rpcRequest.version = TopConstant.VESION;
		Map<String, Object> rpcParams = new HashMap<String, Object>();
		// The DTO travels as one pretty-printed JSON string under the key msfIdentifyDTO.
		rpcParams.put("msfIdentifyDTO",
				JSON.toJSONString(msfUserDTO, true));
		rpcRequest.params = rpcParams;

		try {
			String rst = MsfComponent.getRpcService().invoke(rpcRequest);
			Log.w(TAG, rst);
			// A null reply is reported exactly like a thrown exception, so callers can't tell the
			// two apart.
			if (rst == null) {
				r.setErrorCode(TopConstant.RUNERROR);
				r.setErrorMessage(TopConstant.ERRORMSG);
			} else {
				JSONObject json = JSON.parseObject(rst);
				Boolean success = json.getBoolean("success");
				Integer errorCode = json.getInteger("errorCode");
				String msg = json.getString("errorMessage");
				// getString keeps object as text. If it holds JSON, the caller receives it
				// unparsed, and a missing field gives null.
				String object = json.getString("object");
				r.setSuccess(success);
				r.setErrorCode(errorCode);
				r.setErrorMessage(msg);
				r.setObject(object);
			}
		} catch (Exception re) {
			Log.e(TAG, "核销接口异常", re);
			r.setErrorCode(TopConstant.RUNERROR);
			r.setErrorMessage(TopConstant.ERRORMSG);
		}

		return r;
	}

}
