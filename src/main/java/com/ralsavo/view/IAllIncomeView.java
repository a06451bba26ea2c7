/*
 * Declares a callback that receives an AllInComeResult to display.
 */
package com.ralsavo.view;

import com.ralsavo.entity.AllInComeResult;

public interface IAllIncomeView {
    void setAllInComeInfo(AllInComeResult al);
}
