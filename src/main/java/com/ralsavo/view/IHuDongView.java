/*
 * Declares callbacks receiving a list of BBSResult and a boolean delete outcome.
 */
package com.ralsavo.view;

import com.ralsavo.entity.BBSResult;

import java.util.List;

public interface IHuDongView {
    void getPostList(List<BBSResult> l);
    void deletePost(boolean isSuccess);
}
