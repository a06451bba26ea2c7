/*
 * Stand-in for com.alibaba.sdk.android.AlibabaSDK of the Alibaba Baichuan (OneSDK/TAE) Android SDK, a proprietary
 * download that no registry serves. It keeps the SDK's service registry: the msf plugin's MsfService and the RPC
 * service behind MsfComponent.getRpcService() are registered here, as the SDK's plugin loader would do.
 */
package com.alibaba.sdk.android;

import com.alibaba.sdk.android.msf.plugin.MsfService;
import com.alibaba.sdk.android.msf.plugin.impl.MsfServiceImpl;
import com.alibaba.sdk.android.rpc.RpcService;

import java.util.HashMap;
import java.util.Map;

public class AlibabaSDK {
	private static final Map<Class<?>, Object> services = new HashMap<Class<?>, Object>();

	static {
		services.put(MsfService.class, new MsfServiceImpl());
		services.put(RpcService.class, new RpcService());
	}

	public static <T> T getService(Class<T> type) {
		return type.cast(services.get(type));
	}
}
