/*
 * Declares callbacks receiving an Advertisement and a list of Category items.
 */
package com.ralsavo.view;

import com.ralsavo.entity.Advertisement;
import com.ralsavo.entity.Category;

import java.util.List;

public interface IFindFragmentView {
    void setViewPager(Advertisement adv);
    void setCategoryGrid(List<Category> l);
}
