/*
 * Declares a view fed a ResultMsg from getVerify, a ReturnResult for the satisfaction submission,
 * a Success for photo uploads, and errors.
 */
package com.ralsavo.mvp.view;

import com.ralsavo.entity.ResultMsg;
import com.ralsavo.entity.ReturnResult;
import com.ralsavo.entity.Success;

public interface IServiceCommentView {
    void getVerify(ResultMsg mResult);

    void CommtiSatSatisfaction(ReturnResult rs);

    void UploadPhotoResult(Success rs);

    void CallBackErr(Throwable throwable);

}
