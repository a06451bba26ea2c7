/*
 * Declares a login view with separate results for ordinary login (Success) and worker login
 * (ReturnResult), plus errors.
 */
package com.ralsavo.mvp.view;

import com.ralsavo.entity.ReturnResult;
import com.ralsavo.entity.Success;

public interface ILoginView {
    /**
     * 登陆结果
     * @param rs
     */
    void login(Success rs);

    /**
     * 工人登陆结果
     * @param rs
     */
    void workerLogin(ReturnResult rs);
    void CallBackErr(Throwable throwable);

}
