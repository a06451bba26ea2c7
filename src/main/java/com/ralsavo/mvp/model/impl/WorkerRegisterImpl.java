/*
 * Provides the worker sign-up data calls: one fetches the list of service types to choose from,
 * and the other submits the completed registration. Both send MyApp.token first, run on the io
 * scheduler and report on the main thread to the same IWorkerRegisterView, with failures going to
 * CallBackErr.
 */
package com.ralsavo.mvp.model.impl;

import com.ralsavo.app.MyApp;
import com.ralsavo.entity.Success;
import com.ralsavo.entity.WorkerChoiceType;
import com.ralsavo.mvp.model.IWorkerRegisterModel;
import com.ralsavo.mvp.view.IWorkerRegisterView;
import com.ralsavo.network.NetWork;
import com.ralsavo.network.api.Get;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WorkerRegisterImpl implements IWorkerRegisterModel {

    @Override
    public void getChoiceType(final IWorkerRegisterView mIWorkerRegisterView) {
        // The reply is a List of WorkerChoiceType, handed as is to ChoiceType; an empty list is
        // passed on the same way.
        NetWork.getNetWork("http://203.0.113.10:83/").create(Get.class).ServiceType(MyApp.token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<WorkerChoiceType>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mIWorkerRegisterView.CallBackErr(e);
                    }

                    @Override
                    public void onNext(List<WorkerChoiceType> workerChoiceTypes) {
                        mIWorkerRegisterView.ChoiceType(workerChoiceTypes);
                    }
                });
    }

    @Override
    public void CommitRegister(String mobile, String password, String username, String address,
                               String subject, String wxno, int code, String city, int fatherid, final IWorkerRegisterView mIWorkerRegisterView) {

        // Register takes the token and then the nine values in exactly the order of this method's
        // parameters, with code and fatherid as int. The Success reply goes to Register on the
        // view.
        NetWork.getNetWork("http://203.0.113.10:83/").create(Get.class).
                Register(MyApp.token, mobile, password, username, address,
                subject, wxno, code, city, fatherid).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Success>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mIWorkerRegisterView.CallBackErr(e);
                    }

                    @Override
                    public void onNext(Success success) {
                        mIWorkerRegisterView.Register(success);
                    }
                });


    }
}
