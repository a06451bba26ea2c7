/*
 * Declares a main view fed a Version to check, an Advertisement pager, user progress as a plain
 * int size, worker progress as an OrderCount, and errors.
 */
package com.ralsavo.mvp.view;

import com.ralsavo.entity.Advertisement;
import com.ralsavo.entity.OrderCount;
import com.ralsavo.entity.Version;

public interface MainIndexView {
    void checkVersion(Version v);

    void setViewPager(Advertisement advertisement);

    void setUserProgress(int size);

    void setWorkerProgress(OrderCount workerProgress);

    void CallBackErr(Throwable throwable);


}
