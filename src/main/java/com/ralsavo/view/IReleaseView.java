/*
 * Declares a callback that receives a boolean outcome of CommitRelease.
 */
package com.ralsavo.view;

public interface IReleaseView {
    void CommitRelease(boolean isSuccess);
}
