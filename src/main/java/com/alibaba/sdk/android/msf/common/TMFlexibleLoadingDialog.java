/*
 * Builds a loading dialog whose content is an inflated layout holding an animated image, with
 * touches outside the dialog ignored. Both constructors call initView, which starts the image's
 * frame animation and then installs the view. The one-argument form looks up a style by name; the
 * other takes a theme id.
 */
package com.alibaba.sdk.android.msf.common;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.sdk.android.msf.util.TMBaseUtil;
import com.alibaba.sdk.android.util.ResourceUtils;

public class TMFlexibleLoadingDialog extends Dialog{

	  
    public TMFlexibleLoadingDialog(Context context) {
    	super(context, TMBaseUtil.getRStyle(context, "tm_loading_dialog_style"));
    	  initView(context);
    }
  
    public TMFlexibleLoadingDialog(Context context, int theme) {
		super(context, theme);
		initView(context);
    }
  
    private void initView(Context context){

		LayoutInflater inflater = LayoutInflater.from(context);

		View v = inflater.inflate(ResourceUtils.getRLayout("tm_loading_dialog"), null);

		ImageView loadingView = (ImageView) v.findViewById(ResourceUtils.getRId("loadingView_cat_with_bg"));

		// 开始动画
		AnimationDrawable frameAnimation = (AnimationDrawable) loadingView.getDrawable();
		frameAnimation.start();
        setContentView(v);

        setCanceledOnTouchOutside(false);
    } 
}
