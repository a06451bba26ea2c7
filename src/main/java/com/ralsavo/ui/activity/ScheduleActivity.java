/*
 * Lists the current user's orders on the "我的进度" screen. On each onResume, when the device is
 * online, it shows a progress dialog and calls SchedulePresenter.getScheduleList with MyApp.tel,
 * "全部", 1 and 99. The result arrives in onSetSchedule, which closes the dialog and attaches a new
 * ScheduleAdapter to the list view. Errors close the dialog without showing a message.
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

import com.ralsavo.adapter.ScheduleAdapter;
import com.ralsavo.app.MyApp;
import com.ralsavo.entity.OrderResult;
import com.ralsavo.lgbb.R;
import com.ralsavo.mvp.presenter.SchedulePresenter;
import com.ralsavo.mvp.view.IScheduleView;
import com.ralsavo.util.NoTitle;
import com.ralsavo.util.T;

import java.util.List;

public class ScheduleActivity extends Activity implements IScheduleView {

    @BindView(R.id.schedule_listview)
    ListView mListView;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    private SchedulePresenter presenter;
    private Unbinder bind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //取消Activity中的标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_schedule);

        NoTitle.setTranslucentStatus(this);
        NoTitle.setStatusPadding(ScheduleActivity.this, (LinearLayout) findViewById(R.id.schedule_lin));

        bind = ButterKnife.bind(this);
        presenter = new SchedulePresenter(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            back.setVisibility(View.VISIBLE);
            title.setText("我的进度");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //进行网络判断
        if (MyApp.isNetworkConnected(this)) {
            MyApp.getInstance().startProgressDialog(ScheduleActivity.this);
            // Because this call sits in onResume, the list is fetched again each time the screen
            // returns to the foreground, not just once.
            presenter.getScheduleList(MyApp.tel, "全部", 1, 99);
        } else {
            // When offline, any dialog still showing is closed and a hint is shown instead of
            // loading.
            MyApp.getInstance().stopProgressDialog();
            T.hint(ScheduleActivity.this, "网络异常,请稍后再试...");
        }
    }


    @OnClick(R.id.back)
    public void onClick() {
        finish();
    }

    /**
     * 回调返回参数 ScheduleList
     *
     * @param list
     */
    @Override
    public void onSetSchedule(List<OrderResult> list) {
        MyApp.getInstance().stopProgressDialog();
        // A null list leaves any adapter from an earlier load in place, while a non-null list,
        // even an empty one, replaces it.
        if (list != null) {
            ScheduleAdapter adapter = new ScheduleAdapter(ScheduleActivity.this, list);
            mListView.setAdapter(adapter);
        }
    }

    /**
     * 回调异常
     *
     * @param throwable
     */
    @Override
    public void CallBackErr(Throwable throwable) {
        MyApp.getInstance().stopProgressDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bind != null) bind.unbind();
    }
}
