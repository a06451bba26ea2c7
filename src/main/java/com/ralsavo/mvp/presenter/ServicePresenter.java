/*
 * Forwards a title-based service list request to a ServiceImpl model, passing along the list view
 * given to the constructor.
 */
package com.ralsavo.mvp.presenter;

import com.ralsavo.mvp.model.impl.ServiceImpl;
import com.ralsavo.mvp.view.ServiceListView;

public class ServicePresenter {

    private ServiceListView mServiceListView;
    private ServiceImpl mServiceImpl;

    public ServicePresenter(ServiceListView mServiceListView) {
        this.mServiceListView = mServiceListView;
        mServiceImpl = new ServiceImpl ();
    }

    public void setServiceList(final String title) {

        mServiceImpl.getServiceList( title, mServiceListView );
    }
}
