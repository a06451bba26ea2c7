/*
 * Shows the worker's pending orders one at a time, with back and next buttons, and lets the worker
 * accept or refuse the order on screen. Each onResume asks ReceiveOrderPresenter for up to 10
 * orders. setOrderinfoList stores the reply in result and fills the views through setInfoToView.
 * onClick uses position to send a state change, 3 to accept or 4 to refuse. ChangeOrderState then
 * reloads the list after a refusal or passes the accepted order to the host through mCallback; it
 * relies on isrefuse having been set by the click that started the request.
 */
package com.ralsavo.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralsavo.adapter.OrderDetailsImgAdapter;
import com.ralsavo.app.MyApp;
import com.ralsavo.entity.OrderListBean;
import com.ralsavo.entity.ReceiveResult;
import com.ralsavo.entity.ReturnResult;
import com.ralsavo.lgbb.R;
import com.ralsavo.mvp.presenter.ReceiveOrderPresenter;
import com.ralsavo.mvp.view.IReceiveOrderFragmentView;
import com.ralsavo.util.T;
import com.ralsavo.widget.NoScrollListView;


public class ReceiveOrderFragment extends BaseFragment implements IReceiveOrderFragmentView{

    @BindView(R.id.receiveorder_size)
    TextView size;
    @BindView(R.id.receiveorder_servicetime)
    TextView servicetime;
    @BindView(R.id.receiveorder_username)
    TextView username;
    @BindView(R.id.receiveorder_userphone)
    TextView userphone;
    @BindView(R.id.receiveorder_serviceaddress)
    TextView serviceaddress;
    @BindView(R.id.receiveorder_recriveorder)
    Button receiveorderRecriveorder;
    @BindView(R.id.receiverorder_refuseorder)
    Button receiverorderRefuseorder;
    @BindView(R.id.receiveorder_bottomlayout)
    RelativeLayout bottomlayout;
    @BindView(R.id.receiveorder_ordernum)
    TextView ordernum ;
    @BindView(R.id.receiveorder_requirement)
    TextView requirement;
    @BindView(R.id.receiveorder_orderinfo)
    LinearLayout orderinfo;
    @BindView(R.id.receiveorder_serviceexplain)
    TextView serviceexplain;
    @BindView(R.id.receiveorder_imglistview)
    NoScrollListView listView;
    @BindView(R.id.receiveorder_page)
    TextView page;
    @BindView(R.id.receiveorder_page_next)
    Button receiveorderPageNext;
    @BindView(R.id.receiveorder_page_back)
    Button receiveorderPageBack;
    /**
     * result holds the last non-empty reply. position and orderindex both track the order on
     * screen, and setInfoToView keeps them equal.
     */
    private ReceiveOrderPresenter mReceiveOrderPresenter;
    private ReceiveResult result;
    private Activity activity;
    private OrderDetailsImgAdapter imgadapter;
    private int position = 0;
    private int orderindex = 0;
    /**
     * Set by onClick before a state-change request and read in ChangeOrderState to choose between
     * reloading and handing the order on.
     */
    private boolean isrefuse = false;
    private View view;
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The cached view is reused across recreations and only detached from its previous parent;
        // binding and presenter creation happen once.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        } else {
            view = inflater.inflate(R.layout.fragment_receiveorder, null);
            if (activity == null||activity.isFinishing()) {
                activity = getActivity();
            }
            ButterKnife.bind(this, view);
            mReceiveOrderPresenter = new ReceiveOrderPresenter(this);
            // Starts result as an empty ReceiveResult, so result is never null before the first
            // reply arrives.
            result = new ReceiveResult();
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches page 0 each time the fragment resumes, so the list is reloaded whenever it
        // becomes visible again.
        if(MyApp.isNetworkConnected(activity)){
            MyApp.getInstance().startProgressDialog(activity);
            mReceiveOrderPresenter.getReceiveOrderInfo(MyApp.worker.getWechatid(),0,10);
        }
    }

    @Override
    public void setOrderinfoList(ReceiveResult result) {
        MyApp.getInstance().stopProgressDialog();
        // A reply whose success flag is set is not read as an order list; it triggers a fresh
        // fetch of page 0 instead.
        if(result!=null&&result.getSuccess()!=null&&result.getSuccess().isSuccess()){
            MyApp.getInstance().startProgressDialog(activity);
            mReceiveOrderPresenter.getReceiveOrderInfo(MyApp.worker.getWechatid(),0,10);
        }else if(result!=null&&result.getResult()!=null&&result.getResult().getOrderList()!=null&&result.getResult().getOrderList().size()>0){
            if (result.getResult().getOrderList().size() > 0) {
                // The previous reply's order list is cleared before it is replaced by the new
                // reply.
                if(this.result!=null&&this.result.getResult()!=null&&this.result.getResult().getOrderList()!=null&&this.result.getResult().getOrderList().size()>0) {
                    this.result.getResult().getOrderList().clear();
                }
                this.result = result;
                // Shows the first order. setInfoToView also resets position and orderindex to 0,
                // so the image check below reads that same first order.
                setInfoToView(0);
                // Repeats the service-content and remark logic of setInfoToView for order 0, using
                // the same placeholder text when a value is an empty string.
                if(!"".equals(result.getResult().getOrderList().get(0).getOrderEntity().getServicecontent())){
                    serviceexplain.setText(result.getResult().getOrderList().get(0).getOrderEntity().getServicecontent());
                }else{
                    serviceexplain.setText("无");
                }
                if(!"".equals(result.getResult().getOrderList().get(0).getOrderEntity().getRemark())){
                    requirement.setText(result.getResult().getOrderList().get(0).getOrderEntity().getRemark());
                }else {
                    requirement.setText("无");
                }

                if(result.getResult()!=null&&result.getResult().getOrderList()!=null&&result.getResult().getOrderList().get(orderindex)!=null
                        &&result.getResult().getOrderList().get(orderindex).getOrderEntity()!=null&&result.getResult().getOrderList().get(orderindex).getOrderEntity().getPicuturelist()!=null&&result.getResult().getOrderList().get(orderindex).getOrderEntity().getPicuturelist().size()>0){
                    T.hint(activity,"向上滑动浏览");
                    imgadapter = new OrderDetailsImgAdapter(activity,result.getResult().getOrderList().get(orderindex).getOrderEntity().getPicuturelist());
                    listView.setAdapter(imgadapter);
                }
                bottomlayout.setVisibility(View.VISIBLE);
                // The count text uses the full list size; with 3 orders it shows a total of 3
                // beside the per-order page label.
                size.setText("\t/\t共"+result.getResult().getOrderList().size()+"张订单");
            }
        }else{
            ordernum.setText("暂无订单");
            orderinfo.setVisibility(View.GONE);
            bottomlayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void ChangeOrderState(ReturnResult result) {
        MyApp.getInstance().stopProgressDialog();
        // errcode 0 means success. Any other code shows the error hint with the reply's message; a
        // null reply shows it with an empty message.
        if(result!=null&&result.getErrcode()==0){
            if(MyApp.isNetworkConnected(activity)) {
                if (isrefuse) {
                    // After a refusal the list is refetched from page 0 with 10 orders; no
                    // progress dialog is started for this fetch.
                    mReceiveOrderPresenter.getReceiveOrderInfo(MyApp.worker.getWechatid(), 0, 10);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("position", 0);
                    // The accepted order is the one at position, which setInfoToView set when that
                    // order was shown.
                    bundle.putSerializable("bean", this.result.getResult().getOrderList().get(position));
                    bundle.putInt("orderstate", 2);
                    // For orders whose source is 4, the order code is added to the bundle, along
                    // with the product code when it is not null.
                    if (this.result.getResult().getOrderList().get(position).getOrderEntity().getSource() == 4) {
                        if (this.result.getResult().getOrderList().get(position).getOrderEntity().getProductcode() != null) {
                            bundle.putString("productcode", this.result.getResult().getOrderList().get(position).getOrderEntity().getProductcode());
                        }
                        bundle.putString("ordercode", this.result.getResult().getOrderList().get(position).getOrderEntity().getCode());
                    }
                    mCallback.onArticleSelected(bundle, this);
                }
            }
        }else{
            T.hint(activity,"接单失败:"+(result!=null?result.getErrmsg():""));
        }
    }

    @Override
    public void CallBackErr(Throwable e) {
        MyApp.getInstance().stopProgressDialog();
        Log.i("oy","接单页面异常:"+e.getMessage());
    }

    private void setInfoToView(int i){
        // Keeps position and orderindex in step; the accept and refuse buttons read position,
        // while paging reads orderindex.
        position = orderindex = i;
        serviceexplain.setText("".equals(result.getResult().getOrderList().get(i).getOrderEntity().getServicecontent()) ? "无" : result.getResult().getOrderList().get(i).getOrderEntity().getServicecontent());
        ordernum.setText("订单号:"+result.getResult().getOrderList().get(i).getOrderEntity().getCode());
        orderinfo.setVisibility(View.VISIBLE);
        servicetime.setText(result.getResult().getOrderList().get(i).getOrderEntity().getServicetime());
        username.setText(result.getResult().getOrderList().get(i).getCustomerEntity().getName());
        userphone.setText(result.getResult().getOrderList().get(i).getCustomerEntity().getMobile());
        serviceaddress.setText(result.getResult().getOrderList().get(i).getCustomerEntity().getAddress());
        // Pages are labelled from one, so index 0 is shown as order 1.
        page.setText("第"+(i+1)+"张订单");
        if(!"".equals(result.getResult().getOrderList().get(i).getOrderEntity().getRemark())){
            requirement.setText(result.getResult().getOrderList().get(i).getOrderEntity().getRemark());
        }else {
            requirement.setText("无");
        }
        // The image list is hidden for orders without pictures, so the images of an earlier order
        // are not left on screen.
        if(result.getResult().getOrderList().get(i).getOrderEntity().getPicuturelist()!=null&&result.getResult().getOrderList().get(i).getOrderEntity().getPicuturelist().size()>0){
            listView.setVisibility(View.VISIBLE);
            T.hint(activity,"向上滑动浏览");
            imgadapter = new OrderDetailsImgAdapter(activity,result.getResult().getOrderList().get(i).getOrderEntity().getPicuturelist());
            listView.setAdapter(imgadapter);
        }else{
            listView.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.receiveorder_recriveorder, R.id.receiverorder_refuseorder,R.id.receiveorder_page_next,R.id.receiveorder_page_back})
    public void onClick(View view) {
        try {
            switch (view.getId()){
                // Accept sends state 3 and refuse sends state 4 for the order at position; the
                // reply arrives in ChangeOrderState.
                case R.id.receiveorder_recriveorder:
                    isrefuse = false;
                    if(MyApp.isNetworkConnected(activity)){
                        MyApp.getInstance().startProgressDialog(activity);
                        mReceiveOrderPresenter.ChangeOrderState(result.getResult().getOrderList().get(position).getOrderEntity().getId(),3, MyApp.worker.getWechatid());
                    }else{
                        MyApp.getInstance().stopProgressDialog();
                        T.hint(activity,"网络异常,请稍后再试...");
                    }
                    break;
                case R.id.receiverorder_refuseorder:
                    isrefuse = true;
                    if(MyApp.isNetworkConnected(activity)){
                        MyApp.getInstance().startProgressDialog(activity);
                        mReceiveOrderPresenter.ChangeOrderState(result.getResult().getOrderList().get(position).getOrderEntity().getId(),4, MyApp.worker.getWechatid());
                    }else{
                        MyApp.getInstance().stopProgressDialog();
                        T.hint(activity,"网络异常,请稍后再试...");
                    }
                    break;
                case R.id.receiveorder_page_back :
                    // Back stops at index 0 and next stops at the last index. With 3 orders, next
                    // moves from 0 to 1 to 2 and then does nothing.
                    if(orderindex!=0){
                        orderindex -- ;
                        setInfoToView(orderindex);
                    }
                    break;
                case R.id.receiveorder_page_next :
                    if(orderindex+1<result.getResult().getOrderList().size()){
                        orderindex ++ ;
                        setInfoToView(orderindex);
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
