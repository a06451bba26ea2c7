/*
 * Background task that sends one heartbeat carrying GlobalUserInfo.mobile, imsi and imei plus the
 * given type, and stores any non-empty returned token in PrivateGlobal.token. Whatever the
 * outcome, the finally block posts message to handler after waittime ms. A handler that starts a
 * new task on that message therefore keeps the heartbeat repeating.
 */
package com.alibaba.sdk.android.msf.activity;

import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;

import com.alibaba.sdk.android.msf.common.GlobalUserInfo;
import com.alibaba.sdk.android.msf.dto.HeartBeatRequestDTO;
import com.alibaba.sdk.android.msf.dto.HeartBeatResponseDTO;
import com.alibaba.sdk.android.msf.dto.ResultSdk;
import com.alibaba.sdk.android.msf.net.model.HeartBeatModel;

public class HeartBeatAsyncTask extends AsyncTask<String, Void, Void> {
	private Handler handler;
	private int message;
	private BaseActivity activity;
	private int type;
	private long waittime;
	private String TAG=HeartBeatAsyncTask.class.getName();
	public HeartBeatAsyncTask(BaseActivity activity,Handler handler, int message,
			int type, long waittime) {
		this.handler = handler;
		this.message = message;
		this.activity = activity;
		this.type = type;
		this.waittime = waittime;
	}
	protected Void doInBackground(String... params) {
		try {
			HeartBeatRequestDTO req = new HeartBeatRequestDTO();
			req.setMobile(GlobalUserInfo.mobile);
			req.setMobileCardId(GlobalUserInfo.imsi);
			req.setDeviceId(GlobalUserInfo.imei);
			req.setType(type);
			ResultSdk<HeartBeatResponseDTO> rs = HeartBeatModel.getInstance()
					.hearBeat(req);

			HeartBeatResponseDTO rsp = rs.getObject();
			// A null response or an empty token leaves the previous token in place. A null result
			// would throw, be logged, and still reach the finally block.
			if (rsp != null && rsp.getToken() != null
					&& !"".equals(rsp.getToken())) {
				PrivateGlobal.token = rsp.getToken();
			}

		} catch (Exception e) {
			Log.e(TAG, "", e);
		} finally {
			handler.sendEmptyMessageDelayed(message, waittime);
		}
		return null;
	}
}
