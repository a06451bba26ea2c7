/*
 * Forwards paged schedule requests, filtered by mobile and state, to an AllOrderImpl model
 * together with the view passed at construction.
 */
package com.ralsavo.mvp.presenter;

import com.ralsavo.mvp.model.impl.AllOrderImpl;
import com.ralsavo.mvp.view.IScheduleView;

public class SchedulePresenter {

    private IScheduleView view;
    private AllOrderImpl model;

    public SchedulePresenter(IScheduleView view) {
        this.view = view;
        model = new AllOrderImpl ();
    }

    public void getScheduleList(final String mobile, final String state, final int pageIndex, final int pageSize) {
        model.getAllOrder ( mobile, state, pageIndex, pageSize, view );
    }
}
