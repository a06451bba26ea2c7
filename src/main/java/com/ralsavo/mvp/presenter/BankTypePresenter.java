package com.ralsavo.presenter;

import com.ralsavo.model.impl.BankTypeModel;
import com.ralsavo.view.IBankTypeView;

public class BankTypePresenter {
    private IBankTypeView view;
    private BankTypeModel model;
    public BankTypePresenter(IBankTypeView bankTypeView){
        this.view = bankTypeView;
        model=new BankTypeModel();
    }
    public void getBankType(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (this){
                    view.setBankTypeAdapter(model.getBankType());
                }
            }
        }).start();
    }

}
