/*
 * Declares callbacks receiving a Success for login and a ReturnResult for workerLogin.
 */
package com.ralsavo.view;

import com.ralsavo.entity.ReturnResult;
import com.ralsavo.entity.Success;

public interface ILoginView{
    void login(Success obj);
    void workerLogin(ReturnResult obj);
}
