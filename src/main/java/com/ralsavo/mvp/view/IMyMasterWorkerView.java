/*
 * Declares a view fed two MasterResult payloads, through MasterWorker and Allprofit, plus errors.
 */
package com.ralsavo.mvp.view;

import com.ralsavo.entity.MasterResult;

public interface IMyMasterWorkerView {
    void MasterWorker(MasterResult rs);

    void Allprofit(MasterResult rs);
    void CallBackErr(Throwable throwable);
}
