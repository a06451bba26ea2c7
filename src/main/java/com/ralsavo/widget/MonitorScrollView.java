package com.ralsavo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/*
 * 可监听滚动位置的ScrollView
 */
public class MonitorScrollView extends ScrollView {
	private OnScrollListener onScrollListener;

	public MonitorScrollView(Context context) {
		super(context);
	}

	public MonitorScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnScrollListener(OnScrollListener onScrollListener) {
		this.onScrollListener = onScrollListener;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		// Only the vertical offset is reported, after the normal scroll handling, for every change
		// including programmatic scrolls.
		super.onScrollChanged(l, t, oldl, oldt);
		if (onScrollListener != null) {
			onScrollListener.onScroll(t);
		}
	}

	public interface OnScrollListener {
		void onScroll(int scrollY);
	}
}
