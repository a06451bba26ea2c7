/*
 * Passes order-screen requests from one bound view to the order model. Each constructor stores one
 * of eleven view types and creates its own ReceiveOrderImpl. Each public method forwards its
 * arguments to a model call, together with one stored view field. A method whose view field
 * differs from the one given to the constructor passes null in its place, so callers should use
 * only the methods that match the view they were built with.
 */
package com.ralsavo.mvp.presenter;

import com.ralsavo.mvp.model.impl.ProgressModel;
import com.ralsavo.mvp.model.impl.ReceiveOrderImpl;
import com.ralsavo.mvp.view.ICompensateOrderView;
import com.ralsavo.mvp.view.IDelayServiceView;
import com.ralsavo.mvp.view.INormalOrderView;
import com.ralsavo.mvp.view.IReceiveOrderDetailsView;
import com.ralsavo.mvp.view.IReceiveOrderFragmentView;
import com.ralsavo.mvp.view.IReceiveOrderListAcitivityView;
import com.ralsavo.mvp.view.IReceiveOrderView;
import com.ralsavo.mvp.view.ISeeOrderFragmentView;
import com.ralsavo.mvp.view.IServiceCommentView;
import com.ralsavo.mvp.view.ITmallOrderView;
import com.ralsavo.mvp.view.IWalletSettingView;

public class ReceiveOrderPresenter {
    /**
     * Each presenter creates and keeps its own model instance, and no method replaces it.
     */
    private ReceiveOrderImpl mReceiveOrderImpl;
    /**
     * Only the view field set by the constructor that was used holds a value. The other fields
     * stay null because nothing else assigns them.
     */
    private IReceiveOrderView mIReceiveOrderView;
    private IReceiveOrderFragmentView mIReceiveOrderFragmentView;
    private IReceiveOrderDetailsView mIReceiveOrderDetailsView;
    private IReceiveOrderListAcitivityView mIReceiveOrderListAcitivityView;
    private IDelayServiceView mIDelayServiceView;
    private IServiceCommentView mIServiceCommentView;
    private IWalletSettingView mIWalletSettingView;
    private ISeeOrderFragmentView mISeeOrderFragmentView;
    private INormalOrderView mINormalOrderView;
    private ITmallOrderView mITmallOrderView;
    private ICompensateOrderView mICompensateOrderView;
    /**
     * Set only by the ISeeOrderFragmentView constructor, and null for every other presenter.
     */
    private ProgressModel progressModel;

    /**
     * The overload is picked from the argument's static type. A class implementing several of
     * these view interfaces must cast to one of them, or the constructor call does not compile as
     * ambiguous.
     */
    public ReceiveOrderPresenter(IReceiveOrderListAcitivityView mIReceiveOrderListAcitivityView) {
        this.mIReceiveOrderListAcitivityView = mIReceiveOrderListAcitivityView;
        mReceiveOrderImpl = new ReceiveOrderImpl();
    }

    public ReceiveOrderPresenter(IReceiveOrderView mIReceiveOrderView) {
        this.mIReceiveOrderView = mIReceiveOrderView;
        mReceiveOrderImpl = new ReceiveOrderImpl();
    }

    public ReceiveOrderPresenter(IReceiveOrderFragmentView mIReceiveOrderFragmentView) {
        this.mIReceiveOrderFragmentView = mIReceiveOrderFragmentView;
        mReceiveOrderImpl = new ReceiveOrderImpl();
    }

    public ReceiveOrderPresenter(IReceiveOrderDetailsView mIReceiveOrderDetailsView) {
        this.mIReceiveOrderDetailsView = mIReceiveOrderDetailsView;
        mReceiveOrderImpl = new ReceiveOrderImpl();
    }

    public ReceiveOrderPresenter(IDelayServiceView mIDelayServiceView) {
        this.mIDelayServiceView = mIDelayServiceView;
        mReceiveOrderImpl = new ReceiveOrderImpl();
    }

    public ReceiveOrderPresenter(IServiceCommentView mIServiceCommentView) {
        this.mIServiceCommentView = mIServiceCommentView;
        mReceiveOrderImpl = new ReceiveOrderImpl();
    }

    /**
     * This is the only constructor that also creates progressModel, so only these presenters can
     * call getWorkerProgress.
     */
    public ReceiveOrderPresenter(ISeeOrderFragmentView mISeeOrderFragmentView) {
        this.mISeeOrderFragmentView = mISeeOrderFragmentView;
        mReceiveOrderImpl = new ReceiveOrderImpl();
        progressModel = new ProgressModel();
    }

    public ReceiveOrderPresenter(IWalletSettingView mIWalletSettingView) {
        this.mIWalletSettingView = mIWalletSettingView;
        mReceiveOrderImpl = new ReceiveOrderImpl();
    }

    public ReceiveOrderPresenter(INormalOrderView mINormalOrderView) {
        this.mINormalOrderView = mINormalOrderView;
        mReceiveOrderImpl = new ReceiveOrderImpl();
    }

    public ReceiveOrderPresenter(ITmallOrderView mITmallOrderView) {
        this.mITmallOrderView = mITmallOrderView;
        mReceiveOrderImpl = new ReceiveOrderImpl();
    }

    public ReceiveOrderPresenter(ICompensateOrderView mICompensateOrderView) {
        this.mICompensateOrderView = mICompensateOrderView;
        mReceiveOrderImpl = new ReceiveOrderImpl();
    }

    /**
     * Reports to the list-activity view, which is set only by the first constructor.
     */
    public void getUnfinishedOrder2(final String wxnum, final int pageindex, final int pagesize){

        mReceiveOrderImpl.getUnfinishedOrderList ( wxnum,pageindex,pagesize, mIReceiveOrderListAcitivityView );
    }
    public void getReceiveOrderInfo( final String wxnum, final int pageindex, final int pagesize){

        mReceiveOrderImpl.getReceiveOrderList ( wxnum,pageindex,pagesize, mIReceiveOrderFragmentView );
    }
    /**
     * Passes the numeric ordercode along with paging to the model's getInServiceOrderList,
     * reporting to the list-activity view.
     */
    public void getCompletedOrder(final String wxnum, final int ordercode, final int pageindex, final int pagesize){

        mReceiveOrderImpl.getInServiceOrderList ( wxnum,ordercode,pageindex,pagesize, mIReceiveOrderListAcitivityView );
    }

    /**
     * Unlike the other paged methods, this one takes page size before page index and keeps that
     * order when calling the model.
     */
    public void searchUnfinishOrder(final int pagesize,final int pageindex,final String wxNo,final String where){

        mReceiveOrderImpl.searchUnFinishOrder ( pagesize,pageindex,wxNo,where, mIReceiveOrderListAcitivityView );
    }

    /**
     * Reports to the fragment view. DetailsChangeOrder sends the same kind of arguments but
     * reports to the details view.
     */
    public void ChangeOrderState(final String orderid,final int state,final String wxNo){
        mReceiveOrderImpl.ChangeOrderState ( orderid,state,wxNo, mIReceiveOrderFragmentView );
    }

    public void getReceiveOrderDetails(final String orderid){
        mReceiveOrderImpl.getOrderDetails ( orderid, mIReceiveOrderDetailsView );
    }

    public void getOrderPhoto(final String ordercode){
        mReceiveOrderImpl.getOrderPhoto ( ordercode, mIReceiveOrderDetailsView );
    }

    /**
     * Always passes the fixed value 3 as the model's second argument. searchTmallOrder2 does the
     * same and differs only in reporting to the receive-order view.
     */
    public void searchTmallOrder(final String ordercode,final String wxNo){
        mReceiveOrderImpl.getTmallStatus ( ordercode,3 ,wxNo, mIReceiveOrderDetailsView );
    }

    public void searchTmallOrder2(final String ordercode,final String wxNo){
        mReceiveOrderImpl.getTmallStatus ( ordercode,3 ,wxNo, mIReceiveOrderView );
    }

    /**
     * Same arguments as ChangeOrderState, but it goes to a different model method and to the
     * details view.
     */
    public void DetailsChangeOrder(final String orderid,final int state,final String wxNo){
        mReceiveOrderImpl.DetailsChangeOrderState ( orderid,state,wxNo, mIReceiveOrderDetailsView );
    }

    /**
     * SuspendService and DelayService2 take identical arguments and differ only in the model
     * method they call. Both report to the delay-service view.
     */
    public void SuspendService(final String orderid,final int id,final String time,final String wxNo,final String description){
        mReceiveOrderImpl.  SuspendService( orderid,id,time,wxNo,description, mIDelayServiceView );
    }

    public void DelayService2(final String orderid,final int id,final String time,final String wxNo,final String description){
        mReceiveOrderImpl.  DelayService( orderid,id,time,wxNo,description, mIDelayServiceView );
    }

    /**
     * Takes no input and asks the model for delay reasons for the delay-service view.
     */
    public void DelayReasoninfo(){
        mReceiveOrderImpl.getDelayReason( mIDelayServiceView );
    }

    /**
     * Sends the order id and an integer level to the model's getVerify, reporting to the
     * service-comment view.
     */
    public void CommitVerify(final String orderid,final int level ){

        mReceiveOrderImpl.getVerify ( orderid ,level, mIServiceCommentView );
    }

    /**
     * Uses getOrderDetailsToId and reports to the see-order fragment view.
     */
    public void SearchOrderDetails(final String wxnm,final String where,final int pageindex,final int pagesize,final int uer_id){

        mReceiveOrderImpl.getOrderDetailsToId ( wxnm,where,pageindex,pagesize,uer_id, mISeeOrderFragmentView );
    }

    /**
     * SearchMoreOrder and SearchOrderList call the same model method with the same argument
     * positions. The only difference is whether the second string is named a filter or an order
     * id.
     */
    public void SearchMoreOrder(final String wxnm,final String where,final int pageindex,final int pagesize,final int uer_id){

        mReceiveOrderImpl.getOrderDetailsToOrderId ( wxnm,where,pageindex,pagesize,uer_id, mIReceiveOrderListAcitivityView );
    }

    public void SearchOrderList(final String wxnm,final String orderid,final int pageindex,final int pagesize,final int uer_id){
        mReceiveOrderImpl.getOrderDetailsToOrderId ( wxnm,orderid,pageindex,pagesize,uer_id, mIReceiveOrderListAcitivityView );
    }

    /**
     * The old and new numbers are both forwarded unchanged, and the result goes to the
     * wallet-setting view.
     */
    public void UpadateAddress(final String Wxno,final String address,final String mobile,final String newWxno){
        mReceiveOrderImpl.UpdateAddres ( Wxno,address,mobile,newWxno, mIWalletSettingView );
    }

    /**
     * Uses progressModel instead of the order model. It throws NullPointerException unless the
     * presenter was built with an ISeeOrderFragmentView.
     */
    public void getWorkerProgress(final String mobile ,final int state){
        progressModel.getWorkerProgress ( mobile,state, mISeeOrderFragmentView );

    }

    public void CommitSatisfaction(final String orderid,final int user_id,final int satisfacation,final String verify,final String wxNo){
        mReceiveOrderImpl.CommitSatisfaction ( orderid,user_id,satisfacation,verify ,wxNo, mIServiceCommentView );
    }

    /**
     * Same as CommitSatisfaction but without the verify text, and it goes to the model's
     * CommitSatisfaction2.
     */
    public void CommitSatisfaction2(final String orderid,final int user_id,final int satisfacation,final String wxNo){
        mReceiveOrderImpl.CommitSatisfaction2 ( orderid,user_id,satisfacation ,wxNo, mIServiceCommentView );
    }

    /**
     * Looks up the subsidy for one order and reports it to the details view.
     */
    public void getSubsidyMoney(final String wxNo,final String ordercode){
        mReceiveOrderImpl.getSubsidyMoney ( wxNo,ordercode, mIReceiveOrderDetailsView );
    }

    /**
     * getNormalOrders, getTmallOrders and getCompensateOrders each report to their own view type.
     * Only the first two pass a where filter.
     */
    public void getNormalOrders(final String wxnum, final int pageindex, final int pagesize, final String where){
        mReceiveOrderImpl.getNormalOrder ( wxnum,pageindex,pagesize,where, mINormalOrderView );
    }

    public void getTmallOrders(final String wxnum, final int pageindex, final int pagesize, final String where){
        mReceiveOrderImpl.getTmallOrder ( wxnum,pageindex,pagesize,where, mITmallOrderView );
    }

    public void getCompensateOrders(final String wxnum, final int pageindex, final int pagesize){
        mReceiveOrderImpl.getCompensateOrder ( wxnum,pageindex,pagesize, mICompensateOrderView );
    }

    /**
     * Reports the rejection reason for an order code to the details view.
     */
    public void getRejectReason(final String ordercode){
        mReceiveOrderImpl.getRejectReason ( ordercode, mIReceiveOrderDetailsView );
    }
}
