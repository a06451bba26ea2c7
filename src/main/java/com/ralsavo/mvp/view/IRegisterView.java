/*
 * Declares a registration view fed Success results for the code request and for registering, plus
 * errors.
 */
package com.ralsavo.mvp.view;

import com.ralsavo.entity.Success;

public interface IRegisterView {
    void onGetCodeListener(Success rs);

    void onRegisterListener(Success rs);
    void CallBackErr(Throwable throwable);

}
