/*
 * Shows the income records handed in by the launching Intent and lets the user pick a start date
 * and an end date, then search again through WalletPresenter. Each picked date is kept twice: as
 * text in date1/date2 and as milliseconds in startime/stoptime. The search button compares the two
 * millisecond values before it calls the presenter. The presenter answers through
 * setAllInComeInfo, which stores a non-empty result and posts to the handler so the list is
 * rebuilt on the main thread. The touch flag blocks repeat searches until that answer comes back
 * or a failed check resets it.
 */
package com.ralsavo.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.ralsavo.adapter.ALLIncomeAdapter;
import com.ralsavo.app.MyApp;
import com.ralsavo.entity.AllInComeResult;
import com.ralsavo.lgbb.R;
import com.ralsavo.presenter.WalletPresenter;
import com.ralsavo.util.NoTitle;
import com.ralsavo.util.timedialog.ScreenInfo;
import com.ralsavo.util.timedialog.WheelMain;
import com.ralsavo.view.IAllIncomeView;
import com.ralsavo.widget.AlertDialog;
import com.ralsavo.widget.NoScrollListView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class AllIncomeActivity extends Activity implements View.OnClickListener,IAllIncomeView{
	
	private ImageView back;//返回键
	private TextView title;
	private ImageView wtf;
	private TextView date1,date2;//两个时间选择框
	private NoScrollListView mNoScrollListView;//自定义的ListView
	private Button search;//搜索按钮
	private AllInComeResult allresult;
	
	private ALLIncomeAdapter adapter;
	private WalletPresenter mWalletPresenter;
	private long startime;//开始时间
	
	private long stoptime;//结束时间
	/**
	 * Cleared when a search is sent. It is set back to true only by a failed date check, by having
	 * no network, or by the presenter callback. While it is false, search clicks do nothing.
	 */
	private boolean touch=true;//防止连点
	
	private FrameLayout flayout;
	private PopupWindow pw;
	/**
	 * Created on the main thread, so messages posted from setAllInComeInfo run there. Code 0
	 * rebuilds the list from allresult and code 1 reports that no records were found. The progress
	 * dialog is closed for every message.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
		try {
			MyApp.getInstance().stopProgressDialog();
			switch (msg.what) {
			
			case 0:
				setInfoToView();
				break;
			case 1:
				Toast.makeText(AllIncomeActivity.this, "未查询到记录", Toast.LENGTH_SHORT).show();
				break;

			default:
				break;
			}
		

		} catch (Exception e) {
		}

		};

	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_allincome);
		/*透明状态栏*/
		NoTitle.setTranslucentStatus(this);
		NoTitle.setStatusPadding(this,(ViewGroup)findViewById(R.id.allincome_llayout));
		Bundle bundle=getIntent().getExtras();
		// The launching Intent must carry extras with an "allresult" entry. If getExtras() gives
		// null, this line throws during onCreate.
		allresult=(AllInComeResult)bundle.getSerializable("allresult");
		mWalletPresenter=new WalletPresenter(this);
		InitView();
		setListener();
	}
	
	//初始化控件
	private void InitView() {
		title=(TextView)findViewById(R.id.title);
		back=(ImageView)findViewById(R.id.back);
		mNoScrollListView=(NoScrollListView)findViewById(R.id.allincome_listview);
		date1=(TextView)findViewById(R.id.wallet_date);
		date2=(TextView)findViewById(R.id.wallet_time);
		search=(Button)findViewById(R.id.wallet_search);
		wtf=(ImageView)findViewById(R.id.wtf);
		flayout=(FrameLayout)findViewById(R.id.title_person);
		
		back.setVisibility(View.VISIBLE);
		wtf.setVisibility(View.VISIBLE);
		title.setText(R.string.allincome_title);
		// Fills the list once from the Intent's result, before any search is made.
		setInfoToView();
		
	}
	
	/**
	 * Builds a new adapter on each call instead of updating the old one, so after a search the
	 * list shows only the latest allresult. It does nothing when there is no result or its list is
	 * null.
	 */
	private void setInfoToView(){
		try {
		if(allresult!=null&&allresult.getResult()!=null){
			adapter=new ALLIncomeAdapter(this,allresult.getResult());
			mNoScrollListView.setAdapter(adapter);
			}
		
			} catch (Exception e) {
		
			}
	}
	
	//设置监听
	private void setListener() {
		back.setOnClickListener(this);
		date1.setOnClickListener(this);
		date2.setOnClickListener(this);
		search.setOnClickListener(this);
		flayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		try {
		switch (v.getId()) {
		case R.id.wallet_date:
			setdate(date1);
			break;
		case R.id.wallet_time:
			setdate(date2);
			break;
		case R.id.wallet_search:
			if(TextUtils.isEmpty(date1.getText())){
				Toast.makeText(this, "请选择开始时间", Toast.LENGTH_SHORT).show();
			}else if(TextUtils.isEmpty(date2.getText())){
				Toast.makeText(this, "请选择结束时间", Toast.LENGTH_SHORT).show();
			}
			else{//在开始与结束时间都不为空的情况下进行判断，如果结束时间不早于开始时间的话则提交
				// Only the first click after a reset goes through. For example, with a double tap
				// the second click sees touch as false, so only one request is sent.
				if(touch){
					touch=false;
					// Compares the millisecond values of the two picked days. If both pickers hold
					// the same day, the difference is 0 and the check passes, so a single-day
					// range is accepted.
					if((stoptime-startime)>=0){
						//可操作
						if(MyApp.isNetworkConnected(this))
				   		 {
						
				   		MyApp.getInstance().startProgressDialog(this);
				   		// Sends the date strings exactly as shown in the two text fields, plus the
				   		// fixed arguments 0 and 10. The reply arrives later in setAllInComeInfo.
				   		mWalletPresenter.getSearchAllInCome(MyApp.worker.getWechatid(),date1.getText().toString(),date2.getText().toString(),0,10);
				   		
				   		 }else{
				   			 // With no network nothing is sent, so the flag is reopened; this
				   			 // branch shows no message.
				   			 touch=true;//打开连点监听
				   		 }
						}else{
							touch=true;//打开连点监听
							Toast.makeText(this, "结束时间需大于开始时间", Toast.LENGTH_SHORT).show();	
						}
				}
				
			}
			
			break;
		case R.id.back:
			finish();
			break;
			//右上角 拨打电话提示框
		case R.id.title_person:
		    // The dial button starts a CALL intent for the hotline. Unlike a dial intent, CALL
		    // places the call directly, and Android requires the phone-call permission for it.
		    new AlertDialog(this).builder().setTitle("提示")
		    .setMsg("如有疑问，请拨打账单校对热线\n咨询电话:0000-00000000")
		    .setNegativeButton("立即拨打", new View.OnClickListener() {
		    	@Override
		    	public void onClick(View v) {
		    		//执行打电话操作
		    		Intent intent=new Intent("android.intent.action.CALL",Uri.parse("tel:0000-00000000"));
		    		startActivity(intent);
		    	}
		    }).setPositiveButton("取消", new View.OnClickListener() {
		    	@Override
		    	public void onClick(View v) {
		    	}
		    }).show();
		default:
			break;
		}
		} catch (Exception e) {
		}
	}
	
	//时间选择
	private  void setdate(final TextView tv){
		
		   LayoutInflater inflater = LayoutInflater.from(this);
		   final View timepickerview=inflater.inflate(R.layout.timepicker, null);
		   ScreenInfo screenInfo = new ScreenInfo(this);
		   // The wheel starts at today's date. Calendar.MONTH is zero-based and is passed to
		   // initDateTimePicker as it is.
		   final WheelMain wheelMain = new WheelMain(timepickerview);
		   wheelMain.screenheight = screenInfo.getHeight();
		   Calendar calendar = Calendar.getInstance();
		   int year = calendar.get(Calendar.YEAR);
		   int month = calendar.get(Calendar.MONTH);
		   int day = calendar.get(Calendar.DAY_OF_MONTH);
		   wheelMain.initDateTimePicker(year,month,day);
		  (new AlertDialog(this).builder()).setTitle("请选择下次服务的日期").setView(timepickerview)
		  .setPositiveButton("确定", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// On confirm, the text and the matching millisecond field are set from the same
				// wheel string, which keeps the two in step. The identity check tv==date1 decides
				// which field is updated.
				tv.setText(wheelMain.getTime());
				if(tv==date1){
					startime=DateToLong(StringToDate(wheelMain.getTime()));
				}
				else if(tv==date2){
					stoptime=DateToLong(StringToDate(wheelMain.getTime()));
				}	
			}
		}).setNegativeButton("取消",new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		}).show();
		  
	}
	
	 //将字符串转为日期类型
	 private  Date StringToDate(String dateStr) {
	        // Accepts only the "yyyy-MM-dd" pattern and returns null when parsing fails. A parsed
	        // day becomes midnight in the device's default time zone.
	        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
	        Date dt = null;
	        try {
	            dt = sdf.parse(dateStr);
	            System.out.println("时间:" + dt.toString());
	            return dt;
	        } catch (ParseException e) {
	            e.printStackTrace();
	        }
	        return null;
	    }
	//将日期转为毫秒值
		private long DateToLong(Date dt){
			 // Milliseconds since the epoch for the parsed day; these are the values that onClick
			 // subtracts.
			 long time=dt.getTime();
			 return time;
			 
		 }

	@Override
	public void setAllInComeInfo(AllInComeResult result) {
		try {
		// Only stores data and posts to the handler, so the UI work runs on the main thread. The
		// search flag is reopened whether or not records came back.
		touch=true;//打开连点监听
		// An empty list counts as no records. allresult then keeps its previous value and the
		// shown list is left unchanged.
		if(result!=null&&result.getResult()!=null&&result.getResult().size()>0){
			allresult=result;
			handler.sendEmptyMessage(0);
		}
		else{
			handler.sendEmptyMessage(1);
		}
		} catch (Exception e) {
		}
		
	}
		

}
