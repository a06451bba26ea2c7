/*
 * Declares one paged list lookup keyed by a tel string, reporting to ILipeiView.
 */
package com.ralsavo.mvp.model;

import com.ralsavo.mvp.view.ILipeiView;

public interface ILipeiModel {
    void getLipeiList( String tel, int pageIndex, int pagesize, ILipeiView iLipeiView);
}
