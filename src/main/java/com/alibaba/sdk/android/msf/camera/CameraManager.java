/*
 * Keeps a single process-wide Camera. init creates the singleton, openDriver opens the camera and
 * attaches it to a SurfaceHolder, startPreview and stopPreview toggle preview, and closeDriver
 * releases the camera. The previewing flag gates focus and capture requests, so callers must open
 * the driver and start preview first. A capture clears the flag, so preview has to be started
 * again before the next focus or shot.
 */
package com.alibaba.sdk.android.msf.camera;

import android.app.Application;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * 相机管理（预览、自动对焦、拍照）
 */
public final class CameraManager {
	/**
	 * Null until init runs, so get returns null before that.
	 */
	private static CameraManager cameraManager;
	private final PictureCallback pictureCallback = new PictureCallback();
	private Camera camera;
	private boolean previewing;

	/**
	 * Calls after the first keep the existing instance.
	 */
	public static void init(Application context) {
		if (cameraManager == null) {
			cameraManager = new CameraManager();
		}
	}

	public static CameraManager get() {
		return cameraManager;
	}

	public void openDriver(SurfaceHolder holder) throws IOException {
		if (camera == null) {
			// Camera.open returns null when the device has no back-facing camera; that case is
			// reported here as an IOException.
			camera = Camera.open();
			if (camera == null) {
				throw new IOException("no camera");
			}
		}
		// Runs on every call, so calling again with a new holder points the preview at that
		// surface.
		camera.setPreviewDisplay(holder);
	}

	public void closeDriver() {
		if (camera != null) {
			camera.release();
			camera = null;
			previewing = false;
		}
	}

	public void startPreview() {
		if (camera != null && !previewing) {
			camera.startPreview();
			previewing = true;
		}
	}

	public void stopPreview() {
		if (camera != null && previewing) {
			camera.stopPreview();
			previewing = false;
		}
	}

	/** 对焦完成后延时发送 message，调用方据此再次对焦 */
	public void requestAutoFocus(final Handler handler, final int message) {
		if (camera != null && previewing) {
			camera.autoFocus(new Camera.AutoFocusCallback() {
				@Override
				public void onAutoFocus(boolean success, Camera c) {
					// Queues the message 1.5 s later whether focusing succeeded or not, which lets
					// the caller repeat focus in a loop.
					handler.sendEmptyMessageDelayed(message, 1500L);
				}
			});
		}
	}

	/** 拍照，照片数据（byte[]）以 message 发给 handler */
	public void requestPictureCallback(Handler handler, int message) {
		if (camera != null && previewing) {
			pictureCallback.setHandler(handler, message);
			camera.takePicture(null, null, pictureCallback);
			// Android stops preview when takePicture runs, so the flag is cleared to match.
			previewing = false;
		}
	}
}
