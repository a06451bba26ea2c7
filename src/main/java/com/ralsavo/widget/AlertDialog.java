/*
 * Implements a dialog in which builder() must run first, since every setter writes to views it
 * creates. builder() lays out the whole card in code with every part hidden, creates the Dialog
 * and sizes its window. The setters fill in texts and listeners and raise the show flags. show()
 * turns those flags into visibility just before displaying. Every button goes through click(), so
 * the caller's listener runs and then the dialog closes.
 */
package com.ralsavo.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/*
 * 仿iOS提示框：标题、内容（或自定义View）及左右两个按钮，点击按钮后关闭
 */
public class AlertDialog {
	private final Context context;
	/**
	 * Screen density, read once, turns dp values into pixels; for example, 15 dp at density 3 is
	 * 45 px.
	 */
	private final float dp;
	private Dialog dialog;
	private TextView txt_title;
	private TextView txt_msg;
	private LinearLayout dialog_Group;
	private TextView btn_neg;
	private TextView btn_pos;
	private View img_line;
	/**
	 * These flags are read only by show(), which uses them to decide what becomes visible; a
	 * setter that is never called leaves its part hidden.
	 */
	private boolean showTitle = false;
	private boolean showMsg = false;
	private boolean showPosBtn = false;
	private boolean showNegBtn = false;

	public AlertDialog(Context context) {
		this.context = context;
		this.dp = context.getResources().getDisplayMetrics().density;
	}

	public AlertDialog builder() {
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		GradientDrawable bg = new GradientDrawable();
		bg.setColor(Color.WHITE);
		bg.setCornerRadius(8 * dp);
		// The rounded white card draws its own background, and the window background is made
		// transparent further down so the corners are not covered.
		root.setBackgroundDrawable(bg);
		txt_title = text(18, Color.BLACK);
		txt_title.setTypeface(Typeface.DEFAULT_BOLD);
		txt_title.setPadding((int) (15 * dp), (int) (15 * dp), (int) (15 * dp), 0);
		root.addView(txt_title);
		txt_msg = text(16, Color.DKGRAY);
		txt_msg.setPadding((int) (15 * dp), (int) (10 * dp), (int) (15 * dp), 0);
		root.addView(txt_msg);
		// This group holds views added by setView and stays hidden until one arrives, so a dialog
		// without a custom view leaves no gap.
		dialog_Group = new LinearLayout(context);
		dialog_Group.setOrientation(LinearLayout.VERTICAL);
		dialog_Group.setVisibility(View.GONE);
		root.addView(dialog_Group);
		View line = new View(context);
		line.setBackgroundColor(0xFFDDDDDD);
		LinearLayout.LayoutParams lineLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
		lineLp.topMargin = (int) (15 * dp);
		root.addView(line, lineLp);
		LinearLayout buttons = new LinearLayout(context);
		btn_neg = text(16, 0xFF037BFF);
		btn_pos = text(16, 0xFF037BFF);
		btn_pos.setTypeface(Typeface.DEFAULT_BOLD);
		img_line = new View(context);
		img_line.setBackgroundColor(0xFFDDDDDD);
		// Both buttons have zero width and weight 1, so a lone visible button fills the row, and
		// two visible buttons split it evenly around the 1 px divider.
		buttons.addView(btn_neg, new LinearLayout.LayoutParams(0, (int) (43 * dp), 1));
		buttons.addView(img_line, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
		buttons.addView(btn_pos, new LinearLayout.LayoutParams(0, (int) (43 * dp), 1));
		root.addView(buttons);
		txt_title.setVisibility(View.GONE);
		txt_msg.setVisibility(View.GONE);
		btn_neg.setVisibility(View.GONE);
		btn_pos.setVisibility(View.GONE);
		img_line.setVisibility(View.GONE);

		dialog = new Dialog(context);
		// The no-title feature must be requested before setContentView, because Dialog refuses
		// feature requests once content has been added.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(root);
		Window window = dialog.getWindow();
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// The window is 85% of the screen width in pixels, so 1080 px gives 918 px, and its height
		// follows the content.
		window.setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.85),
				ViewGroup.LayoutParams.WRAP_CONTENT);
		return this;
	}

	public AlertDialog setTitle(String title) {
		showTitle = true;
		// An empty title is replaced by a placeholder heading, while null is handed to setText
		// unchanged.
		txt_title.setText("".equals(title) ? "标题" : title);
		return this;
	}

	public AlertDialog setMsg(String msg) {
		showMsg = true;
		txt_msg.setText("".equals(msg) ? "内容" : msg);
		return this;
	}

	public AlertDialog setView(View view) {
		// A view that still has a parent is detached first, because adding it would otherwise
		// throw; repeated calls stack the views one below another.
		if (view.getParent() instanceof ViewGroup) {
			((ViewGroup) view.getParent()).removeView(view);
		}
		dialog_Group.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		dialog_Group.setVisibility(View.VISIBLE);
		return this;
	}

	/**
	 * An empty text falls back to the default label, and a null listener gives a button that only
	 * closes the dialog.
	 */
	public AlertDialog setPositiveButton(String text, final View.OnClickListener listener) {
		showPosBtn = true;
		btn_pos.setText("".equals(text) ? "确定" : text);
		btn_pos.setOnClickListener(click(listener));
		return this;
	}

	public AlertDialog setNegativeButton(String text, final View.OnClickListener listener) {
		showNegBtn = true;
		btn_neg.setText("".equals(text) ? "取消" : text);
		btn_neg.setOnClickListener(click(listener));
		return this;
	}

	public void show() {
		// When neither a title nor a message was set, a default heading is shown so the card is
		// not empty.
		if (!showTitle && !showMsg) {
			txt_title.setText("提示");
			txt_title.setVisibility(View.VISIBLE);
		}
		if (showTitle) {
			txt_title.setVisibility(View.VISIBLE);
		}
		if (showMsg) {
			txt_msg.setVisibility(View.VISIBLE);
		}
		// When no button was set, a default positive button that only closes the dialog is added,
		// so the dialog can always be dismissed.
		if (!showPosBtn && !showNegBtn) {
			btn_pos.setText("确定");
			btn_pos.setOnClickListener(click(null));
			showPosBtn = true;
		}
		btn_pos.setVisibility(showPosBtn ? View.VISIBLE : View.GONE);
		btn_neg.setVisibility(showNegBtn ? View.VISIBLE : View.GONE);
		// The divider between the buttons appears only when both buttons are visible.
		img_line.setVisibility(showPosBtn && showNegBtn ? View.VISIBLE : View.GONE);
		dialog.show();
	}

	/**
	 * The wrapper runs the caller's listener first, if there is one, and then dismisses the
	 * dialog, so closing never depends on the caller.
	 */
	private View.OnClickListener click(final View.OnClickListener listener) {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onClick(v);
				}
				dialog.dismiss();
			}
		};
	}

	/**
	 * Builds a centred TextView; setTextSize with a single argument takes its size in sp.
	 */
	private TextView text(int sp, int color) {
		TextView textView = new TextView(context);
		textView.setTextSize(sp);
		textView.setTextColor(color);
		textView.setGravity(Gravity.CENTER);
		return textView;
	}
}
