package com.ralsavo.util.glide;

import android.content.Context;

/*
 * Glide圆形图片（与com.ralsavo.glide中的相同）
 */
public class CropCircleTransformation extends com.ralsavo.glide.CropCircleTransformation {

	/**
	 * Adds nothing; lets this package name be used for the same transformation.
	 */
	public CropCircleTransformation(Context context) {
		super(context);
	}
}
