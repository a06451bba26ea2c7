/*
 * Lets the user write a comment of up to 300 characters with a star rating for an order passed in
 * by the Intent. Once the comment is accepted, it asks AllOrderPresenter to move the order to
 * state 7. The presenter answers through onComment and ChangeOrderState; each stores its result
 * and posts a code to the handler. The handler closes the progress dialog and picks the next step
 * on the main thread. So the comment must succeed before the state change is sent, and the screen
 * closes only when the state change reports success.
 */
package com.ralsavo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ralsavo.app.MyApp;
import com.ralsavo.entity.Order;
import com.ralsavo.entity.OrderResult;
import com.ralsavo.entity.Success;
import com.ralsavo.lgbb.R;
import com.ralsavo.presenter.AllOrderPresenter;
import com.ralsavo.util.NoTitle;
import com.ralsavo.util.T;
import com.ralsavo.view.ICommentView;

import java.util.List;

public class CommentActivity extends Activity implements View.OnClickListener,ICommentView {
	private ImageView back;
	private TextView title,done;
	private EditText editText;
	private RatingBar ratingBar;
	private AllOrderPresenter presenter;
	
	private List<Order> list;
	
	private Success success;
	
	private OrderResult result;
	
	
	/**
	 * Codes: 0 means the comment got an answer, 1 means no answer, 2 means the state changed, 3
	 * means the state change failed. For code 0 with isSuccess() false, only the progress dialog
	 * is closed.
	 */
	private Handler handler=new Handler(){
		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			try {
			MyApp.getInstance().stopProgressDialog();
			switch (msg.what) {
			/*评论成功*/
			case 0:
				if(success.isSuccess()){
					if(MyApp.isNetworkConnected(CommentActivity.this)){
	   		    		MyApp.getInstance().startProgressDialog(CommentActivity.this);
	   		    		presenter.commentOrderChangeState(7,result.getId());
	   		    		}else{
	   		    			T.hint(CommentActivity.this, "网络异常,请稍后再试...");
	   		    		}
				}
				break;
			/*评论失败*/
			case 1:
				T.hint(CommentActivity.this, "提交失败,请稍后再试");
				break;
			case 2:
				finish();
				break;
			case 3:
				T.hint(CommentActivity.this, "提交失败,请稍后再试");
				
				
				break;
			default:
				break;
			}
			}catch(Exception e){}
		};
		
	};
           

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_comment);
		/*透明状态栏*/
		NoTitle.setTranslucentStatus(this);
		NoTitle.setStatusPadding(this,(LinearLayout)findViewById(R.id.comment_lin));
		
		findViews();
		init();
		setListener();
		
	}
	private void setListener() {
		back.setOnClickListener(this);
		done.setOnClickListener(this);
		
	}
	private void init() {
		back.setVisibility(View.VISIBLE);
		done.setVisibility(View.VISIBLE);
		title.setText("评论");
		presenter=new AllOrderPresenter(this);
		Intent intent=getIntent();
		Bundle bundle=intent.getExtras();
		// The extras must hold "order", a list whose first element's id is the comment target, and
		// "orderResult", which supplies the order number and the id for the state change.
		list=(List<Order>)bundle.getSerializable("order");
		result=(OrderResult)bundle.getSerializable("orderResult");
	}
	private void findViews() {
		title=(TextView)findViewById(R.id.title);
		back=(ImageView)findViewById(R.id.back);
		done=(TextView)findViewById(R.id.done);
		editText=(EditText)findViewById(R.id.comment_et);
		ratingBar=(RatingBar)findViewById(R.id.comment_rb);
		
	}
	@Override
	public void onClick(View v) {
		try {
		switch (v.getId()) {
		case R.id.back:
  			finish();
  			break;
		case R.id.done:
//			标题栏上的提交
  			String content=editText.getText().toString();
  			// The limit counts chars using String.length(): 300 passes and 301 is refused.
  			if(content.length()>300){
  				T.hint(CommentActivity.this, "评论字数在300字之内");
  			}else{
  	  			// The rating is cut to an int, so 3.5 stars becomes 3.
  	  			int point=(int)ratingBar.getRating();
  	  			if(MyApp.isNetworkConnected(this)){
  	  				MyApp.getInstance().startProgressDialog(this);
  	  				int articleid=list.get(0).getId();
  	  				Log.i("yj","首字母："+result.getOrderno().substring(0,1));
  	  				// The type argument comes from the first letter of the order number: "A" gives
  	  				// 1 and anything else gives 2. The other fixed argument is 0.
  	  				presenter.comment(MyApp.userId,MyApp.username,content,point,articleid,0,result.getOrderno().substring(0,1).equals("A")?1:2,result.getId());
  	  	  		}else{
  	  	  			T.hint(this, "网络异常,请稍后再试...");
  	  	  		}
  			}
			break;
		default:
			break;
		}
		}catch(Exception e){}
	}
	/*评论结果*/
	@Override
	public void onComment(Success success) {
		try {
		// A null answer posts code 1. A non-null answer is kept in the field so the handler can
		// read isSuccess().
		if(success!=null){
			this.success=success;
			handler.sendEmptyMessage(0);
		}else{
			handler.sendEmptyMessage(1);
		}
		} catch (Exception e) 
		{
		}
		
	}
/*	订单状态改变的回调*/
	@Override
	public void ChangeOrderState(Success s) {
		if(s!=null&&s.isSuccess()){
			handler.sendEmptyMessage(2);
		}else{
			handler.sendEmptyMessage(3);
		}
	}

}
