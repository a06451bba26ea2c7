/*
 * Declares a view fed UpDateWorkerInfo details, a Version object, and errors.
 */
package com.ralsavo.mvp.view;

import com.ralsavo.entity.UpDateWorkerInfo;
import com.ralsavo.entity.Version;

public interface IWorkerInfoView {
    void getWorkerInfo(UpDateWorkerInfo rs);

    void Version(Version v);

    void CallBackErr(Throwable throwable);

}
