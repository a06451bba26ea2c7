/*
 * Declares a view that receives an OrderResult list for its schedule, or errors.
 */
package com.ralsavo.mvp.view;

import com.ralsavo.entity.OrderResult;

import java.util.List;

public interface IScheduleView {
    void onSetSchedule(List<OrderResult> result);
    void CallBackErr(Throwable throwable);
}
