/*
 * Partner entry point. It packs order ids, outer id, tpId, service type and the caller's class
 * into an Intent and starts VerifyBySdkActivity.
 */
package com.alibaba.sdk.android.msf.plugin.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alibaba.sdk.android.msf.activity.VerifyBySdkActivity;
import com.alibaba.sdk.android.msf.plugin.MsfService;

public class MsfServiceImpl implements MsfService {

	@Override
	public void sign(Context context, String orderIds, String outerId, String tpId, int serviceType, int requestCode) {
		Intent intent = new Intent(context, VerifyBySdkActivity.class);
		intent.putExtra("orderIds", orderIds);
		intent.putExtra("outerId", outerId);
		intent.putExtra("tpid", tpId);
		intent.putExtra("serviceType", serviceType);
		// The caller's Class goes in as a Serializable extra under "tagclass".
		intent.putExtra("tagclass", context.getClass());
		// Only an Activity can receive the result through startActivityForResult. Any other
		// Context starts the screen in a new task, and requestCode is not used.
		if (context instanceof Activity) {
			((Activity) context).startActivityForResult(intent, requestCode);
		} else {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
	}
}
