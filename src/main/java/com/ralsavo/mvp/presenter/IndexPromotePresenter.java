package com.ralsavo.presenter;

import com.ralsavo.model.impl.ProductDetailsImpl;
import com.ralsavo.model.impl.ViewPgerImpl;
import com.ralsavo.view.IIndexFragmentView;

public class IndexPromotePresenter {

    private IIndexFragmentView mIIndexFragmentView;
    private ViewPgerImpl mViewPgerImpl;
    private ProductDetailsImpl mProductDetailsImpl;

    public IndexPromotePresenter(IIndexFragmentView mIV) {
        this.mIIndexFragmentView = mIV;
        this.mViewPgerImpl = new ViewPgerImpl();
        this.mProductDetailsImpl = new ProductDetailsImpl();
    }

    public void setPromote(final int type) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                synchronized (this) {
                    mIIndexFragmentView.setImageToViewPager(mViewPgerImpl.getImageView(type));
                }
            }
        }.start();
    }

    public void getHomeList(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (this){
                    mIIndexFragmentView.setStore(mProductDetailsImpl.getHomeList());
                }
            }
        }).start();
    }
}
