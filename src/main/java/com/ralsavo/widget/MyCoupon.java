/*
 * Paints white circles centred on the top and bottom edges after the children are drawn, so only
 * the half inside the view shows, as notches cut into the edge.
 */
package com.ralsavo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/*
 * 优惠券外形：上下边缘一排半圆缺口
 */
public class MyCoupon extends LinearLayout {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float radius;
	private final float gap;

	public MyCoupon(Context context) {
		this(context, null);
	}

	public MyCoupon(Context context, AttributeSet attrs) {
		super(context, attrs);
		float dp = getResources().getDisplayMetrics().density;
		radius = 4 * dp;
		gap = 4 * dp;
		paint.setColor(Color.WHITE);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		// The code fits as many 8 dp circles with 4 dp gaps as the width allows and centres the
		// row; at density 1 and width 100, count = 96/12 = 8, and start = (100-96+4)/2+4 = 8.
		int count = (int) ((getWidth() - gap) / (2 * radius + gap));
		float start = (getWidth() - count * (2 * radius + gap) + gap) / 2 + radius;
		for (int i = 0; i < count; i++) {
			float x = start + i * (2 * radius + gap);
			canvas.drawCircle(x, 0, radius, paint);
			canvas.drawCircle(x, getHeight(), radius, paint);
		}
	}
}
