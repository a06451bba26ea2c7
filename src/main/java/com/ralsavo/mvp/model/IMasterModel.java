/*
 * Declares paged lookups for a worker's masters, a master's profit and a master's details. The id
 * is a String in each, passed as workerId or master_id.
 */
package com.ralsavo.mvp.model;

import com.ralsavo.mvp.view.IMasterDetailsView;
import com.ralsavo.mvp.view.IMyMasterWorkerView;

public interface IMasterModel {
    void getMyMaster(String workerId, int pageIndex, IMyMasterWorkerView iMyMasterWorkerView);
    void getAllprofit( String master_id, int pageIndex, IMyMasterWorkerView iMyMasterWorkerView);
    void getMasterDetails( String master_id, int pag, IMasterDetailsView iMasterDetailsView);
}
