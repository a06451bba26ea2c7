/*
 * Declares progress lookups filtered by a state int. One is keyed by user id; two are keyed by a
 * worker mobile string and differ only in the view notified.
 */
package com.ralsavo.mvp.model;

import com.ralsavo.mvp.view.ISeeOrderFragmentView;
import com.ralsavo.mvp.view.MainIndexView;

public interface IProgressModel {
    void getUserProgress(int userid,int state, MainIndexView mainIndexView);
    void getWorkerProgress_Index(String mobile,int state, MainIndexView mainIndexView);
    void getWorkerProgress(String mobile,int state, ISeeOrderFragmentView iSeeOrderFragmentView);
}
