/*
 * Declares a delay-service view fed its reasons as a DelayReasonResult, the request outcome as a
 * ReturnResult, and errors.
 */
package com.ralsavo.mvp.view;

import com.ralsavo.entity.DelayReasonResult;
import com.ralsavo.entity.ReturnResult;

/**
 * 延期服务
 **/
public interface IDelayServiceView {

    void DelayReason(DelayReasonResult drr);

    void DelayService(ReturnResult rr);

    void CallBackErr(Throwable throwable);
}
