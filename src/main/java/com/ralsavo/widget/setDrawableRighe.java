/*
 * Loads a drawable and sets its bounds to its minimum size, because setCompoundDrawables uses the
 * drawable's bounds and draws nothing when they are empty.
 */
package com.ralsavo.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;

/*
 * 取得设置好边界、可用于TextView.setCompoundDrawables的图标
 */
public class setDrawableRighe {

	public static Drawable setDrawableRight(Context context, int resId) {
		Drawable drawable = context.getResources().getDrawable(resId);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		return drawable;
	}
}
