/*
 * Declares callbacks receiving a ResultMsg for getVerify and a ReturnResult for
 * CommtiSatSatisfaction.
 */
package com.ralsavo.view;

import com.ralsavo.entity.ResultMsg;
import com.ralsavo.entity.ReturnResult;

public interface IServiceCommentView {
    void getVerify(ResultMsg obj);
    void CommtiSatSatisfaction(ReturnResult obj);
}
