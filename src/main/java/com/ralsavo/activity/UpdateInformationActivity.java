/*
 * Edits one text value passed in under editname and saves it through UserPresenter, using one of
 * two requests depending on who is logged in. When MyApp.userId is nonzero, it updates the user
 * name for MyApp.tel and the reply arrives in onUpdateInformationListener. Otherwise, if a worker
 * is set, it updates the worker name by wechat id and the reply arrives in
 * onUpdateWorkerNameListener. Each callback stores its result and posts to its own Handler, which
 * stops the progress dialog and then either finishes or shows the error message.
 */
package com.ralsavo.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Selection;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsavo.app.MyApp;
import com.ralsavo.entity.ReturnResult;
import com.ralsavo.entity.Success;
import com.ralsavo.lgbb.R;
import com.ralsavo.presenter.UserPresenter;
import com.ralsavo.util.NoTitle;
import com.ralsavo.util.T;
import com.ralsavo.view.IUpdateInformationView;

/**
 * 更改个人信息页面
 */
public class UpdateInformationActivity extends Activity implements View.OnClickListener,IUpdateInformationView{
	private TextView title;//标题
	private TextView done;//完成
	private ImageView back;//返回键
	private EditText update_et;//编辑框
	private UserPresenter presenter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_updateinformation);
		NoTitle.setTranslucentStatus(this);
		NoTitle.setStatusPadding(this, (LinearLayout)findViewById(R.id.updateinformation_lin));
		findViews();
		setListeners();
		initData();
	}
	/**
	 * 设置监听器
	 */
	private void setListeners() {
		done.setOnClickListener(this);
		back.setOnClickListener(this);
		// Acts as a clear button: a touch released over the right compound drawable empties the
		// field. For example, with width 500, right padding 20 and drawable width 40, any release
		// at x above 440 clears it. Returning false lets the EditText still handle the touch
		// normally.
		update_et.setOnTouchListener(new View.OnTouchListener() {
	        @Override
	        public boolean onTouch(View v, MotionEvent event) {
	            Drawable drawable = update_et.getCompoundDrawables()[2];
	            //如果右边没有图片，不再处理
	            if (drawable == null)
	                return false;
	            //如果不是抬起事件，不再处理
	            if (event.getAction() != MotionEvent.ACTION_UP)
	                return false;
	            
	            if (event.getX() > update_et.getWidth()
	                    - update_et.getPaddingRight()
	                    - drawable.getIntrinsicWidth()) {
	            	update_et.setText("");
	            }
	            return false;
	        }
	    });
	}
	/**
	 * 初始化数据
	 */
	private void initData() {
		title.setText("个人资料");
		// Requires the starting Intent to carry extras. The cursor is then moved to the end of the
		// prefilled text.
		update_et.setText(getIntent().getExtras().getString("editname"));
		Selection.setSelection(update_et.getText(), update_et.getText().length());
		done.setVisibility(View.VISIBLE);
		back.setVisibility(View.VISIBLE);
		presenter = new UserPresenter(this);
	}
	/**
	 * 寻找控件
	 */
	private void findViews() {
		title = (TextView) findViewById(R.id.title);
		done = (TextView) findViewById(R.id.done);
		back = (ImageView) findViewById(R.id.back);
		update_et = (EditText) findViewById(R.id.updateinformation_et);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.done:
			//用户名带有特殊字符，或者用户名为空，请重新输入
			String username=update_et.getText().toString();
			if("".equals(username)){
				T.hint(this, "请输入昵称");
				return;
			}
			// Names containing @ or : are rejected before any request is made.
			if(username.contains("@")||username.contains(":")){
				T.hint(this, "含有非法字符，请重新输入");
				return;
			}
			if(MyApp.isNetworkConnected(this)){
				MyApp.getInstance().startProgressDialog(this);
				// A nonzero userId selects the user path. Otherwise the worker path runs, but only
				// if a worker is set.
				if(MyApp.userId!=0){
					presenter.updateUsername(MyApp.tel, username);
				}else if(MyApp.worker!=null){
					presenter.updateWorkerName(MyApp.worker.getWechatid(), username);
				}
			}
			break;
		}
	}
	private Success success;
	
	@Override
	public void onUpdateInformationListener(Success success) {
		// Called with the result of updateUsername. A null result posts message 1, which only
		// stops the progress dialog.
		Log.i("yj", "onUpdateInformationListener........");
		if(success!=null){
			this.success=success;
			handler.sendEmptyMessage(0);
		}else{
			handler.sendEmptyMessage(1);
		}
	}
	private Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			MyApp.getInstance().stopProgressDialog();
			if(msg.what==0){
				if(success.isSuccess()){
					T.hint(UpdateInformationActivity.this, success.getMsg());
					Intent intent=new Intent();
					Bundle bundle=new Bundle();
					// The name sent back is read from the field when the reply arrives, not the
					// value captured at click time.
					bundle.putString("username", update_et.getText().toString());
					intent.putExtras(bundle);
					setResult(Activity.RESULT_OK, intent);
					finish();
				}else{
					T.hint(UpdateInformationActivity.this, success.getMsg());
				}
			}
		}
	};
	private ReturnResult result;
	@Override
	public void onUpdateWorkerNameListener(ReturnResult result) {
		if(result!=null){
			this.result=result;
			workerHandler.sendEmptyMessage(0);
		}else{
			workerHandler.sendEmptyMessage(1);
		}
	}
	private Handler workerHandler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			MyApp.getInstance().stopProgressDialog();
			if(msg.what==0){
				// Errcode 0 means the change was accepted. This path finishes without calling
				// setResult, so the caller receives no new name.
				if(result.getErrcode()==0){
					T.hint(UpdateInformationActivity.this, "您的申请已经提交");
					finish();
				}else{
					T.hint(UpdateInformationActivity.this, result.getErrmsg());
				}
			}
		}
	};
}
