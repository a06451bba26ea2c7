/*
 * Declares a view that receives an AllInComeResult or a Throwable on failure.
 */
package com.ralsavo.mvp.view;

import com.ralsavo.entity.AllInComeResult;

public interface IAllIncomeView {
    void setAllInComeInfo(AllInComeResult result);
    void CallBackErr(Throwable throwable);

}
