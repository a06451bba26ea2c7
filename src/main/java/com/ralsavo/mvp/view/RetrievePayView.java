/*
 * Declares a view that receives a RetrievePayPwd ReturnResult or a Throwable.
 */
package com.ralsavo.mvp.view;

import com.ralsavo.entity.ReturnResult;

public interface RetrievePayView {
    void RetrievePayPwd(ReturnResult rs);
    void CallBackErr(Throwable throwable);

}
