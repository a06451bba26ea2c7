/*
 * Declares callbacks receiving a list of ArticleResult and an Advertisement for paging.
 */
package com.ralsavo.view;

import com.ralsavo.entity.Advertisement;
import com.ralsavo.entity.ArticleResult;

import java.util.List;

public interface IIndexFragmentView {
    void setStore(List<ArticleResult> list);
    void setImageToViewPager(Advertisement adv);
}
