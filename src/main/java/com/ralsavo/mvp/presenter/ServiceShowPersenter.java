/*
 * Reads the service-show list from a ServiceShowImpl model and hands it directly to the view's
 * adapter setter.
 */
package com.ralsavo.mvp.presenter;

import com.ralsavo.mvp.model.impl.ServiceShowImpl;
import com.ralsavo.mvp.view.ServiceShowView;

public class ServiceShowPersenter {

    private ServiceShowView mServiceShowView;
    private ServiceShowImpl mServiceShowImpl;

    public ServiceShowPersenter(ServiceShowView mServiceShowView) {
        this.mServiceShowView = mServiceShowView;
        mServiceShowImpl = new ServiceShowImpl ();
    }

    public void getServiceShow() {

        // Locking on this makes concurrent calls on one presenter fetch and set the list one at a
        // time.
        synchronized (this) {

            mServiceShowView.setServiceShowAdapter ( mServiceShowImpl.getServiceShowList () );
        }
    }
}
