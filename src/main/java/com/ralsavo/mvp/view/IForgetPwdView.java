/*
 * Declares a view receiving Success results for the code request and the password reset, plus
 * errors.
 */
package com.ralsavo.mvp.view;

import com.ralsavo.entity.Success;

public interface IForgetPwdView {
    void onForgetPwdListener(Success rs);

    void onGetCodeListener(Success rs);
    void CallBackErr(Throwable throwable);

}
