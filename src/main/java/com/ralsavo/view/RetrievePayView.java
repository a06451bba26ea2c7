/*
 * Callback that delivers the ReturnResult of a RetrievePayPwd request.
 */
package com.ralsavo.view;

import com.ralsavo.entity.ReturnResult;


public interface RetrievePayView {
    public void RetrievePayPwd(ReturnResult result);
}
