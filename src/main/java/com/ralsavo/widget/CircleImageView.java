/*
 * Adds nothing of its own; both constructors pass straight to the parent view, giving that view a
 * name in this package.
 */
package com.ralsavo.widget;

import android.content.Context;
import android.util.AttributeSet;

/*
 * 圆形头像，与msf模块的圆形头像相同
 */
public class CircleImageView extends com.alibaba.sdk.android.msf.widget.CircleImageView {

	public CircleImageView(Context context) {
		super(context);
	}

	public CircleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
