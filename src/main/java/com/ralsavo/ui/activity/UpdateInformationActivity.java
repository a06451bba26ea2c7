/*
 * Lets the user edit a name passed in under the "editname" extra and submit it through
 * UserPresenter. Pressing done checks the text, and if the network is connected it starts a
 * progress dialog and sends either a user-name update or a worker-name update. The presenter
 * reports back through the IUpdateInformationView callbacks, and each of them stops that dialog. A
 * successful user update returns the new name to the caller as "username" with RESULT_OK, while a
 * successful worker update only shows a notice and closes.
 */
package com.ralsavo.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Selection;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;
import butterknife.Unbinder;

import com.ralsavo.app.MyApp;
import com.ralsavo.entity.ReturnResult;
import com.ralsavo.entity.Success;
import com.ralsavo.lgbb.R;
import com.ralsavo.mvp.presenter.UserPresenter;
import com.ralsavo.mvp.view.IUpdateInformationView;
import com.ralsavo.util.NoTitle;
import com.ralsavo.util.T;

public class UpdateInformationActivity extends Activity implements IUpdateInformationView {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.done)
    TextView done;
    @BindView(R.id.updateinformation_et)
    EditText update_et;
    private Unbinder bind;
    private UserPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_updateinformation);
        NoTitle.setTranslucentStatus(this);
        NoTitle.setStatusPadding(this, (LinearLayout) findViewById(R.id.updateinformation_lin));
        bind = ButterKnife.bind(this);
        // The launching Intent must carry an extras bundle, since getExtras() is used without a
        // check.
        update_et.setText(getIntent().getExtras().getString("editname"));
        // Puts the cursor after the last character so typing continues the pre-filled name.
        Selection.setSelection(update_et.getText(), update_et.getText().length());
        // The presenter gets this activity as its view and answers through the listener methods
        // below.
        presenter = new UserPresenter(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on every regain of focus, not only the first, so the header is re-applied each
        // time.
        if (hasFocus) {
            title.setText("个人资料");
            done.setVisibility(View.VISIBLE);
            back.setVisibility(View.VISIBLE);
        }
    }

    @OnTouch(R.id.updateinformation_et)
    public boolean onTouch(MotionEvent event) {
        // Index 2 of getCompoundDrawables is the right-hand drawable, in left, top, right, bottom
        // order.
        Drawable drawable = update_et.getCompoundDrawables()[2];
        //如果右边没有图片，不再处理
        if (drawable == null)
            return false;
        //如果不是抬起事件，不再处理
        if (event.getAction() != MotionEvent.ACTION_UP)
            return false;
        // A lift inside the icon's strip clears the field; e.g. width 600, right padding 20, icon
        // 40 means any x above 540 clears. Returning false leaves the touch unconsumed so normal
        // editing still works.
        if (event.getX() > update_et.getWidth()
                - update_et.getPaddingRight()
                - drawable.getIntrinsicWidth()) {
            update_et.setText("");
        }
        return false;
    }

    @OnClick({R.id.back, R.id.done})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.done:
                String username = update_et.getText().toString();
                if ("".equals(username)) {
                    T.hint(this, "请输入昵称");
                    break;
                }
                // Only '@' and ':' are rejected; other characters pass.
                if (username.contains("@") || username.contains(":")) {
                    T.hint(this, "含有非法字符，请重新输入");
                    break;
                }
                // When offline nothing is sent and no message is shown.
                if (MyApp.isNetworkConnected(this)) {
                    MyApp.getInstance().startProgressDialog(this);
                    // A nonzero userId selects the user update, and break keeps the worker update
                    // from also being sent.
                    if (MyApp.userId != 0) {
                        presenter.updateUsername(MyApp.tel, username);
                        break;
                    }
                    if (MyApp.worker != null)
                        presenter.updateWorkerName(MyApp.worker.getWechatid(), username);
                }
                break;
        }
    }

    @Override
    public void onUpdateInformationListener(Success success) {
        MyApp.getInstance().stopProgressDialog();
        if (success != null && success.isSuccess()) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // The name is read from the field when the response arrives, not from the value sent.
            bundle.putString("username", update_et.getText().toString());
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
            finish();
            return;
        }
        T.hint(this, success.getMsg());
    }

    @Override
    public void onUpdateWorkerNameListener(ReturnResult result) {
        MyApp.getInstance().stopProgressDialog();
        // Only errcode 0 counts as success; otherwise the activity stays open with no message.
        if (result != null && result.getErrcode() == 0) {
            T.hint(this, "您的申请已经提交");
            finish();
        }
    }

    @Override
    public void CallBackErr(Throwable e) {
        // Errors only close the dialog, leaving the screen open for another try.
        MyApp.getInstance().stopProgressDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // bind stays null if onCreate stopped before ButterKnife.bind ran.
        if (bind != null) {
            bind.unbind();
        }
    }
}
