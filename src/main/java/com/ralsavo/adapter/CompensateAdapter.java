/*
 * Feeds a list of claim orders into an AdapterView, one OrderListBean per row, showing the order
 * code, service time, customer name and a status label. getView inflates adapter_compesateorder
 * only when no recycled view is passed in, keeps its TextViews in a ViewHolder stored as the
 * view's tag, and refills them from the bean at that position.
 */
package com.ralsavo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralsavo.entity.OrderListBean;
import com.ralsavo.lgbb.R;

import java.util.List;

/**
 * 功能描述:
 * 理赔中的适配器
 */

public class CompensateAdapter extends BaseAdapter {


    private Context context;
    /**
     * Held by reference and not copied; getCount and getView read it directly, so it must be
     * non-null.
     */
    private List<OrderListBean> list;
    /**
     * Overwritten on each getView call, so it only points at the holder of the row currently being
     * bound.
     */
    private ViewHolder viewHolder;
    private LayoutInflater inflater;


    public CompensateAdapter(Context context, List<OrderListBean> list) {
        this.context = context;
        this.list = list;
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
        // The id is just the position, so it shifts when rows are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.adapter_compesateorder, null);
            viewHolder.num = (TextView) convertView.findViewById(R.id.adapter_compensate_ordernum);
            viewHolder.time1 = (TextView) convertView.findViewById(R.id.adapter_compensate_time1);
            viewHolder.user = (TextView) convertView.findViewById(R.id.adapter_compensate_user);
            viewHolder.state = (TextView) convertView.findViewById(R.id.adapter_compensate_orderstate);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Both the order entity and the customer entity are dereferenced, so each must be
        // non-null.
        OrderListBean bean = list.get(position);
        viewHolder.num.setText(bean.getOrderEntity().getCode());
        viewHolder.time1.setText(bean.getOrderEntity().getServicetime());
        viewHolder.user.setText(bean.getCustomerEntity().getName());
        // cfp picks the label: 1 gives 申请理赔, 2 gives 理赔, 3 gives 资料提交错误, 4 gives 驳回; any other
        // value leaves the label's current text in place.
        switch (bean.getOrderEntity().getCfp()) {
            case 1:
                viewHolder.state.setText("申请理赔");
                break;
            case 2:
                viewHolder.state.setText("理赔");
                break;
            case 3:
                viewHolder.state.setText("资料提交错误");
                break;
            case 4:
                viewHolder.state.setText("驳回");
                break;
        }

        return convertView;
    }


    static class ViewHolder {
        TextView num;
        TextView time1;
        TextView time2;
        TextView user;
        TextView state;
    }
}
