/*
 * EditText that, on the back key, sends what=0 to a Handler supplied through setHandler before the
 * input method sees the event. This lets the host react to back while the keyboard is up.
 */
package com.ralsavo.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

/**
 * 
 * @see 这个自定义的edit主要是为了在点击返回键的时候，dismiss Dialog
 * */
public class CommentEdit extends EditText {
	private Handler handler;

	public CommentEdit(Context context) {
		super(context);
	}

	public CommentEdit(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CommentEdit(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	// 监听按键事件，当点击返回键时，dismissDialog
	@Override
	public boolean dispatchKeyEventPreIme(KeyEvent event) {
		// This fires for both the down and the up event of a back press, so two messages are sent.
		// setHandler must be called before any key event arrives.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			handler.sendEmptyMessage(0);
		}
		// The event is still passed on, so normal back handling such as hiding the keyboard
		// continues.
		return super.dispatchKeyEventPreIme(event);
	}
}
