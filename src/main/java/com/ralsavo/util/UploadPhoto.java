/*
 * Returns an image file ready for upload. Files under 1 MiB come back unchanged. Larger ones are
 * re-encoded through PictureUtil, with 50 or 30 passed to getimage, and written back over the same
 * path. Any exception is logged and yields null.
 */
package com.ralsavo.util;

import android.graphics.Bitmap;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

public class UploadPhoto {
	/**
	 * 获取 图片File
	 */
	public static File FileThread(String filePath){
		
		File file = null;
		try {
			File picFile = getPicFile(filePath);
			if(picFile != null){
				InputStream fis = new FileInputStream(picFile);  
				// For a file stream, available() gives the remaining byte count, and that count is
				// used as the file size.
				int image_size = fis.available();  //获取图片大小
				Log.i("oy", "压缩前图片大小:" + image_size);  
				// Example: a 500,000-byte file is returned as is, with no compression.
				if(image_size < 1024*1024){   //1M
					return picFile;
				}else if(image_size >= 1024*1024 && image_size <= 4194300){ //1M - 4M
					picFile = CompressPic(filePath, 50);
				}else if(image_size > 4194301 ){ 
					picFile = CompressPic(filePath, 30);
				}
				// If compression failed, picFile is null here, and so is the result.
				file = picFile;
			}
		} catch (Exception e) {
			Log.i("oy", "获取图片File异常:"+e.getMessage());
		}
		return file;
	}
	/**
	  * 返回图片File位置
	  */
	private static File getPicFile(String picpath) {
		try {
			File file = new File(picpath);
			// A File constructor never yields null, so this returns the File whenever construction
			// succeeds. A null path throws, is caught, and gives null.
			if (file != null) {
				return file;
			}
		} catch (Exception e) {
			Log.i("oy", "图片地址转File异常:" + e.getMessage());
		}
		return null;
	}
	/**
	 * 图片大小压缩处理
	 */
	private static File CompressPic(String picpath, int progress) {
		File file_bak = null;
		try {
			Bitmap bm = PictureUtil.getimage(picpath,progress);
			if (bm == null) {
				file_bak = null;
			} else {
				// The bitmap is saved to the source path, so the original image on disk is
				// overwritten.
				boolean isok = PictureUtil.saveBitmap2file(bm, picpath);
				if (isok) { 
					File file = new File(picpath); 
					file_bak = file;
					InputStream fis = new FileInputStream(file);  
					int image_size_bak = fis.available();  //获取图片大小
					Log.i("oy", "压缩后图片大小:" + image_size_bak); 
				}else{ 
					file_bak = null;
				}
			}
		} catch (Exception e) {
			Log.i("oy", "压缩图片异常"+e.getMessage());
		}
		return file_bak;
	}
}
