/*
 * Declares callbacks receiving a Success for a user reset and a ReturnResult for a worker reset.
 */
package com.ralsavo.view;

import com.ralsavo.entity.ReturnResult;
import com.ralsavo.entity.Success;

public interface IResetPwdView {
    void onResetPwdListener(Success ss);
    void onResetWorkerPwdListener(ReturnResult rr);
}
