/*
 * Compensation-reason adapter that reuses CompensateLossAdapter's rows and binding unchanged and
 * adds only a constructor.
 */
package com.ralsavo.adapter;

import android.content.Context;

import com.ralsavo.entity.CompensateBean;

import java.util.List;

/**
 * 理赔原因的适配器(单选), 行与损失情况相同
 */
public class CompensateReasonAdapter extends CompensateLossAdapter {

    public CompensateReasonAdapter(Context context, List<CompensateBean> list) {
        super(context, list);
    }
}
