package com.ralsavo.presenter;

import com.ralsavo.model.impl.AboutUsModel;
import com.ralsavo.view.IAboutUsView;

public class AboutUsPresenter {
    private IAboutUsView view;
    private AboutUsModel model;
    public AboutUsPresenter(IAboutUsView aboutUsView){
        this.view=aboutUsView;
        model=new AboutUsModel();
    }
    public void getAboutUs(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (this){
                    view.setAboutUs(model.getAboutUs());
                }
            }
        }).start();
    }
}
