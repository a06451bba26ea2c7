/*
 * Declares callbacks receiving Success results for the code request and password reset.
 */
package com.ralsavo.view;

import com.ralsavo.entity.Success;

public interface IForgetPwdView {
    void onGetCodeListener(Success obj);
    void onForgetPwdListener(Success obj);
}
