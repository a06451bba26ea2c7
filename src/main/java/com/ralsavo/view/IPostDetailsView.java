/*
 * Declares callbacks receiving a CommentReplyList and boolean reply and like outcomes.
 */
package com.ralsavo.view;

import com.ralsavo.entity.CommentReplyList;

public interface IPostDetailsView {
    void SearchComment(CommentReplyList crl);
    void CommentReply(boolean isSuccess);
    void zan(boolean isSuccess);
}
