/*
 * Declares a callback that receives a list of Lipei items.
 */
package com.ralsavo.view;

import com.ralsavo.entity.Lipei;

import java.util.List;

public interface ILipeiView {
    void setLipeiAdapter(List<Lipei> lipeis);
}
