/*
 * Declares a view fed an ArticleResult list as its service list, or errors.
 */
package com.ralsavo.mvp.view;

import com.ralsavo.entity.ArticleResult;

import java.util.List;

public interface ServiceListView {
    void setServiceList(List<ArticleResult> data);
    void CallBackErr(Throwable throwable);
}
