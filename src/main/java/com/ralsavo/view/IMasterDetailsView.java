/*
 * Declares a callback that receives a MasterResult with details.
 */
package com.ralsavo.view;

import com.ralsavo.entity.MasterResult;

public interface IMasterDetailsView {
    void getMasterDetails(MasterResult mr);
}
