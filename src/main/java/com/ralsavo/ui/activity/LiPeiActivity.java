/*
 * Shows the claim records for the phone number in MyApp.tel. onCreate prepares the window and
 * bindings, then shows the shared progress dialog and asks LipeiPresenter for the list, but only
 * when the network is connected. The presenter answers through setLipeiAdapter or CallBackErr, and
 * both close the dialog. Without a network no request is sent and neither callback runs.
 */
package com.ralsavo.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ralsavo.adapter.LiPeiAdapter;
import com.ralsavo.app.MyApp;
import com.ralsavo.entity.Lipei;
import com.ralsavo.lgbb.R;
import com.ralsavo.mvp.presenter.LipeiPresenter;
import com.ralsavo.mvp.view.ILipeiView;
import com.ralsavo.util.NoTitle;

import java.util.List;

public class LiPeiActivity extends Activity implements ILipeiView {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.lipei_listview)
    ListView mListview;
    @BindView(R.id.nolipei)
    TextView nolipei;
    private Unbinder bind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_lipei);
        NoTitle.setTranslucentStatus(this);
        // findViewById needs the content view, so this follows setContentView.
        NoTitle.setStatusPadding(this, (LinearLayout) findViewById(R.id.lipei_lin));
        bind = ButterKnife.bind(this);
        LipeiPresenter mLipeiPresenter = new LipeiPresenter(this);
        if (MyApp.isNetworkConnected(this)) {
            MyApp.getInstance().startProgressDialog(this);
            mLipeiPresenter.getLipeiList(MyApp.tel, 1, 10);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Title and back arrow are set each time the window regains focus.
        if (hasFocus) {
            title.setText("我的理赔");
            back.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setLipeiAdapter(List<Lipei> list) {
        MyApp.getInstance().stopProgressDialog();
        // A null or empty list shows the nolipei text instead; the list view keeps whatever
        // adapter it had.
        if (list != null && list.size() > 0) {
            LiPeiAdapter adapter = new LiPeiAdapter(this, list);
            mListview.setAdapter(adapter);
        } else {
            nolipei.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void CallBackErr(Throwable throwable) {
        MyApp.getInstance().stopProgressDialog();
    }

    /**
     * The back arrow just closes this screen.
     */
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
