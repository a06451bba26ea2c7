package com.ralsavo.util.maillist;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsavo.lgbb.R;

import java.util.HashMap;

/*
 * 通讯录右侧字母索引条：按住字母时列表跳到该字母开头的联系人
 */
public class QuickAlphabeticBar extends View {
	/**
	 * This order is used both for drawing and for mapping touches to letters.
	 */
	private static final String[] LETTERS = { "#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
			"N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z" };
	private TextView mDialogText;
	private Handler mHandler;
	private ListView mList;
	private float mHight;
	private HashMap<String, Integer> alphaIndexer;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public QuickAlphabeticBar(Context context) {
		this(context, null);
	}

	public QuickAlphabeticBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(Color.GRAY);
		paint.setTextAlign(Paint.Align.CENTER);
	}

	/**
	 * Without this the letter popup and its delayed hiding are skipped; the popup comes from
	 * R.id.fast_position.
	 */
	public void init(Activity ctx) {
		mDialogText = (TextView) ctx.findViewById(R.id.fast_position);
		if (mDialogText != null) {
			mDialogText.setVisibility(View.INVISIBLE);
		}
		mHandler = new Handler();
	}

	public void setListView(ListView mList) {
		this.mList = mList;
	}

	public void setAlphaIndexer(HashMap<String, Integer> alphaIndexer) {
		this.alphaIndexer = alphaIndexer;
	}

	public void setHight(float mHight) {
		this.mHight = mHight;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float height = mHight > 0 ? mHight : getHeight();
		// Height 540 and y 100: 100/540*27 = 5, "E". Clamped because a drag can leave the view.
		int idx = (int) (event.getY() / height * LETTERS.length);
		idx = Math.max(0, Math.min(idx, LETTERS.length - 1));
		int action = event.getActionMasked();
		if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
			String letter = LETTERS[idx];
			if (mDialogText != null) {
				mDialogText.setText(letter);
				mDialogText.setVisibility(View.VISIBLE);
			}
			// Letters with no contacts leave the list where it is.
			if (alphaIndexer != null && alphaIndexer.containsKey(letter) && mList != null) {
				mList.setSelection(alphaIndexer.get(letter));
			}
		} else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			if (mDialogText != null && mHandler != null) {
				mHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						mDialogText.setVisibility(View.INVISIBLE);
					}
				}, 300);
			}
		}
		// Returning true keeps MOVE and UP events coming to this view.
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float itemHeight = (float) getHeight() / LETTERS.length;
		// Text size is 80% of the smaller of slot height and width; baseline sits 80% down each
		// slot.
		paint.setTextSize(Math.min(itemHeight * 0.8f, getWidth() * 0.8f));
		for (int i = 0; i < LETTERS.length; i++) {
			canvas.drawText(LETTERS[i], getWidth() / 2f, itemHeight * (i + 1) - itemHeight * 0.2f, paint);
		}
	}
}
