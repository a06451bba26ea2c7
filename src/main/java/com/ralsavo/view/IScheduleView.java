/*
 * Declares a callback that receives a list of OrderResult for a schedule.
 */
package com.ralsavo.view;

import com.ralsavo.entity.OrderResult;

import java.util.List;

public interface IScheduleView {
    void onSetSchedule(List<OrderResult> list);
}
