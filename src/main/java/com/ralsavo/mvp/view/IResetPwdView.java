/*
 * Declares a view fed a Success for the user password reset, a ReturnResult for the worker reset,
 * and errors.
 */
package com.ralsavo.mvp.view;

import com.ralsavo.entity.ReturnResult;
import com.ralsavo.entity.Success;

public interface IResetPwdView {
    void onResetPwdListener(Success rs);

    void onResetWorkerPwdListener(ReturnResult rs);
    void CallBackErr(Throwable throwable);

}
