package com.ralsavo.presenter;

import com.ralsavo.model.impl.WorkerRegisterImpl;
import com.ralsavo.view.IWorkerRegisterView;

public class WorkerPresenter {
    private IWorkerRegisterView mIWorkerRegisterView;
    private WorkerRegisterImpl mWorkerRegisterImpl;

    public WorkerPresenter(IWorkerRegisterView mIWorkerRegisterView) {
        this.mIWorkerRegisterView = mIWorkerRegisterView;
        mWorkerRegisterImpl = new WorkerRegisterImpl();
    }

    //商户类型
    public void getChoiceType() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                synchronized (this) {
                    mIWorkerRegisterView.ChoiceType(mWorkerRegisterImpl.getChoiceType());
                }
            }
        }.start();

    }
    public void CommitRegister(final String mobile, final String password, final String username, final String address,
                               final String subject, final String wxno,final int code,final String city,final int fatherid) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                synchronized (this) {
                    mIWorkerRegisterView.Register(mWorkerRegisterImpl.CommitRegister(mobile, password, username,
                            address, subject,wxno,code,city,fatherid));
                }
            }
        }.start();

    }
}
