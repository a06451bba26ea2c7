package com.ralsavo.mvp.model;

import com.ralsavo.mvp.view.ILipeiView;

public interface ILipeiModel {
    void getLipeiList( String workerId, int pageIndex, int offset, ILipeiView iLipeiView);
}
