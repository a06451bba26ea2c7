/*
 * Lets a worker request either an interruption or a delay of one order's service. The launching
 * intent supplies the order id and a button label, and that label picks the prompt and heading
 * texts. The worker then picks a reason from a popup of reasons fetched through
 * ReceiveOrderPresenter, plus a date and a time from wheel dialogs. Three flags record that each
 * of these was picked, and submitting sends everything to the presenter. The presenter's callbacks
 * post messages to a Handler, which closes the progress dialog and then either opens
 * ReceiveOrderActivity or toasts the server's message.
 */
package com.ralsavo.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.ralsavo.adapter.DelayReasonAdapter;
import com.ralsavo.app.MyApp;
import com.ralsavo.entity.DelayReasonBean;
import com.ralsavo.entity.DelayReasonResult;
import com.ralsavo.entity.ReturnResult;
import com.ralsavo.lgbb.R;
import com.ralsavo.presenter.ReceiveOrderPresenter;
import com.ralsavo.util.NoTitle;
import com.ralsavo.util.T;
import com.ralsavo.util.timedialog.ScreenInfo;
import com.ralsavo.util.timedialog.WheelMain;
import com.ralsavo.view.IDelayServiceView;
import com.ralsavo.widget.AlertDialog;
import com.ralsavo.widget.NoScrollListView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class DelayServiceActivity extends Activity implements OnClickListener,IDelayServiceView{
	private TextView chiocedate,chiocetime1,title,delayreason,delayservice_tx;
	private Button delayservice;
	private ImageView back;
	private ReceiveOrderPresenter mReceiveOrderPresenter;
	private ReturnResult res;
	private DelayReasonResult result;
	private WheelMain wheelMain;
	private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	private EditText otherreason;
	private PopupWindow pw;
	/**
	 * Each flag is set to true only by the reason popup, the date dialog or the time dialog, and
	 * nothing here sets it back to false.
	 */
	private boolean checkdelayservice=false,checkdelaydate=false,checkdelaytime1=false;
	/**
	 * Holds -1 while a reason other than the last list entry is chosen; otherwise holds the index
	 * of the last entry, which means typed text is required.
	 */
	private int checkposition =-1;
	private String orderid,delaytxt;
	/**
	 * Id of the most recently picked reason, sent with either request; it stays 0 until a reason
	 * is picked.
	 */
	private int delayid;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_delayservice);
		NoTitle.setTranslucentStatus(this);
		NoTitle.setStatusPadding(this,(ViewGroup) findViewById(R.id.delayservice_llayout));
		try {
			this.orderid = this.getIntent().getExtras().getString("delay");
			this.delaytxt = this.getIntent().getExtras().getString("delaybt");
			Log.i("oy11", "得到ID："+orderid);
			mReceiveOrderPresenter = new ReceiveOrderPresenter(this);
			// Reasons are only fetched when online; if not, tapping the reason field tries the
			// fetch again.
			if(MyApp.isNetworkConnected(this)){
				MyApp.getInstance().startProgressDialog(this);
				mReceiveOrderPresenter.DelayReasoninfo();
			}
			InitView();
			setListener();
		} catch (Exception e) {}
	}
	
	private void InitView() {
		title=(TextView) findViewById(R.id.title);
		back=(ImageView) findViewById(R.id.back);
		delayreason=(TextView) findViewById(R.id.delayservice_choicereason);
		delayservice_tx=(TextView) findViewById(R.id.delayservice_tx);
		chiocedate=(TextView) findViewById(R.id.delayservice_choicedate);
		chiocetime1=(TextView) findViewById(R.id.delayservice_choicetime1);
		delayservice=(Button) findViewById(R.id.delayservice_delayservicebt);
		otherreason=(EditText) findViewById(R.id.delayservice_otherreason);
		// delaytxt is compared against two string resources; if it matches neither, the prompt and
		// heading keep their layout text.
		if(getResources().getString(R.string.receiverorderdetails_stop).equals(delaytxt)){
			delayreason.setText(getResources().getString(R.string.delayservice_stopreason));
			delayservice_tx.setText(getResources().getString(R.string.delayservice_interruptservice));
		}
		if(getResources().getString(R.string.receiverorderdetails_delay).equals(delaytxt)){
			delayreason.setText(getResources().getString(R.string.delayservice_choicereason));
			delayservice_tx.setText(getResources().getString(R.string.delayservice_delayserivce));
		}
		// The label also becomes the button text, and onClick compares that text to fixed literals
		// to choose which request to send.
		delayservice.setText(delaytxt);
		title.setText(delaytxt);
		back.setVisibility(View.VISIBLE);
		
	}

	private void setListener() {
		back.setOnClickListener(this);
		delayreason.setOnClickListener(this);
		chiocedate.setOnClickListener(this);
		chiocetime1.setOnClickListener(this);
		delayservice.setOnClickListener(this);
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		  case R.id.delayservice_choicereason:
			  // The DelayReason callback only stores the list, so after a fetch started here the
			  // worker must tap again to open the popup.
			  if(result == null || result.getResult() == null){
				  if(MyApp.isNetworkConnected(this)){
					  MyApp.getInstance().startProgressDialog(this);
					  mReceiveOrderPresenter.DelayReasoninfo();
				  }
			  }else{
			      setPopupWindow(result.getResult(),delayreason);
			  }
			  
			  
			break;
		case R.id.delayservice_choicedate:
			setdate(chiocedate);
			break;
		case R.id.delayservice_choicetime1:
			settime(chiocetime1);
			break;
		case R.id.delayservice_delayservicebt:
			// A request is only built after a reason, a date and a time have all been confirmed.
			if(checkdelayservice && checkdelaydate && checkdelaytime1){
				if("申请中断服务".equals(delayservice.getText().toString())){
					  if(MyApp.isNetworkConnected(this)){
						  // With a list reason, the button label itself is sent as the reason
						  // text; with the last entry, the typed text is sent instead.
						  if(checkposition==-1){
							  MyApp.getInstance().startProgressDialog(this);
							  // The date text and the time text are joined with a single space to
							  // form the one date-time argument.
							  mReceiveOrderPresenter.SuspendService(orderid, delayid, chiocedate.getText().toString()+" "+chiocetime1.getText().toString(), MyApp.worker.getWechatid(), delayservice.getText().toString());
						  }else{
							  // An empty field, or one still holding the literal prompt text,
							  // shows a hint and returns before any request is made.
							  if(TextUtils.isEmpty(otherreason.getText()) || "请输入其他原因内容".equals(otherreason.getText().toString())){
								 T.hint(this, "请输入其他理由内容");
							     return;
							  }else{
							     MyApp.getInstance().startProgressDialog(this);
							     mReceiveOrderPresenter.SuspendService(orderid, delayid, chiocedate.getText().toString()+" "+chiocetime1.getText().toString(), MyApp.worker.getWechatid(), otherreason.getText().toString());
							  }
						  }

					  }
					
				}else{
					if("申请延时服务".equals(delayservice.getText().toString())){
						if(MyApp.isNetworkConnected(this)){
							if(checkposition==-1){
								MyApp.getInstance().startProgressDialog(this);	
							    mReceiveOrderPresenter.DelayService2(orderid, delayid, chiocedate.getText().toString()+" "+chiocetime1.getText().toString(), MyApp.worker.getWechatid(), delayservice.getText().toString());
							}else{
								if(TextUtils.isEmpty(otherreason.getText()) || "请输入其他原因内容".equals(otherreason.getText().toString())){
									 T.hint(this, "请输入其他理由内容");
								     return;
								}else{
								     MyApp.getInstance().startProgressDialog(this);
								     mReceiveOrderPresenter.DelayService2(orderid, delayid, chiocedate.getText().toString()+" "+chiocetime1.getText().toString(), MyApp.worker.getWechatid(), otherreason.getText().toString());
								}
							}
						}	
					}
				}

			}else{
				// Shown whenever any of the three flags is still false.
				Toast.makeText(this, "请完成中断服务原因的所有选项", Toast.LENGTH_SHORT).show();
				Log.i("oy", "checkdelayservice:"+checkdelayservice+"   checkdelaydate:"+checkdelaydate+"   checkdelaytime1:"+checkdelaytime1+"   checkdelaytime2:");
			}
			break;
		case R.id.back:
		    finish();
			break;
		default:
			break;
		}
	}
	 /**
	  * Builds a wheel date picker seeded with today's date; confirming copies its text into tv and
	  * sets the date flag, while cancelling leaves both unchanged.
	  */
	 private void setdate(final TextView tv){
			View view = LayoutInflater.from(this).inflate(R.layout.timepicker,
					null);
			ScreenInfo screenInfo = new ScreenInfo(this);
			// wheelMain is a shared field that each dialog replaces, so a confirm button reads
			// from whichever picker was built last.
			wheelMain = new WheelMain(view);

			wheelMain.screenheight = screenInfo.getHeight();
			Calendar calendar = Calendar.getInstance();
			int year = calendar.get(Calendar.YEAR);
			// Calendar.MONTH is zero-based and is passed to the picker unchanged.
			int month = calendar.get(Calendar.MONTH);
			int day = calendar.get(Calendar.DAY_OF_MONTH);
			wheelMain.initDateTimePicker(year, month, day);
			new AlertDialog(this).builder().setTitle("请选择下次服务的日期")
			        .setView(view).setPositiveButton("确定", new OnClickListener() {
		            @Override
			        public void onClick(View v) {
				    	checkdelaydate =true;
			        	tv.setText(wheelMain.getTime());
			     }

		}).setNegativeButton("取消", new OnClickListener() {
			@Override
			public void onClick(View arg0) {
			}
		}).show();
			
		}
	    /**
	     * Time counterpart of setdate: confirming writes the picker text into tv and sets the time
	     * flag.
	     */
	    private void settime(final TextView tv){
			View view = LayoutInflater.from(this).inflate(R.layout.timepicker,
					null);
			ScreenInfo screenInfo = new ScreenInfo(this);
			wheelMain = new WheelMain(view, true);

			wheelMain.screenheight = screenInfo.getHeight();
			Calendar calendar = Calendar.getInstance();
			// Calendar.HOUR is the 12-hour value from 0 to 11, so at 15:30 the picker starts at 3
			// and 30.
			int hours = calendar.get(Calendar.HOUR);
			int minute = calendar.get(Calendar.MINUTE);
			wheelMain.initTimePicker(hours, minute);
			new AlertDialog(this).builder().setTitle("请选择下次服务的时间")
			        .setView(view).setPositiveButton("确定", new OnClickListener() {

		    	@Override
			    public void onClick(View v) {
				    	checkdelaytime1 =true;
			        	tv.setText(wheelMain.getTime());
			     }

		}).setNegativeButton("取消", new OnClickListener() {
		    @Override
			public void onClick(View arg0) {
			}
		}).show();

	 }
	    
	    /**
	     * Shows the reasons as a drop-down under tv, one tv-height per row with at most five rows
	     * visible. For example, with a 40 px view, 8 reasons give 200 px and 3 reasons give 120
	     * px.
	     */
	    private void setPopupWindow(final List<DelayReasonBean> list, final TextView tv){
	    	 View v = getLayoutInflater().inflate(R.layout.popupwindowtitle, null);
				if(list != null && list.size() > 5){
					 pw = new PopupWindow(v, tv.getWidth(), tv.getHeight()*5, true);
				}else{
					 pw = new PopupWindow(v, tv.getWidth(), tv.getHeight()*list.size(), true);
				}
			   
				 // Setting a background lets the focusable popup close on an outside touch or the
				 // back key.
				 pw.setBackgroundDrawable(new BitmapDrawable());
			    pw.showAsDropDown(tv);
			    NoScrollListView listView = (NoScrollListView)v.findViewById(R.id.popupwindow_listview);
			    listView.setAdapter(new DelayReasonAdapter(this,list));
			    listView.setOnItemClickListener(new OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int position, long arg3) {
						   // Puts the picked name in the field and keeps its id for the request.
						   tv.setText(list.get(position).getName());
						   delayid = list.get(position).getId();
						   if(tv == delayreason){
							   checkdelayservice =true;
						   }if(position==list.size()-1){
							   otherreason.setVisibility(View.VISIBLE);
							   checkposition = position;
						   }else{
							   checkposition =-1;
							   otherreason.setVisibility(View.GONE);
						   }
						   pw.dismiss();
					}
			    
			    });
	    }

	@Override
	public void DelayService(ReturnResult result) {
		this.res = result;
		if(result.getErrcode() == 0){
			handler.sendEmptyMessage(0);
		}else{
			handler.sendEmptyMessage(1);
		}
	}

	@Override
	public void DelayReason(DelayReasonResult result) {
		// A null result keeps any previously loaded list, and message 2 is still sent so the
		// progress dialog closes.
		if(result != null){
			this.result = result;
		}
		handler.sendEmptyMessage(2);
	}
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Runs for every message, so the dialog started before any presenter call is closed
			// whatever the outcome.
			MyApp.getInstance().stopProgressDialog();
			switch (msg.what) {
			case 0:
				// Opens the order list without finishing this activity, which stays on the back
				// stack.
				Intent intent=new Intent(DelayServiceActivity.this,ReceiveOrderActivity.class);
	            DelayServiceActivity.this.startActivity(intent);
				break;
			case 1:
				 Toast.makeText(DelayServiceActivity.this, res.getErrmsg(), Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
			}
		}
		
		
	};

}
