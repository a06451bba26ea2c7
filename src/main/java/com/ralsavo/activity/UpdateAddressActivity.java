/*
 * Lets the user pick a province, city and district from a chain of action-sheet dialogs, type a
 * detail line, and submit the combined address through UserPresenter. The picks cascade: each
 * level's options come from CountryUtil using the level above it. Choosing a higher level clears
 * the lower ones, both in the stored strings and in the text views. Commit reads the shown texts,
 * builds one string and calls the presenter. onUpdateAddress then posts to handler, which stops
 * the progress dialog and, on success, returns the address to the caller with RESULT_OK.
 */
package com.ralsavo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsavo.app.MyApp;
import com.ralsavo.entity.Success;
import com.ralsavo.lgbb.R;
import com.ralsavo.presenter.UserPresenter;
import com.ralsavo.util.CountryUtil;
import com.ralsavo.util.NoTitle;
import com.ralsavo.util.T;
import com.ralsavo.view.IUpdateAddressView;
import com.ralsavo.widget.ActionSheetDialog;
import com.ralsavo.widget.ActionSheetDialog.OnSheetItemClickListener;

import static com.ralsavo.widget.ActionSheetDialog.SheetItemColor.Blue;

/**
 * 修改地址的界面
 */
public class UpdateAddressActivity extends Activity implements OnClickListener,IUpdateAddressView{
	private TextView title;
	private ImageView back;
	private TextView province;
	private TextView city;
	private TextView district;
	private EditText detail;
	private Button commit;
	
	/**
	 * Selected province. An empty value means none has been chosen yet, and that blocks the city
	 * dialog.
	 */
	private String provincialstr="";//省
	/**
	 * Selected city. An empty value blocks the district dialog, and it is reset whenever a new
	 * province is picked.
	 */
	private String citystr="";//市
	private String countystr="";//区
	
	private String detailstr="";//详细地址
	
	private UserPresenter presenter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_update_address);
		NoTitle.setStatusPadding(this,(ViewGroup) findViewById(R.id.update_address_llayout));
		NoTitle.setTranslucentStatus(this);
		findViews();
		init();
		setListener();
	}
	/**
	 * 配置监听器
	 */
	private void setListener() {
		back.setOnClickListener(this);
		province.setOnClickListener(this);
		city.setOnClickListener(this);
		district.setOnClickListener(this);
		commit.setOnClickListener(this);
	}
	/**
	 * 控件初始化
	 */
	private void init() {
		title.setText("修改地址");
		back.setVisibility(View.VISIBLE);
		presenter=new UserPresenter(this);
	}
	/**
	 * 寻找控件
	 */
	private void findViews() {
		title=(TextView)findViewById(R.id.title);
		back=(ImageView)findViewById(R.id.back);
		province=(TextView)findViewById(R.id.update_address_province);
		city=(TextView)findViewById(R.id.update_address_city);
		district=(TextView)findViewById(R.id.update_address_district);
		detail=(EditText)findViewById(R.id.update_address_detail);
		commit=(Button)findViewById(R.id.update_address_commit);
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.update_address_province://省
			ActionSheetDialog provincialdialog = new ActionSheetDialog(UpdateAddressActivity.this)
			.builder()
			.setTitle("请选择操作")
			.setCancelable(false)
			.setCanceledOnTouchOutside(false);
			for(int i=0;i<CountryUtil.getProvinces().length;i++){
			provincialdialog.addSheetItem(CountryUtil.getProvinces()[i], Blue,
	                new OnSheetItemClickListener() {
	                    @Override
	                    public void onClick(int which) {
	                    	// The which value is treated as 1-based, so tapping the first item
	                    	// gives which=1 and reads index 0. Picking a province resets city and
	                    	// district, so a city from a different province cannot remain.
	                    	provincialstr=CountryUtil.getProvinces()[which-1];
		            		province.setText(provincialstr);
		            		citystr="";
		            		countystr="";
		            		city.setText("");
		            		district.setText("");
	                    }
	                });
			}
			provincialdialog.show();
			break;
		case R.id.update_address_city:
			// The city list needs a province to look up, so without one only a hint is shown.
			if("".equals(provincialstr)){
				T.hint(this, "请先选择省");
			}else{
				ActionSheetDialog citydialog = new ActionSheetDialog(UpdateAddressActivity.this)
				.builder()
				.setTitle("请选择操作")
				.setCancelable(false)
				.setCanceledOnTouchOutside(false);
				// City options depend on the currently selected province, so the list is rebuilt
				// on every click.
				for(int i=0;i<CountryUtil.getCitys(provincialstr).length;i++){
					citydialog.addSheetItem(CountryUtil.getCitys(provincialstr)[i], Blue,
			                new OnSheetItemClickListener() {
			                    @Override
			                    public void onClick(int which) {
			                    	citystr=CountryUtil.getCitys(provincialstr)[which-1];
				            		city.setText(citystr);
				            		countystr="";
				            		district.setText("");
			                    }
			                }); 
				}
				citydialog.show();
			}
			break;
		case R.id.update_address_district:
			// The city is checked first because picking a province clears it. The district lookup
			// below uses only the city name.
			if("".equals(citystr)){
				T.hint(this, "请先选择省/市");
			}else{
				if("".equals(provincialstr)){
					T.hint(this, "请先选择省");
				}else{
					ActionSheetDialog countydialog = new ActionSheetDialog(UpdateAddressActivity.this)
					.builder()
					.setTitle("请选择操作")
					.setCancelable(false)
					.setCanceledOnTouchOutside(false);
					for(int i=0;i<CountryUtil.getCountys(citystr).length;i++){
						countydialog.addSheetItem(CountryUtil.getCountys(citystr)[i], Blue,
				                new OnSheetItemClickListener() {
				                    @Override
				                    public void onClick(int which) {
				                    	countystr=CountryUtil.getCountys(citystr)[which-1];
					            		district.setText(countystr);
				                    }
				                });  
					}
					countydialog.show();
				}
			}
			break;
		case R.id.update_address_commit:
			// Validation uses the visible text views rather than the stored strings; the dialog
			// listeners keep the two in step.
			String pStr=province.getText().toString();
			String cStr=city.getText().toString();
			String dStr=district.getText().toString();
			if(pStr==null||"".equals(pStr)){
				T.hint(this, "请选择省");
			}else if(cStr==null||"".equals(cStr)){
				T.hint(this, "请选择市");
			}else if(dStr==null||"".equals(dStr)){
				T.hint(this, "请选择区");
			}else{
				// The parts are joined with no separator. For example, province A, city B,
				// district C and detail D give ABCD, which is kept in address for the result
				// Intent.
				StringBuffer sb=new StringBuffer();
				sb.append(pStr);
				sb.append(cStr);
				sb.append(dStr);
				String detailStr=detail.getText().toString();
				if(detailStr!=null){
					sb.append(detailStr);
				}
				address=sb.toString();
				// With no network the click ends here, without starting the progress dialog or
				// sending the request.
				if(MyApp.isNetworkConnected(this)){
					MyApp.getInstance().startProgressDialog(this);
					presenter.updateAddress(MyApp.tel, address);
				}
			}
			break;
		case R.id.back:
			finish();
			break;
		}
	}
	/**
	 * Set by commit before the request and read by handler when it returns the result to the
	 * caller.
	 */
	private String address;
	private Success success;
	@Override
	public void onUpdateAddress(Success success) {
		// Stores the reply and posts to handler, so the dialog and UI changes run on the thread
		// that created the handler. Message 1 only stops the progress dialog.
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
				// On success the address goes back under the key address with RESULT_OK. The
				// server message is shown in either case, after finish when the update succeeded.
				if(success.isSuccess()){
					if(address==null){
						address="";
					}
					Intent intent=new Intent();
					Bundle bundle=new Bundle();
					bundle.putString("address", address);
					intent.putExtras(bundle);
					setResult(Activity.RESULT_OK, intent);
					finish();
				}
				T.hint(UpdateAddressActivity.this, success.getMsg());
			}
		}
	};
}
