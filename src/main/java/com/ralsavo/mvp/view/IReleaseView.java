/*
 * Declares a view told by a boolean whether a release was committed, or given errors.
 */
package com.ralsavo.mvp.view;

public interface IReleaseView {
    void CommitRelease(boolean rs);
    void CallBackErr(Throwable throwable);

}
