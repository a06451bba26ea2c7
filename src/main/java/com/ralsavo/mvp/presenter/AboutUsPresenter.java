/*
 * Passes the view given at construction to a new AboutUsModel on each getAboutUs call, with the
 * view as the model's callback target.
 */
package com.ralsavo.mvp.presenter;

import com.ralsavo.mvp.model.impl.AboutUsModel;
import com.ralsavo.mvp.view.IAboutUsView;

public class AboutUsPresenter {
    private IAboutUsView view;
    private AboutUsModel model;
    public AboutUsPresenter(IAboutUsView aboutUsView){
        this.view=aboutUsView;
        model=new AboutUsModel();
    }
    public void getAboutUs(){
        model.getAboutUs(view);
    }
}
