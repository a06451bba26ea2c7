package com.ralsavo.presenter;

import com.ralsavo.model.impl.CollegeModel;
import com.ralsavo.view.IBBSchoolView;

public class CollegePresenter {
    private IBBSchoolView view;
    private CollegeModel model;

    public CollegePresenter(IBBSchoolView collegeFragmentView){
        this.view=collegeFragmentView;
        model =new CollegeModel();
    }
    public void getCollegeList(){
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
