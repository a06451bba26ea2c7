/*
 * Bottom-anchored comment dialog. onCreate inflates the layout, links the CommentEdit to a
 * dismissal handler, attaches a character counter and prefills toUser. show() places the window at
 * the bottom and, 200 ms later, focuses the field and opens the soft keyboard. The send button
 * passes the current text to SendPostLisenter, and the dialog does not dismiss itself on send.
 */
package com.ralsavo.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import com.ralsavo.lgbb.R;

/**
 * @see 属于评论弹框，主要是进行评论操作 其中立即发表是个回调方法，输入框显示已输入字数/50
 * */
public class CommentDialog extends Dialog implements
		android.view.View.OnClickListener {

	private SendPostLisenter lisenter;
	private CommentEdit edit;
	private Button commit;
	private Context context;
	private String toUser;
	private TextView editnum;
	
	/**
	 * This Handler is bound to the Looper of the thread that builds the dialog.
	 */
	private Handler timeHandler = new Handler();
	/**
	 * Opening the keyboard is deferred so that it runs after the window is shown.
	 */
	Runnable runnable = new Runnable() {
	    @Override
	    public void run() {
	    	showKeyboard();
	    }
	};

	public CommentDialog(Context context, String toUser,
			SendPostLisenter lisenter) {
		super(context);
		this.context = context;
		this.toUser = toUser;
		this.lisenter = lisenter;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_connemt);
		edit = (CommentEdit) findViewById(R.id.commentdialog_edit);
		// The back key in CommentEdit sends what=0 to dismishandler, so one back press closes the
		// dialog even while the keyboard is open.
		edit.setHandler(dismishandler);
		commit = (Button) findViewById(R.id.commentdialog_commit);
		commit.setOnClickListener(this);
		editnum = (TextView) findViewById(R.id.commentdialog_editnum);
		// The watcher is attached before the prefill, so the prefilled text also updates the
		// counter.
		edit.addTextChangedListener(mTextWatcher);
		if (!TextUtils.isEmpty(toUser)) {
			edit.setText(toUser);
			// The cursor goes to the end of the prefill; for example, "abc" puts it at 3.
			edit.setSelection(toUser.length());
		}
	}

	/**
	 * Only what=0 is acted on, by dismissing the dialog.
	 */
	private Handler dismishandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				dismiss();
				break;

			default:
				break;
			}
		};
	};

	// 这就是回调方法
	public interface SendPostLisenter {
		public void sendPost(String str);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.commentdialog_commit:
			// The text is sent as-is, including any prefilled toUser and empty input.
			lisenter.sendPost(edit.getText().toString());
			break;

		default:
			break;
		}
	}

	TextWatcher mTextWatcher = new TextWatcher() {
		private CharSequence temp;
		private int editStart;
		private int editEnd;

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			// temp holds the whole current text, which afterTextChanged reads.
			temp = s;
		}

		@Override
		public void afterTextChanged(Editable s) {
			editStart = edit.getSelectionStart();
			editEnd = edit.getSelectionEnd();
			// Example: 12 characters shows "12/50".
			editnum.setText(temp.length() + "/" + "50");
			// The counter turns red only at exactly 50 characters; otherwise it is black.
			if(temp.length() == 50){
				editnum.setTextColor(context.getResources().getColor(R.color.red));
			}else{
				editnum.setTextColor(context.getResources().getColor(R.color.black));
			}
		}
	};
	
	/**
	 * 弹出软键盘
	 */
	public void showKeyboard(){
		// edit is null until onCreate has run, so a call made earlier does nothing.
		if (edit != null) {
			edit.setFocusable(true);
	        edit.setFocusableInTouchMode(true);
	        edit.requestFocus();
	        InputMethodManager inputManager =
	                (InputMethodManager)edit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
	        inputManager.showSoftInput(edit, 0);
	    }
	}
	
	/**
	 * 重写show方法，底部弹出dialog
	 */
	@Override
	public void show() {
		super.show();
		getWindow().setGravity(Gravity.BOTTOM); //dailog 弹出在底部
		// Posts the keyboard runnable 200 ms after each show.
		timeHandler.postDelayed(runnable, 200);
	}
}
