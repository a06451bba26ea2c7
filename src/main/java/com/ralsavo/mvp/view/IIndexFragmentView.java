/*
 * Declares a home view fed an Advertisement for its image pager, an ArticleResult list through
 * setStore, and a Throwable on errors.
 */
package com.ralsavo.mvp.view;

import com.ralsavo.entity.Advertisement;
import com.ralsavo.entity.ArticleResult;

import java.util.List;

public interface IIndexFragmentView  {

    void setImageToViewPager(Advertisement advertisement);

    void setStore(List<ArticleResult> list_article);

    void CallBackErr(Throwable throwable);
}
