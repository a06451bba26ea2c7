/*
 * Declares callbacks receiving Success results for a comment and a state change.
 */
package com.ralsavo.view;

import com.ralsavo.entity.Success;

public interface ICommentView {
   void onComment(Success ss);

    void ChangeOrderState(Success ss);
}
