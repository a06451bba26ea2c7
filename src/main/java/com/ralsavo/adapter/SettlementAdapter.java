/*
 * Settlement-list adapter that reuses OrderDetailAdapter's rows and binding for Order entries and
 * adds only a constructor.
 */
package com.ralsavo.adapter;

import android.content.Context;

import com.ralsavo.entity.Order;

import java.util.List;

/**
 * 结算页的商品/服务清单, 行与订单明细相同
 */
public class SettlementAdapter extends OrderDetailAdapter {

    public SettlementAdapter(Context context, List<Order> list) {
        super(context, list);
    }
}
