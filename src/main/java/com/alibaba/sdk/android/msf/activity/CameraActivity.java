/*
 * Camera screen that previews on a SurfaceView and keeps autofocusing. When the capture button is
 * pressed, it returns the compressed photo bytes to its caller as the imgbtye extra with
 * RESULT_OK. initCamera opens the camera either from onResume, when the surface already exists, or
 * from surfaceCreated once it does. onPause stops the preview and closes the driver each time.
 */
package com.alibaba.sdk.android.msf.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;

import com.alibaba.sdk.android.msf.camera.CameraManager;
import com.alibaba.sdk.android.msf.common.util.BitmapUtil;
import com.alibaba.sdk.android.util.ResourceUtils;

import java.io.IOException;

public class CameraActivity extends BaseActivity implements SurfaceHolder.Callback {
  /**
   * This is set only in surfaceCreated and never cleared, because surfaceDestroyed is empty.
   */
  private boolean hasSurface;
  private SurfaceView surfaceView;
  private State state;
  private Handler mHandler;
  
  /**
   * Called when the activity is first created.
   */
  @Override
  protected void onCreate(Bundle icicle) {
    super.onCreate(icicle);
    setContentView(ResourceUtils.getRLayout("msf_activity_camera"));
    
    // 初始化Handler
    initHandler();
    
    CameraManager.init(getApplication());
    Button backButton = (Button) findViewById(ResourceUtils.getRId("msf_button_back") );
    backButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        back();
      }
    });
    Button paizhaoButton = (Button) findViewById(ResourceUtils.getRId("msf_paizhao") );
    paizhaoButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        takePic();
      }
    });
    this.hasSurface = false;
    this.initProgressDialog();
  }
  
  // 初始化Handler
  private void initHandler() {
    mHandler = new Handler() {
      @Override
      public void handleMessage(Message msg) {
        // Message codes are resource ids resolved by name, so they must match the ids passed to
        // requestAutoFocus and requestPictureCallback. An autofocus message re-requests autofocus
        // on this same handler, so focusing repeats while the preview runs.
        if (msg.what == ResourceUtils.getRId("msf_auto_focus") ) {
          CameraManager.get().requestAutoFocus(this, ResourceUtils.getRId("msf_auto_focus") );
        } else if (msg.what ==  ResourceUtils.getRId("msf_take_picure") ) {
          if (msg.obj instanceof byte[]) {
            byte[] data = (byte[]) msg.obj;
            Log.e("IMG", "" + data.length);
            // The bytes are recompressed before they are returned. A payload that is not a byte[]
            // is ignored, and the activity stays open.
            data = BitmapUtil.comp(data,100);
            Log.e("IMG after", "" + data.length);
            
            // The Intent only carries the extra back through setResult; its target class is not
            // started here.
            Intent intent = new Intent(CameraActivity.this, VerifyBySdkActivity.class);
            intent.putExtra("imgbtye", data);
            setResult(Activity.RESULT_OK, intent);
            
            finish();
            overridePendingTransition(-1, -1);
          }
        }
      }
    };
  }
  
  @Override
  protected void onResume() {
    super.onResume();
    // 取得SurfaceView holder
    this.surfaceView = ( (SurfaceView) this.findViewById(ResourceUtils.getRId("msf_preview_view") ));
    SurfaceHolder surfaceHolder = this.surfaceView.getHolder();
    
    // After the first surface, surfaceCreated's guard skips initCamera, so a later resume reopens
    // the camera here.
    if (this.hasSurface) {
      this.initCamera(surfaceHolder);
    } else {
      // 注册Surface生命周期监听
      surfaceHolder.addCallback(this);
      // surface自己不维护实体，而是依赖系统合成器
      surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }
  }
  
  @Override
  protected void onPause() {
    super.onPause();
    state = State.DONE;
    CameraManager.get().stopPreview();
    CameraManager.get().closeDriver();
  }
  
  // surfaceholder生命周期方法
  @Override
  public void surfaceCreated(SurfaceHolder holder) {
    if (!this.hasSurface) {
      this.hasSurface = true;
      this.initCamera(holder);
    }
  }
  
  // surfaceholder生命周期方法
  @Override
  public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    // Each size change stops the preview, reopens the camera and requests another autofocus.
    // Failures in either block are only printed.
    try {
      CameraManager.get().stopPreview();
    } catch (Exception e) {
      e.printStackTrace();
    }
    try {
      this.initCamera(this.surfaceView.getHolder());
      CameraManager.get().requestAutoFocus(this.mHandler, ResourceUtils.getRId("msf_auto_focus") );
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
  
  // surfaceholder生命周期方法
  @Override
  public void surfaceDestroyed(SurfaceHolder holder) {
  }
  
  /**
   * 初始化相机,并启动预览
   * 
   * @param surfaceHolder
   */
  private void initCamera(SurfaceHolder surfaceHolder) {
    try {
      CameraManager.get().openDriver(surfaceHolder);
      this.state = State.SUCCESS;
      CameraManager.get().startPreview();
      CameraManager.get().requestAutoFocus(mHandler, ResourceUtils.getRId("msf_auto_focus") );
    } catch (IOException ioe) {
      Log.e(CameraActivity.class.getSimpleName(), "", ioe);
    } catch (RuntimeException e) {
      Log.e(CameraActivity.class.getSimpleName(), "", e);
    }
  }
  
  private enum State {
    // 预览中
    PREVIEW,
    // 本地识别成功
    SUCCESS,
    // 结束
    DONE
  }
  
  /**
   * The captured bytes arrive later on mHandler under msf_take_picure.
   */
  private void takePic() {
    this.state = State.DONE;
    CameraManager.get().requestPictureCallback(mHandler, ResourceUtils.getRId("msf_take_picure") );
  }
}
