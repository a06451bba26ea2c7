package com.ralsavo.presenter;

import com.ralsavo.model.IMasterModel;
import com.ralsavo.model.impl.MasterModelImpl;
import com.ralsavo.view.IMasterDetailsView;
import com.ralsavo.view.IMyMasterWorkerView;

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

    public void getMyMasterWorker(final String wx, final int type) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                mIMyMasterWorkerView.MasterWorker(mIMasterModel.getMyMaster(wx, type));
            }
        }.start();
    }

    public void getAllprofit(final String wx, final int type) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                mIMyMasterWorkerView.Allprofit(mIMasterModel.getAllprofit(wx, type));
            }
        }.start();
    }

    public void getMasterDetails(final String wx, final int user_id) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                mIMasterDetailsView.getMasterDetails(mIMasterModel.getMasterDetails(wx, user_id));
            }
        }.start();
    }
}
