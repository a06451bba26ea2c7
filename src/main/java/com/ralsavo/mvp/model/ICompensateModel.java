/*
 * Declares two parameterless lookups, CompensateLoss and CompensateReason, both reporting to
 * IApplyCompensateView.
 */
package com.ralsavo.mvp.model;

import com.ralsavo.mvp.view.IApplyCompensateView;

public interface ICompensateModel {
    void CompensateLoss(IApplyCompensateView applyCompensateView);
    void CompensateReason(IApplyCompensateView applyCompensateView);
}
