/*
 * Declares two callbacks, each receiving a MasterResult for a different request.
 */
package com.ralsavo.view;

import com.ralsavo.entity.MasterResult;

public interface IMyMasterWorkerView {
    void MasterWorker(MasterResult mr);
    void Allprofit(MasterResult mr);
}
