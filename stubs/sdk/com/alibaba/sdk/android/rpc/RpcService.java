/*
 * Stand-in for com.alibaba.sdk.android.rpc.RpcService of the Alibaba Baichuan (OneSDK/TAE) Android SDK, whose
 * transport (the TAE RPC plugin) cannot be had. It POSTs {"target":…,"version":…,"params":{…}} as JSON to
 * <server>/msf/rpc (the address setting applied by Constant.url) and returns the reply body, the JSON
 * {"success":bool,"errorCode":int,"errorMessage":str,"object":…}; on an IO error it returns null.
 */
package com.alibaba.sdk.android.rpc;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.rpc.model.RpcRequest;
import com.ralsavo.util.Constant;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class RpcService {

	public String invoke(RpcRequest request) {
		JSONObject body = new JSONObject();
		body.put("target", request.target);
		body.put("version", request.version);
		body.put("params", request.params);
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(Constant.url("http://203.0.113.10:83/") + "msf/rpc").openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(30000);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
			OutputStream out = conn.getOutputStream();
			out.write(body.toJSONString().getBytes("UTF-8"));
			out.close();
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			byte[] b = new byte[4096];
			for (int n; (n = in.read(b)) != -1;) {
				buf.write(b, 0, n);
			}
			in.close();
			return buf.toString("UTF-8");
		} catch (IOException e) {
			Log.e("RpcService", request.target, e);
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
