/*
 * Callback with separate methods for setting and for refreshing a list of ArticleResult items.
 */
package com.ralsavo.view;

import com.ralsavo.entity.ArticleResult;

import java.util.List;


public interface ServiceListView {
    public void setServiceList(List<ArticleResult> list);
    public void refreshServiceList(List<ArticleResult> list);
}
