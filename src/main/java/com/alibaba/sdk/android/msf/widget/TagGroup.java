/*
 * Shows a group of text tags that wrap onto new rows and report clicks by their tag string.
 * setTags replaces every child with a padded TextView. onMeasure and onLayout then run the same
 * wrapping walk over those children, so their row-break rules must stay in step. A tag moves to a
 * new row only when it is not the first in its row and would pass the available width.
 */
package com.alibaba.sdk.android.msf.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 标签组，按行排列
 */
public class TagGroup extends ViewGroup {
	private OnTagClickListener onTagClickListener;
	/**
	 * The gap between tags and between rows, also used as tag padding.
	 */
	private final int spacing;

	public TagGroup(Context context) {
		this(context, null);
	}

	public TagGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
		// This is 8 dp converted to pixels and truncated, so a density of 1.5 gives 12.
		spacing = (int) (8 * context.getResources().getDisplayMetrics().density);
	}

	public void setOnTagClickListener(OnTagClickListener l) {
		onTagClickListener = l;
	}

	public void setTags(String[] tags) {
		removeAllViews();
		for (final String tag : tags) {
			TextView t = new TextView(getContext());
			t.setText(tag);
			t.setPadding(spacing, spacing / 2, spacing, spacing / 2);
			t.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The listener is read when the click happens, so one set after setTags still
					// applies.
					if (onTagClickListener != null) {
						onTagClickListener.onTagClick(tag);
					}
				}
			});
			addView(t);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
		// With no width limit, every tag stays on one row.
		if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
			maxWidth = Integer.MAX_VALUE;
		}
		int x = 0, y = 0, rowHeight = 0, width = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View c = getChildAt(i);
			measureChild(c, widthMeasureSpec, heightMeasureSpec);
			// The x > 0 check puts a tag wider than the row on a row of its own, instead of
			// leaving an empty row before it.
			if (x > 0 && x + c.getMeasuredWidth() > maxWidth) {
				x = 0;
				y += rowHeight + spacing;
				rowHeight = 0;
			}
			x += c.getMeasuredWidth() + spacing;
			// Subtracting spacing drops the trailing gap. With tags of 50 and 30 px and spacing 8,
			// x goes 58 and then 96, so the width is 88.
			width = Math.max(width, x - spacing);
			rowHeight = Math.max(rowHeight, c.getMeasuredHeight());
		}
		// The height is the last row's top plus its tallest tag, and resolveSize fits both values
		// to the parent's constraints.
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(y + rowHeight, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int x = 0, y = 0, rowHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View c = getChildAt(i);
			// Rows break against the laid-out width r - l, not the measure spec.
			if (x > 0 && x + c.getMeasuredWidth() > r - l) {
				x = 0;
				y += rowHeight + spacing;
				rowHeight = 0;
			}
			c.layout(x, y, x + c.getMeasuredWidth(), y + c.getMeasuredHeight());
			x += c.getMeasuredWidth() + spacing;
			rowHeight = Math.max(rowHeight, c.getMeasuredHeight());
		}
	}

	public interface OnTagClickListener {
		void onTagClick(String tag);
	}
}
