package com.ralsavo.presenter;

import com.ralsavo.model.impl.ProgressModel;
import com.ralsavo.model.impl.VersionModelImpl;
import com.ralsavo.model.impl.ViewPgerImpl;
import com.ralsavo.view.MainIndexView;

public class MainIndexPresenter {

    private MainIndexView mMainIndexView;
    private ViewPgerImpl indexModel;
    private ProgressModel progressModel;
    private VersionModelImpl versionModel;

    public MainIndexPresenter(MainIndexView mainIndexView) {
        this.mMainIndexView = mainIndexView;
        this.indexModel = new ViewPgerImpl();
        this.progressModel = new ProgressModel();
        this.versionModel = new VersionModelImpl();
    }

    public void getViewPager(final int type) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                synchronized (this) {
                    mMainIndexView.setViewPager(indexModel.getImageView(type));
                }
            }
        }.start();
    }

    public void getUserProgress(final int userid, final int state) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (this) {
                    mMainIndexView.setUserProgress(progressModel.getUserProgress(userid, state));
                }
            }
        }).start();
    }

    public void getWorkerProgress(final String wxno, final int state) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (this) {
                    mMainIndexView.setWorkerProgress(progressModel.getWorkerProgress(wxno, state));
                }
            }
        }).start();
    }

    public void getVersion() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                mMainIndexView.checkVersion(versionModel.getVersion());
            }
        }).start();
    }


}
