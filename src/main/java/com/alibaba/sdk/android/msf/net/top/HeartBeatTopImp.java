/*
 * Runs the heartbeat as a remote call. It serializes the request to JSON, invokes the RPC service
 * obtained from MsfComponent, and maps the JSON reply onto a ResultSdk. A null reply, or an
 * exception inside the call, becomes errorCode RUNERROR with ERRORMSG instead of propagating.
 */
package com.alibaba.sdk.android.msf.net.top;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.msf.dto.HeartBeatRequestDTO;
import com.alibaba.sdk.android.msf.dto.HeartBeatResponseDTO;
import com.alibaba.sdk.android.msf.dto.ResultSdk;
import com.alibaba.sdk.android.msf.net.IHeartBeat;
import com.alibaba.sdk.android.msf.plugin.impl.MsfComponent;
import com.alibaba.sdk.android.rpc.model.RpcRequest;

import java.util.HashMap;
import java.util.Map;

public class HeartBeatTopImp implements IHeartBeat{
	private String TAG = HeartBeatTopImp.class.getSimpleName();
	public ResultSdk<HeartBeatResponseDTO> hearBeat(HeartBeatRequestDTO req){
		ResultSdk<HeartBeatResponseDTO> r = new ResultSdk<HeartBeatResponseDTO>();
		RpcRequest rpcRequest = new RpcRequest();
		rpcRequest.target = TopConstant.HEARTBEAT_METHOD;
		rpcRequest.version = TopConstant.VESION;
		Map<String, Object> rpcParams = new HashMap<String, Object>();
		// The request goes out as one pretty-printed JSON string under the key heartBeatRequest,
		// not as separate fields.
		rpcParams.put("heartBeatRequest",
				JSON.toJSONString(req, true));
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
				// The fields are copied as received, so a reply that lacks success or errorCode
				// leaves them null rather than RUNERROR.
				r.setSuccess(success);
				r.setErrorCode(errorCode);
				r.setErrorMessage(msg);
				// The object field is decoded into HeartBeatResponseDTO whatever the errorCode,
				// unlike login, which decodes it only for chosen codes.
				HeartBeatResponseDTO nmsfuser = json.getObject("object",
						 HeartBeatResponseDTO.class);
				r.setObject(nmsfuser);
			}
		} catch (Exception re) {
			Log.e(TAG, "", re);
			r.setErrorCode(TopConstant.RUNERROR);
			r.setErrorMessage(TopConstant.ERRORMSG);
		}
		return r;
	}
}
