/*
 * Common base that the activities shown here extend; its lifecycle overrides only forward to
 * Activity. It offers a background-thread hook, back-key handling routed through back(), and a
 * non-cancelable loading dialog that initProgressDialog must create before showProgressBar or
 * hideProgressBar is used. It also builds alert dialogs whose show listener restyles the title,
 * message and buttons once those views exist. Touch dispatch hides the soft keyboard when a press
 * lands outside the focused EditText.
 */
package com.alibaba.sdk.android.msf.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.sdk.android.msf.application.MasterApplication;
import com.alibaba.sdk.android.msf.common.TMFlexibleLoadingDialog;
import com.alibaba.sdk.android.msf.common.location.MMasterLocationUtil;
import com.alibaba.sdk.android.msf.common.util.UriUtil;
import com.alibaba.sdk.android.msf.widget.DialogUtils;

/**
 * 基础类
 * 
 * 
 */

public class BaseActivity extends Activity {
  /**
   * This is a message code for subclasses' handlers; nothing in this class reads it.
   */
  protected final int   UPDATEMSG    = 0x1f5;
  private MasterApplication app          = null;
  /**
   * The field stays null until initProgressDialog runs, so showing or hiding the progress bar
   * before that throws a NullPointerException.
   */
  private TMFlexibleLoadingDialog wd     = null;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  
  }

  @Override
  protected void onStart() {
    super.onStart();
  
  }

  @Override
  protected void onPause() {
    super.onPause();

  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

  @TargetApi(19)
  protected void hideTranslucent() {
    if (Build.VERSION.SDK_INT >= 19) {
      getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
      getWindow()
        .addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
    }
  }

  /**
   * Each call starts a new thread that runs backRun. Any Exception from it is logged and ends the
   * thread, so nothing reaches the caller, and backRun never runs on the main thread.
   */
  protected void startBackThread() {

    new Thread() {
      public void run() {
        setName("BaseActivity.TempThread");
        try {
          backRun();
        } catch (Exception e) {
          Log.e("BaseActivity", "subthread excption!", e);
        }
      };
    }.start();
  }

  public void backRun() {
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Only the back key is consumed. It returns true after back(), while every other key returns
    // false without calling super.onKeyDown.
    boolean bryn = false;
    switch (keyCode) {
      case KeyEvent.KEYCODE_BACK:
        bryn = true;
        back();
        break;
      default:
        break;
    }
    return bryn;
  }

  /**
   * This is the shared exit path for the back key and for subclass buttons such as
   * CameraActivity's. It finishes only this activity.
   */
  protected void back() {
    finish();
    overridePendingTransition(-1, -1);
  }
  
  
  /**
   * The positive button ends the whole process by killing its own pid. System.exit in the finally
   * block still runs if killProcess throws. The negative button only closes the dialog.
   */
  public void QuitAppDialog(){
	  new AlertDialog.Builder(BaseActivity.this).setTitle("友情提示").setMessage("您确定要退出程序?").setPositiveButton("确定", new DialogInterface.OnClickListener() { 
	        
          @SuppressWarnings("unused")
          public void onClick (DialogInterface dialog, int whichButton) { 
            try { 
              android.os.Process .killProcess(android.os.Process .myPid());
           } catch (Exception e) { 
              Log.e(getClass().getName(), "", e); 
           } finally { 
               System.exit(0); 
           } 
          } 
         }) 
         .setNegativeButton("取消", new DialogInterface.OnClickListener() { 
         
        public void onClick (DialogInterface dialog, int whichButton) { 
         } 
       }).show(); 
	  
	  
  }
  public void initProgressDialog() {
    wd = new TMFlexibleLoadingDialog(this);
    wd.setCancelable(false);
  }

  /**
   * The keyboard is hidden first so that it does not stay over the loading dialog.
   */
  public void showProgressBar() {
    hidInput();
    wd.show();
  }

  public void hideProgressBar() {
    wd.cancel();
  }

  /**
   * Any exception is logged and ignored, including the one thrown when no view has focus and
   * getCurrentFocus returns null.
   */
  public void hidInput() {
    try {
      InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
      if (imm != null) {
        boolean isOpen = imm.isActive();
        if (isOpen && getCurrentFocus().getWindowToken() != null) {
          imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
              InputMethodManager.HIDE_NOT_ALWAYS);
        }
      }
    } catch (Exception e) {
      Log.d("BaseActivity", "hidInput excption!", e);
    }
  }

  public boolean checkCameraHardWare() {
    if (getPackageManager().hasSystemFeature(
        PackageManager.FEATURE_CAMERA))
      return true;

    return false;
  }
  
  /**
   * Both the page key and the page name default to the concrete subclass's full class name, so two
   * screens share a key only if they share a class.
   */
  public String getPageKey()
  {
    return getClass().getName();
  }
  
  public String getPageName()
  {
    return getClass().getName();
  }
  protected void checkGPS() {
	boolean isopenGPS = MMasterLocationUtil.isGPSOpen(this);
    if(!isopenGPS){
      MMasterLocationUtil.openGPS(this);
    }
  }
  
  /**
   * 普通提示框
   * 
   * @param title
   * @param content
   */
  public void creatWarnAlertDialog(String title,String content){
    
    // The single button only dismisses the dialog. Because the dialog is non-cancelable, the back
    // key will not close it.
    AlertDialog dlg=creatAlertDialog(title,content, new DialogInterface.OnClickListener() {
      
      @Override
      public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
      }
    });
    
    dlg.show();
    
  }
  
  /**
   * In this two-button dialog, leftTitle becomes the negative button and rightTitle the positive
   * one. It is returned unshown and non-cancelable, so callers must call show() and give a
   * listener that closes it. Styling waits for the show listener because AlertDialog only builds
   * its title, message and button views when it is first shown. The logged time covers building,
   * not showing.
   */
  public AlertDialog creatAlertDialog(String title,String message,String leftTitle,DialogInterface.OnClickListener leftclicklistener
      ,String rightTitle,DialogInterface.OnClickListener rightclicklistener){
    
    long bt=System.currentTimeMillis();
    
    AlertDialog.Builder builder = DialogUtils.getAlertDialog(this, true);
    builder.setTitle(title);
    builder.setMessage(message);
    builder.setPositiveButton(rightTitle, rightclicklistener);
    builder.setNegativeButton(leftTitle, leftclicklistener);
    
    AlertDialog dlg = builder.create();      
    dlg.setOnShowListener(new DialogInterface.OnShowListener() {
        
        @Override
        public void onShow(DialogInterface dialog) {
            setAlertDialog((AlertDialog)dialog);
            
        }
    });
    dlg.setCancelable(false);
    
    long ct=System.currentTimeMillis()-bt;
    
    Log.w("creatAlertDialog CostTime", "CostTime:"+ct+"MS");
    return dlg;
  }
  
  /**
   * 一个确认按钮的alertdialog
 *
 * @param title
 * @param message
 * @param clicklistener
 * @return
 *
 */
public AlertDialog creatAlertDialog(String title,String message,DialogInterface.OnClickListener clicklistener){

  // This follows the same non-cancelable and restyle-on-show rules as the two-button version, but
  // its single positive button is labelled 确认 and it logs no timing.
  AlertDialog.Builder builder = DialogUtils.getAlertDialog(this, true);
  builder.setTitle(title);
  builder.setMessage(message);
  builder.setPositiveButton("确认", clicklistener);
  
  AlertDialog dlg = builder.create();
  dlg.setOnShowListener(new DialogInterface.OnShowListener() {
        
        @Override
        public void onShow(DialogInterface dialog) {
            setAlertDialog((AlertDialog)dialog);
        }
    });
  dlg.setCancelable(false);
  return dlg;
}

  /**
   * The three restyling steps run with a null typeface, so every typeface branch is skipped, and
   * the time they take is logged.
   */
  private void setAlertDialog(AlertDialog dlg){
      
      long bt=System.currentTimeMillis();
      
      setAlertDialogTitle(dlg,null);
      setAlertDialogMessage(dlg,null);
      setAlertDialogBtnView(dlg,null);
      
      long ct=System.currentTimeMillis()-bt;
      
      Log.w("setAlertDialog CostTime", "CostTime:"+ct+"MS");
  }
  
  @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
  private void setAlertDialogTitle(AlertDialog dlg,Typeface typeFace){
    // The platform's internal alertTitle id is looked up by name. If no such view exists, title is
    // null and the color, size and bold steps are skipped.
    int alertTitleId = getResources().getIdentifier("alertTitle", "id", "android");
    TextView title = (TextView) dlg.findViewById(alertTitleId);
    if (title != null) {
        title.setTextColor(UriUtil.getColor("#051B28"));// 改变颜色
        
            title.setTextSize(16);
            title.getPaint().setFakeBoldText(true);
    }
    
    if(typeFace!=null){
      title.setTypeface(typeFace);
    }
    
    
    // The divider is optional in the same way and is colored only when the platform layout has a
    // titleDivider view.
    int divierId = getResources().getIdentifier("titleDivider", "id", "android");
    View divider = dlg.findViewById(divierId);
    if(divider != null){
        divider.setBackgroundColor(UriUtil.getColor("#051B28"));
    }
  }
  
  @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
  private void setAlertDialogMessage(AlertDialog dlg,Typeface typeFace){
      TextView message = (TextView) dlg.findViewById(android.R.id.message);
      message.setTextColor(UriUtil.getColor("#051B28"));// 改变颜色
      message.setTextSize(14);
      if(typeFace!=null){
        message.setTypeface(typeFace);
      }
  }
  
  @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
  private void setAlertDialogBtnView(AlertDialog dlg,Typeface typeFace){
      // BUTTON1 and BUTTON2 are the positive and negative buttons, so leftbtn is the one
      // creatAlertDialog labels rightTitle. A one-button dialog has no negative button, and the
      // null check skips it.
      Button leftbtn = dlg.getButton(AlertDialog.BUTTON1);
      if (leftbtn != null) {
          leftbtn.setTextColor(getResources().getColor(android.R.color.holo_blue_dark));// 改变颜色
        if(typeFace!=null){
          leftbtn.setTypeface(typeFace);
        }
      }
      
      Button rightbtn = dlg.getButton(AlertDialog.BUTTON2);
      if (rightbtn != null) {
          rightbtn.setTextColor(getResources().getColor(android.R.color.holo_blue_dark));// 改变颜色
        if(typeFace!=null){
          rightbtn.setTypeface(typeFace);
        }
      }
  }
  
  
  
  
/**
 * 判断第一次手指点击为ACTION_DOWN事件对应的View属于EditText子类
 *
 * @param v
 * @param event
 * @return
 *
 */
  public boolean isShouldHideInput(View v, MotionEvent event) {
      // This returns true only when v is an EditText and the press falls strictly outside its
      // rectangle in the window. For example, a field at (20,100) sized 200x50 spans x 20..220; a
      // press at x=220 counts as outside. A null or non-EditText focus gives false.
      boolean bhiden=false;
      if(v != null && (v instanceof EditText)) {
          int[] leftTop = {0, 0};
          //获取输入框当前的location位置
          v.getLocationInWindow(leftTop);
          int left = leftTop[0];
          int top = leftTop[1];
          int bottom = top + v.getHeight();
          int right = left + v.getWidth();
          if (event.getX() > left && event.getX() < right
              && event.getY() > top && event.getY() < bottom) {
              // 点击的是输入框区域，保留点击EditText的事件
              bhiden=false;
          }
          else{
              bhiden=true;
          }
      }
      return bhiden;
  }
  
  public boolean dispatchTouchEvent(MotionEvent ev) {
      boolean bryn = true;
      if(ev.getAction() == MotionEvent.ACTION_DOWN) {
          View v = getCurrentFocus();
          if(isShouldHideInput(v, ev)) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if(imm != null) {
              // v is non-null here, because isShouldHideInput returns false for null.
              imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
          }
          
          // Hiding the keyboard is only a side effect; the ACTION_DOWN event is still dispatched
          // normally.
          bryn = super.dispatchTouchEvent(ev);
      }else{
        // Other actions skip super.dispatchTouchEvent and go straight to the window, falling back
        // to onTouchEvent when no view consumed the event.
        bryn=getWindow()
        .superDispatchTouchEvent(ev) || onTouchEvent(ev);
      }
   
      return bryn;
  }
  

}
