package com.ralsavo.presenter;

import com.ralsavo.model.impl.ServiceImpl;
import com.ralsavo.view.ServiceListView;

public class ServicePresenter {

    private ServiceListView mServiceListView;
    private ServiceImpl mServiceImpl;

    public ServicePresenter(ServiceListView mServiceListView) {
        this.mServiceListView = mServiceListView;
        mServiceImpl = new ServiceImpl ();
    }

    public void setServiceList(final String title) {

        new Thread ( new Runnable () {
            @Override
            public void run() {

                synchronized (this) {

                    mServiceListView.setServiceList ( mServiceImpl.getServiceList( title) );
                }
            }
        } ).start ();
    }

    public void refreshServiceList(final String title) {

        new Thread ( new Runnable () {
            @Override
            public void run() {

                mServiceListView.refreshServiceList ( mServiceImpl.getServiceList ( title) );
            }
        } ).start ();
    }
}
