/*
 * Lists commission records for one worker named by the extras: onCreate sets the title from
 * "workername", opens a progress dialog and asks MasterWorkerPresnter for details using the
 * current worker's wechat id and the "workerid" extra. The presenter answers through
 * getMasterDetails or CallBackErr, and both close the dialog that onCreate opened.
 */
package com.ralsavo.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ralsavo.adapter.MasterDetailsAdapter;
import com.ralsavo.app.MyApp;
import com.ralsavo.entity.MasterResult;
import com.ralsavo.lgbb.R;
import com.ralsavo.mvp.presenter.MasterWorkerPresnter;
import com.ralsavo.mvp.view.IMasterDetailsView;
import com.ralsavo.util.Constant;
import com.ralsavo.util.NoTitle;
import com.ralsavo.util.T;

/**
 * 徒弟的提成明细（extras workerid, workername）
 */
public class MasterDetailsActivity extends Activity implements IMasterDetailsView {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.masterdetails_listview)
    ListView listView;
    private Unbinder bind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_masterdetails);
        NoTitle.setTranslucentStatus(this);
        NoTitle.setStatusPadding(this, (ViewGroup) findViewById(R.id.masterdetails_lin));
        bind = ButterKnife.bind(this);
        Bundle bundle = getIntent().getExtras();
        // Without extras or a logged-in worker the page stays empty and no request is sent.
        if (bundle == null || MyApp.worker == null) {
            return;
        }
        title.setText(bundle.getString("workername"));
        if (MyApp.isNetworkConnected(this)) {
            MyApp.getInstance().startProgressDialog(this);
            // The presenter is not kept in a field; its answer comes back through this activity,
            // passed in as the view.
            new MasterWorkerPresnter(this).getMasterDetails(MyApp.worker.getWechatid(), bundle.getInt("workerid"));
        } else {
            T.hint(this, Constant.NET_ERROR);
        }
    }

    @OnClick(R.id.back)
    public void onClick() {
        finish();
    }

    @Override
    public void getMasterDetails(MasterResult masterResult) {
        MyApp.getInstance().stopProgressDialog();
        // A response without a result list passes its errmsg to T.hint; a null response only
        // closes the dialog.
        if (masterResult != null && masterResult.getResult() != null) {
            listView.setAdapter(new MasterDetailsAdapter(this, masterResult.getResult()));
        } else if (masterResult != null) {
            T.hint(this, masterResult.getErrmsg());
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
