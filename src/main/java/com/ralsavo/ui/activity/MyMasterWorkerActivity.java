/*
 * Loads a list of workers for the current MyApp.worker and the total profit for that worker, and
 * shows them under a header that shrinks and fades as the page scrolls. onCreate binds the views
 * and creates the presenter, then InitView sends the first request. The MasterWorker callback
 * fills the list and then sends the profit request, and Allprofit writes the formatted amount.
 * Each request opens a progress dialog, which its result callback or CallBackErr closes. onScroll
 * relies on referenceheight, which onWindowFocusChanged records, to decide when the pinned bar
 * shows.
 */
package com.ralsavo.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;
import butterknife.Unbinder;

import com.ralsavo.adapter.MasterworkerAdapter;
import com.ralsavo.app.MyApp;
import com.ralsavo.entity.MasterResult;
import com.ralsavo.lgbb.R;
import com.ralsavo.mvp.presenter.MasterWorkerPresnter;
import com.ralsavo.mvp.view.IMyMasterWorkerView;
import com.ralsavo.util.NoTitle;
import com.ralsavo.util.T;
import com.ralsavo.widget.MonitorScrollView;
import com.ralsavo.widget.NoScrollListView;
import com.nineoldandroids.view.ViewHelper;

import java.text.DecimalFormat;

public class MyMasterWorkerActivity extends Activity implements MonitorScrollView.OnScrollListener, IMyMasterWorkerView {
	@BindView(R.id.back)
	ImageView back;
	@BindView(R.id.title)
	TextView title;
	@BindView(R.id.masterworker_toplayout)
	LinearLayout topllayout;
	@BindView(R.id.masterworker_visibility)
	LinearLayout masterworkerVisibility;//置顶的控件
	@BindView(R.id.masterworker_visibility2)
	LinearLayout masterworkerVisibility2;//置顶控件的引用高度
	@BindView(R.id.masterworker_mymoney)
	TextView masterworkerMymoney;//我的提成
	@BindView(R.id.masterworker_listview)
	NoScrollListView mNoScrollListView;
	@BindView(R.id.masterworker_scrollviews)
	MonitorScrollView mMonitorScrollView;
	@BindView(R.id.masterworker_layout)
	LinearLayout masterworkerLayout;
	private Unbinder bind;
	/**
	 * Original top of the header layout, recorded on window focus; onScroll adds scrollY to it and
	 * compares the sum with the placeholder's top.
	 */
	private int referenceheight;
	private MasterWorkerPresnter mMasterWorkerPresnter;
	/**
	 * Pattern "######0.00" always prints two decimals, e.g. 12.5 becomes "12.50" and 0 becomes
	 * "0.00".
	 */
	private DecimalFormat df;
	/**
	 * Last list response, read by onItemClick to find the tapped worker; it stays null until
	 * MasterWorker has run.
	 */
	private MasterResult result;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_masterworker);
		// Status padding is applied after setContentView because findViewById needs the inflated
		// layout.
		NoTitle.setTranslucentStatus(this);
		NoTitle.setStatusPadding(this,
				(ViewGroup) findViewById(R.id.masterworker_llayout));
		// Binding must follow setContentView so the annotated fields resolve before InitView and
		// the callbacks use them.
		bind = ButterKnife.bind(this);
		mMasterWorkerPresnter = new MasterWorkerPresnter(this);
		df = new DecimalFormat("######0.00");
		InitView();
	}

	private void InitView() {
		
		// No request is sent offline or when workerid is 0; in the zero case no hint is shown
		// either, and the list stays empty.
		if (MyApp.isNetworkConnected(this)) {
			if (MyApp.worker.getWorkerid() != 0) {
				// Closed again in MasterWorker or CallBackErr.
				MyApp.getInstance().startProgressDialog(this);
				mMasterWorkerPresnter.getMyMasterWorker(MyApp.worker.getWechatid(), MyApp.worker.getWorkerid());
			}
			
		}else {
			T.hint(this, "网络异常,请稍后再试...");
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		back.setVisibility(View.VISIBLE);
		mMonitorScrollView.setOnScrollListener(this);
		title.setText("我的技师");
		// Read here rather than in onCreate because view positions exist only after layout; this
		// runs on every focus change and registers the listener again each time.
		referenceheight = topllayout.getTop();
	}

	@Override
	public void onScroll(int scrollY) {
		
		try {
			if (scrollY > 0) {
				// The header moves at half the scroll speed using integer division, e.g. scrollY
				// 101 gives 50.
				ViewHelper.setTranslationY(topllayout, scrollY / 2);
				// Scroll as a fraction of the list's top, e.g. list top 400 and scrollY 100 give
				// 0.25, so alpha and scale become 0.75; from scrollY 400 on it clamps to 1 and the
				// header vanishes. A list top of 0 gives infinity, which the clamp also turns into
				// 1.
				float getTopheight=(((float)scrollY)/mNoScrollListView.getTop());
				if (getTopheight > 1){
					getTopheight = 1;
				}
				topllayout.setAlpha(1-getTopheight);
				topllayout.setScaleX(1 - getTopheight);
				topllayout.setScaleY(1 - getTopheight);
				// The pinned bar shows once the placeholder has scrolled past the header's
				// original top, e.g. referenceheight 0 and placeholder top 300 show it from
				// scrollY 301.
				if(referenceheight + scrollY > masterworkerVisibility2.getTop()){
					masterworkerVisibility.setVisibility(View.VISIBLE);
				}else{
					masterworkerVisibility.setVisibility(View.GONE);
				}
			} else {
				// At zero or negative scroll every transform is reset and the pinned bar is
				// hidden.
				ViewHelper.setTranslationY(topllayout, 0);
				masterworkerVisibility.setVisibility(View.GONE);
				topllayout.setAlpha(1);
				topllayout.setScaleX(1);
				topllayout.setScaleY(1);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	@OnItemClick(R.id.masterworker_listview)
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		try {
			// Taps are ignored until a non-empty list has loaded; position indexes the response
			// list directly, so adapter rows must follow its order.
			if (result != null && result.getResult() != null && result.getResult().size() > 0) {
				int workerid = result.getResult().get(position).getWorkerid();
				String name = result.getResult().get(position).getName();
				Intent intent = new Intent(this, MasterDetailsActivity.class);
				Bundle bundle = new Bundle();
				bundle.putInt("workerid", workerid);
				bundle.putString("workername", name);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		

	}

	@Override
	public void MasterWorker(MasterResult result) {
		MyApp.getInstance().stopProgressDialog();
		// Stored before the errcode check.
		this.result = result;
		if (result != null && result.getErrcode() == 0) {
			MasterworkerAdapter adapter = new MasterworkerAdapter(this, result.getResult());
			mNoScrollListView.setAdapter(adapter);
			// The profit request is sent only after a list response with errcode 0.
			if (MyApp.isNetworkConnected(this)) {
				MyApp.getInstance().startProgressDialog(this);
				mMasterWorkerPresnter.getAllprofit(MyApp.worker.getWechatid(), MyApp.worker.getWorkerid());
			}else {
				T.hint(this, "网络异常,请稍后再试...");
			}
			
		}

	}

	@Override
	public void Allprofit(MasterResult result) {
		MyApp.getInstance().stopProgressDialog();
		if (result != null && result.getErrcode() == 0) {
			if (result.getResult() != null && result.getResult().size() > 0) {
				// Only the first entry's profit is shown.
				masterworkerMymoney.setText(""+ df.format(result.getResult().get(0).getAllprofit()));
			}
		}else if (result != null) {
			T.hint(this, result.getErrmsg());
		}
	}

	@Override
	public void CallBackErr(Throwable throwable) {
		// Only closes the dialog; no message is shown and the views keep their current state.
		MyApp.getInstance().stopProgressDialog();
	}

	@OnClick(R.id.back)
	public void onClick(){
		finish();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (bind != null) {
			bind.unbind();
		}
	}

}
