/*
 * Shows a paged, pull-to-refresh list of the current worker's orders and hands a tapped order to
 * the hosting activity. onCreateView inflates the layout once, takes any pending search text from
 * MyApp.search, and asks ReceiveOrderPresenter for page 0 with 10 orders. Later pulls call
 * onRefresh or onLoadMore, which set pageindex before requesting again. The presenter answers
 * through NormalOrders or CallBackErr, which replace or extend list, install a new adapter and
 * finish the refresh and load-more indicators. onItemClick passes list.get(index) on through
 * mCallback, so list must match what the adapter shows.
 */
package com.ralsavo.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.ralsavo.adapter.ReceiveOrderListAdapter;
import com.ralsavo.app.MyApp;
import com.ralsavo.entity.OrderListBean;
import com.ralsavo.entity.ReceiveResult;
import com.ralsavo.lgbb.R;
import com.ralsavo.mvp.presenter.ReceiveOrderPresenter;
import com.ralsavo.mvp.view.INormalOrderView;
import com.ralsavo.widget.NoScrollListView;
import com.ralsavo.widget.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class NormalOrder extends BaseFragment implements INormalOrderView, PullToRefreshLayout.OnRefreshListener{

    @BindView(R.id.normalorder_listview)
    NoScrollListView mNoScrollListView;
    @BindView(R.id.normalorder_llayout)
    PullToRefreshLayout pullToRefreshLayout;
    /**
     * Zero-based page sent to the presenter. It is raised before a load-more request and stepped
     * back when that page comes back empty or fails, so the next load-more asks for the same page
     * again.
     */
    private int pageindex = 0;
    /**
     * Search filter sent with every request; it is fixed when the view is first created, from
     * MyApp.search.
     */
    private String search = "";

    private List<OrderListBean> list;
    private ReceiveOrderPresenter presenter;
    private Activity activity;
    private View view;
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated view is cached across recreations. On a later call it is only detached from
        // its old parent, since a view can have just one parent, and no new request is made.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        } else {
            view = inflater.inflate(R.layout.fragment_normalorder, null);
            if (activity == null||activity.isFinishing()) {
                activity = getActivity();
            }
            ButterKnife.bind(this, view);
            presenter = new ReceiveOrderPresenter(this);
            pullToRefreshLayout.setOnRefreshListener(this);
            // MyApp.search is consumed: it is copied here and reset to empty, so the filter
            // applies only to the first NormalOrder view created after it was set.
            if(!"".equals(MyApp.search)){
                search = MyApp.search;
                MyApp.search = "";
            }else{
                search = "";
            }

            pageindex = 0;
            if(MyApp.isNetworkConnected(activity)){
                MyApp.getInstance().startProgressDialog(activity);
                presenter.getNormalOrders(MyApp.worker.getWechatid(),pageindex,10,search);
            }
        }
        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the hosting activity does not implement
        // OnHeadlineSelectedListener.
        mCallback = (OnHeadlineSelectedListener)activity;
    }

    public  void  NormalOrders(ReceiveResult result){
        MyApp.getInstance().stopProgressDialog();
        if(result!=null&&result.getErrcode()==0){
                if (result.getResult().getOrderList().size()>0) {
                    // Drops orders whose getCfp() is 1. ii is decremented after each removal
                    // because the next element shifts into the removed slot. For example, with
                    // values [1,1,0], index 0 is removed twice and one order remains.
                    for(int ii = 0;ii<result.getResult().getOrderList().size();ii++){
                        if(result.getResult().getOrderList().get(ii).getOrderEntity().getCfp() == 1){
                            result.getResult().getOrderList().remove(ii);
                            ii--;
                        }
                    }
                     // Page 0, from a refresh or the first load, starts a fresh list; later pages
                     // are appended to it.
                     if(pageindex == 0 || list == null){
                         list = new ArrayList<OrderListBean>();
                     }
                    list.addAll(result.getResult().getOrderList());
                    ReceiveOrderListAdapter adapter = new ReceiveOrderListAdapter(activity,list);
                    mNoScrollListView.setAdapter(adapter);
                    pullToRefreshLayout.refreshFinish(0);
                    pullToRefreshLayout.loadmoreFinish(0);
                    mNoScrollListView.setVisibility(View.VISIBLE);
                } else {
                    if(pageindex>0){
                        pageindex--;
                    }
                    pullToRefreshLayout.loadmoreFinish(999);
                    pullToRefreshLayout.refreshFinish(0);
                }
        } else {
            if(pageindex>0){
                pageindex--;
            }
            pullToRefreshLayout.refreshFinish(1);
            pullToRefreshLayout.loadmoreFinish(1);
        }
    }

    @Override
    public void CallBackErr(Throwable e) {
        MyApp.getInstance().stopProgressDialog();
        Log.i("oy","常规单异常:"+e.getMessage());
        // Undoing the increment made by onLoadMore keeps pageindex on the last page that loaded.
        if(pageindex>0){
            pageindex--;
        }
        pullToRefreshLayout.refreshFinish(1);
        pullToRefreshLayout.loadmoreFinish(1);
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        try {
            // Replaces the field with the layout passed to the callback, so the finish calls made
            // later go to that layout.
            this.pullToRefreshLayout = pullToRefreshLayout;
            pageindex = 0;
            if(MyApp.isNetworkConnected(activity)){
                presenter.getNormalOrders(MyApp.worker.getWechatid(),pageindex,10,search);
            } else {
                pullToRefreshLayout.refreshFinish(1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        try {
            this.pullToRefreshLayout = pullToRefreshLayout;
            if(MyApp.isNetworkConnected(activity)){
                // pageindex is only advanced when a request is actually sent, so an offline
                // attempt leaves it unchanged.
                pageindex++;
                presenter.getNormalOrders(MyApp.worker.getWechatid(),pageindex,10,search);
            } else {
                pullToRefreshLayout.loadmoreFinish(1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnItemClick(R.id.normalorder_listview)
    public void onItemClick(int index) {
        try {
            Bundle bundle = new Bundle();
            // index is the row position reported by the list view; it matches list because the
            // adapter is built from list itself.
            bundle.putSerializable("bean",list.get(index));
            bundle.putInt("position",0);
            mCallback.onArticleSelected(bundle,this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        System.gc();
    }
}
