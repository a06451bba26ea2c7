/*
 * Draws a rectangle filling the view in a colour from the Lineview styleable, default #FF6C01, and
 * then a row of white half-ovals rising from the bottom edge, giving a scalloped edge.
 */
package com.ralsavo.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.ralsavo.lgbb.R;

/**
 * 该项目共用lineview
 */
public class CouponLineView extends View {
	private Paint paint;
	private int backColor;

	public CouponLineView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(attrs);
	}

	public CouponLineView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(attrs);
	}

	public CouponLineView(Context context) {
		super(context);
		init(null);
	}

	public void setBackColor(int color) {
		// Only the paint changes; nothing invalidates the view, so the new colour appears on the
		// next draw.
		paint.setColor(color);
	}

	public void init(AttributeSet attrs) {
		TypedArray t = getContext().obtainStyledAttributes(attrs,
				R.styleable.Lineview);
		// Reads index 0 of the Lineview styleable; with null attrs the default colour applies.
		backColor = t.getColor(0, Color.parseColor("#FF6C01"));
		paint = new Paint();
		paint.setColor(backColor);
		t.recycle();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		paint.setStyle(Paint.Style.FILL); // 设置实心
		paint.setAntiAlias(true); // 消除锯齿
		paint.setStrokeWidth(2);
		// Fills the whole view with the back colour first; the white arcs are drawn on top of it.
		canvas.drawRect(0, 0, getMeasuredWidth(), getMeasuredHeight(), paint);
		Paint tPaint = new Paint();
		tPaint.setColor(Color.WHITE);
		tPaint.setStyle(Paint.Style.FILL); // 设置实心
		tPaint.setAntiAlias(true); // 消除锯齿
		float startAngle01 = 0, sweepAngle01 = 0;
		sweepAngle01 = -180;
		int left_loc = 20, right_loc = 65;
		// Example: width 300 gives times 4, because 300/65 is 4. Each arc then spans from 65i+20
		// to 65i+65, 45 pixels wide with 20-pixel gaps.
		int times = getMeasuredWidth() / right_loc;
		for (int i = 0; i < times; i++) {
			RectF oval = new RectF(); // RectF对象
			// For i = 0 both branches give 20, so the formula holds for every arc.
			oval.left = (i == 0 ? left_loc : (right_loc * i + left_loc)); // 左边
			oval.top = getMeasuredHeight() / 2; // 上边
			// Since times is width/65, this holds for every i the loop reaches.
			if (right_loc * i + right_loc <= getMeasuredWidth()) {
				oval.right = (i == 0 ? right_loc : (right_loc * i + right_loc)); // 右边
			}
			// The oval runs from half the height to twice the height. Drawing -180 degrees from 0
			// paints its upper half, so each bump rises from the bottom edge to half the height,
			// and the part below the view is clipped.
			oval.bottom = (getMeasuredHeight() + getMeasuredHeight()); // 下边
			canvas.drawArc(oval, startAngle01, sweepAngle01, true, tPaint); // 绘制圆弧
		}

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Uses the default measurement unchanged.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

}
