/*
 * Shows a placeholder page for one item named by the "item" extra: the name becomes the title and
 * is quoted inside a fixed "content being prepared" message. Back finishes the activity, and the
 * binding is released in onDestroy.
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

import com.ralsavo.lgbb.R;
import com.ralsavo.util.NoTitle;

/**
 * 培育的一项（extra item：资料预览 / 题库试做 / 考试 / 更多选项），暂无内容接口
 */
public class CultivateDetailsListActivity extends Activity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.cultivatedetailslist_content)
    TextView content;
    private Unbinder bind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_cultivatedetailslist);
        NoTitle.setTranslucentStatus(this);
        NoTitle.setStatusPadding(this, (ViewGroup) findViewById(R.id.cultivatedetailslist_lin));
        bind = ButterKnife.bind(this);
        // If the extra is missing, item is null, so the title shows empty and string concatenation
        // puts the literal text "null" into the message.
        String item = getIntent().getStringExtra("item");
        title.setText(item);
        content.setText("“" + item + "”的内容正在整理中，敬请期待。");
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
