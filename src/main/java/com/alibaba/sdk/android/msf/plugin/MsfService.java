package com.alibaba.sdk.android.msf.plugin;

import android.content.Context;

/**
 * 喵师傅服务：合作方调用签到/核销
 */
public interface MsfService {
	/**
	 * 打开签到核销页；结果以 extra "ResultToPartner"（JSON）返回给 context 的 onActivityResult
	 */
	void sign(Context context, String orderIds, String outerId, String tpId, int serviceType, int requestCode);
}
