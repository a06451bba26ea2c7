/*
 * Declares a comment view told through Success objects whether posting worked and whether the
 * order state changed, or given a Throwable.
 */
package com.ralsavo.mvp.view;

import com.ralsavo.entity.Success;

public interface ICommentView {
    /**
     * 发表评论是否成功
     *
     * @param rs
     */
    void onComment(Success rs);

    void ChangeOrderState(Success success);
    void CallBackErr(Throwable throwable);

}
