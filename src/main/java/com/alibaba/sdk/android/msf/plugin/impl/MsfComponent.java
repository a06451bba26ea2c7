/*
 * One static accessor that fetches the RpcService registered with AlibabaSDK; the image upload
 * sends its requests through it.
 */
package com.alibaba.sdk.android.msf.plugin.impl;

import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.rpc.RpcService;

/**
 * 插件组件：取 SDK 的 RPC 服务
 */
public class MsfComponent {
	public static RpcService getRpcService() {
		return AlibabaSDK.getService(RpcService.class);
	}
}
