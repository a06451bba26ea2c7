package com.ralsavo.presenter;

import com.ralsavo.model.impl.ViewPgerImpl;
import com.ralsavo.view.IFindFragmentView;
import com.ralsavo.view.IIndexFragmentView;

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
        new Thread(){

            @Override
            public void run() {
                super.run();
                synchronized (this) {
                    IIndexFragmentView.setImageToViewPager(indexModel.getImageView(type));
                }
            }
        }.start();

    }

    //绑定viewPager
    public void setFindFragmentViewPager(final int type){
        new Thread() {

            @Override
            public void run() {
                super.run();
                synchronized (this) {
                    mFindFragmentView.setViewPager(indexModel.getImageView(type));
                }
            }
        }.start();
    }

}
