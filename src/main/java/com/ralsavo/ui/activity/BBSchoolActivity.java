/*
 * Shows an embedded web page under a title bar with two tabs, and nests a screen for picking a
 * province, city and district. The outer activity loads a fixed start URL in a WebView and handles
 * every followed link itself. It keeps a depth counter so that the back arrow and the system back
 * key step back through pages before closing the screen. The right tab opens HuDongActivity, and
 * onResume highlights the left tab again. The nested activity builds linked choice sheets from
 * CountryUtil and returns the joined address to its caller as a result.
 */
package com.ralsavo.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsavo.entity.College;
import com.ralsavo.entity.Success;
import com.ralsavo.lgbb.R;
import com.ralsavo.mvp.view.IBBSchoolView;
import com.ralsavo.util.Constant;
import com.ralsavo.util.CountryUtil;
import com.ralsavo.util.NoTitle;
import com.ralsavo.util.T;
import com.ralsavo.widget.ActionSheetDialog;

import java.util.List;

/**
 * 帮帮学院界面
 * 内嵌网页
 */
public class BBSchoolActivity extends Activity implements View.OnClickListener,IBBSchoolView {
	/**
	 * Start page, and also the value each followed link is compared against to reset the depth
	 * counter; only a link string exactly equal to it resets the counter.
	 */
	private static final String URL = Constant.url("http://203.0.113.10:83//CollegeType/CollegeView");
	private ImageView back;
	private WebView webView;
	private TextView tv_left;
	private TextView tv_right;
	private TextView title;
	// 网页内跳转的层数，为0时返回即关闭界面
	private int flag;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_bbschool);
		NoTitle.setTranslucentStatus(this);
		LinearLayout headview = (LinearLayout) findViewById(R.id.bbschool_lin);
		NoTitle.setStatusPadding(this, headview);
		// Views must be looked up before init and setListener use them.
		findViews();
		init();
		setListener();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Each time the screen returns to the foreground, for example after the right tab opened
		// HuDongActivity, the left tab is shown as selected again.
		tv_left.setTextColor(getResources().getColor(R.color.title_background));
		tv_right.setTextColor(getResources().getColor(R.color.black));
	}

	private void setListener() {
		tv_left.setOnClickListener(this);
		tv_right.setOnClickListener(this);
		back.setOnClickListener(this);
	}

	private void init() {
		back.setVisibility(View.VISIBLE);
		title.setText("帮帮学院");
		webView.loadUrl(URL);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient(){
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// The client loads the link itself and returns true, so navigation stays in this
				// WebView. Each followed link raises the counter, and landing on the start URL
				// resets it to 0; for example, start page then link A gives 1, then link B gives
				// 2.
				view.loadUrl(url);
				if(URL.equals(url)){
					flag = 0;
				}else{
					flag ++;
				}
				return true;
			}
		});
	}


	private void findViews() {
		title = (TextView) findViewById(R.id.title);
		tv_left = (TextView) findViewById(R.id.bbschool_tv_left);
		tv_right = (TextView) findViewById(R.id.bbschool_tv_right);
		back = (ImageView) findViewById(R.id.back);
		webView = (WebView) findViewById(R.id.bbschool_webview);
	}

	/**
	 * Required by IBBSchoolView; this screen does nothing with the college list.
	 */
	@Override
	public void setCollegeAdapter(List<College> college) {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.bbschool_tv_left:
				tv_left.setTextColor(getResources().getColor(R.color.title_background));
				tv_right.setTextColor(getResources().getColor(R.color.black));
				break;
			case R.id.bbschool_tv_right:
				// Selecting the right tab highlights it and opens HuDongActivity; onResume reverts
				// the highlight when the user comes back.
				tv_left.setTextColor(getResources().getColor(R.color.black));
				tv_right.setTextColor(getResources().getColor(R.color.title_background));
				Intent intent = new Intent(BBSchoolActivity.this,HuDongActivity.class);
				startActivity(intent);
				break;
			case R.id.back:
				// At depth 0 the arrow closes the screen; otherwise it steps the WebView back one
				// page and lowers the counter. Continuing the example, depth 2 goes back to A with
				// 1, then to the start page with 0, and the next press closes.
				if(flag==0){
					finish();
				}else{
					flag--;
					webView.goBack();
				}
				break;
			default:
				break;
		}

	}

	@Override
	public void onBackPressed() {
		// System back follows the same rule as the back arrow, so both keep the counter in step
		// with the WebView history.
		if (flag != 0) {
			flag --;
			webView.goBack();
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * 更新地址
	 * 
	 */
	public static class ChooseAddressActivity extends Activity implements View.OnClickListener{
		private TextView title;
		private ImageView back;
		private TextView province;
		private TextView city;
		private TextView district;
		/**
		 * Current selections; an empty string means nothing is chosen yet, which the city and
		 * district handlers use as a gate.
		 */
		private String provincialstr = "";
		private String citystr = "";
		private String countystr = "";
		private String detailstr = "";
		private Button commit;
		private Success success;
		private String address;
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.activity_choose_address);
			NoTitle.setStatusPadding(this, (ViewGroup) findViewById(R.id.update_address_llayout));
			NoTitle.setTranslucentStatus(this);
			findViews();
			init();
			setListener();
		}
		private void setListener() {
			back.setOnClickListener(this);
			province.setOnClickListener(this);
			city.setOnClickListener(this);
			district.setOnClickListener(this);
			commit.setOnClickListener(this);
		}
		private void init() {
			title.setText("修改地址");
			back.setVisibility(View.VISIBLE);
		
		}
		private void findViews() {
			title = (TextView) findViewById(R.id.title);
			back = (ImageView) findViewById(R.id.back);
			province = (TextView) findViewById(R.id.update_address_province);
			city = (TextView) findViewById(R.id.update_address_city);
			district = (TextView) findViewById(R.id.update_address_district);
			commit = (Button) findViewById(R.id.update_address_commit);
		}
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.update_address_province:
				// The sheet is neither cancelable nor closed by an outside touch, so the user must
				// pick an item.
				ActionSheetDialog provincialdialog = new ActionSheetDialog(this).builder()
			.setTitle("请选择操作")
			.setCancelable(false)
			.setCanceledOnTouchOutside(false);
		for(int i = 0;i<CountryUtil.getProvinces().length;i++){
			provincialdialog.addSheetItem(CountryUtil.getProvinces()[i], ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
		@Override
		public void onClick(int which) {
			// One is subtracted from which, so the sheet's item index is treated as starting at 1,
			// and the first item maps to array index 0. A new province clears the city and
			// district chosen under the old one.
			provincialstr = CountryUtil.getProvinces()[which-1];
			province.setText(provincialstr);
			citystr = "";
			countystr = "";
			city.setText("");
			district.setText("");
		}
	});
		}
				provincialdialog.show();
				break;
			case R.id.update_address_city:
				// The city list is looked up by the chosen province, so the sheet is refused until
				// one is set.
				if("".equals(provincialstr)){
					T.hint(ChooseAddressActivity.this, "请先选择省");
					return;
				}
				ActionSheetDialog citydialog = new ActionSheetDialog(this).builder()
			.setTitle("请选择操作")
			.setCancelable(false)
			.setCanceledOnTouchOutside(false);
		for(int i = 0;i<CountryUtil.getCitys(provincialstr).length;i++){
			citydialog.addSheetItem(CountryUtil.getCitys(provincialstr)[i], ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
		@Override
		public void onClick(int which) {
			// A new city clears the district but keeps the province.
			citystr = CountryUtil.getCitys(provincialstr)[which-1];
			city.setText(citystr);
			countystr = "";
			district.setText("");
		}
	});
		}
		citydialog.show();
				break;
			case R.id.update_address_district:
				// The district list is looked up by city alone, so a city is required first; the
				// province check after it applies the same gate.
				if("".equals(citystr)){
					T.hint(ChooseAddressActivity.this, "请先选择省/市");
					return;
				}
				if("".equals(provincialstr)){
					T.hint(ChooseAddressActivity.this, "请先选择省");
					return;
				}
				ActionSheetDialog countydialog = new ActionSheetDialog(this).builder()
			.setTitle("请选择操作")
			.setCancelable(false)
			.setCanceledOnTouchOutside(false);
		for(int i = 0;i<CountryUtil.getCountys(citystr).length;i++){
			countydialog.addSheetItem(CountryUtil.getCountys(citystr)[i], ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
		@Override
		public void onClick(int which) {
			countystr = CountryUtil.getCountys(citystr)[which-1];
			district.setText(countystr);
		}
	});
		}
		countydialog.show();
				break;
			case R.id.update_address_commit://修改地址
				// The shown texts are validated, not the selection fields, though both are set
				// together by the sheets.
				String pStr = province.getText().toString();
				String cStr = city.getText().toString();
				String dStr = district.getText().toString();
				if(pStr==null ||"".equals(pStr)){
					T.hint(ChooseAddressActivity.this, "请选择省");
					return;
				}else{
					if(cStr==null || "".equals(cStr)){
						T.hint(ChooseAddressActivity.this, "请选择市");
						return;
					}
					
					if(dStr==null ||"".equals(dStr)){
						T.hint(ChooseAddressActivity.this, "请选择区");
						return;
					}
					
				}
				// The parts are joined with no separator, so province P, city C and district D are
				// returned as PCD under the key address with RESULT_OK.
				StringBuffer sb = new StringBuffer();
				sb.append(pStr).append(cStr).append(dStr);
				address = sb.toString();
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putString("address", address);
				intent.putExtras(bundle);
				setResult(RESULT_OK,intent);
				finish();
				break;
			case R.id.back:
				finish();
				break;
			default:
				break;
			}
		}
	}
}
