/*
 * Shows a list of service entries and opens a detail screen for the one tapped. onCreate prepares
 * the window and views, and only when a network connection exists shows a progress dialog and asks
 * the presenter for data. setServiceShowAdapter stores the received list and binds it to the list
 * view, and onItemClick reads the tapped entry from that same stored list. Without a connection no
 * request is made, no adapter is set and there are no rows to tap.
 */
package com.ralsavo.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsavo.adapter.ServiceShowAdapter;
import com.ralsavo.app.MyApp;
import com.ralsavo.entity.ServiceShowBean;
import com.ralsavo.lgbb.R;
import com.ralsavo.mvp.presenter.ServiceShowPersenter;
import com.ralsavo.util.NoTitle;
import com.ralsavo.mvp.view.ServiceShowView;
import com.ralsavo.widget.NoScrollListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务展示界面
 */
public class ServiceShowActivity extends Activity implements View.OnClickListener, ServiceShowView, AdapterView.OnItemClickListener {

    private TextView title;
    private ImageView back;
    private NoScrollListView mNoScrollListView;
    private ServiceShowPersenter mServiceShowPersenter;
    private List<ServiceShowBean> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature must be requested before setContentView, otherwise Android rejects the
        // request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_serviceshow);
        NoTitle.setTranslucentStatus(this);
        NoTitle.setStatusPadding(this, (ViewGroup) findViewById(R.id.serviceshow_llayout));

        // The activity passes itself to the presenter as the ServiceShowView that receives
        // results.
        mServiceShowPersenter = new ServiceShowPersenter(this);
        // Starts as an empty list so the field is not null before any data arrives.
        list = new ArrayList<>();
        back = (ImageView) findViewById(R.id.back);
        title = (TextView) findViewById(R.id.title);
        title.setText(R.string.serviceshow_title);
        back.setVisibility(View.VISIBLE);
        mNoScrollListView = (NoScrollListView) findViewById(R.id.serviceshow_listview);
        if (MyApp.isNetworkConnected(ServiceShowActivity.this)) {
            MyApp.getInstance().startProgressDialog(ServiceShowActivity.this);
            mServiceShowPersenter.getServiceShow();
        }
        back.setOnClickListener(this);
        mNoScrollListView.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    public void setServiceShowAdapter(List<ServiceShowBean> list) {
        // Keeping the same list the adapter shows makes click positions map to the matching
        // entries.
        this.list = list;
        mNoScrollListView.setAdapter(new ServiceShowAdapter(ServiceShowActivity.this, list));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(ServiceShowActivity.this, ServiceShowDetailsActivity.class);
        Bundle bundle = new Bundle();
        // The tapped bean is sent whole as a Serializable under the key "serviceshowbean".
        bundle.putSerializable("serviceshowbean", list.get(position));
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
