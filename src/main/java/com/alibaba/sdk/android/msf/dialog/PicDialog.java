/*
 * Photo picker built as a plain button menu: "拍照" starts CameraActivity, "从相册选择" opens the system
 * image picker, and "取消" finishes. menu and resultUri are static and package-private so FaceDialog
 * can reuse them. On success the dialog returns RESULT_OK with the Uri in the "uri" extra; the
 * hidePic extra hides the album button.
 */
package com.alibaba.sdk.android.msf.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.alibaba.sdk.android.msf.activity.CameraActivity;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 选照片：拍照（CameraActivity）或相册（hidePic 为 true 时只能拍照）；返回 uri
 */
public class PicDialog extends Activity {
	/**
	 * Request codes shared with FaceDialog. resultUri treats any code other than REQ_ALBUM as a
	 * camera result.
	 */
	static final int REQ_CAMERA = 1;
	static final int REQ_ALBUM = 2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(menu(this, !getIntent().getBooleanExtra("hidePic", false)));
	}

	/** 拍照 / 相册 / 取消 菜单 */
	static LinearLayout menu(final Activity activity, boolean album) {
		LinearLayout layout = new LinearLayout(activity);
		layout.setOrientation(LinearLayout.VERTICAL);
		addButton(layout, "拍照", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Started from the activity that was passed in, so the result arrives in that
				// activity's onActivityResult.
				activity.startActivityForResult(new Intent(activity, CameraActivity.class), REQ_CAMERA);
			}
		});
		if (album) {
			addButton(layout, "从相册选择", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						activity.startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), REQ_ALBUM);
					} catch (Exception e) {
						Toast.makeText(activity, "无法打开相册。", Toast.LENGTH_SHORT).show();
					}
				}
			});
		}
		addButton(layout, "取消", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.finish();
			}
		});
		return layout;
	}

	private static void addButton(LinearLayout layout, String text, View.OnClickListener l) {
		Button b = new Button(layout.getContext());
		b.setText(text);
		b.setOnClickListener(l);
		// Each button spans the full width and is as tall as its text, stacked in the vertical
		// layout.
		layout.addView(b, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
	}

	/** 拍照或相册的结果转成图片 Uri，取不到时为 null */
	static Uri resultUri(Context context, int requestCode, Intent data) {
		if (data == null) {
			return null;
		}
		if (requestCode == REQ_ALBUM) {
			return data.getData();
		}
		// Camera results carry the picture bytes under the key "imgbtye"; without them there is no
		// Uri.
		byte[] bytes = data.getByteArrayExtra("imgbtye");
		if (bytes == null) {
			return null;
		}
		// Uses the external cache directory when there is one and falls back to the internal
		// cache.
		File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
		// The millisecond timestamp gives each capture its own file; nothing here deletes these
		// files.
		File file = new File(dir, "msf_" + System.currentTimeMillis() + ".jpg");
		try {
			FileOutputStream out = new FileOutputStream(file);
			out.write(bytes);
			out.close();
			// Returns a file Uri, so callers decode a capture through the ContentResolver the same
			// way as an album Uri.
			return Uri.fromFile(file);
		} catch (Exception e) {
			Log.e("PicDialog", "", e);
			return null;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Uri uri = resultCode == RESULT_OK ? resultUri(this, requestCode, data) : null;
		// Results without an image leave the menu open, the same as in FaceDialog.
		if (uri != null) {
			setResult(RESULT_OK, new Intent().putExtra("uri", uri));
			finish();
		}
	}
}
