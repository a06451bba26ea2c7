/*
 * Builds a claim request in two steps, choosing a claim reason and then a loss type, plus an
 * optional description. Reasons load first through CompensatePresenter; only a non-empty reason
 * list triggers the loss request, whose callback reveals the second section. Each selection is
 * written to the static MyApp.compensate bean, which the next button checks before opening
 * CommitCompensate. Destroying the screen replaces that bean, so selections do not carry over to a
 * later visit.
 */
package com.ralsavo.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ralsavo.adapter.CompensateLossAdapter;
import com.ralsavo.adapter.CompensateReasonAdapter;
import com.ralsavo.app.MyApp;
import com.ralsavo.entity.CommitCompensateBean;
import com.ralsavo.entity.CompensateBean;
import com.ralsavo.lgbb.R;
import com.ralsavo.mvp.presenter.CompensatePresenter;
import com.ralsavo.mvp.view.IApplyCompensateView;
import com.ralsavo.util.NoTitle;
import com.ralsavo.util.T;
import com.ralsavo.widget.NoScrollListView;

import java.util.List;

/**
 * 发起理赔
 */

public class ApplyCompensate extends Activity implements IApplyCompensateView {
    @BindView(R.id.receiveordertitle_back)
    ImageView receiveordertitleBack;
    @BindView(R.id.receiveordertitle_title)
    TextView receiveordertitleTitle;
    @BindView(R.id.receiveordertitle_me)
    ImageView receiveordertitleMe;
    @BindView(R.id.applycompensate_listview1)
    NoScrollListView listView1;
    @BindView(R.id.applycompensate_listview2)
    NoScrollListView listView2;
    @BindView(R.id.applycompensate_scolllayout)
    LinearLayout slayout;
    @BindView(R.id.applycompensate_edit)
    EditText applycompensateEdit;
    @BindView(R.id.applycompensate_next)
    Button applycompensateNext;
    private CompensatePresenter presenter;
    /**
     * Kept so the click listeners can clear every item's check flag before marking the chosen one.
     */
    private List<CompensateBean> reasonList;
    private List<CompensateBean> lossList;
    private Unbinder bind;
    private CompensateReasonAdapter adapter1;
    private CompensateLossAdapter adapter2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_applycompensate);
        NoTitle.setTranslucentStatus(this);
        NoTitle.setStatusPadding(this, (ViewGroup) findViewById(R.id.applycompensate_llayout));
        bind = ButterKnife.bind(this);
        initView();
    }

    /**
     * The reason request is sent only when a network is connected; offline the lists stay empty
     * and no error is shown.
     */
    private void initView() {
        presenter = new CompensatePresenter(this);
        if (MyApp.isNetworkConnected(this)) {
            MyApp.getInstance().startProgressDialog(ApplyCompensate.this);
            presenter.getCompensateReason();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Title and hidden header icon are reapplied on every focus gain.
        if (hasFocus) {
            receiveordertitleMe.setVisibility(View.GONE);
            receiveordertitleTitle.setText("申请理赔");
        }
    }

    @OnClick({R.id.receiveordertitle_back, R.id.applycompensate_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.receiveordertitle_back:
                finish();
                break;
            case R.id.applycompensate_next:
                // An id of 0 is taken to mean nothing was chosen, so reason is validated before
                // loss.
                if (MyApp.compensate.getReasonid() == 0) {
                    T.hint(this, "请选择理赔原因");
                } else if (MyApp.compensate.getLossid() == 0) {
                    T.hint(this, "请选择损失情况");
                } else {
                    // An empty field is stored as an empty string, so the bean never keeps a
                    // description from an earlier entry.
                    if (TextUtils.isEmpty(applycompensateEdit.getText())) {
                        MyApp.compensate.setDescription("");
                    } else {
                        MyApp.compensate.setDescription(applycompensateEdit.getText().toString());
                    }
                    Intent intent = new Intent(this, CommitCompensate.class);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void CompensateReason(List<CompensateBean> reasonList) {
        MyApp.getInstance().stopProgressDialog();
        this.reasonList = reasonList;
        if (reasonList != null && reasonList.size() > 0) {
            adapter1 = new CompensateReasonAdapter(this, reasonList);
            listView1.setAdapter(adapter1);
            listView1.setOnItemClickListener(new OnItemClick1());
            MyApp.getInstance().startProgressDialog(ApplyCompensate.this);
            presenter.getCompensateLoss();
        }
    }

    @Override
    public void CompensateLoss(List<CompensateBean> lossList) {
        MyApp.getInstance().stopProgressDialog();
        this.lossList = lossList;
        // The loss section stays hidden until a non-empty loss list arrives.
        if (lossList != null && lossList.size() > 0) {
            slayout.setVisibility(View.VISIBLE);
            MyApp.getInstance().stopProgressDialog();
            adapter2 = new CompensateLossAdapter(this, lossList);
            listView2.setAdapter(adapter2);
            listView2.setOnItemClickListener(new OnItemClick2());
        }
    }

    @Override
    public void CallBackErr(Throwable throwable) {
        // Errors from either request only close the dialog and log the message.
        MyApp.getInstance().stopProgressDialog();
        Log.i("oy", "理赔页面异常:" + throwable.getMessage());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (bind != null) {
                bind.unbind();
            }
            // Replacing the shared bean clears the reason, loss and description stored during this
            // visit.
            MyApp.compensate = new CommitCompensateBean();
            System.gc();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps the reason list single-choice: every flag is cleared, the tapped one is set, and its
     * id becomes the bean's reasonid.
     */
    private class OnItemClick1 implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            try {
            for (int i = 0; i < reasonList.size(); i++) {
                reasonList.get(i).setIsCheck(false);
            }
            reasonList.get(position).setIsCheck(true);
                MyApp.compensate.setReasonid(reasonList.get(position).getId());
            adapter1.notifyDataSetChanged();
            }catch(Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Same single-choice handling for the loss list, storing the tapped id as the bean's lossid.
     */
    private class OnItemClick2 implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            try {
            for (int i = 0; i < lossList.size(); i++) {
                lossList.get(i).setIsCheck(false);
            }
            lossList.get(position).setIsCheck(true);
                MyApp.compensate.setLossid(lossList.get(position).getId());
            adapter2.notifyDataSetChanged();
            }catch(Exception e){
                e.printStackTrace();
            }
        }
    }
}
