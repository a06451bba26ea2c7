/*
 * Loads master-worker data for the account given by wxno: the workers under a given fatherid, the
 * total profit for that fatherid, and one worker's details. All three requests return
 * MasterResult, run on an IO thread and report back on the main thread. The first two share an
 * IMyMasterWorkerView and are told apart only by which callback receives the result.
 */
package com.ralsavo.mvp.model.impl;

import com.ralsavo.app.MyApp;
import com.ralsavo.entity.MasterResult;
import com.ralsavo.mvp.model.IMasterModel;
import com.ralsavo.mvp.view.IMasterDetailsView;
import com.ralsavo.mvp.view.IMyMasterWorkerView;
import com.ralsavo.network.NetWork;
import com.ralsavo.network.api.Get;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MasterModelImpl implements IMasterModel {

    /**
     * Reports through MasterWorker. A failure goes to CallBackErr on the same view, so that
     * callback alone does not show whether this call or getAllprofit failed.
     */
    @Override
    public void getMyMaster(String wxno, int fatherid, final IMyMasterWorkerView mIMyMasterWorkerView) {

        NetWork.getNetWork("http://203.0.113.10:83/").create(Get.class).
                MyMasterWorker(MyApp.token,wxno,fatherid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MasterResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mIMyMasterWorkerView.CallBackErr(e);

                    }

                    @Override
                    public void onNext(MasterResult masterResult) {
                        mIMyMasterWorkerView.MasterWorker(masterResult);
                    }
                });
    }

    /**
     * Takes the same parameters and returns the same result type as getMyMaster, but sends the
     * AllProfit request and delivers the reply to Allprofit.
     */
    @Override
    public void getAllprofit(String wxno, int fatherid, final IMyMasterWorkerView mIMyMasterWorkerView) {
        NetWork.getNetWork("http://203.0.113.10:83/").create(Get.class)
                .AllProfit(MyApp.token,wxno,fatherid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MasterResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mIMyMasterWorkerView.CallBackErr(e);
                    }

                    @Override
                    public void onNext(MasterResult masterResult) {
                        mIMyMasterWorkerView.Allprofit(masterResult);

                    }
                });


    }

    /**
     * Takes user_id rather than fatherid and reports to a different view, through
     * getMasterDetails.
     */
    @Override
    public void getMasterDetails(String wxno, int user_id, final IMasterDetailsView mIMasterDetailsView) {
        NetWork.getNetWork("http://203.0.113.10:83/").create(Get.class)
                .MyWorkerDetails(MyApp.token,wxno,user_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MasterResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mIMasterDetailsView.CallBackErr(e);
                    }

                    @Override
                    public void onNext(MasterResult masterResult) {
                        mIMasterDetailsView.getMasterDetails(masterResult);
                    }
                });
    }
}
