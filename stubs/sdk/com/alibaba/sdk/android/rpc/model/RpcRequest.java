/*
 * Stand-in for com.alibaba.sdk.android.rpc.model.RpcRequest of the Alibaba Baichuan (OneSDK/TAE) Android SDK:
 * the request of an RPC call (target API name, its version and its parameters).
 */
package com.alibaba.sdk.android.rpc.model;

import java.util.Map;

public class RpcRequest {
	public String target;
	public String version;
	public Map<String, Object> params;
}
