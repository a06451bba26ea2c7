/*
 * Declares a view that receives one MasterResult or a Throwable error.
 */
package com.ralsavo.mvp.view;

import com.ralsavo.entity.MasterResult;

public interface IMasterDetailsView {
    void getMasterDetails(MasterResult masterResult);

    void CallBackErr(Throwable throwable);
}
