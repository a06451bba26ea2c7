package com.ralsavo.presenter;

import com.ralsavo.model.impl.AllOrderImpl;
import com.ralsavo.model.impl.UserAddressImpl;
import com.ralsavo.model.impl.WuliuModel;
import com.ralsavo.view.AllOrderView;
import com.ralsavo.view.ICommentView;
import com.ralsavo.view.IOrderStateDetailsView;
import com.ralsavo.view.IOrderView;
import com.ralsavo.view.IPersonInformationView;
import com.ralsavo.view.IUserAddressView;
import com.ralsavo.view.WaitCommentView;
import com.ralsavo.view.WaitDeliverView;
import com.ralsavo.view.WaitPayView;
import com.ralsavo.view.WaitReceiveView;

public class AllOrderPresenter {
    private IOrderView mOrderView;
    private AllOrderImpl mAllOrderImpl;
    private IOrderStateDetailsView mOrderStateDetailsView;
    private WuliuModel mWuliuModel;
    private UserAddressImpl mUserAddressImpl;
    private ICommentView mCommentView;
    private IUserAddressView userAddressView;
    private IPersonInformationView personInformationView;
    public AllOrderPresenter(IOrderView mAllOrderView) {
        this.mOrderView = mAllOrderView;
        mAllOrderImpl = new AllOrderImpl();
    }
    public AllOrderPresenter(IOrderStateDetailsView view){
        this.mOrderStateDetailsView = view;
        mWuliuModel = new WuliuModel();
        mUserAddressImpl = new UserAddressImpl();
    }
    public AllOrderPresenter(ICommentView commentView){
        this.mCommentView = commentView;
        mAllOrderImpl = new AllOrderImpl();
    }
    public AllOrderPresenter(IUserAddressView iUserAddressView){
        this.userAddressView = iUserAddressView;
        mAllOrderImpl = new AllOrderImpl();
    }
    public AllOrderPresenter(IPersonInformationView personInformationView){
        this.personInformationView = personInformationView;
        mAllOrderImpl = new AllOrderImpl();
    }

    public void getAllOrder(String mobile, String state, int pageindex, int pagesize) {
        synchronized (this) {
            mOrderView.setAllOrderAdapter(mAllOrderImpl.getAllOrder(mobile, state, pageindex, pagesize));
        }
    }
    public void refreshAllOrder(String mobile,String state, int pageindex, int pagesize){
        synchronized (this){
            mOrderView.refreshOrderAdapter(mAllOrderImpl.getAllOrder(mobile, state, pageindex, pagesize));
        }
    }

    // 查询物流信息
    public void getWuliuInfo(final String com, final String nu){
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (this){
                    mOrderStateDetailsView.setWuliuInfo(mWuliuModel.getWuliu(com, nu));
                }
            }
        }).start();
    }

    // 查询默认地址
    public void getAddressInfo(final int userid){
        new Thread(new Runnable() {
            @Override
            public void run() {
                mOrderStateDetailsView.setAddressInfo(mUserAddressImpl.userid_GetDefaultAddress(userid));
            }
        }).start();
    }

    public void allOrderDeleteOrder(final int orderid){
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (this){
                    if(mOrderView instanceof AllOrderView){
                        ((AllOrderView)mOrderView).deleteOrder(mAllOrderImpl.deleteOrder(orderid));
                    }
                   else if(mOrderView instanceof WaitPayView){
                        ((WaitPayView)mOrderView).deleteOrder(mAllOrderImpl.deleteOrder(orderid));
                    }else if(mOrderView instanceof WaitCommentView){
                        ((WaitCommentView)mOrderView).deleteOrder(mAllOrderImpl.deleteOrder(orderid));
                    }
                }
            }
        }).start();
    }

    public void confirmDeliver(final int state,final int orderid){
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (this){
                    ((WaitReceiveView)mOrderView).onConfirmDeliver(mAllOrderImpl.setOrder(state,orderid));
                }
            }
        }).start();
    }

    public void confirmDeliver_ALL(final int state,final int orderid){
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (this){
                    ((AllOrderView)mOrderView).onConfirmDeliver(mAllOrderImpl.setOrder(state,orderid));
                }
            }
        }).start();
    }

    public void orderDone(final int state,final int orderid){
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (this){
                    ((WaitDeliverView)mOrderView).onOrderDone(mAllOrderImpl.setOrder(state,orderid));
                }
            }
        }).start();
    }

    public void orderDone_ALL(final int state,final int orderid){
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (this){
                    ((AllOrderView)mOrderView).onOrderDone(mAllOrderImpl.setOrder(state,orderid));
                }
            }
        }).start();
    }

    public void alreadyPay(final int state,final int orderid){
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (this){
                    userAddressView.onAlreadyPay(mAllOrderImpl.setOrder(state, orderid));
                }
            }
        }).start();
    }

    public void commentOrderChangeState(final int state,final int orderid){
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (this){
                    mCommentView.ChangeOrderState(mAllOrderImpl.setOrder(state,orderid));
                }
            }
        }).start();
    }

    public void comment(final int userid, final String username, final String content, final int point, final int articleid,
                        final int parent_id, final int type, final int orderid){
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (this){
                    mCommentView.onComment(mAllOrderImpl.comment(userid, username, content, point, articleid, parent_id, type, orderid));
                }
            }
        }).start();
    }

    public void add_order(final String txt_otype, final int otype, final String name, final int cmid, final String mobile,
                          final String cityname, final String address, final String coordinates, final double omoney, final String serviceitem, final String nums,
                          final String productname, final String setupprice, final int orderid, final int userid) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (this) {
                    ((WaitReceiveView)mOrderView).onAddOrder(mAllOrderImpl.add_order(txt_otype, otype, name, cmid, mobile, cityname, address, coordinates, omoney, serviceitem, nums, productname, setupprice, orderid, userid));
                }
            }
        }).start();
    }
    public void add_order_all(final String txt_otype, final int otype, final String name, final int cmid, final String mobile,
                          final String cityname, final String address, final String coordinates, final double omoney, final String serviceitem, final String nums,
                          final String productname, final String setupprice, final int orderid, final int userid) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (this) {
                    ((AllOrderView)mOrderView).onAddOrder(mAllOrderImpl.add_order(txt_otype, otype, name, cmid, mobile, cityname, address, coordinates, omoney, serviceitem, nums, productname, setupprice, orderid, userid));
                }
            }
        }).start();
    }

    public void add_service(final int orderid, final String serviceitem, final int nums, final String productname, final double setupprice,
                            final String address, final String cityname, final String mobile, final String name,
                            final String coordinates, final double omoney, final int userid, final String remake){
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (this){
                    userAddressView.onAddServcie(mAllOrderImpl.add_service(orderid, serviceitem, nums, productname, setupprice, address, cityname, mobile, name, coordinates, omoney, userid, remake));
                }
            }
        }).start();
    }

    // 个人信息
    public void getOrderRedPoint(final int userid){
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (this){
                    personInformationView.onGetRedPoint(mAllOrderImpl.getOrderCount(userid));
                }
            }
        }).start();
    }
}
