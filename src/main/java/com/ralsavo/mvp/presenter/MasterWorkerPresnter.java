/*
 * Presenter that forwards master-worker queries to one model it creates itself, and picks the view
 * by constructor. Each constructor fills only one of the two view fields and leaves the other
 * null. Which methods hand a real view to the model therefore depends on which constructor built
 * the presenter.
 */
package com.ralsavo.mvp.presenter;

import com.ralsavo.mvp.model.IMasterModel;
import com.ralsavo.mvp.model.impl.MasterModelImpl;
import com.ralsavo.mvp.view.IMasterDetailsView;
import com.ralsavo.mvp.view.IMyMasterWorkerView;

public class MasterWorkerPresnter {

    private IMyMasterWorkerView mIMyMasterWorkerView;
    private IMasterDetailsView mIMasterDetailsView;
    private IMasterModel mIMasterModel;

    public MasterWorkerPresnter(IMyMasterWorkerView view) {
        this.mIMyMasterWorkerView = view;
        this.mIMasterModel = new MasterModelImpl();
    }

    public MasterWorkerPresnter(IMasterDetailsView view) {
        this.mIMasterDetailsView = view;
        this.mIMasterModel = new MasterModelImpl();
    }

    /**
     * Passes the list view, so on a presenter built with IMasterDetailsView the model receives
     * null here. The same holds for getAllprofit.
     */
    public void getMyMasterWorker(final String wx, final int fatherid) {
        mIMasterModel.getMyMaster(wx, fatherid, mIMyMasterWorkerView);
    }

    public void getAllprofit(final String wx, final int fatherid) {
        mIMasterModel.getAllprofit(wx, fatherid, mIMyMasterWorkerView);
    }

    /**
     * Passes the details view, which is null when the IMyMasterWorkerView constructor was used.
     */
    public void getMasterDetails(final String wx, final int user_id) {
        mIMasterModel.getMasterDetails(wx, user_id, mIMasterDetailsView);
    }
}
