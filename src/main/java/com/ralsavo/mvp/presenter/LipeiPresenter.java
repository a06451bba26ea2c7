package com.ralsavo.presenter;

import com.ralsavo.model.impl.LipeiModel;
import com.ralsavo.view.ILipeiView;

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

    public void getLipeiList(final String wxno, final int pageIndex, final int pagesize) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (this) {
                    view.setLipeiAdapter(model.getLipeiList(wxno, pageIndex, pagesize));
                }
            }
        }).start();
    }
}
