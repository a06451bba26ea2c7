/*
 * Two-part progress label: setProgress sets the first text and setAllProgress sets the second with
 * a leading "/". For example, "3" and "10" read as "3/10".
 */
package com.ralsavo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsavo.lgbb.R;

public class LoadingView extends LinearLayout{
	private TextView tv1,tv2;
	public LoadingView(Context context) {
		this(context,null);
	}
	
	public LoadingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Inflated without a root, so the layout's root params are ignored and addView applies
		// defaults.
		View view=LayoutInflater.from(context).inflate(R.layout.loadingview_titile, null);
		tv1=(TextView) view.findViewById(R.id.loadingview_tx1);
		tv2=(TextView) view.findViewById(R.id.loadingview_tx2);
		addView(view);
	}
	public void setProgress(String  progres) {
		tv1.setText(progres);
	}
	public void setAllProgress(String  allprogres) {
		tv2.setText("/"+allprogres);
	}
	

}
