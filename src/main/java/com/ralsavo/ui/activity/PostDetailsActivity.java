/*
 * Shows one forum post passed in as the "postdetails" extra, loads its comments, and lets the user
 * comment, reply to a comment or like the post. Presenter callbacks (CommentReply, SearchComment,
 * zan) only post message codes to the handler, and the handler does every UI change. Code 0 sends
 * comment text, 1 dismisses the dialog and reloads the comments, 2 binds the comment list, 3 adds
 * one to the like count and 4 shows a toast. Code 5 matches no case, so it only closes the
 * progress dialog. Every message first stops the progress dialog started before each request.
 */
package com.ralsavo.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.ralsavo.adapter.CommentReplyAdapter;
import com.ralsavo.adapter.HuDongGridAdapter;
import com.ralsavo.app.MyApp;
import com.ralsavo.entity.BBSResult;
import com.ralsavo.entity.CommentReplyList;
import com.ralsavo.glide.CropCircleTransformation;
import com.ralsavo.lgbb.R;
import com.ralsavo.mvp.presenter.PostPresenter;
import com.ralsavo.util.NoTitle;
import com.ralsavo.mvp.view.IPostDetailsView;
import com.ralsavo.widget.CommentDialog;
import com.ralsavo.widget.NoScrollListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 帖子详情
 */
public class PostDetailsActivity extends Activity implements View.OnClickListener,
IPostDetailsView,AdapterView.OnItemClickListener{
	private BBSResult details;//帖子详情
	private TextView title,name,date,delete,content,comment,zan,commentnum;
	private ImageView back,head;
	private GridView gridView;
	private LinearLayout commentlayout;
	private NoScrollListView commentListView;
	private CommentReplyAdapter commentAdapter;
	private PostPresenter mPostPresenter;
	private CommentDialog dialog;
	/**
	 * Holds the name of the user whose comment was tapped last; showDialog takes its prefix as a
	 * parameter that shadows this field.
	 */
	private String toUser = "";

	/**
	 * This one list instance is handed to each new adapter and refilled in place by SearchComment;
	 * onItemClick indexes it by row position.
	 */
	private List<BBSResult> commentList;//评论列表
	private Handler handler = new Handler(){
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Runs for every code, including the unhandled 5, so a failed request still closes the
			// spinner.
			MyApp.getInstance().stopProgressDialog();
			switch (msg.what) {
			case 0:
				Log.i("======", "comming");
				if (MyApp.isNetworkConnected(PostDetailsActivity.this)) { //网络连接
					MyApp.getInstance().startProgressDialog(PostDetailsActivity.this);
					// msg.obj is the text typed in the dialog (see showDialog), sent with the
					// current user id and this post's id.
					mPostPresenter.CommentReply((String)msg.obj, MyApp.userId, details.getBbs().getId());
				}
				break;
			case 1:
				// Dismisses the dialog after a successful comment, then refetches the comments so
				// the new one appears.
				dialog.dismiss();
				if (MyApp.isNetworkConnected(PostDetailsActivity.this)) { //网络连接
					MyApp.getInstance().startProgressDialog(PostDetailsActivity.this);
					mPostPresenter.SearchCommentReply(details.getBbs().getId());
				}
				break;
			case 2://加载评论数据
				commentAdapter = new CommentReplyAdapter(PostDetailsActivity.this, commentList);
				commentListView.setAdapter(commentAdapter);
				break;
			case 3://点赞成功
				// Parses the shown count and adds one, for example "12" becomes "13"; the text
				// must be a plain integer, as setData writes it.
				zan.setText((Integer.parseInt(zan.getText().toString()) + 1) + "");
				break;
			case 4://不可重复点赞
				Toast.makeText(PostDetailsActivity.this, "不可重复点赞", Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_postdetails);
		NoTitle.setTranslucentStatus(this);
		NoTitle.setStatusPadding(this, (LinearLayout)this.findViewById(R.id.postdetails_llayout));
		
		// Every later method dereferences details, so the Intent must carry this serializable
		// extra.
		details = (BBSResult)getIntent().getExtras().getSerializable("postdetails");
		
		commentList = new ArrayList<BBSResult>();
		mPostPresenter = new PostPresenter(this);
		if (MyApp.isNetworkConnected(this)) { //网络连接
			MyApp.getInstance().startProgressDialog(this);
			// The request is made before InitView, but its results arrive as queued handler
			// messages that run only after onCreate returns, so commentListView is set by then.
			mPostPresenter.SearchCommentReply(details.getBbs().getId());
		}
		InitView();
		setData();
		setListener();
	}

	private void InitView() {
		title = (TextView) this.findViewById(R.id.title);
		title.setText(R.string.postdetails_title);
		back = (ImageView) this.findViewById(R.id.back);
		back.setVisibility(View.VISIBLE);

		name = (TextView) this.findViewById(R.id.hudong_name);
		date = (TextView) this.findViewById(R.id.hudong_date);
		delete = (TextView) this.findViewById(R.id.hudong_delete);
		content = (TextView) this.findViewById(R.id.hudong_content);
		comment = (TextView) this.findViewById(R.id.hudong_comment);
		zan = (TextView) this.findViewById(R.id.hudong_zan);
		head = (ImageView) this.findViewById(R.id.hudong_head);
		gridView = (GridView) this.findViewById(R.id.hudong_grid);
		commentlayout = (LinearLayout) this.findViewById(R.id.postdetails_commentlayout);
		commentListView = (NoScrollListView) this.findViewById(R.id.postdetails_listview);
		commentnum = (TextView) this.findViewById(R.id.postdetails_commentnum);
	}

	private void setData() {
		Glide.with(this).load(details.getUserResult().getAvatar()).
				bitmapTransform(new CropCircleTransformation(this)).into(head);
		name.setText(details.getUserResult().getUser_name());
		date.setText(details.getBbs().getDatetime());
		content.setText(details.getBbs().getContents());
		comment.setText(details.getCount() + "");
		zan.setText(details.getBbs().getPraiseCount() + "");
		// The same count feeds both the comment counter and this "评论(n)" header.
		commentnum.setText("评论(" + details.getCount() + ")");

		
		// The image grid is shown only when the post has at least one album entry; otherwise it is
		// removed from the layout.
		if (details.getAlbumsList() != null && details.getAlbumsList().size() > 0) {
			gridView.setVisibility(View.VISIBLE);
			gridView.setAdapter(new HuDongGridAdapter(this, details.getAlbumsList()));
		} else gridView.setVisibility(View.GONE);
	}
	
	private void setListener() {
		back.setOnClickListener(this);
		commentlayout.setOnClickListener(this);
		commentListView.setOnItemClickListener(this);
		zan.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.postdetails_commentlayout:
			// A user id of 0 counts as not logged in, as does a false isLogin, and both send the
			// user to LoginActivity.
			if (MyApp.isLogin && (MyApp.userId != 0)) {
				showDialog("");
			} else {
				Intent intent = new Intent(this, LoginActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.back:
			finish();
			break;
		case R.id.hudong_zan:
			if (MyApp.isNetworkConnected(this)) { //网络连接
				MyApp.getInstance().startProgressDialog(this);
				mPostPresenter.zan(details.getBbs().getId(), 1, MyApp.userId);
			}
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The reply target is taken from the tapped row before the login check, so it is updated
		// even when the user is sent to log in.
		toUser = commentList.get(position).getUserResult().getUser_name();
		if (MyApp.isLogin && (MyApp.userId != 0)) {
			showDialog("回复@" + toUser + ":");
		} else {
			Intent intent = new Intent(this, LoginActivity.class);
			startActivity(intent);
		}
	}
	@Override
	public void CommentReply(boolean result) {
		if (result) {
			handler.sendEmptyMessage(1);
		} else {
			// A failed comment sends code 5, which only closes the progress dialog.
			handler.sendEmptyMessage(5);
		}
	}

	@Override
	public void SearchComment(CommentReplyList result) {
		if ((result != null) && (result.getBbs_activitylist() != null)
				&& (result.getBbs_activitylist().size() > 0)) {
			// Clears before adding, so a reload does not duplicate rows. A null or empty result
			// skips this step and keeps the previous comments.
			if (commentList.size() > 0) {
				commentList.clear();
			}
			commentList.addAll(result.getBbs_activitylist());
			handler.sendEmptyMessage(2);
		} else {
			handler.sendEmptyMessage(5);
		}
	}
	@Override
	public void zan(boolean result) {
		if (result) {
			handler.sendEmptyMessage(3);
		} else {
			handler.sendEmptyMessage(4);
		}
	}

	private void showDialog(String toUser) {
		// A new dialog is built on each call and stored in dialog, so handler case 1 dismisses the
		// most recent one. The prefix is "" for a top-level comment or "回复@name:" for a reply. The
		// typed text goes to the handler as code 0.
		dialog = new CommentDialog(this, toUser, new CommentDialog.SendPostLisenter() {
			@Override
			public void sendPost(String str) {
				handler.obtainMessage(0, str).sendToTarget();
			}
		});
		Window window = dialog.getWindow();
		window.setGravity(Gravity.BOTTOM);// dialog显示在底部
		dialog.show();
		// Once the dialog is shown, its decor padding is cleared and its width set to match the
		// parent, so it spans the full bottom edge of the screen.
		window.getDecorView().setPadding(0, 0, 0, 0);
		android.view.WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = android.view.WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(lp); // 设置生效
	}

	@Override
	public void CallBackErr(Throwable throwable) {
		// On any request error, only the spinner is closed; the screen keeps its current data.
		MyApp.getInstance().stopProgressDialog();
	}
}
