/*
 * Declares a post view fed boolean outcomes for zan and CommentReply, a CommentReplyList from
 * SearchComment, and errors.
 */
package com.ralsavo.mvp.view;

import com.ralsavo.entity.CommentReplyList;

public interface IPostDetailsView {
    void zan(boolean success);

    void CommentReply(boolean success);

    void SearchComment(CommentReplyList listSource);

    void CallBackErr(Throwable throwable);

}
