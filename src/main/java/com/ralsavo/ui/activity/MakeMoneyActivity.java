/*
 * Shows the logged-in worker's id as a code in one text view, read from the shared MyApp.worker
 * when the activity is created; back finishes the activity and the binding is released in
 * onDestroy.
 */
package com.ralsavo.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ralsavo.app.MyApp;
import com.ralsavo.lgbb.R;
import com.ralsavo.util.NoTitle;

/**
 * 我要赚钱：显示邀请码（新技师注册时填写，成为徒弟）
 */
public class MakeMoneyActivity extends Activity {

    @BindView(R.id.makemoneyactivity_code)
    TextView code;
    private Unbinder bind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_makemoneyactivity);
        NoTitle.setTranslucentStatus(this);
        NoTitle.setStatusPadding(this, (ViewGroup) findViewById(R.id.makemoneyactivity_lin));
        bind = ButterKnife.bind(this);
        // With no worker in MyApp the view keeps whatever text the layout gives it; a worker id of
        // 1024 shows as "1024".
        if (MyApp.worker != null) {
            code.setText(String.valueOf(MyApp.worker.getWorkerid()));
        }
    }

    @OnClick(R.id.back)
    public void onClick() {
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
