/*
 * Lists the current worker's technicians, with a total-profit figure and a header that fades and
 * shrinks as the scroll view moves. InitView asks MasterWorkerPresnter for the list only when the
 * network is up and MyApp.worker has a non-zero id. MasterWorker stores the result and posts
 * message 0 or 1 to mHandler. Message 0 shows the list and only then requests the total profit,
 * whose Allprofit callback posts 2 or 3. Tapping a row opens MasterDetailsActivity with that row's
 * workerid and workername.
 */
package com.ralsavo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsavo.adapter.MasterworkerAdapter;
import com.ralsavo.app.MyApp;
import com.ralsavo.entity.MasterResult;
import com.ralsavo.entity.MyMaster;
import com.ralsavo.lgbb.R;
import com.ralsavo.presenter.MasterWorkerPresnter;
import com.ralsavo.util.NoTitle;
import com.ralsavo.util.T;
import com.ralsavo.view.IMyMasterWorkerView;
import com.ralsavo.widget.MonitorScrollView;
import com.ralsavo.widget.NoScrollListView;
import com.nineoldandroids.view.ViewHelper;

import java.text.DecimalFormat;

/**
 * 我的师傅
 */

public class MyMasterWorkerActivity extends Activity implements View.OnClickListener,MonitorScrollView.OnScrollListener,AdapterView.OnItemClickListener,IMyMasterWorkerView{
	private ImageView back;
	private TextView title;
	private LinearLayout topllayout;
	private NoScrollListView mNoScrollListView;
	private MasterworkerAdapter adapter;
    private MonitorScrollView mMonitorScrollView;
	/**
	 * The header's top, captured in onWindowFocusChanged once layout has run, and compared in
	 * onScroll.
	 */
	private int referenceheight;
	/**
	 * Shown only after the scroll passes visiable2's top, and hidden again at scroll 0.
	 */
	private LinearLayout visiable;
    private LinearLayout visiable2;
	private LinearLayout layout;
	private DecimalFormat df;
	private TextView mymoney;
    private MasterWorkerPresnter mMasterWorkerPresnter;
    /**
     * Written by the presenter callbacks, then read by mHandler and onItemClick.
     */
    private MasterResult result,profitresult;
    private Double money = 0.0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 无标题
		setContentView(R.layout.activity_masterworker);
	try {
		NoTitle.setTranslucentStatus(this);
		NoTitle.setStatusPadding(this,(ViewGroup) findViewById(R.id.masterworker_llayout));
		mMasterWorkerPresnter = new MasterWorkerPresnter(this);
		// Always formats with two decimals; for example, 12.5 becomes "12.50" and 0.3 becomes
		// "0.30".
		df = new DecimalFormat("######0.00");
		InitView();
	} catch (Exception e) {
		}
	}

	private void InitView() {
		back = (ImageView) findViewById(R.id.back);
		title = (TextView) findViewById(R.id.title);
		back.setVisibility(View.VISIBLE);
		mymoney = (TextView)findViewById(R.id.masterworker_mymoney);
		topllayout = (LinearLayout)findViewById(R.id.masterworker_toplayout);
		visiable = (LinearLayout) findViewById(R.id.masterworker_visibility);
		layout = (LinearLayout) findViewById(R.id.masterworker_layout);
		visiable2 = (LinearLayout) findViewById(R.id.masterworker_visibility2);
		mNoScrollListView = (NoScrollListView) findViewById(R.id.masterworker_listview);
		mMonitorScrollView = (MonitorScrollView) findViewById(R.id.masterworker_scrollviews);
		mMonitorScrollView.setOnScrollListener(this);
		title.setText("我的技师");
		back.setOnClickListener(this);
		mNoScrollListView.setOnItemClickListener(this);
		if(MyApp.isNetworkConnected(this)){
			// With a zero worker id, nothing is requested and the list stays empty with no
			// message.
			if(MyApp.worker.getWorkerid()!=0){
				MyApp.getInstance().startProgressDialog(MyMasterWorkerActivity.this);
				mMasterWorkerPresnter.getMyMasterWorker(MyApp.worker.getWechatid(),MyApp.worker.getWorkerid());
			}
		}else{
			T.hint( MyMasterWorkerActivity.this,"网络异常,请稍后再试...");
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;

		default:
			break;
		}
	}
    /**
     * Codes 0 and 1 mean the list call succeeded or failed; 2 and 3 mean the same for the profit
     * call. Every message closes the progress dialog, including the second one opened for the
     * profit request.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        	super.handleMessage(msg);
    		try {
    			MyApp.getInstance().stopProgressDialog();
    			switch (msg.what) {
			     case 0:
				    if(result!=null&&result.getResult()!=null&&result.getResult().size()>0){
    					adapter = new MasterworkerAdapter(MyMasterWorkerActivity.this,result.getResult());
    					mNoScrollListView.setAdapter(adapter);
						if(MyApp.isNetworkConnected(MyMasterWorkerActivity.this)){
							MyApp.getInstance().startProgressDialog(MyMasterWorkerActivity.this);
							// Profit is fetched only after a non-empty list has been shown.
							mMasterWorkerPresnter.getAllprofit(MyApp.worker.getWechatid(),MyApp.worker.getWorkerid());
							}else{
								T.hint( MyMasterWorkerActivity.this,"网络异常,请稍后再试...");
							}
				     }
				     break;
			     case 1:
				    if(result!=null&&result.getErrmsg()!=null&&!"".equals(result.getErrmsg())){
					  T.hint(MyMasterWorkerActivity.this,result.getErrmsg());
				     }
				     break;
			     case 2:
					    if(profitresult!=null&&profitresult.getResult()!=null&&profitresult.getResult().size()>0){
					    	// The total comes from the first element of the profit result.
					    	mymoney.setText(""+df.format(profitresult.getResult().get(0).getAllprofit()));
						     }
						     break;
			     case 3:
					    if(profitresult!=null&&profitresult.getErrmsg()!=null&&!"".equals(profitresult.getErrmsg())){
						  T.hint(MyMasterWorkerActivity.this,profitresult.getErrmsg());
					     }
					     break;
                 default:
                    break;
    		    }
    		} catch (Exception e) {
    		}
        }
    };
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Recaptured on every focus change, so it tracks the header's laid-out position.
		referenceheight = topllayout.getTop();
	}
	@Override
	public void onScroll(int scrollY) {
        try {
			if (scrollY > 0) {
					
				// Moves the header down by half the scroll distance.
				ViewHelper.setTranslationY(topllayout, scrollY/2);
					// The fade ratio is the scroll divided by the list's top, capped at 1. For
					// example, with the list top at 400, scrollY 200 gives 0.5, so alpha and scale
					// become 0.5. scrollY 600 gives 1.5, capped to 1, which hides the header
					// completely.
					float getTopheight = (float)scrollY/mNoScrollListView.getTop();
					if(getTopheight>1){
						getTopheight = 1;
					}
					topllayout.setAlpha((1-getTopheight));
					topllayout.setScaleX((1-getTopheight));
					topllayout.setScaleY((1-getTopheight));
					// Shows visiable once the header's original top plus the scroll distance
					// passes visiable2's top.
					if ((referenceheight + scrollY) > visiable2.getTop()) {
						visiable.setVisibility(View.VISIBLE);
					} else {
						visiable.setVisibility(View.GONE);
					}
				
			} else{
				// At the top of the scroll, the translation, visibility, alpha and scale are all
				// restored.
				ViewHelper.setTranslationY(topllayout, 0);
				visiable.setVisibility(View.GONE);
				topllayout.setAlpha(1);
				topllayout.setScaleX(1);
			    topllayout.setScaleY(1);
			}
		} catch (Exception e) {
		}
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
			if(result!=null&&result.getResult()!=null&&result.getResult().size()>0){
			    // position indexes straight into the stored result list, so the adapter must show
			    // that same list in the same order.
			    int  workerid = result.getResult().get(position).getWorkerid();
                String workername = result.getResult().get(position).getName();
               Intent myintent = new Intent(this,MasterDetailsActivity.class);
               Bundle mbundle = new Bundle();
               mbundle.putInt("workerid", workerid);
               mbundle.putString("workername", workername);
               myintent.putExtras(mbundle);
               startActivity(myintent);
			}
		} catch (Exception e) {
		}
	}
	@Override
	public void MasterWorker(MasterResult result) {
		try {
			this.result = result;
			// Only errcode 0 counts as success. A null result posts 1, and the handler's null
			// check then shows nothing.
			if(result!=null&&result.getErrcode()==0){
				mHandler.sendEmptyMessage(0);
			}else{
				mHandler.sendEmptyMessage(1);
			}
		} catch (Exception e) {
		}
	}
	@Override
	public void Allprofit(MasterResult result) {
		try {
			profitresult = result;
			// Follows the same errcode rule, so a failed profit call shows its errmsg through
			// message 3.
			if(result!=null&&result.getErrcode()==0){
				mHandler.sendEmptyMessage(2);
			}else{
				mHandler.sendEmptyMessage(3);
			}
		} catch (Exception e) {
		}
	}
}
