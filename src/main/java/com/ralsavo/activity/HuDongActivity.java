/*
 * Lists forum posts in pages of ten through PostPresenter and lets the user open, publish or
 * delete them. The adapter holds the same list object, so results added in getPostList show up
 * once postHandler rebinds the adapter. postHandler and deletePostHandler are created on the main
 * thread, and presenter callbacks reach the UI through them; the adapter also uses postHandler to
 * ask for deletes. pageindex is shared by refresh, load-more and the handlers, which use it to
 * choose between finishing a refresh or a load-more. Each onResume clears the list and reloads
 * page 1.
 */
package com.ralsavo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsavo.adapter.HuDongListAdapter;
import com.ralsavo.app.MyApp;
import com.ralsavo.entity.BBSResult;
import com.ralsavo.lgbb.R;
import com.ralsavo.presenter.PostPresenter;
import com.ralsavo.util.NoTitle;
import com.ralsavo.util.T;
import com.ralsavo.view.IHuDongView;
import com.ralsavo.widget.NoScrollListView;
import com.ralsavo.widget.PullToRefreshLayout;
import com.ralsavo.widget.PullToRefreshLayout.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * class desc: 互动界面
 */
public class HuDongActivity extends Activity implements OnClickListener,
		IHuDongView, OnItemClickListener, OnRefreshListener {
	private TextView title, release;
	private ImageView back;
	private NoScrollListView listView;
	private List<BBSResult> list;
	private HuDongListAdapter adapter;
	private PullToRefreshLayout mRefreshlayout;
	/**
	 * 1-based page number of the last page requested.
	 */
	private int pageindex = 1;
	private PostPresenter mPostPresenter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_hudong);
		NoTitle.setTranslucentStatus(this);
		NoTitle.setStatusPadding(this,
				(LinearLayout) findViewById(R.id.hudong_lin));
		mPostPresenter = new PostPresenter(this);
		list = new ArrayList<BBSResult>();
		findViews();
		init();
		setListener();
	}

	@Override
	protected void onResume() {
		super.onResume();
		pageindex = 1;
		// Clearing first stops the page-1 results from being added after rows that are already
		// shown.
		if (list != null && list.size() > 0) {
			list.clear();
		}
		if (MyApp.isNetworkConnected(this)) {
			MyApp.getInstance().startProgressDialog(this);
			mPostPresenter.getPostList(MyApp.userId, 1, 10);
		} else {
			MyApp.getInstance().stopProgressDialog();
			T.hint(this, "网络异常,请稍后再试...");
		}
	}

	private void setListener() {
		back.setOnClickListener(this);
		release.setOnClickListener(this);
		listView.setOnItemClickListener(this);
		mRefreshlayout.setOnRefreshListener(this);
	}

	private void init() {
		back.setVisibility(View.VISIBLE);
		title.setText("互动");
		adapter = new HuDongListAdapter(this, list);
		listView.setAdapter(adapter);
		// Lets the adapter post message 1 with a "postid" in its data to ask for a delete.
		adapter.setHandler(postHandler);
	}

	private void findViews() {
		title = (TextView) findViewById(R.id.title);
		release = (TextView) findViewById(R.id.release);
		release.setVisibility(View.VISIBLE);
		back = (ImageView) findViewById(R.id.back);
		listView = (NoScrollListView) findViewById(R.id.hudong_listview);
		mRefreshlayout = (PullToRefreshLayout) findViewById(R.id.hudong_layout);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.release:
			// Publishing needs both the login flag and a nonzero user id; if either is missing,
			// the login screen opens instead.
			if (MyApp.isLogin && MyApp.userId != 0) {
				if (MyApp.isNetworkConnected(this)) {
					Intent intent = new Intent(this, ReleaseActivity.class);
					startActivity(intent);
				} else {
					T.hint(this, "网络异常,请稍后再试...");
				}
			} else {
				if (MyApp.isNetworkConnected(this)) {
					Intent intent = new Intent(this, LoginActivity.class);
					startActivity(intent);
				} else {
					T.hint(this, "网络异常,请稍后再试...");
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(this, PostDetailsActivity.class);
		Bundle bundle = new Bundle();
		// The row position indexes straight into list, which the adapter also displays; the whole
		// BBSResult is passed as a Serializable.
		bundle.putSerializable("postdetails", list.get(position));
		intent.putExtras(bundle);
		startActivity(intent);
	}

	@Override
	public void getPostList(List<BBSResult> result) {
		// A null or empty page is taken to mean there are no more posts and is sent as message 2;
		// either message is handled after a one-second delay.
		if (result != null && result.size() > 0) {
			list.addAll(result);
			postHandler.sendEmptyMessageDelayed(0, 1000);
		} else {
			postHandler.sendEmptyMessageDelayed(2, 1000);
		}
	}

	// 0: list loaded, 1: delete requested by the adapter, 2: nothing loaded
	private Handler postHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Runs for every message, so any pending progress dialog is closed even on a delete
			// request.
			MyApp.getInstance().stopProgressDialog();
			switch (msg.what) {
			case 0:
				if (adapter != null) {
					listView.setAdapter(adapter);
				}
				// pageindex tells whether the result belongs to a pull-to-refresh or a load-more,
				// so the matching finish call is made.
				if (pageindex == 1) {
					mRefreshlayout.refreshFinish(0);
				} else {
					mRefreshlayout.loadmoreFinish(0);
				}
				break;
			case 1:
				if (MyApp.isNetworkConnected(HuDongActivity.this)) {
					mPostPresenter.deletePost(msg.getData().getInt("postid"));
				}
				break;
			case 2:
				if (pageindex == 1) {
					mRefreshlayout.refreshFinish(999);
				} else {
					// Steps back after an empty load-more, so the next attempt asks for the same
					// page again: at page 3, load-more asks for 4, gets nothing and returns to 3.
					pageindex--;
					mRefreshlayout.loadmoreFinish(999);
				}
				break;

			default:
				break;
			}
		}
	};
	/**
	 * Message 0 follows a successful delete and reloads from page 1; any other value only closes
	 * the dialog.
	 */
	private Handler deletePostHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			MyApp.getInstance().stopProgressDialog();
			switch (msg.what) {
			case 0:
				pageindex = 1;
				if (MyApp.isNetworkConnected(HuDongActivity.this)) {
					MyApp.getInstance().startProgressDialog(HuDongActivity.this);
					mPostPresenter.getPostList(MyApp.userId, pageindex, 10);
				} else {
					MyApp.getInstance().stopProgressDialog();
					T.hint(HuDongActivity.this, "网络异常,请稍后再试...");
				}
				break;

			default:
				break;
			}
		}
	};

	@Override
	public void deletePost(boolean success) {
		if (success) {
			// Clearing before the reload keeps the fresh page 1 from being added after the old
			// rows.
			list.clear();
			deletePostHandler.sendEmptyMessage(0);
		} else {
			// Failure sends 1, which deletePostHandler only uses to close the progress dialog.
			deletePostHandler.sendEmptyMessage(1);
		}
	}

	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
		// Stores the layout from the callback, so the handler ends the refresh on the same
		// instance.
		this.mRefreshlayout = pullToRefreshLayout;
		pageindex = 1;
		list.clear();
		if (MyApp.isNetworkConnected(HuDongActivity.this)) {
			MyApp.getInstance().startProgressDialog(HuDongActivity.this);
			mPostPresenter.getPostList(MyApp.userId, pageindex, 10);
		} else {
			MyApp.getInstance().stopProgressDialog();
			T.hint(HuDongActivity.this, "网络异常,请稍后再试...");
		}
	}

	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
		this.mRefreshlayout = pullToRefreshLayout;
		// Increments before requesting; only an empty result in postHandler case 2 moves it back.
		pageindex++;
		if (MyApp.isNetworkConnected(HuDongActivity.this)) {
			MyApp.getInstance().startProgressDialog(HuDongActivity.this);
			mPostPresenter.getPostList(MyApp.userId, pageindex, 10);
		} else {
			MyApp.getInstance().stopProgressDialog();
			T.hint(HuDongActivity.this, "网络异常,请稍后再试...");
		}
	}
}
