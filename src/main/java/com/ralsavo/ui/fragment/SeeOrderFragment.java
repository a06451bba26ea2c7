/*
 * Shows the worker's order lookup screen: a search box, buttons that open completed or unfinished
 * orders, and a badge counting unfinished orders. The view and a ReceiveOrderPresenter are built
 * once, the count is requested on each resume, and searches go through the presenter, which
 * answers through the ISeeOrderFragmentView callbacks below. Navigation goes through
 * mCallback.onArticleSelected with a Bundle whose "position" key selects the target. The
 * touchsearch flag allows one search in flight, and every path that ends a search sets it back to
 * true.
 */
package com.ralsavo.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralsavo.app.MyApp;
import com.ralsavo.entity.OrderCount;
import com.ralsavo.entity.ReceiveResult;
import com.ralsavo.lgbb.R;
import com.ralsavo.mvp.presenter.ReceiveOrderPresenter;
import com.ralsavo.mvp.view.ISeeOrderFragmentView;
import com.ralsavo.util.T;

public class SeeOrderFragment extends BaseFragment implements ISeeOrderFragmentView {
    @BindView(R.id.seeorder_searchedit)
    EditText searchedit;
    @BindView(R.id.seeorder_searchorder)
    Button seeorderSearchorder;
    @BindView(R.id.seeorder_complete)
    Button seeorderComplete;
    @BindView(R.id.seeorder_unfinished)
    Button seeorderUnfinished;
    @BindView(R.id.seeorder_unfinishordernum)
    TextView unfinishordernum;
    /**
     * Inflated once and reused when the fragment's view is recreated, so the bound fields and the
     * presenter survive.
     */
    private View view;
    private Activity activity;
    private ReceiveOrderPresenter mReceiveOrderPresenter;
    /**
     * True when a new search may start; a tap sets it to false, and the empty-input, no-network,
     * result and error paths set it back.
     */
    private boolean touchsearch = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A View can have only one parent, so the cached view is detached from the container it
        // was last added to before it is returned again.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        } else {
            view = inflater.inflate(R.layout.fragment_seeorder, null);
            // This branch runs only on first inflation, so activity is captured once and later
            // onCreateView calls keep that reference.
            if (activity == null || activity.isFinishing()) {
                activity = getActivity();
            }
            ButterKnife.bind(this, view);
            mReceiveOrderPresenter = new ReceiveOrderPresenter(this);
        }
        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // This makes sure that the container activity has implemented
        // the callback interface. If not, it throws an exception
        mCallback = (OnHeadlineSelectedListener) activity;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the badge refreshes each time the screen returns to the front.
        // No request is made while MyApp.worker is null.
        if (MyApp.isNetworkConnected(activity)) {
            if (MyApp.worker != null) {
                // The telephone is preferred; the mobile is used only when the telephone is null
                // or empty. The second argument 2 is passed to the presenter unchanged.
                if (MyApp.worker.getTelephone() != null && !"".equals(MyApp.worker.getTelephone())) {
                    mReceiveOrderPresenter.getWorkerProgress(MyApp.worker.getTelephone(), 2);
                } else {
                    mReceiveOrderPresenter.getWorkerProgress(MyApp.worker.getMobile(), 2);
                }
            }
        } else {
            T.hint(activity, "网络异常,请稍后再试...");
        }
    }

    /**
     * 点击事件
     */
    @OnClick({R.id.seeorder_searchorder, R.id.seeorder_complete,R.id.seeorder_unfinished})
    public void onClick(View view) {
        Bundle bundle=null;
        switch (view.getId()) {
            case R.id.seeorder_searchorder://搜索订单
                // A tap while touchsearch is false is ignored, so repeated taps during a search
                // send only one request.
                if (touchsearch) {
                    touchsearch = false;
                    // Empty input releases the flag before returning; otherwise the button would
                    // stay inactive.
                    if (TextUtils.isEmpty(searchedit.getText().toString())) {
                        Toast.makeText(activity, "请输入内容", Toast.LENGTH_SHORT).show();
                        touchsearch = true;
                        return;
                    }
                    if (MyApp.isNetworkConnected(activity)) {
                        MyApp.getInstance().startProgressDialog(activity);
                        // The progress dialog opened here is closed in SearchOrderDetails or
                        // CallBackErr.
                        mReceiveOrderPresenter.SearchOrderDetails(MyApp.worker.getWechatid(), searchedit.getText().toString(), 0, 10, MyApp.worker.getId());
                    } else {
                        MyApp.getInstance().stopProgressDialog();
                        T.hint(activity, "网络异常,请稍后再试...");
                        touchsearch = true;
                    }
                }
                break;
            case R.id.seeorder_complete://已完成
                bundle = new Bundle();
                // The completed and unfinished buttons differ only in their Bundle: position 0, or
                // position 1 plus a state label.
                bundle.putInt("position",0);
                mCallback.onArticleSelected(bundle,this);
                break;
            case R.id.seeorder_unfinished://未完成
                bundle = new Bundle();
                bundle.putInt("position",1);
                bundle.putString("state","待完成订单");
                mCallback.onArticleSelected(bundle,this);
                break;
        }
    }

    /**
     * 搜索订单
     */
    @Override
    public void SearchOrderDetails(ReceiveResult result) {
        MyApp.getInstance().stopProgressDialog();
        touchsearch = true;
        // Navigation happens only when the result holds at least one order. The result is stored
        // in MyApp.searchresult for the next screen, and the search text travels in the Bundle.
        if (result != null && result.getResult().getOrderList()!=null&&result.getResult().getOrderList().size() > 0) {
            MyApp.searchresult = result;
            Bundle bundle = new Bundle();
            bundle.putInt("position",0);
            bundle.putString("state","搜索结果");
            bundle.putString("search",searchedit.getText().toString());
            mCallback.onArticleSelected(bundle,this);
        } else {
            T.hint(activity, "未查到相关订单");
        }
    }

    /**
     * 显示未完成订单数量
     */
    @Override
    public void setWorkerProgress(OrderCount orderCount) {
        MyApp.getInstance().stopProgressDialog();
        // A count of zero hides the badge. Counts below 99 are shown as they are, and anything
        // from 99 up shows "99", so a count of 150 reads 99.
        if (orderCount.getCount() == 0) {
            unfinishordernum.setVisibility(View.GONE);
        } else {
            unfinishordernum.setVisibility(View.VISIBLE);
            if (orderCount.getCount() < 99) {
                unfinishordernum.setText(orderCount.getCount() + "");
            } else {
                unfinishordernum.setText("99");
            }
        }
    }
    /**
     * 回调异常
     */
    @Override
    public void CallBackErr(Throwable e) {
        MyApp.getInstance().stopProgressDialog();
        // Releasing the flag here keeps the search button usable after a failed request; the error
        // itself is only logged.
        touchsearch = true;
        Log.i("oy", "SeeOrderFragment页面异常:" + e.getMessage());
    }
}
