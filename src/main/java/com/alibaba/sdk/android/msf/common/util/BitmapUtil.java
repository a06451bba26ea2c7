/*
 * Converts between Bitmaps and JPEG bytes and shrinks images. decode samples a content Uri by
 * powers of two while keeping it at least the requested size. getThumbnail then scales the result
 * to fit, and compress lowers JPEG quality in steps of 10 until the output fits a KB budget.
 * compIns and comp produce upload-sized bytes; getThumbnail produces display-sized bitmaps.
 */
package com.alibaba.sdk.android.msf.common.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class BitmapUtil {
	private static final String TAG = "BitmapUtil";

	public static byte[] Bitmap2Bytes(Bitmap bm) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		return baos.toByteArray();
	}

	public static Bitmap Bytes2Bimap(byte[] b) {
		// Null or empty input returns null without attempting a decode.
		if (b == null || b.length == 0) {
			return null;
		}
		return BitmapFactory.decodeByteArray(b, 0, b.length);
	}

	/** 压缩 JPEG 到不超过 maxKb KB */
	public static byte[] comp(byte[] data, int maxKb) {
		Bitmap bm = Bytes2Bimap(data);
		// Data that is already within budget, or that cannot be decoded, is returned unchanged;
		// with maxKb 200, anything up to 204800 bytes is kept as is.
		if (bm == null || data.length <= maxKb * 1024) {
			return data;
		}
		return compress(bm, maxKb);
	}

	/** 读取图片（长边不超过 1280），压缩到不超过 200KB */
	public static byte[] compIns(Context context, Uri uri) {
		Bitmap bm = decode(context, uri, 1280, 1280);
		// An unreadable uri gives an empty array, not null.
		return bm == null ? new byte[0] : compress(bm, 200);
	}

	public static Bitmap getThumbnail(Activity context, Uri uri, int width, int height) {
		Bitmap bm = decode(context, uri, width, height);
		if (bm == null || bm.getWidth() <= 0 || bm.getHeight() <= 0) {
			return bm;
		}
		// Fit-inside ratio: a 2000x1000 bitmap with a 480x480 target gives min(0.24, 0.48) = 0.24,
		// so the result is 480x240. When scale is 1 or more the bitmap is not enlarged.
		float scale = Math.min((float) width / bm.getWidth(), (float) height / bm.getHeight());
		if (scale >= 1) {
			return bm;
		}
		return Bitmap.createScaledBitmap(bm, Math.max(1, (int) (bm.getWidth() * scale)),
				Math.max(1, (int) (bm.getHeight() * scale)), true);
	}

	private static byte[] compress(Bitmap bm, int maxKb) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		int quality = 100;
		bm.compress(Bitmap.CompressFormat.JPEG, quality, baos);
		// Quality steps 100, 90, ... down to 10. A picture still too large at 10 is returned over
		// budget.
		while (baos.size() > maxKb * 1024 && quality > 10) {
			quality -= 10;
			baos.reset();
			bm.compress(Bitmap.CompressFormat.JPEG, quality, baos);
		}
		return baos.toByteArray();
	}

	private static Bitmap decode(Context context, Uri uri, int width, int height) {
		try {
			BitmapFactory.Options opts = new BitmapFactory.Options();
			opts.inJustDecodeBounds = true;
			InputStream in = context.getContentResolver().openInputStream(uri);
			// The first pass reads only outWidth and outHeight, with no pixels. That stream is
			// spent, so a second one is opened for the real decode.
			BitmapFactory.decodeStream(in, null, opts);
			in.close();
			int sample = 1;
			// The sample doubles only while the halved image stays at least the target size in
			// both dimensions. A 4000x3000 image with a 1280x1280 target gets sample 2
			// (2000x1500), since sample 4 would give 1000x750.
			while (opts.outWidth / (sample * 2) >= width && opts.outHeight / (sample * 2) >= height) {
				sample *= 2;
			}
			opts = new BitmapFactory.Options();
			opts.inSampleSize = sample;
			in = context.getContentResolver().openInputStream(uri);
			Bitmap bm = BitmapFactory.decodeStream(in, null, opts);
			in.close();
			return bm;
		} catch (Exception e) {
			// Any failure, including an unreadable uri, is logged and gives null.
			Log.e(TAG, "" + uri, e);
			return null;
		}
	}
}
