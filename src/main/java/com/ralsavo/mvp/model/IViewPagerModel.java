package com.ralsavo.mvp.model;

import com.ralsavo.mvp.view.IFindFragmentView;
import com.ralsavo.mvp.view.IIndexFragmentView;
import com.ralsavo.mvp.view.MainIndexView;

public interface IViewPagerModel {
    void getFindViewPager(int shaixuanId,IFindFragmentView iFindFragmentView);
    void getIndexViewPager(int shopId,IIndexFragmentView  iIndexFragmentView);
    void getIndexPromote(int shopId, IIndexFragmentView iIndexFragmentView);
    void getImageView(int shopId, MainIndexView mainIndexView);
}
