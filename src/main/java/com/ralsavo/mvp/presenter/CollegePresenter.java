/*
 * Loads the college list off the caller's thread: getCollegeList starts a thread that calls
 * CollegeModel.getCollegeList and hands the returned value to setCollegeAdapter.
 */
package com.ralsavo.mvp.presenter;

import com.ralsavo.mvp.model.impl.CollegeModel;
import com.ralsavo.mvp.view.IBBSchoolView;

public class CollegePresenter {
    private IBBSchoolView view;
    private CollegeModel model;

    public CollegePresenter(IBBSchoolView collegeFragmentView){
        this.view=collegeFragmentView;
        model =new CollegeModel();
    }
    public void getCollegeList(){
        // Each call starts its own thread, so repeated calls can run the model lookup
        // concurrently, and the view is updated from the worker thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (this){
                    view.setCollegeAdapter(model.getCollegeList());
                }

            }
        }).start();
    }
}
