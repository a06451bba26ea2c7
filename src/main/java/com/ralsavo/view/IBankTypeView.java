/*
 * Declares a callback that receives a list of BankType items.
 */
package com.ralsavo.view;

import com.ralsavo.entity.BankType;

import java.util.List;

public interface IBankTypeView {

    void setBankTypeAdapter(List<BankType> list);
}
