/*
 * Presenter that keeps one view and a model it creates itself, and forwards each Lipei list page
 * request, with that view, to the model.
 */
package com.ralsavo.mvp.presenter;

import com.ralsavo.mvp.model.impl.LipeiModel;
import com.ralsavo.mvp.view.ILipeiView;

/**
 * description:理赔
 */
public class LipeiPresenter {
    private ILipeiView view;
    private LipeiModel model;

    public LipeiPresenter(ILipeiView v) {
        this.view = v;
        this.model = new LipeiModel();
    }

    public void getLipeiList(final String tel, final int pageIndex, final int pagesize) {
        model.getLipeiList(tel, pageIndex, pagesize, view);
    }
}
