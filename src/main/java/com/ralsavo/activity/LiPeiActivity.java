/*
 * Loads the signed-in user's claim list through LipeiPresenter and shows it in a ListView, or
 * shows a "no claims" text when nothing comes back. onCreate sets up the views, then initData asks
 * the presenter for data. The presenter answers through setLipeiAdapter, which stores the list and
 * posts a message so the handler builds the adapter on the main thread.
 */
package com.ralsavo.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsavo.adapter.LiPeiAdapter;
import com.ralsavo.app.MyApp;
import com.ralsavo.entity.Lipei;
import com.ralsavo.lgbb.R;
import com.ralsavo.presenter.LipeiPresenter;
import com.ralsavo.util.NoTitle;
import com.ralsavo.view.ILipeiView;

import java.util.List;

public class LiPeiActivity extends Activity implements ILipeiView {

    private ImageView back;
    private TextView title, nolipei;
    private ListView listView;
    private LipeiPresenter presenter;
    private LiPeiAdapter adapter;
    private List<Lipei> list;
    /**
     * The handler is created with the activity on the main thread, so messages sent from any
     * thread are handled there. Message 0 binds a new adapter over the stored list, and message 1
     * shows the empty-state text.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    adapter = new LiPeiAdapter(LiPeiActivity.this, list);
                    listView.setAdapter(adapter);
                    break;
                case 1:
                    nolipei.setVisibility(View.VISIBLE);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_lipei);
        NoTitle.setTranslucentStatus(this);
        NoTitle.setStatusPadding(this, (LinearLayout) findViewById(R.id.lipei_lin));
        findViews();
        setListener();
        initData();
    }

    private void initData() {
        title.setText("我的理赔");
        presenter = new LipeiPresenter(this);
        // With no network no request is made, so neither the list nor the empty-state text
        // appears.
        if (MyApp.isNetworkConnected(this)) {
            presenter.getLipeiList(MyApp.tel, 1, 10);
        }
    }

    private void setListener() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void findViews() {
        back = (ImageView) findViewById(R.id.back);
        back.setVisibility(View.VISIBLE);
        title = (TextView) findViewById(R.id.title);
        listView = (ListView) findViewById(R.id.lipei_listview);
        nolipei = (TextView) findViewById(R.id.nolipei);
    }

    @Override
    public void setLipeiAdapter(List<Lipei> list) {
        // A null list and an empty list are treated alike, and both lead to the empty-state
        // message. Only a non-empty list replaces the field, and it is stored before message 0 is
        // sent so the handler reads the new data.
        if (list != null && list.size() > 0) {
            this.list=list;
            handler.sendEmptyMessage(0);
        } else {
            handler.sendEmptyMessage(1);
        }
    }
}
