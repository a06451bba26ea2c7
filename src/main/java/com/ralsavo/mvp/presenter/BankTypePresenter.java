/*
 * Creates one BankTypeModel per presenter and, on each getBankType call, hands it the stored
 * IBankTypeView as the target for the result.
 */
package com.ralsavo.mvp.presenter;

import com.ralsavo.mvp.model.impl.BankTypeModel;
import com.ralsavo.mvp.view.IBankTypeView;

public class BankTypePresenter {
    private IBankTypeView view;
    private BankTypeModel model;
    public BankTypePresenter(IBankTypeView bankTypeView){
        this.view = bankTypeView;
        model=new BankTypeModel();
    }
    public void getBankType(){
        model.getBankType(view);
    }

}
