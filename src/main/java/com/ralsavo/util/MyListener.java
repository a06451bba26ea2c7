/*
 * Pull-to-refresh listener that waits one second after a refresh or load-more, then finishes it on
 * the layout with the state passed at construction.
 */
package com.ralsavo.util;

import android.os.Handler;
import android.os.Message;

import com.ralsavo.widget.PullToRefreshLayout;

public class MyListener implements PullToRefreshLayout.OnRefreshListener{
	private int state;
	public MyListener(int state) {
		super();
		this.state = state;
	}
	/**
	 * This constructor leaves state at 0.
	 */
	public MyListener(){
	}
	@Override
	public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
		// The Handler binds to the calling thread's Looper, so this must run on a thread that has
		// one. The 1000 ms delay keeps the refresh indicator visible before it finishes.
		new Handler() {
			
			@Override
			public void handleMessage(Message msg) {
				
				pullToRefreshLayout.refreshFinish(state);
			}
		}.sendEmptyMessageDelayed(0, 1000);
	}

	@Override
	public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
		new Handler() {
			@Override
			public void handleMessage(Message msg) {
				pullToRefreshLayout.loadmoreFinish(state);
			}
		}.sendEmptyMessageDelayed(0, 1000);
	}
	

}
