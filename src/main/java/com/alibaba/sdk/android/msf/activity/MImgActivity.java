/*
 * Shows one image, given as the "uri" extra, decoded by BitmapUtil.getThumbnail to fit the screen
 * size. The delete button returns RESULT_OK with the caller's "imgIndex" extra echoed back (-1
 * when it is absent), so the caller can tell which image to remove. The back button only calls
 * back().
 */
package com.alibaba.sdk.android.msf.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.alibaba.sdk.android.msf.common.util.BitmapUtil;
import com.alibaba.sdk.android.util.ResourceUtils;

/**
 * 照片预览；删除时返回 imgIndex
 */
public class MImgActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(ResourceUtils.getRLayout("msf_activity_mmimg"));
		// Final so that the delete listener can read imgIndex from the launching intent.
		final Intent intent = getIntent();
		Uri uri = intent.getParcelableExtra("uri");
		// Without a uri the image view keeps whatever the layout gives it.
		if (uri != null) {
			DisplayMetrics dm = getResources().getDisplayMetrics();
			ImageView show = (ImageView) findViewById(ResourceUtils.getRId("msf_img_show"));
			show.setImageBitmap(BitmapUtil.getThumbnail(this, uri, dm.widthPixels, dm.heightPixels));
		}
		findViewById(ResourceUtils.getRId("msf_id_img_back")).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				back();
			}
		});
		findViewById(ResourceUtils.getRId("msf_id_img_delete")).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent data = new Intent();
				data.putExtra("imgIndex", intent.getIntExtra("imgIndex", -1));
				setResult(RESULT_OK, data);
				back();
			}
		});
	}
}
