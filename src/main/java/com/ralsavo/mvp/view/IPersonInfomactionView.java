/*
 * Declares a view told of a photo upload's Success result or a Throwable.
 */
package com.ralsavo.mvp.view;

import com.ralsavo.entity.Success;

public interface IPersonInfomactionView {
    void UploadPhotoResult(Success rs);
    void CallBackErr(Throwable throwable);

}
