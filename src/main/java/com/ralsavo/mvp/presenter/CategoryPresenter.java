package com.ralsavo.presenter;

import com.ralsavo.model.impl.CategoryModel;
import com.ralsavo.view.IFindFragmentView;

public class CategoryPresenter {
    private IFindFragmentView mFindFragmentView;

    private CategoryModel mCategoryModel;
    public CategoryPresenter(IFindFragmentView mFindFragmentView){
        this.mFindFragmentView = mFindFragmentView;
        mCategoryModel = new CategoryModel();
    }

    public void getCategoryList(){
        synchronized (this){
            mFindFragmentView.setCategoryGrid(mCategoryModel.getCategoryList());
        }
    }

}
