/*
 * Declares one parameterless category list lookup whose result goes to IFindFragmentView.
 */
package com.ralsavo.mvp.model;

import com.ralsavo.mvp.view.IFindFragmentView;

public interface ICategoryModel {
    void getCategoryList(IFindFragmentView iFindFragmentView);
}
