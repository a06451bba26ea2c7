package com.ralsavo.presenter;

import com.ralsavo.model.impl.AllOrderImpl;
import com.ralsavo.view.IScheduleView;

public class SchedulePresenter {

    private IScheduleView view;
    private AllOrderImpl model;

    public SchedulePresenter(IScheduleView view) {
        this.view = view;
        model = new AllOrderImpl ();
    }

    public void getScheduleList(final String mobile, final String state, final int pageIndex, final int pageSize) {
        new Thread ( new Runnable () {
            @Override
            public void run() {

                synchronized (this) {

                    view.onSetSchedule ( model.getAllOrder ( mobile, state, pageIndex, pageSize ) );
                }
            }
        } ).start ();
    }
}
