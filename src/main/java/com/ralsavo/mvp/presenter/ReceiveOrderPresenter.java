package com.ralsavo.presenter;

import com.ralsavo.model.impl.ProgressModel;
import com.ralsavo.model.impl.ReceiveOrderImpl;
import com.ralsavo.view.IDelayServiceView;
import com.ralsavo.view.IReceiveOrderDetailsView;
import com.ralsavo.view.IReceiveOrderFragmentView;
import com.ralsavo.view.IReceiveOrderListAcitivityView;
import com.ralsavo.view.IReceiveOrderView;
import com.ralsavo.view.ISeeOrderFragmentView;
import com.ralsavo.view.IServiceCommentView;
import com.ralsavo.view.IWalletSettingView;

public class ReceiveOrderPresenter {
    private ReceiveOrderImpl mReceiveOrderImpl;
    private IReceiveOrderView mIReceiveOrderView;
    private IReceiveOrderFragmentView mIReceiveOrderFragmentView;
    private IReceiveOrderDetailsView mIReceiveOrderDetailsView;
    private IReceiveOrderListAcitivityView mIReceiveOrderListAcitivityView;
    private IDelayServiceView mIDelayServiceView;
    private IServiceCommentView mIServiceCommentView;
    private IWalletSettingView mIWalletSettingView;
    private ISeeOrderFragmentView mISeeOrderFragmentView;
    private ProgressModel progressModel;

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

    public ReceiveOrderPresenter(ISeeOrderFragmentView mISeeOrderFragmentView) {
        this.mISeeOrderFragmentView = mISeeOrderFragmentView;
        mReceiveOrderImpl = new ReceiveOrderImpl();
        progressModel = new ProgressModel();
    }

    public ReceiveOrderPresenter(IWalletSettingView mIWalletSettingView) {
        this.mIWalletSettingView = mIWalletSettingView;
        mReceiveOrderImpl = new ReceiveOrderImpl();
    }

    public void getUnfinishedOrder2(final String wxnum, final int pageindex, final int pagesize){

        new Thread(){
            @Override
            public void run() {
                super.run();
                synchronized ( this ){

                    mIReceiveOrderListAcitivityView.getUnfinishedOrder ( mReceiveOrderImpl.getUnfinishedOrderList ( wxnum,pageindex,pagesize ) );
                }
            }
        }.start ();
    }
    public void getReceiveOrderInfo( final String wxnum, final int pageindex, final int pagesize){

        new Thread(){
            @Override
            public void run() {
                super.run();
                synchronized ( this ){

                    mIReceiveOrderFragmentView.setOrderinfoList ( mReceiveOrderImpl.getReceiveOrderList ( wxnum,pageindex,pagesize ) );
                }
            }
        }.start ();
    }
    public void getCompletedOrder(final String wxnum, final int ordercode, final int pageindex, final int pagesize){

        new Thread(){
            @Override
            public void run() {
                super.run();
                synchronized ( this ){

                    mIReceiveOrderListAcitivityView.getCompletedOrder ( mReceiveOrderImpl.getCompletedOrderList ( wxnum,ordercode,pageindex,pagesize ) );
                }
            }
        }.start ();
    }

    public void searchUnfinishOrder(final int pagesize,final int pageindex,final String wxNo,final String where){

        new Thread(){
            @Override
            public void run() {
                super.run();
                synchronized ( this ){
                    mIReceiveOrderListAcitivityView.SearchUnfinishOrder ( mReceiveOrderImpl.searchUnFinishOrder ( pagesize,pageindex,wxNo,where ) );
                }
            }
        }.start ();
    }

    public void ChangeOrderState(final String orderid,final int state,final String wxNo){
        new Thread(){
            @Override
            public void run() {
                super.run();
                synchronized ( this ){
                    mIReceiveOrderFragmentView.ChangeOrderState ( mReceiveOrderImpl.ChangeOrderState ( orderid,state,wxNo ) );
                }
            }
        }.start ();
    }

    public void getReceiveOrderDetails(final String orderid){
        new Thread(){
            @Override
            public void run() {
                super.run();
                synchronized ( this ){
                    mIReceiveOrderDetailsView.getOrderDetails ( mReceiveOrderImpl.getOrderDetails ( orderid ) );
                }
            }
        }.start ();
    }

    public void getOrderPhoto(final String ordercode){
        new Thread(){
            @Override
            public void run() {
                super.run();
                synchronized ( this ){
                    mIReceiveOrderDetailsView.GetOrderPicture ( mReceiveOrderImpl.getOrderPhoto ( ordercode ) );
                }
            }
        }.start ();
    }

    public void searchTmallOrder(final String ordercode,final String wxNo){
        new Thread(){
            @Override
            public void run() {
                super.run();
                synchronized ( this ){
                    mIReceiveOrderDetailsView.TmallStatus ( mReceiveOrderImpl.getTmallStatus ( ordercode,3 ,wxNo) );
                }
            }
        }.start ();
    }

    public void searchTmallOrder2(final String ordercode,final String wxNo){
        new Thread(){
            @Override
            public void run() {
                super.run();
                synchronized ( this ){
                    mIReceiveOrderView.TmallOrderStatus ( mReceiveOrderImpl.getTmallStatus ( ordercode,3 ,wxNo) );
                }
            }
        }.start ();
    }

    public void DetailsChangeOrder(final String orderid,final int state,final String wxNo){
        new Thread(){
            @Override
            public void run() {
                super.run();
                synchronized ( this ){
                    mIReceiveOrderDetailsView.ChangeOrderState ( mReceiveOrderImpl.ChangeOrderState ( orderid,state,wxNo ));
                }
            }
        }.start ();
    }

    public void SuspendService(final String orderid,final int id,final String time,final String wxNo,final String description){
        new Thread(){
            @Override
            public void run() {
                super.run();
                synchronized ( this ){
                    mIDelayServiceView.DelayService ( mReceiveOrderImpl.  SuspendService( orderid,id,time,wxNo,description) );
                }
            }
        }.start ();
    }

    public void DelayService2(final String orderid,final int id,final String time,final String wxNo,final String description){
        new Thread(){
            @Override
            public void run() {
                super.run();
                synchronized ( this ){
                    mIDelayServiceView.DelayService ( mReceiveOrderImpl.  DelayService( orderid,id,time,wxNo,description) );
                }
            }
        }.start ();
    }

    public void DelayReasoninfo(){
        new Thread(){
            @Override
            public void run() {
                super.run();
                synchronized ( this ){
                    mIDelayServiceView.DelayReason ( mReceiveOrderImpl.getDelayReason() );
                }
            }
        }.start ();
    }

    public void CommitVerify(final String orderid,final int level ){

        new Thread(){
            @Override
            public void run() {
                super.run();
                synchronized ( this ){
                    mIServiceCommentView.getVerify ( mReceiveOrderImpl.getVerify ( orderid ,level ) );
                }
            }
        }.start ();
    }

    public void SearchOrderDetails(final String wxnm,final String where,final int pageindex,final int pagesize,final int uer_id){

        new Thread(){
            @Override
            public void run() {
                super.run();
                synchronized ( this ){
                    mISeeOrderFragmentView.SearchOrderDetails ( mReceiveOrderImpl.getOrderDetailsToOrderId ( wxnm,where,pageindex,pagesize,uer_id ) );
                }
            }
        }.start ();
    }

    public void SearchMoreOrder(final String wxnm,final String where,final int pageindex,final int pagesize,final int uer_id){

        new Thread(){
            @Override
            public void run() {
                super.run();
                synchronized ( this ){
                    mIReceiveOrderListAcitivityView.SearchOrderDetails ( mReceiveOrderImpl.getOrderDetailsToOrderId ( wxnm,where,pageindex,pagesize,uer_id ) );
                }
            }
        }.start ();
    }

    public void SearchOrderList(final String wxnm,final String orderid,final int pageindex,final int pagesize,final int uer_id){
        new Thread(){
            @Override
            public void run() {
                super.run();
                synchronized ( this ){
                    mIReceiveOrderListAcitivityView.SearchOrderDetails ( mReceiveOrderImpl.getOrderDetailsToOrderId ( wxnm,orderid,pageindex,pagesize,uer_id ) );
                }
            }
        }.start ();
    }

    public void UpadateAddress(final String Wxno,final String address,final String mobile,final String newWxno){
        new Thread(){
            @Override
            public void run() {
                super.run();
                synchronized ( this ){
                    mIWalletSettingView.UpdateAddress ( mReceiveOrderImpl.UpdateAddres ( Wxno,address,mobile,newWxno));
                }
            }
        }.start ();
    }

    public void getWorkerProgress(final String mobile ,final int state){
        new Thread(new Runnable () {
            @Override
            public void run() {

                synchronized (this){

                    mISeeOrderFragmentView.setWorkerProgress ( progressModel.getWorkerProgress ( mobile,state ) );
                }
            }
        }).start ();

    }

    public void CommitSatisfaction(final String orderid,final int user_id,final int satisfacation,final String verify,final String wxNo){
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized ( this ){
                    mIServiceCommentView.CommtiSatSatisfaction ( mReceiveOrderImpl.CommitSatisfaction ( orderid,user_id,satisfacation,verify ,wxNo) );
                }
            }
        }).start ();
    }

    public void CommitSatisfaction2(final String orderid,final int user_id,final int satisfacation,final String wxNo){
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized ( this ){
                    mIServiceCommentView.CommtiSatSatisfaction ( mReceiveOrderImpl.CommitSatisfaction2 ( orderid,user_id,satisfacation ,wxNo) );
                }
            }
        }).start ();
    }

    public void getSubsidyMoney(final String wxNo,final String ordercode){
        new Thread(){
            @Override
            public void run() {
                super.run();
                mIReceiveOrderDetailsView.SubsidyMoney ( mReceiveOrderImpl.getSubsidyMoney ( wxNo,ordercode ) );
            }
        }.start ();
    }
}
