/*
 * Declares a view fed a BBSResult post list, a boolean delete outcome, and errors.
 */
package com.ralsavo.mvp.view;

import com.ralsavo.entity.BBSResult;

import java.util.List;

public interface IHuDongView {
    void getPostList(List<BBSResult> list);

    void deletePost(boolean success);
    void CallBackErr(Throwable throwable);

}
