/*
 * Draws a light grey full ring and then, over it, an orange arc that starts at the top and runs
 * clockwise for the share progress/max. The setters only store their value and call invalidate, so
 * onDraw repaints with the new value.
 */
package com.ralsavo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/*
 * 圆环进度条
 */
public class CircleProgressBar extends View {
	private int max = 100;
	private int progress;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF oval = new RectF();

	public CircleProgressBar(Context context) {
		this(context, null);
	}

	public CircleProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(6 * getResources().getDisplayMetrics().density);
	}

	public void setMax(int max) {
		this.max = max;
		invalidate();
	}

	public void setProgress(int progress) {
		this.progress = progress;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float stroke = paint.getStrokeWidth();
		float size = Math.min(getWidth(), getHeight());
		// The ring sits centred in the largest square that fits the view, inset by one stroke
		// width; for example, 200x100 px with an 18 px stroke gives an oval from (68,18) to
		// (132,82).
		oval.set((getWidth() - size) / 2 + stroke, (getHeight() - size) / 2 + stroke, (getWidth() + size) / 2 - stroke,
				(getHeight() + size) / 2 - stroke);
		paint.setColor(0xFFDDDDDD);
		canvas.drawArc(oval, 0, 360, false, paint);
		paint.setColor(0xFFFF6C01);
		// Progress is capped at max, and a max of 0 or less draws no arc, which avoids dividing by
		// zero; for example, 30 of 120 sweeps 90 degrees.
		canvas.drawArc(oval, -90, max > 0 ? 360f * Math.min(progress, max) / max : 0, false, paint);
	}
}
