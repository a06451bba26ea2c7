/*
 * Collects a search text and passes it on as the "articleTitle" extra, in a way chosen by the
 * "type" extra received at start. For type 3 it starts TypeListActivity itself and closes. For any
 * other type it returns the text to the caller as a RESULT_OK result. That result's intent names
 * TypeListActivity for type 1 and FunctionMenuShowActivity otherwise.
 */
package com.ralsavo.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ralsavo.lgbb.R;
import com.ralsavo.util.NoTitle;

/**
 * 搜索activity
 */
public class SearchActivity extends Activity {

    @BindView(R.id.search_back)
    ImageView searchBack;
    @BindView(R.id.search_btn)
    TextView searchBtn;
    @BindView(R.id.serach_edit)
    EditText edit;

    private Unbinder bind;//解绑Butterknife
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //取消Activity中的标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_search);

        NoTitle.setTranslucentStatus(this);
        NoTitle.setStatusPadding(this, (LinearLayout) this.findViewById(R.id.serach_lin));
        bind = ButterKnife.bind(this);
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            // With no extras, type stays 0, and a search then takes the FunctionMenuShowActivity
            // branch.
            type = bundle.getInt("type");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bind != null) bind.unbind();
    }

    @OnClick({R.id.search_btn, R.id.search_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_btn://点击完成

                Intent intent;
                Bundle bundle = new Bundle();
                // This branch returns before setResult is reached, so no result is set for type 3.
                if (type == 3) {//表示是公益活动
                    intent = new Intent(SearchActivity.this, TypeListActivity.class);
                    bundle.putString("articleTitle", edit.getText().toString());
                    intent.putExtras(bundle);
                    startActivity(intent);
                    finish();
                    return;
                }
                if (type == 1) {//表示进来的是接单页面 1是接单  2是订单  3是公益活动
                    intent = new Intent(SearchActivity.this, TypeListActivity.class);
                } else {
                    intent = new Intent(SearchActivity.this, FunctionMenuShowActivity.class);
                }
                bundle.putString("articleTitle", edit.getText().toString());
                intent.putExtras(bundle);

                // This intent is not started here; it only carries the text back to the activity
                // that started this one for a result.
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.search_back://点击返回
                finish();
                break;
        }
    }
}
