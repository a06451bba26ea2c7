/*
 * Declares a compensation view fed two CompensateBean lists, one through CompensateReason and one
 * through CompensateLoss, plus errors.
 */
package com.ralsavo.mvp.view;

import com.ralsavo.entity.CompensateBean;

import java.util.List;

/**
 * 申请赔偿
 **/
public interface IApplyCompensateView {

    void CompensateReason(List<CompensateBean> compensateBeans);

    void CompensateLoss(List<CompensateBean> compensateBeans);

    void CallBackErr(Throwable throwable);
}
