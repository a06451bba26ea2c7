/*
 * Shows a pull-to-refresh list of forum posts fetched through PostPresenter ten at a time, with a
 * title bar offering back and a release button. The activity keeps one list object that the
 * adapter wraps. onResume, onRefresh and a successful deletion clear that list and request page 1,
 * while onLoadMore raises pageindex and appends. The presenter callbacks (getPostList, deletePost,
 * CallBackErr) stop the progress dialog and end either the refresh or the load-more animation,
 * depending on whether pageindex is 1. Tapping a row opens its details, and the adapter's huDong
 * callback deletes a post.
 */
package com.ralsavo.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;
import butterknife.Unbinder;

import com.ralsavo.adapter.HuDongListAdapter;
import com.ralsavo.app.MyApp;
import com.ralsavo.entity.BBSResult;
import com.ralsavo.lgbb.R;
import com.ralsavo.mvp.presenter.PostPresenter;
import com.ralsavo.mvp.view.IHuDongView;
import com.ralsavo.util.NoTitle;
import com.ralsavo.util.T;
import com.ralsavo.widget.NoScrollListView;
import com.ralsavo.widget.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class HuDongActivity extends Activity implements IHuDongView,
		PullToRefreshLayout.OnRefreshListener, HuDongListAdapter.HuDongListener {
	@BindView(R.id.hudong_layout)
	PullToRefreshLayout mRefreshlayout;
	@BindView(R.id.hudong_listview)
	NoScrollListView listView;
	@BindView(R.id.back)
	ImageView back;
	@BindView(R.id.title)
	TextView title;
	@BindView(R.id.release)
	TextView release;

	private Unbinder bind;
	private PostPresenter mPostPresenter;
	private List<BBSResult> list;
	private HuDongListAdapter adapter;

	/**
	 * Page number of the last requested page, starting at 1; callbacks use it to tell a first-page
	 * refresh from a load-more and step it back when a load-more brings nothing.
	 */
	private int pageindex = 1;
	/**
	 * Guards onWindowFocusChanged so the header and adapter are set up only on the first focus
	 * gain.
	 */
	private boolean isload = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_hudong);
		NoTitle.setTranslucentStatus(this);
		NoTitle.setStatusPadding(this,
				(LinearLayout) findViewById(R.id.hudong_lin));
		bind = ButterKnife.bind(this);
		mPostPresenter = new PostPresenter(this);
		list = new ArrayList<>();
		mRefreshlayout.setOnRefreshListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Every return to the screen reloads from scratch: the list is emptied and page 1 of 10
		// posts is requested; without network nothing is requested and the list stays empty.
		if (list != null && list.size() > 0) {
			list.clear();
		}
		pageindex = 1;
		if (MyApp.isNetworkConnected(this)) {
			MyApp.getInstance().startProgressDialog(this);
			mPostPresenter.getPostList(MyApp.userId, 1, 10);
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus && !isload) {
			isload = true;
			release.setVisibility(View.VISIBLE);
			back.setVisibility(View.VISIBLE);
			title.setText("互动");
			// The adapter wraps the same list object that onResume's request fills, so posts that
			// arrived before the window gained focus still appear.
			adapter = new HuDongListAdapter(this, list, this);
			listView.setAdapter(adapter);
		}
	}

	@OnClick({ R.id.back, R.id.release })
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.back:
			finish();
			break;

		case R.id.release: // 发布
			if (MyApp.isLogin && MyApp.userId != 0) {
				if (MyApp.isNetworkConnected(this)) {
					Intent intent = new Intent(HuDongActivity.this,
							ReleaseActivity.class);
					startActivity(intent);
				} else {
					T.hint(this, "网络异常,请稍后再试...");
				}
			} else {
				if (MyApp.isNetworkConnected(this)) {
					Intent intent = new Intent(HuDongActivity.this,
							LoginActivity.class);
					startActivity(intent);
				} else {
					T.hint(this, "网络异常,请稍后再试...");
				}
			}
			break;
		}
	}

	@OnItemClick(R.id.hudong_listview)
	public void onItemClick(int position) {
		Intent intent = new Intent(HuDongActivity.this,
				PostDetailsActivity.class);
		Bundle bundle = new Bundle();
		// The tapped BBSResult is passed whole under the key "postdetails", so it has to stay
		// Serializable.
		bundle.putSerializable("postdetails", list.get(position));
		intent.putExtras(bundle);
		startActivity(intent);
	}

	/**
	 * 获取帖子列表
	 */
	@Override
	public void getPostList(List<BBSResult> result) {
		MyApp.getInstance().stopProgressDialog();
		if (result != null && result.size() > 0) {
			list.addAll(result);
			// Setting the adapter again redraws the list with the appended items; before the first
			// focus the adapter is still null and the items just wait in the list.
			if (adapter != null) {
				listView.setAdapter(adapter);
			}

			if (pageindex == 1) {
				mRefreshlayout.refreshFinish(0);
			} else {
				mRefreshlayout.loadmoreFinish(0);
			}
		} else {
			// An empty or null page ends the animation with 999 instead of 0. On a load-more the
			// page counter is rolled back: a request for page 3 that returns nothing leaves
			// pageindex at 2, so the next pull asks for page 3 again.
			if (pageindex == 1) {
				mRefreshlayout.refreshFinish(999);
			} else {
				--pageindex;
				mRefreshlayout.loadmoreFinish(999);
			}
		}
	}

	/**
	 * 删除帖子
	 */
	@Override
	public void deletePost(boolean success) {
		MyApp.getInstance().stopProgressDialog();
		if (success) {
			list.clear();
			pageindex = 1;
			MyApp.getInstance().startProgressDialog(this);
			mPostPresenter.getPostList(MyApp.userId, pageindex, 10);
		}
	}

	@Override
	public void CallBackErr(Throwable throwable) {
		MyApp.getInstance().stopProgressDialog();
		// Failures end the animation with 1 and, like an empty load-more, undo the page increment.
		if (pageindex == 1) {
			mRefreshlayout.refreshFinish(1);
		} else {
			--pageindex;
			mRefreshlayout.loadmoreFinish(1);
		}
	}

	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
		mRefreshlayout = pullToRefreshLayout;
		pageindex = 1;
		list.clear();
		MyApp.getInstance().startProgressDialog(this);
		mPostPresenter.getPostList(MyApp.userId, pageindex, 10);
	}

	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
		mRefreshlayout = pullToRefreshLayout;
		// The counter is raised before the request so the callbacks see the page they are
		// answering.
		++pageindex;
		MyApp.getInstance().startProgressDialog(this);
		mPostPresenter.getPostList(MyApp.userId, pageindex, 10);
	}

	/**
	 * 删除帖子
	 */
	@Override
	public void huDong(int postid) {
		// Deletion is asynchronous; deletePost reloads page 1 once the presenter reports success.
		MyApp.getInstance().startProgressDialog(this);
		mPostPresenter.deletePost(postid);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (bind != null) {
			bind.unbind();
		}
	}
}
