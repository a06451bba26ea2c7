/*
 * Posts text typed by the user: the commit button checks, in order, that the trimmed text is not
 * empty, that a user is logged in and that the network is up, then opens a progress dialog and
 * sends the post through PostPresenter. The presenter answers via CommitRelease or CallBackErr,
 * both of which close the dialog; only a successful post finishes the activity.
 */
package com.ralsavo.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ralsavo.app.MyApp;
import com.ralsavo.lgbb.R;
import com.ralsavo.mvp.presenter.PostPresenter;
import com.ralsavo.mvp.view.IReleaseView;
import com.ralsavo.util.Constant;
import com.ralsavo.util.NoTitle;
import com.ralsavo.util.T;

/**
 * 发布帖子
 */
public class ReleaseActivity extends Activity implements IReleaseView {

    @BindView(R.id.release_content)
    EditText content;
    @BindView(R.id.release_commit)
    TextView commit;
    private Unbinder bind;
    private PostPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_release);
        NoTitle.setTranslucentStatus(this);
        NoTitle.setStatusPadding(this, (ViewGroup) findViewById(R.id.release_lin));
        bind = ButterKnife.bind(this);
        presenter = new PostPresenter(this);
    }

    @OnClick({R.id.back, R.id.release_commit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.release_commit:
                // Trimming makes input of only spaces count as empty.
                String text = content.getText().toString().trim();
                if (TextUtils.isEmpty(text)) {
                    T.hint(this, "请输入内容");
                } else if (!MyApp.isLogin || MyApp.userId == 0) {
                    startActivity(new Intent(this, LoginActivity.class));
                } else if (!MyApp.isNetworkConnected(this)) {
                    T.hint(this, Constant.NET_ERROR);
                } else {
                    MyApp.getInstance().startProgressDialog(this);
                    presenter.CommitPost(text, MyApp.userId, 0);
                }
                break;
        }
    }

    @Override
    public void CommitRelease(boolean rs) {
        MyApp.getInstance().stopProgressDialog();
        // On failure the activity stays open so the same text can be sent again.
        if (rs) {
            T.hint(this, "发布成功");
            finish();
        } else {
            T.hint(this, "发布失败");
        }
    }

    @Override
    public void CallBackErr(Throwable throwable) {
        MyApp.getInstance().stopProgressDialog();
        T.hint(this, Constant.NET_ERROR);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bind != null) {
            bind.unbind();
        }
    }
}
