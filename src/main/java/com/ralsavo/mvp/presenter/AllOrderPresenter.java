/*
 * Routes order-screen actions to an AllOrderImpl or, for tracking lookups, a WuliuModel, and
 * always passes along the view the presenter was built with. Each of the five constructors stores
 * one view type in its own field and creates only the model that view needs, so every other view
 * field stays null. Which methods can be called therefore depends on the constructor used. A
 * method whose view field was never set passes null to the model, and a method whose model was
 * never created throws NullPointerException.
 */
package com.ralsavo.mvp.presenter;

import com.ralsavo.mvp.model.impl.AllOrderImpl;
import com.ralsavo.mvp.model.impl.WuliuModel;
import com.ralsavo.mvp.view.AllOrderView;
import com.ralsavo.mvp.view.ICommentView;
import com.ralsavo.mvp.view.IOrderStateDetailsView;
import com.ralsavo.mvp.view.IOrderView;
import com.ralsavo.mvp.view.IPersonInformationView;
import com.ralsavo.mvp.view.IUserAddressView;
import com.ralsavo.mvp.view.WaitCommentView;
import com.ralsavo.mvp.view.WaitDeliverView;
import com.ralsavo.mvp.view.WaitPayView;
import com.ralsavo.mvp.view.WaitReceiveView;

public class AllOrderPresenter {
    private IOrderView mOrderView;
    private AllOrderImpl mAllOrderImpl;
    private IOrderStateDetailsView mOrderStateDetailsView;
    private WuliuModel mWuliuModel;
    private ICommentView mCommentView;
    private IUserAddressView userAddressView;
    private IPersonInformationView personInformationView;
    public AllOrderPresenter(IOrderView mAllOrderView) {
        this.mOrderView = mAllOrderView;
        mAllOrderImpl = new AllOrderImpl();
    }
    /**
     * Only this constructor creates mWuliuModel, and it leaves mAllOrderImpl null, so a presenter
     * built here serves getWuliuInfo and nothing else.
     */
    public AllOrderPresenter(IOrderStateDetailsView view){
        this.mOrderStateDetailsView = view;
        mWuliuModel = new WuliuModel();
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
        mAllOrderImpl.getAllOrder(mobile, state, pageindex, pagesize, mOrderView);
    }

    // 查询物流信息
    public void getWuliuInfo(final String com, final String nu){
        // Needs the IOrderStateDetailsView constructor, because with any other constructor
        // mWuliuModel is null and this call throws NullPointerException.
        mWuliuModel.getWuliu(com, nu, mOrderStateDetailsView);
    }

    /**
     * Chooses the deleteOrder overload from the runtime type of mOrderView, checking AllOrderView,
     * then WaitPayView, then WaitCommentView. A view that matches none of the three sends no
     * request at all.
     */
    public void allOrderDeleteOrder(final int orderid){
        if(mOrderView instanceof AllOrderView){
            mAllOrderImpl.deleteOrder(orderid, (AllOrderView)mOrderView);
        }
        else if(mOrderView instanceof WaitPayView){
            mAllOrderImpl.deleteOrder(orderid, (WaitPayView)mOrderView);
        }else if(mOrderView instanceof WaitCommentView){
            mAllOrderImpl.deleteOrder(orderid, (WaitCommentView)mOrderView);
        }
    }

    public void confirmDeliver(final int state,final int orderid){
        // The cast needs the presenter to have been built with a WaitReceiveView, and any other
        // IOrderView throws ClassCastException here.
        mAllOrderImpl.setOrder(state, orderid, (WaitReceiveView)mOrderView);
    }

    public void confirmDeliver_ALL(final int state,final int orderid){
        mAllOrderImpl.setOrder(state, orderid, (AllOrderView)mOrderView);
    }

    /**
     * As with confirmDeliver, mOrderView must be a WaitDeliverView, or the cast throws
     * ClassCastException.
     */
    public void orderDone(final int state,final int orderid){
        mAllOrderImpl.setOrder(state, orderid, (WaitDeliverView)mOrderView);
    }

    public void alreadyPay(final int state,final int orderid){
        // Only the IUserAddressView constructor sets userAddressView, so with any other
        // constructor null is passed here.
        mAllOrderImpl.setOrder(state, orderid, userAddressView);
    }

    public void commentOrderChangeState(final int state,final int orderid){
        mAllOrderImpl.setOrder(state, orderid, mCommentView);
    }

    public void comment(final int userid, final String username, final String content, final int point, final int articleid,
                        final int parent_id, final int type, final int orderid){
        mAllOrderImpl.comment(userid, username, content, point, articleid, parent_id, type, orderid, mCommentView);
    }

    public void add_service(final int orderid, final String serviceitem, final int nums, final String productname, final double setupprice,
                            final String address, final String cityname, final String mobile, final String name,
                            final String coordinates, final double omoney, final int userid, final String remake){
        mAllOrderImpl.add_service(orderid, serviceitem, nums, productname, setupprice, address, cityname, mobile, name, coordinates, omoney, userid, remake, userAddressView);
    }

    // 个人信息
    public void getOrderRedPoint(final int userid){
        // Only the IPersonInformationView constructor sets personInformationView, so the presenter
        // must be built that way for this call to have a view to report to.
        mAllOrderImpl.getOrderCount(userid, personInformationView);
    }
}
