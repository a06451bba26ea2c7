/*
 * Declares one lookup by category_id that reports its result to TypeListView.
 */
package com.ralsavo.mvp.model;

import com.ralsavo.mvp.view.TypeListView;

public interface IShaiXuanModel {
    void getShaiXuanList(int category_id,TypeListView typeListView);
}
