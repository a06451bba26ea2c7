/*
 * Registers a user through one RPC call, sending the DTO as pretty-printed JSON plus its identify
 * code. Only success, errorCode and errorMessage are taken from the reply. A null reply or an
 * exception in the call sets errorCode to RUNERROR with ERRORMSG.
 */
package com.alibaba.sdk.android.msf.net.top;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.msf.dto.MsfUserDTO;
import com.alibaba.sdk.android.msf.dto.ResultSdk;
import com.alibaba.sdk.android.msf.net.IRegister;
import com.alibaba.sdk.android.msf.plugin.impl.MsfComponent;
import com.alibaba.sdk.android.rpc.model.RpcRequest;

import java.util.HashMap;
import java.util.Map;

public class RegisterTopImp implements IRegister{
	private String TAG = RegisterTopImp.class.getSimpleName();

	@Override
	public ResultSdk<?> register(MsfUserDTO msfUserDTO) {
		// Created as ResultSdk<Object> but exposed through a wildcard, since this method never
		// sets a payload.
		ResultSdk<?> r = new ResultSdk<Object>();
		RpcRequest rpcRequest = new RpcRequest();
		rpcRequest.target = TopConstant.REGISTER_METHOD;
		rpcRequest.version = TopConstant.VESION;
		Map<String, Object> rpcParams = new HashMap<String, Object>();
		rpcParams.put("msfUserDTO",
				JSON.toJSONString(msfUserDTO, true));
		// getIdentifyCode is called before the try, so a null msfUserDTO throws straight to the
		// caller instead of becoming RUNERROR.
		rpcParams.put("identifyCode", msfUserDTO.getIdentifyCode());
		rpcRequest.params = rpcParams;

		try {
			String rst = MsfComponent.getRpcService().invoke(rpcRequest);
			Log.w(TAG, rst);
			if (rst == null) {
				r.setErrorCode(TopConstant.RUNERROR);
				r.setErrorMessage(TopConstant.ERRORMSG);
			} else {
				JSONObject json = JSON.parseObject(rst);
				Boolean success = json.getBoolean("success");
				Integer errorCode = json.getInteger("errorCode");
				String msg = json.getString("errorMessage");
				// Any object field in the reply is ignored.
				r.setSuccess(success);
				r.setErrorCode(errorCode);
				r.setErrorMessage(msg);
			}
		} catch (Exception re) {
			Log.e(TAG, "", re);
			r.setErrorCode(TopConstant.RUNERROR);
			r.setErrorMessage(TopConstant.ERRORMSG);
		}

		return r;
	}

}
