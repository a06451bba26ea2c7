/*
 * Forwards worker registration requests from one registration screen to a registration model:
 * fetching the merchant type choices and submitting the registration form, each time passing the
 * screen so the model can report back to it.
 */
package com.ralsavo.mvp.presenter;

import com.ralsavo.mvp.model.impl.WorkerRegisterImpl;
import com.ralsavo.mvp.view.IWorkerRegisterView;

public class WorkerPresenter {
    private IWorkerRegisterView mIWorkerRegisterView;
    private WorkerRegisterImpl mWorkerRegisterImpl;

    public WorkerPresenter(IWorkerRegisterView mIWorkerRegisterView) {
        this.mIWorkerRegisterView = mIWorkerRegisterView;
        mWorkerRegisterImpl = new WorkerRegisterImpl();
    }

    //商户类型
    public void getChoiceType() {
        mWorkerRegisterImpl.getChoiceType(mIWorkerRegisterView);

    }
    public void CommitRegister(final String mobile, final String password, final String username, final String address,
                               final String subject, final String wxno,final int code,final String city,final int fatherid) {
        // The form values pass through unchanged and in the same order, with the view appended
        // last.
        mWorkerRegisterImpl.CommitRegister(mobile, password, username,
                address, subject,wxno,code,city,fatherid, mIWorkerRegisterView);

    }
}
