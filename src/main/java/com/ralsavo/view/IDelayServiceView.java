/*
 * Declares callbacks receiving a ReturnResult for a delay and a DelayReasonResult.
 */
package com.ralsavo.view;

import com.ralsavo.entity.DelayReasonResult;
import com.ralsavo.entity.ReturnResult;

public interface IDelayServiceView {
   void DelayService(ReturnResult rr);
     void DelayReason(DelayReasonResult drr);
}
