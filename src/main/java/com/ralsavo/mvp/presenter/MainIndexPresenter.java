/*
 * Presenter for the main index view. The constructor builds three separate model objects, and each
 * public method forwards its arguments, plus the same view reference, to one of them. Every model
 * is therefore handed that single view. Apart from these references the presenter keeps no state
 * and needs no call order.
 */
package com.ralsavo.mvp.presenter;

import com.ralsavo.mvp.model.impl.ProgressModel;
import com.ralsavo.mvp.model.impl.VersionModelImpl;
import com.ralsavo.mvp.model.impl.ViewPgerImpl;
import com.ralsavo.mvp.view.MainIndexView;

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
        indexModel.getImageView(type, mMainIndexView);
    }

    public void getUserProgress(final int userid, final int state) {
        progressModel.getUserProgress(userid, state, mMainIndexView);
    }

    /**
     * Forwards to the model's getWorkerProgress_Index method and identifies the worker by mobile
     * string, while getUserProgress takes a numeric user id.
     */
    public void getWorkerProgress(final String mobile, final int state) {
        progressModel.getWorkerProgress_Index(mobile, state, mMainIndexView);
    }

    public void getVersion() {
        versionModel.getVersion_MainView(mMainIndexView);
    }


}
