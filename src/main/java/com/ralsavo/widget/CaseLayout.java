/*
 * Sample-photo panel with three tabs. Each tab switches the ImageView, through Glide, to one of
 * three example drawables and sets the matching title. A tab click restyles all three tabs so that
 * only the chosen one is highlighted. The back button sends message 0 to the Handler from the
 * caller. The panel starts with the first tab's image and title.
 */
package com.ralsavo.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralsavo.lgbb.R;

public class CaseLayout extends RelativeLayout implements View.OnClickListener {
	private TextView title, back, tv1, tv2, tv3;
	private ImageView img;
	Context context;
	private Handler handler;

	public CaseLayout(Context context, Handler handler) {
		this(context, null,handler);
	}

	public CaseLayout(Context context, AttributeSet attrs,Handler handler) {
		super(context, attrs);
		this.context = context;
		this.handler=handler;
		// Inflating with a null root drops the XML root's layout params, and addView then uses
		// default params.
		View view = LayoutInflater.from(context).inflate(
				R.layout.popupwindow_title, null);
		title = (TextView) view.findViewById(R.id.popupwindow_case_title);
		tv1 = (TextView) view.findViewById(R.id.popupwindow_case_img1);
		tv2 = (TextView) view.findViewById(R.id.popupwindow_case_img2);
		tv3 = (TextView) view.findViewById(R.id.popupwindow_case_img3);
		back = (TextView) view.findViewById(R.id.popupwindow_case_back);
		img = (ImageView) view.findViewById(R.id.popupwindow_case_img);
		tv1.setOnClickListener(this);
		tv2.setOnClickListener(this);
		tv3.setOnClickListener(this);
		back.setOnClickListener(this);
		 // The initial tab-1 state uses white text, while selections made later through
		 // setTextColor use thistle.
		 Glide.with(context).load(R.drawable.case1).into(img);
		tv1.setTextColor(context.getResources().getColor(R.color.white));
		tv1.setBackgroundColor(context.getResources().getColor(R.color.title_background));
		title.setText("正面照案例");
		addView(view);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.popupwindow_case_img1:
			 Glide.with(context).load(R.drawable.case1).into(img);
			setTextColor(tv1);
			title.setText("正面照案例");
			break;
		case R.id.popupwindow_case_img2:
			 Glide.with(context).load(R.drawable.case2).into(img);
			setTextColor(tv2);
			title.setText("反面照案例");
			break;
		case R.id.popupwindow_case_img3:
			 Glide.with(context).load(R.drawable.case3).into(img);
			setTextColor(tv3);
			title.setText("手持照案例");
			break;
		case R.id.popupwindow_case_back:
			// Only what=0 is sent; the handler's owner decides how to close the panel.
			handler.sendEmptyMessage(0);
			break;
		default:
			break;
		}
	}

	/**
	 * All three tabs are reset to black on white first, then the given tab is highlighted. The
	 * order matters, because tv is one of the three and would otherwise be reset too.
	 */
	private void setTextColor(TextView tv) {
		tv3.setTextColor(context.getResources().getColor(R.color.black));
		tv2.setTextColor(context.getResources().getColor(R.color.black));
		tv1.setTextColor(context.getResources().getColor(R.color.black));
		tv1.setBackgroundColor(context.getResources().getColor(R.color.white));
		tv2.setBackgroundColor(context.getResources().getColor(R.color.white));
		tv3.setBackgroundColor(context.getResources().getColor(R.color.white));
		tv.setTextColor(context.getResources().getColor(R.color.thistle));
		tv.setBackgroundColor(context.getResources().getColor(R.color.title_background));

	}
}
