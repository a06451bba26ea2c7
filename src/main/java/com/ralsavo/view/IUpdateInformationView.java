/*
 * Declares callbacks receiving a Success for information and a ReturnResult for worker name.
 */
package com.ralsavo.view;

import com.ralsavo.entity.ReturnResult;
import com.ralsavo.entity.Success;

public interface IUpdateInformationView {
    void onUpdateInformationListener(Success obj);
    void onUpdateWorkerNameListener(ReturnResult obj);
}
