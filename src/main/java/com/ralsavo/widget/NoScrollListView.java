/*
 * Measures with a huge AT_MOST height instead of the parent's limit, which makes ListView size
 * itself to all of its rows, so the list does not scroll on its own.
 */
package com.ralsavo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/*
 * 嵌在ScrollView中按全部内容高度显示的ListView
 */
public class NoScrollListView extends ListView {

	public NoScrollListView(Context context) {
		super(context);
	}

	public NoScrollListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
