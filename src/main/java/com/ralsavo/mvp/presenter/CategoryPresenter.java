/*
 * Keeps one IFindFragmentView and a CategoryModel built in the constructor, and getCategoryList
 * passes the view to the model for the result.
 */
package com.ralsavo.mvp.presenter;

import com.ralsavo.mvp.model.impl.CategoryModel;
import com.ralsavo.mvp.view.IFindFragmentView;

public class CategoryPresenter {
    private IFindFragmentView mFindFragmentView;

    private CategoryModel mCategoryModel;
    public CategoryPresenter(IFindFragmentView mFindFragmentView){
        this.mFindFragmentView = mFindFragmentView;
        mCategoryModel = new CategoryModel();
    }

    public void getCategoryList(){
        mCategoryModel.getCategoryList(mFindFragmentView);
    }

}
