/*
 * Declares a view fed a ReturnResult for RealNameProve, a Success for photo uploads, and errors.
 */
package com.ralsavo.mvp.view;

import com.ralsavo.entity.ReturnResult;
import com.ralsavo.entity.Success;

public interface IRealNameView {
    void RealNameProve(ReturnResult rr);

    void UploadPhotoResult(Success rs);
    void CallBackErr(Throwable throwable);

}
