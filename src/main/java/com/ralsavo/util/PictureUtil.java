package com.ralsavo.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;

/*
 * 图片压缩：按比例缩小到800*480以内，再按质量压缩
 */
public class PictureUtil {

	public static Bitmap getimage(String srcPath, int quality) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		// The first decode reads only the size, allocating no pixels.
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(srcPath, opts);
		int w = opts.outWidth;
		int h = opts.outHeight;
		int be = 1;
		// Landscape is limited by width 480, portrait by height 800; integer division, so
		// 2000x1000 gives 4 and about 500x250.
		if (w > h && w > 480) {
			be = w / 480;
		} else if (w <= h && h > 800) {
			be = h / 800;
		}
		opts.inSampleSize = be <= 0 ? 1 : be;
		opts.inJustDecodeBounds = false;
		Bitmap bitmap = BitmapFactory.decodeFile(srcPath, opts);
		// An unreadable file leaves the size at -1 and the sample at 1; this decode then returns
		// null.
		if (bitmap == null) {
			return null;
		}
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
		byte[] data = baos.toByteArray();
		Bitmap compressed = BitmapFactory.decodeByteArray(data, 0, data.length);
		// Falls back to the uncompressed bitmap if decoding the JPEG bytes fails.
		return compressed == null ? bitmap : compressed;
	}

	public static boolean saveBitmap2file(Bitmap bmp, String filename) {
		FileOutputStream out = null;
		try {
			// Writes JPEG at quality 100; any exception gives false, and errors on close are
			// ignored.
			out = new FileOutputStream(filename);
			return bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
		} catch (Exception e) {
			return false;
		} finally {
			try {
				if (out != null) out.close();
			} catch (Exception e) {
			}
		}
	}
}
