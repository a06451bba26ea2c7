/*
 * Lets the user rate an order and write a comment, then submits both through AllOrderPresenter.
 * The order list and order result arrive as serializable extras. The request uses the first
 * order's id and the result's order number and id. Only after the comment call reports success
 * does the screen ask the presenter to set the order's state to 7, and only when that call
 * succeeds does it close. A progress dialog is started before each request, and each callback
 * stops it, including the error one.
 */
package com.ralsavo.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ralsavo.app.MyApp;
import com.ralsavo.entity.Order;
import com.ralsavo.entity.OrderResult;
import com.ralsavo.entity.Success;
import com.ralsavo.lgbb.R;
import com.ralsavo.mvp.presenter.AllOrderPresenter;
import com.ralsavo.mvp.view.ICommentView;
import com.ralsavo.util.NoTitle;
import com.ralsavo.util.T;

import java.util.List;

public class CommentActivity extends Activity implements ICommentView {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.done)
    TextView done;
    @BindView(R.id.comment_rb)
    RatingBar commentRb;
    @BindView(R.id.comment_et)
    EditText commentEt;
    private Unbinder bind;
    private AllOrderPresenter presenter;
    private List<Order> list;
    private OrderResult result;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_comment);
        NoTitle.setTranslucentStatus(this);
        LinearLayout comment = (LinearLayout) findViewById(R.id.comment_lin);
        NoTitle.setStatusPadding(this, comment);
        bind = ButterKnife.bind(this);
        init();
    }

    private void init() {
        back.setVisibility(View.VISIBLE);
        done.setVisibility(View.VISIBLE);
        title.setText("评论");
        presenter = new AllOrderPresenter(this);
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // Both extras are needed; without any extras getExtras returns null and this line throws
        // during onCreate.
        list = (List<Order>) bundle.getSerializable("order");
        result = (OrderResult) bundle.getSerializable("orderResult");
    }

    @OnClick({R.id.back, R.id.done})
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.back:
                    finish();
                    break;
                case R.id.done:
                    String content = "";
                    // Text is kept only when it is non-empty and not made up entirely of digits;
                    // otherwise an empty comment is sent. For example "123" becomes "" while "good
                    // 5" is kept.
                    if (!TextUtils.isDigitsOnly(commentEt.getText()) && !"".equals(commentEt.getText().toString())) {
                        content = commentEt.getText().toString();
                    }
                    // Comments longer than 300 characters are rejected before any request is made.
                    if (content.length() > 300) {
                        T.hint(this, "评论字数在300字之内");
                        return;
                    }
                    // The rating is truncated to an int, so 3.5 stars is sent as 3.
                    final int point = (int) commentRb.getRating();
                    if(MyApp.isNetworkConnected(this)){
                        MyApp.getInstance().startProgressDialog(this);
                        // Only the first order's id is sent as the article id; an empty list
                        // throws here, and the catch below handles it.
                        final int articleid = list.get(0).getId();
                        // 订单号以"A"开头时类型为1，否则为2
                        presenter.comment(MyApp.userId, MyApp.username, content, point, articleid, 0,result.getOrderno().substring(0, 1).equals("A") ? 1 : 2, result.getId());
                    }else{
                        T.hint(this,"网络异常,请稍后再试...");
                    }

                    break;
            }
        } catch (Exception e) {
            // Any exception while handling the click is printed, and the screen stays open.
            e.printStackTrace();
        }
    }

    @Override
    public void onComment(Success s) {
        // The comment request's dialog is closed; a new one is started for the state change only
        // if the comment succeeded and the network is still up, otherwise the screen stays open.
        MyApp.getInstance().stopProgressDialog();
        if (s.isSuccess() && MyApp.isNetworkConnected(CommentActivity.this)) {
            MyApp.getInstance().startProgressDialog(CommentActivity.this);
            presenter.commentOrderChangeState(7, result.getId());
        }
    }

    @Override
    public void ChangeOrderState(Success s) {
        MyApp.getInstance().stopProgressDialog();
        // The screen closes only on a successful state change; a null or failed result leaves it
        // open.
        if (s != null && s.isSuccess()) {
            finish();
        }
    }

    @Override
    public void CallBackErr(Throwable e) {
        MyApp.getInstance().stopProgressDialog();
        Log.i("oy","评价页面异常:"+ e.getMessage());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // ButterKnife bindings made in onCreate are released when the activity is destroyed.
        if (bind != null) {
            bind.unbind();
        }
    }
}
