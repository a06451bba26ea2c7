/*
 * Base activity that keeps a shared location fix current. Its main-thread handler takes
 * LOCATIONONCE messages from the helper and stores any AMapLocation payload through
 * PrivateGlobal.setAlocation. The helper is built in onCreate, restarted on every onResume and
 * torn down in onDestroy before the superclass runs.
 */
package com.alibaba.sdk.android.msf.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.alibaba.sdk.android.msf.common.MsfEvent;
import com.alibaba.sdk.android.msf.common.location.AmapLocationHelper;
import com.amap.api.location.AMapLocation;

/**
 * 高德地图定位
 * 
 * 
 */
public class AmapBaseActivity extends BaseActivity {
	private AmapLocationHelper amapLocationHelper = null;
	private Handler amapHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		amapHandler = new Handler() {
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case MsfEvent.LOCATIONONCE:
					if (msg.obj instanceof AMapLocation) {
						PrivateGlobal.setAlocation((AMapLocation) msg.obj);
					}
					break;

				default:
					break;
				}
			}
		};

		// This must stay in onCreate because onResume dereferences the helper without a null
		// check.
		amapLocationHelper = new AmapLocationHelper(this, amapHandler);
	}

	@Override
	protected void onResume() {
		super.onResume();

		amapLocationHelper.restartLocation();
	}

	@Override
	protected void onDestroy() {
		amapLocationHelper.destoryLocation();
		super.onDestroy();
	}
}
