/*
 * Declares a view that receives a Lipei list or a Throwable.
 */
package com.ralsavo.mvp.view;

import com.ralsavo.entity.Lipei;

import java.util.List;

public interface ILipeiView {
    void setLipeiAdapter(List<Lipei> listAdapter);
    void CallBackErr(Throwable throwable);
}
