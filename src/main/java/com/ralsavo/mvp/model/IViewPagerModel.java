/*
 * Declares four lookups, each taking a type int and reporting to a view: one to IFindFragmentView,
 * two to IIndexFragmentView and one to MainIndexView.
 */
package com.ralsavo.mvp.model;

import com.ralsavo.mvp.view.IFindFragmentView;
import com.ralsavo.mvp.view.IIndexFragmentView;
import com.ralsavo.mvp.view.MainIndexView;

public interface IViewPagerModel {
    void getFindViewPager(int type,IFindFragmentView iFindFragmentView);
    void getIndexViewPager(int type,IIndexFragmentView  iIndexFragmentView);
    void getIndexPromote(int type, IIndexFragmentView iIndexFragmentView);
    void getImageView(int type, MainIndexView mainIndexView);
}
