/*
 * Lists orders awaiting a review. Each row shows the order's item count, a price summary and a
 * nested non-scrolling list of its line items, with a close-order button on the left and a comment
 * button on the right. Row views are inflated once and reused through a ViewHolder in the tag, so
 * every label and listener is reset on each bind. The close button hands the order id to the
 * delete listener set by setOnDeleteOrderListener, and the comment button starts CommentActivity
 * with the order. The see-order link and the nested items both report to the SeeOrderLisenter
 * given to the constructor.
 */
package com.ralsavo.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralsavo.entity.OrderResult;
import com.ralsavo.lgbb.R;
import com.ralsavo.ui.activity.CommentActivity;
import com.ralsavo.util.DoubleUtil;
import com.ralsavo.util.OnDeleteOrderListener;
import com.ralsavo.util.SeeOrderLisenter;
import com.ralsavo.widget.NoScrollListView;

import java.io.Serializable;
import java.util.List;

/**
 * @Description: 待评价订单列表adapter
 */

public class WaitCommentOrderAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<OrderResult> list;
    private SeeOrderLisenter lisenter;
    /**
     * Set through setOnDeleteOrderListener after construction; the close button calls it without a
     * null check, so it must be set before a row can be clicked.
     */
    private OnDeleteOrderListener mListener;

    /**
     * 设置删除点击监听器
     *
     * @param listener
     */
    public void setOnDeleteOrderListener(OnDeleteOrderListener listener) {
        mListener = listener;
    }

    public WaitCommentOrderAdapter(Context context, List<OrderResult> list, SeeOrderLisenter lisenter) {
        this.context = context;
        this.list = list;
        this.lisenter = lisenter;
        inflater = LayoutInflater.from(context);
    }


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OrderResult item = list.get(position);
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.adapter_orders, null);

            viewHolder.seeorder = (TextView) convertView.findViewById(R.id.adapter_order_seeorder);

            viewHolder.bt_left = (TextView) convertView.findViewById(R.id.adapter_order_bt_left);
            viewHolder.bt_right = (TextView) convertView.findViewById(R.id.adapter_order_bt_right);

            viewHolder.stubproductnum = (TextView) convertView.findViewById(R.id.adapter_order_stutotal_productnum);
            viewHolder.getStubproductprice = (TextView) convertView.findViewById(R.id.adapter_order_stutotal_productprice);
            viewHolder.listView = (NoScrollListView) convertView.findViewById(R.id.orders_listview);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }


        // A new listener is made on each bind and captures this row's order, replacing the one
        // left on a recycled view.
        viewHolder.seeorder.setOnClickListener(new SeeOrderListener(item));

        viewHolder.bt_left.setText("关闭订单");

        viewHolder.bt_left.setBackgroundResource(R.drawable.frame_orange);
        viewHolder.bt_left.setTextColor(ContextCompat.getColor(context, R.color.title_background));

        viewHolder.bt_right.setText("评论");
        viewHolder.bt_right.setBackgroundResource(R.drawable.orange_round);
        viewHolder.bt_right.setTextColor(ContextCompat.getColor(context, com.alibaba.sdk.android.R.color.white));

        viewHolder.stubproductnum.setText("共" + item.getCount() + "件商品");
        // The total is DoubleUtil.sum of the order price and the shipping fee. The non-service
        // branch also prints extend_fee_1 as a service fee, while service orders show only the
        // shipping.
        if (item.isService()) {
            viewHolder.getStubproductprice.setText("合计¥:" + DoubleUtil.sum(item.getTotalPrice(), item.getPeijianyunfei()) + "(包含运费¥:" + item.getPeijianyunfei() + ")");
        } else {
            viewHolder.getStubproductprice.setText("合计¥:" + DoubleUtil.sum(item.getTotalPrice(), item.getPeijianyunfei()) + "(包含运费¥:" + item.getPeijianyunfei() + " 服务费¥:" + item.getExtend_fee_1() + ")");
        }
        // A fresh OrderDetailAdapter is built on every bind, so the nested list shows this order's
        // line items rather than those of the row the view last held.
        viewHolder.listView.setAdapter(new OrderDetailAdapter(context, item.getOrderListResult()));

        // The position goes into the tag and is read back at click time, so the handler looks up
        // the order in list when it is clicked instead of capturing it.
        viewHolder.bt_left.setTag(position);
        viewHolder.bt_left.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int p = (int) v.getTag();
                mListener.onDeleteOrder(list.get(p).getId());
            }
        });

        viewHolder.bt_right.setTag(position);
        viewHolder.bt_right.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int p = (int) v.getTag();
                Intent intent = new Intent(context, CommentActivity.class);
                Bundle bundle = new Bundle();

                // The line items are cast to Serializable so the Bundle can hold them; the runtime
                // list type must implement Serializable or this cast throws ClassCastException.
                bundle.putSerializable("order", (Serializable) list.get(p).getOrderListResult());
                bundle.putSerializable("orderResult", list.get(p));
                intent.putExtras(bundle);
                if (list.get(p) != null) {
                    context.startActivity(intent);
                }

            }
        });

        // Nested item clicks report kind 1 with the clicked line item, whereas the see-order link
        // reports kind 0 with the whole order.
        viewHolder.listView.setOnItemClickListener(new MyOnItemtClickListener(item));

        return convertView;
    }

    static class ViewHolder {
        NoScrollListView listView;
        TextView seeorder, bt_left, bt_right, stubproductnum, getStubproductprice;
    }


    /**
     * Bound to a single order at construction; a click passes that order as the second argument
     * and null for the line item.
     */
    private class SeeOrderListener implements View.OnClickListener {

        private OrderResult order;

        public SeeOrderListener(OrderResult order) {

            this.order = order;
        }

        @Override
        public void onClick(View v) {
            lisenter.seeOrder(0, order, null);
        }
    }

    private class MyOnItemtClickListener implements AdapterView.OnItemClickListener {
        private OrderResult order;

        public MyOnItemtClickListener(OrderResult order) {
            this.order = order;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            lisenter.seeOrder(1, null, order.getOrderListResult().get(position));
        }
    }
}
