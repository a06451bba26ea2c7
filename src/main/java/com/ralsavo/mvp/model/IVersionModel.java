/*
 * Declares one version lookup in two forms that differ only in whether IWorkerInfoView or
 * MainIndexView receives the result.
 */
package com.ralsavo.mvp.model;

import com.ralsavo.mvp.view.IWorkerInfoView;
import com.ralsavo.mvp.view.MainIndexView;

public interface IVersionModel {
    void getVersion(IWorkerInfoView iWorkerInfoView);
    void getVersion_MainView(MainIndexView mainIndexView);
}
