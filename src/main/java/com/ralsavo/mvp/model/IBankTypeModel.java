/*
 * Declares one parameterless bank type lookup whose result goes to the given view.
 */
package com.ralsavo.mvp.model;

import com.ralsavo.mvp.view.IBankTypeView;

public interface IBankTypeModel {
    void getBankType(IBankTypeView IBankTypeView);
}
