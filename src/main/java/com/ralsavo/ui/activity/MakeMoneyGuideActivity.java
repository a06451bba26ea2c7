/*
 * Shows a fixed guide layout under a translucent status bar, with the root view padded below it;
 * the back button finishes the activity and the ButterKnife binding made in onCreate is released
 * in onDestroy.
 */
package com.ralsavo.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ralsavo.lgbb.R;
import com.ralsavo.util.NoTitle;

/**
 * 赚钱指引
 */
public class MakeMoneyGuideActivity extends Activity {

    private Unbinder bind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_makemoneyguide);
        NoTitle.setTranslucentStatus(this);
        // Padding runs after setContentView because findViewById needs the inflated layout.
        NoTitle.setStatusPadding(this, (ViewGroup) findViewById(R.id.makemoneyguide_lin));
        bind = ButterKnife.bind(this);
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
