/*
 * Declares a callback that receives the ReturnResult of RealNameProve.
 */
package com.ralsavo.view;

import com.ralsavo.entity.ReturnResult;

public interface IRealNameView {
    void RealNameProve(ReturnResult obj);
}
