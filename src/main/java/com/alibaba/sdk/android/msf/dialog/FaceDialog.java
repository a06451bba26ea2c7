/*
 * Avatar picker that reuses PicDialog's menu with the album option shown. The camera or album
 * result becomes a Uri through PicDialog.resultUri. It is decoded to fit within 480x480 and
 * returned with RESULT_OK as a Bitmap in the "data" extra.
 */
package com.alibaba.sdk.android.msf.dialog;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;

import com.alibaba.sdk.android.msf.common.util.BitmapUtil;

/**
 * 选头像：拍照或相册；返回 data（Bitmap）
 */
public class FaceDialog extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(PicDialog.menu(this, true));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Uri uri = resultCode == RESULT_OK ? PicDialog.resultUri(this, requestCode, data) : null;
		Bitmap bitmap = uri == null ? null : BitmapUtil.getThumbnail(this, uri, 480, 480);
		// A cancelled result, or one with no usable image, leaves the dialog open so the user can
		// pick again.
		if (bitmap != null) {
			setResult(RESULT_OK, new Intent().putExtra("data", bitmap));
			finish();
		}
	}
}
