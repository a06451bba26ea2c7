/*
 * Ends a load-more on the given layout after one second, through a fresh MyListener kept in a
 * static field.
 */
package com.ralsavo.util;

import com.ralsavo.widget.PullToRefreshLayout;

public class Notifity {
	static MyListener ml; 
	public static void  notifity(int state, PullToRefreshLayout pullToRefreshLayout){
		ml = new MyListener(state);
		ml.onLoadMore(pullToRefreshLayout);

	}
}
