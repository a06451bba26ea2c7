/*
 * Declares callbacks receiving an Advertisement, a Version check result and separate int progress
 * values for worker and user.
 */
package com.ralsavo.view;

import com.ralsavo.entity.Advertisement;
import com.ralsavo.entity.Version;

public interface MainIndexView {
    void setViewPager(Advertisement adv);
    void checkVersion(Version v);

    void setWorkerProgress(int i);
    void setUserProgress(int i);
}
