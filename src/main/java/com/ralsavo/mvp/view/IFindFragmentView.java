/*
 * Declares a view fed an Advertisement for its image pager and a Category list for its grid, plus
 * a Throwable on errors.
 */
package com.ralsavo.mvp.view;

import com.ralsavo.entity.Advertisement;
import com.ralsavo.entity.Category;

import java.util.List;

public interface IFindFragmentView {
    //显示图片
    void setViewPager(Advertisement advertisement);

    //显示商品分类
    void setCategoryGrid(List<Category> categories);
    void CallBackErr(Throwable throwable);
}
