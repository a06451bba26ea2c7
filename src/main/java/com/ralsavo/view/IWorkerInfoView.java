/*
 * Declares a callback that receives an UpDateWorkerInfo.
 */
package com.ralsavo.view;

import com.ralsavo.entity.UpDateWorkerInfo;

public interface IWorkerInfoView {
    void getWorkerInfo(UpDateWorkerInfo obj);
}
