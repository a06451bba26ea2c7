/*
 * Draws a vertical wheel of text items from a WheelAdapter, with the current item centred between
 * two lines. Drags and flings both feed doScroll, which moves a pixel offset and steps currentItem
 * each time the offset passes half a row, notifying change listeners. Once the finger is up and
 * the fling ends, computeScroll animates the offset back to zero and then reports that scrolling
 * finished. Cyclic mode wraps indices; otherwise scrolling stops at the first and last items.
 */
package com.ralsavo.util.timedialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/*
 * 滚轮选择控件：中间一行为当前项，上下拖动或快速滑动切换，松手后对齐到最近一项
 */
public class WheelView extends View {
	/**
	 * Rows in the measured height; onDraw paints one extra row on each side so items sliding in
	 * are visible.
	 */
	private static final int VISIBLE_ITEMS = 5;

	private WheelAdapter adapter;
	/**
	 * Kept inside the adapter's range: setAdapter clamps it, and every other writer wraps or
	 * clamps it.
	 */
	private int currentItem;
	private int offset; // 内容相对当前项的像素偏移，向下为正
	private boolean cyclic;
	private String label;
	private int textSize;
	/**
	 * touching tracks a finger on the view; scrolling spans from touch down until snapping ends,
	 * so start and finish are each reported once.
	 */
	private boolean touching, scrolling;
	private float lastTouchY;
	private int lastScrollY;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Scroller scroller;
	private final GestureDetector detector;
	private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
	private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		textSize = (int) (18 * getResources().getDisplayMetrics().scaledDensity);
		scroller = new Scroller(context);
		detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				lastScrollY = 0;
				// Half the fling velocity over an effectively unbounded range, x fixed at 0;
				// computeScroll turns the Scroller positions into offset changes.
				scroller.fling(0, 0, 0, (int) velocityY / 2, 0, 0, -100000, 100000);
				invalidate();
				return true;
			}
		});
	}

	public void setAdapter(WheelAdapter adapter) {
		this.adapter = adapter;
		// A shorter new adapter moves the selection to its last item, e.g. index 30 with 24 items
		// becomes 23; an empty one gives 0.
		if (adapter != null && currentItem >= adapter.getItemsCount()) {
			currentItem = Math.max(0, adapter.getItemsCount() - 1);
		}
		requestLayout();
		invalidate();
	}

	public WheelAdapter getAdapter() {
		return adapter;
	}

	public void setCurrentItem(int index) {
		int n = getCount();
		if (n == 0) {
			return;
		}
		// With 12 items in cyclic mode, -1 becomes 11 and 13 becomes 1; otherwise the index is
		// clamped to 0..11.
		index = cyclic ? ((index % n) + n) % n : Math.max(0, Math.min(index, n - 1));
		offset = 0;
		if (index != currentItem) {
			int old = currentItem;
			currentItem = index;
			for (OnWheelChangedListener l : changingListeners) {
				l.onChanged(this, old, index);
			}
		}
		invalidate();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCyclic(boolean cyclic) {
		this.cyclic = cyclic;
		invalidate();
	}

	public void setLabel(String label) {
		this.label = label;
		invalidate();
	}

	public void setTextSize(int textSize) {
		this.textSize = textSize;
		requestLayout();
		invalidate();
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	private int getCount() {
		return adapter == null ? 0 : adapter.getItemsCount();
	}

	private int getItemHeight() {
		return textSize * 2;
	}

	/** 按像素滚动，越过半行即切换当前项 */
	private void doScroll(int delta) {
		// Example: textSize 20 gives h = 40, and an offset of 25 steps to the previous item
		// leaving -15. At non-cyclic ends the offset is pinned at ±h/2 and any fling is stopped.
		int n = getCount();
		if (n == 0) {
			return;
		}
		offset += delta;
		int h = getItemHeight();
		int pos = currentItem;
		while (offset > h / 2) {
			if (!cyclic && pos == 0) {
				offset = h / 2;
				scroller.forceFinished(true);
				break;
			}
			pos--;
			offset -= h;
		}
		while (offset < -h / 2) {
			if (!cyclic && pos == n - 1) {
				offset = -h / 2;
				scroller.forceFinished(true);
				break;
			}
			pos++;
			offset += h;
		}
		pos = ((pos % n) + n) % n;
		if (pos != currentItem) {
			int old = currentItem;
			currentItem = pos;
			for (OnWheelChangedListener l : changingListeners) {
				l.onChanged(this, old, pos);
			}
		}
		invalidate();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (getCount() == 0) {
			return true;
		}
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			if (getParent() != null) {
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			scroller.forceFinished(true);
			touching = true;
			lastTouchY = event.getY();
			if (!scrolling) {
				scrolling = true;
				for (OnWheelScrollListener l : scrollingListeners) {
					l.onScrollingStarted(this);
				}
			}
			break;
		case MotionEvent.ACTION_MOVE:
			// Only whole pixels are used; lastTouchY advances by dy so fractions carry over to the
			// next move.
			int dy = (int) (event.getY() - lastTouchY);
			if (dy != 0) {
				lastTouchY += dy;
				doScroll(dy);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			touching = false;
			invalidate();
			break;
		}
		// Every event also reaches the gesture detector, so a fast release starts a fling through
		// onFling.
		detector.onTouchEvent(event);
		return true;
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			int y = scroller.getCurrY();
			doScroll(y - lastScrollY);
			lastScrollY = y;
			invalidate();
		} else if (scrolling && !touching) {
			// An offset above one pixel is scrolled back to zero over 200 ms; this branch runs
			// again after the animation to finish.
			if (Math.abs(offset) > 1) {
				// 对齐到当前项
				lastScrollY = 0;
				scroller.startScroll(0, 0, 0, -offset, 200);
				invalidate();
			} else {
				offset = 0;
				scrolling = false;
				for (OnWheelScrollListener l : scrollingListeners) {
					l.onScrollingFinished(this);
				}
				invalidate();
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		paint.setTextSize(textSize);
		int length = adapter == null ? 2 : Math.max(2, adapter.getMaximumLength());
		// Width fits length '0' glyphs plus the label, with one text size of padding; length is at
		// least 2.
		int width = (int) (paint.measureText("0") * length + (label == null ? 0 : paint.measureText(label))) + textSize;
		setMeasuredDimension(resolveSize(width, widthMeasureSpec),
				resolveSize(getItemHeight() * VISIBLE_ITEMS, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int h = getItemHeight();
		float cy = getHeight() / 2f;
		paint.setColor(0xFFCCCCCC);
		canvas.drawLine(0, cy - h / 2f, getWidth(), cy - h / 2f, paint);
		canvas.drawLine(0, cy + h / 2f, getWidth(), cy + h / 2f, paint);
		int n = getCount();
		if (n == 0) {
			return;
		}
		paint.setTextSize(textSize);
		paint.setTextAlign(Paint.Align.CENTER);
		float baseline = -(paint.descent() + paint.ascent()) / 2;
		for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1; i++) {
			int pos = currentItem + i;
			if (cyclic) {
				pos = ((pos % n) + n) % n;
			} else if (pos < 0 || pos >= n) {
				continue;
			}
			String text = adapter.getItem(pos);
			if (text == null) {
				continue;
			}
			if (i == 0 && label != null) {
				text += label;
			}
			// The centre row (i == 0) is black and carries the label; the other rows are grey.
			paint.setColor(i == 0 ? 0xFF000000 : 0xFF999999);
			canvas.drawText(text, getWidth() / 2f, cy + i * h + offset + baseline, paint);
		}
	}
}
