/*
 * Declares a view that receives a BankType list or a Throwable error.
 */
package com.ralsavo.mvp.view;

import com.ralsavo.entity.BankType;

import java.util.List;

public interface IBankTypeView {
    void setBankTypeAdapter(List<BankType> listAdapter);
    void CallBackErr(Throwable throwable);
}
