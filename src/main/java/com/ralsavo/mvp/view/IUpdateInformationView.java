/*
 * Declares a view fed a Success for updating information, a ReturnResult for a worker name update,
 * and errors.
 */
package com.ralsavo.mvp.view;

import com.ralsavo.entity.ReturnResult;
import com.ralsavo.entity.Success;

public interface IUpdateInformationView {
    void onUpdateInformationListener(Success rs);

    void onUpdateWorkerNameListener(ReturnResult rs);
    void CallBackErr(Throwable throwable);

}
