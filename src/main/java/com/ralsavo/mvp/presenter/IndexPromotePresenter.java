/*
 * Relays index-screen requests from a view to two model objects built in the constructor, and
 * passes that same view along in every call; neither method returns anything to its caller.
 */
package com.ralsavo.mvp.presenter;

import com.ralsavo.mvp.model.impl.ProductDetailsImpl;
import com.ralsavo.mvp.model.impl.ViewPgerImpl;
import com.ralsavo.mvp.view.IIndexFragmentView;

public class IndexPromotePresenter {

    private IIndexFragmentView mIIndexFragmentView;
    private ViewPgerImpl mViewPgerImpl;
    private ProductDetailsImpl mProductDetailsImpl;

    public IndexPromotePresenter(IIndexFragmentView mIV) {
        this.mIIndexFragmentView = mIV;
        this.mViewPgerImpl = new ViewPgerImpl();
        this.mProductDetailsImpl = new ProductDetailsImpl();
    }

    /**
     * The type value goes unchanged to the pager model, together with the view.
     */
    public void setPromote(final int type) {
        mViewPgerImpl.getIndexPromote(type, mIIndexFragmentView);
    }

    public void getHomeList(){
        mProductDetailsImpl.getHomeList(mIIndexFragmentView);
    }
}
