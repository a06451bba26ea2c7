/*
 * Extends IOrderView with a single deleteOrder callback that receives a Success.
 */
package com.ralsavo.mvp.view;

import com.ralsavo.entity.Success;

public interface WaitCommentView extends IOrderView {
    public void deleteOrder(Success success);
}
