/*
 * Presenter for the compensation form. It creates its own CompensateImpl and passes each request
 * to it together with the view, so the reason and loss lists come back through
 * IApplyCompensateView.
 */
package com.ralsavo.mvp.presenter;

import com.ralsavo.mvp.model.impl.CompensateImpl;
import com.ralsavo.mvp.view.IApplyCompensateView;

/**
 * 申请赔偿：赔偿原因、损失类型
 */
public class CompensatePresenter {
    private IApplyCompensateView view;
    private CompensateImpl model;

    public CompensatePresenter(IApplyCompensateView view) {
        this.view = view;
        model = new CompensateImpl();
    }

    public void getCompensateReason() {
        model.CompensateReason(view);
    }

    public void getCompensateLoss() {
        model.CompensateLoss(view);
    }
}
