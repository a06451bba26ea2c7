/*
 * Declares callbacks receiving Success results for the code request and registration.
 */
package com.ralsavo.view;

import com.ralsavo.entity.Success;

public interface IRegisterView {
    void onGetCodeListener(Success obj);
    void onRegisterListener(Success obj);
}
