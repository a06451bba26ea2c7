/*
 * Builds its whole layout in code during construction: a header with a close mark and the given
 * title, six digit boxes, a forgot-password link, and a 4x3 keypad. Every keypad press goes
 * through onKey, which edits the password buffer, redraws all six boxes, and fires the finish
 * callback once the buffer is full. The close mark and the link only report to the listener given
 * to the constructor.
 */
package com.ralsavo.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/*
 * 6位支付密码输入框（自带数字键盘），输满6位回调OnPasswordInputFinish
 * PasswordViewLisenter：0 关闭，1 忘记密码
 */
public class PasswordView extends RelativeLayout {
	private static final int LENGTH = 6;
	private static final String DELETE = "删除";
	/**
	 * These are the six digit boxes, created in init and redrawn by onKey.
	 */
	private final TextView[] tvList = new TextView[LENGTH];
	/**
	 * The buffer holds the digits entered so far, never more than LENGTH of them, and only onKey
	 * changes it.
	 */
	private final StringBuilder password = new StringBuilder();
	private OnPasswordInputFinish onFinishInput;
	private PasswordViewLisenter lisenter;

	/**
	 * The listener may be null, in which case the close mark and the forgot-password link do
	 * nothing.
	 */
	public PasswordView(Context context, PasswordViewLisenter lisenter, String title) {
		super(context);
		this.lisenter = lisenter;
		init(title);
	}

	private void init(String title) {
		Context context = getContext();
		float dp = getResources().getDisplayMetrics().density;
		setBackgroundColor(Color.WHITE);
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		// 标题栏：关闭、标题
		RelativeLayout top = new RelativeLayout(context);
		TextView close = text("×", 24, Color.GRAY);
		close.setPadding((int) (15 * dp), 0, (int) (15 * dp), 0);
		close.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (lisenter != null) {
					lisenter.pwdLisenter(0);
				}
			}
		});
		top.addView(close, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) (48 * dp)));
		LayoutParams titleLp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) (48 * dp));
		// The title has the same 48 dp height as the close mark and is centred in the header, so
		// the two line up vertically.
		titleLp.addRule(CENTER_IN_PARENT);
		top.addView(text(title, 17, Color.BLACK), titleLp);
		root.addView(top);
		// 6个密码格
		LinearLayout boxes = new LinearLayout(context);
		boxes.setPadding((int) (20 * dp), (int) (10 * dp), (int) (20 * dp), 0);
		for (int i = 0; i < LENGTH; i++) {
			tvList[i] = text("", 20, Color.BLACK);
			tvList[i].setBackgroundColor(0xFFF2F2F2);
			// Zero width with weight 1 gives each of the six boxes an equal share of the row.
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, (int) (45 * dp), 1);
			lp.setMargins((int) (2 * dp), 0, (int) (2 * dp), 0);
			boxes.addView(tvList[i], lp);
		}
		root.addView(boxes);
		TextView forget = text("忘记密码?", 14, 0xFF037BFF);
		forget.setGravity(Gravity.RIGHT);
		forget.setPadding(0, (int) (10 * dp), (int) (22 * dp), (int) (10 * dp));
		forget.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (lisenter != null) {
					lisenter.pwdLisenter(1);
				}
			}
		});
		root.addView(forget, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		// 数字键盘
		String[] keys = { "1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", DELETE };
		for (int row = 0; row < 4; row++) {
			LinearLayout line = new LinearLayout(context);
			for (int col = 0; col < 3; col++) {
				// The key is final so that each click listener keeps its own key.
				final String key = keys[row * 3 + col];
				TextView keyView = text(key, 22, Color.BLACK);
				keyView.setBackgroundColor(key.length() == 1 ? Color.WHITE : 0xFFE0E0E0);
				keyView.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						onKey(key);
					}
				});
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, (int) (52 * dp), 1);
				// The 1 px margins let the row's grey background show through as grid lines
				// between the keys.
				lp.setMargins(1, 1, 1, 1);
				line.addView(keyView, lp);
			}
			line.setBackgroundColor(0xFFE0E0E0);
			root.addView(line);
		}
		addView(root, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	/**
	 * DELETE removes the last digit and does nothing when the buffer is empty, and a digit is
	 * appended only while fewer than six are stored. Anything else, meaning the blank key or a
	 * digit when the buffer is full, returns before the redraw and the callback.
	 */
	private void onKey(String key) {
		if (DELETE.equals(key)) {
			if (password.length() > 0) {
				password.deleteCharAt(password.length() - 1);
			}
		} else if (key.length() == 1 && password.length() < LENGTH) {
			password.append(key);
		} else {
			return;
		}
		// Every box is redrawn on each press; with 3 digits entered, boxes 0 to 2 show a dot and
		// boxes 3 to 5 are empty.
		for (int i = 0; i < LENGTH; i++) {
			tvList[i].setText(i < password.length() ? "●" : "");
		}
		// The callback fires after each press that leaves six digits; a digit pressed when the
		// buffer is already full returns early, so it fires again only after a deletion and a new
		// digit.
		if (password.length() == LENGTH && onFinishInput != null) {
			onFinishInput.inputFinish();
		}
	}

	public void setOnFinishInput(OnPasswordInputFinish onFinishInput) {
		this.onFinishInput = onFinishInput;
	}

	/**
	 * Returns the current digits, which may be fewer than six.
	 */
	public String getStrPassword() {
		return password.toString();
	}

	private TextView text(String text, int sp, int color) {
		TextView textView = new TextView(getContext());
		textView.setText(text);
		textView.setTextSize(sp);
		textView.setTextColor(color);
		textView.setGravity(Gravity.CENTER);
		return textView;
	}

	public interface PasswordViewLisenter {
		void pwdLisenter(int which);
	}
}
