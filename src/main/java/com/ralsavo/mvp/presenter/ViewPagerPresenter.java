/*
 * Asks a single pager model for pager images for either the index screen or the find screen,
 * handing the screen to the model for the result. Each constructor stores one view and leaves the
 * other null, so getViewPagerImag suits only the IIndexFragmentView instance and
 * setFindFragmentViewPager only the IFindFragmentView one.
 */
package com.ralsavo.mvp.presenter;

import com.ralsavo.mvp.model.impl.ViewPgerImpl;
import com.ralsavo.mvp.view.IFindFragmentView;
import com.ralsavo.mvp.view.IIndexFragmentView;

public class ViewPagerPresenter {
    private ViewPgerImpl indexModel;
    private IIndexFragmentView IIndexFragmentView;
    private IFindFragmentView mFindFragmentView;

    public ViewPagerPresenter(IIndexFragmentView IIndexFragmentView) {
        this.IIndexFragmentView = IIndexFragmentView;
        indexModel=new ViewPgerImpl();
    }

    public ViewPagerPresenter(IFindFragmentView view) {
        this.mFindFragmentView = view;
        indexModel=new ViewPgerImpl();
    }

    public void getViewPagerImag(final int type){
        indexModel.getIndexViewPager(type, IIndexFragmentView);

    }

    //绑定viewPager
    public void setFindFragmentViewPager(final int type){
        indexModel.getFindViewPager(type, mFindFragmentView);
    }

}
