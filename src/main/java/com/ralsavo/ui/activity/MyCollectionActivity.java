/*
 * Lists the current user's saved products and services in a grid and opens the matching detail
 * screen when one is tapped. initData creates the backing list and the adapter, then asks
 * TypeListPresenter for the collection by user id. The presenter answers through setAdapter or
 * CallbackErr, and both close the shared progress dialog.
 */
package com.ralsavo.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;
import butterknife.Unbinder;

import com.ralsavo.adapter.CollectionAdapter;
import com.ralsavo.app.MyApp;
import com.ralsavo.entity.CollectionEntity;
import com.ralsavo.lgbb.R;
import com.ralsavo.mvp.presenter.TypeListPresenter;
import com.ralsavo.mvp.view.MyCollectionView;
import com.ralsavo.util.NoTitle;
import com.ralsavo.util.T;
import com.ralsavo.widget.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

public class MyCollectionActivity extends Activity implements MyCollectionView {


    private CollectionAdapter adapter;
    /**
     * The same instance is handed to CollectionAdapter; setAdapter refills it in place rather than
     * replacing it.
     */
    private List<CollectionEntity> list;
    private TypeListPresenter mTypeListPresenter;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.mycollection_gridview)
    NoScrollGridView mNoScrollGridView;


    @BindView(R.id.back)
    ImageView back;
    private Unbinder bind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_mycollection);
        NoTitle.setTranslucentStatus(this);
        NoTitle.setStatusPadding(this, (LinearLayout) findViewById(R.id.mycollection_lin));
        bind = ButterKnife.bind(this);
        mTypeListPresenter = new TypeListPresenter(this);
        initData();

    }


    private void initData() {
        title.setText("我的收藏");
        list = new ArrayList<>();
        back.setVisibility(View.VISIBLE);
        // When offline, no request is made and no dialog is shown, so the grid stays empty.
        if (MyApp.isNetworkConnected(this)) {
            MyApp.getInstance().startProgressDialog(this);
            mTypeListPresenter.getCollectionListinfo(MyApp.userId);
        }
        // The adapter is attached to the still-empty list before any reply arrives.
        adapter = new CollectionAdapter(this, list);
        mNoScrollGridView.setAdapter(adapter);

    }

    /**
     * Entries of type 1 open ProductDetails with "pro_id". Every other type opens
     * ServiceDetailsActivity with "serviceid". Both ids are read from getProductDetails().
     */
    @OnItemClick(R.id.mycollection_gridview)
    public void onItemClick(int position) { //     点击查看详情
        Intent intent;
        Bundle bundle = new Bundle();
        if (list.get(position).getType() == 1) {
            intent = new Intent(this, ProductDetails.class);
            bundle.putInt("pro_id", list.get(position).getProductDetails().getId());
        } else {
            intent = new Intent(this, ServiceDetailsActivity.class);
            bundle.putInt("serviceid", list.get(position).getProductDetails().getId());
        }
        intent.putExtras(bundle);
        startActivity(intent);
    }


    @Override
    public void setAdapter(List<CollectionEntity> collectionEntity) {
        MyApp.getInstance().stopProgressDialog();
        // Clearing first makes a repeat load replace the contents rather than append to them. On a
        // null or empty reply the grid ends up empty and a hint is shown.
        list.clear();
        if (collectionEntity != null && collectionEntity.size() > 0) {
            list.addAll(collectionEntity);
            // Setting the same adapter again makes the grid redraw with the refilled list.
            mNoScrollGridView.setAdapter(adapter);
        } else {
            T.hint(this, "暂无收藏");
        }
    }

    @Override
    public void CallbackErr(Throwable e) {
        MyApp.getInstance().stopProgressDialog();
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
