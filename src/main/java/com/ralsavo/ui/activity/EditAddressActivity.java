/*
 * Lets the user edit a saved delivery address. The form is prefilled from static fields on MyApp.
 * On save, all five fields must be non-empty and the phone must pass MobileVerify.isMobile before
 * they go to EditAddressPresenter, together with MyApp.addressid and MyApp.userId. Tapping the
 * region starts ChooseAddressActivity for a result whose "address" extra replaces the region text.
 * The presenter replies through addressResult, which stores the Success and posts to a Handler
 * that either shows the message or closes the screen.
 */
package com.ralsavo.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ralsavo.app.MyApp;
import com.ralsavo.entity.Success;
import com.ralsavo.lgbb.R;
import com.ralsavo.mvp.presenter.EditAddressPresenter;
import com.ralsavo.util.MobileVerify;
import com.ralsavo.util.SystemStatusManager;
import com.ralsavo.util.T;
import com.ralsavo.mvp.view.EditAddressView;

public class EditAddressActivity extends Activity implements OnClickListener,EditAddressView{
	/**
	 * Matched in onActivityResult to recognise the reply from the region picker.
	 */
	private static final int REQUEST_CODE_ADDRESS = 1;

	private TextView cancel,save;
	private EditText edit_consignee_name,edit_phone_number,edit_detailed_address,edit_postcode;
	
	private TextView edit_selection_region;
	//收货人姓名，电话号码，区域地址，详细地址，邮政编码
	private String edit_name,edit_number,edit_region,edit_address,edit_post;
	private EditAddressPresenter editAddressPresenter;
	private Success success;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_editaddress);
		try{
			setTranslucentStatus();
			// initView must run before setTexts, which writes into the views it binds.
			initView();
			setTexts();
			
			editAddressPresenter = new EditAddressPresenter(this);
			
			cancel.setOnClickListener(this);
			save.setOnClickListener(this);
			edit_selection_region.setOnClickListener(this);
		}catch(Exception e){
			
		}
		
	}
	
	
	
	private void initView() {
		cancel = (TextView) findViewById(R.id.cancel);
		save = (TextView) findViewById(R.id.save);
		edit_consignee_name = (EditText) findViewById(R.id.edit_consignee_name);
		edit_phone_number = (EditText) findViewById(R.id.edit_phone_number);
		edit_selection_region = (TextView) findViewById(R.id.edit_selection_region);
		edit_detailed_address = (EditText) findViewById(R.id.edit_detailed_address);
		edit_postcode = (EditText) findViewById(R.id.edit_postcode);
	}
	
	@SuppressLint("InlinedApi")
	public void setTranslucentStatus() {
		if (Build.VERSION.SDK_INT >= 19) {
			Window win = getWindow();
			WindowManager.LayoutParams winParams = win.getAttributes();
			final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
			winParams.flags |= bits;
			win.setAttributes(winParams);
		}
		SystemStatusManager tintManager = new SystemStatusManager(this);
		tintManager.setStatusBarTintEnabled(true);
		tintManager.setStatusBarTintResource(0);
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		
	}
	
	private void setTexts(){
		edit_consignee_name.setText(MyApp.edit_name);
		edit_phone_number.setText(MyApp.edit_number);
		edit_selection_region.setText(MyApp.edit_region);
		edit_detailed_address.setText(MyApp.edit_address);
		edit_postcode.setText(MyApp.edit_post);
		// Moves the cursor to the end of the prefilled name; for a five-character name it lands at
		// position 5.
		edit_consignee_name.setSelection(edit_consignee_name.getText().length());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cancel:
			Log.i("onclick","取消了");
			finish();
			break;
		case R.id.save:
			edit_name = edit_consignee_name.getText().toString();
			edit_number = edit_phone_number.getText().toString();
			edit_region = edit_selection_region.getText().toString();
			edit_address = edit_detailed_address.getText().toString();
			edit_post = edit_postcode.getText().toString();		
			// The check uses exact equality with the empty string, so input made only of spaces
			// still passes.
			if(edit_name.equals("") || edit_number.equals("") || edit_region.equals("") || edit_address.equals("") || edit_post.equals("")){
				Toast.makeText(this, "请输入完整！", Toast.LENGTH_LONG).show();
			}else{
				if(!MobileVerify.isMobile(edit_number)){
					Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_LONG).show();
				}else{
					// The result arrives asynchronously through addressResult, or through
					// CallBackErr on failure.
					editAddressPresenter.edit_AddressCollection(MyApp.addressid, edit_name, edit_number, edit_region, edit_address, edit_post, false, MyApp.userId);
				}
			}
			break;
		case R.id.edit_selection_region:
			Intent intent = new Intent(EditAddressActivity.this,BBSchoolActivity.ChooseAddressActivity.class);
		    startActivityForResult(intent, REQUEST_CODE_ADDRESS);
			break;

		default:
			break;
		}
	}
	

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		try {
			Log.i("yj", "requestCode="+requestCode+"    resultCodev="+resultCode);
			switch (requestCode) {
			case REQUEST_CODE_ADDRESS:
			       // resultCode is not checked. If the picker returns no data, for example when it
			       // is backed out of, data is null, the exception is caught and the region text
			       // stays as it was.
			       edit_selection_region.setText(data.getExtras().getString("address"));
				break;

			default:
				break;
			}
		} catch (Exception e) {
		}
	}



	@Override
	public void addressResult(Success success) {
		// A null result is dropped, so neither a hint nor finish follows.
		if(success != null){
			try {
				this.success = success;
				// The Success goes into a field first because the handler reads it from there, not
				// from the message.
				edit_addresshandler.sendEmptyMessage(0);
			} catch (Exception e) {}
		}
		
	}

	/**
	 * Created with the no-argument constructor, the Handler is tied to the thread that builds the
	 * activity, so the hint and finish run on that thread.
	 */
	private Handler edit_addresshandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			try {
				if(!success.isSuccess()){
					T.hint(EditAddressActivity.this, success.getMsg());
				} else finish();

			} catch (Exception e) {

			}
		}
		
	};


	@Override
	public void CallBackErr(Throwable throwable) {
		// Only the progress dialog is stopped; no message is shown and the screen stays open for
		// another try.
		MyApp.getInstance().stopProgressDialog();
	}
}
