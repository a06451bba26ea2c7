/*
 * Replaces the parent's height limit with a huge AT_MOST spec, so the view grows to its full
 * content height; MAX_VALUE is shifted right by two because a measure spec keeps its mode in the
 * top two bits.
 */
package com.ralsavo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/*
 * 嵌在ScrollView中按内容全高显示的WebView
 */
public class MyWebView extends WebView {

	public MyWebView(Context context) {
		super(context);
	}

	public MyWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
