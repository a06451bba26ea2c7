/*
 * Shows a list of OrderListBean entries as numbered order rows: the order code, the service time,
 * the customer name, a Tmall label with its write-off state, and a status text chosen from the
 * order's numeric status. getView reuses recycled rows through a ViewHolder kept in the view's
 * tag. Every text field that is set conditionally is also reset in its other branch, except the
 * status text, so recycled rows mostly show only the current order's data.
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
 * 订单列表适配器
 */
public class ReceiveOrderListAdapter extends BaseAdapter {
    private Context context;
    private List<OrderListBean> list;
    private LayoutInflater inflater;
    /**
     * Overwritten on every getView call, so it only ever refers to the holder of the row being
     * bound at that moment.
     */
    private ViewHolder viewHolder;

    public ReceiveOrderListAdapter(Context context,List<OrderListBean> list){
        this.context = context;
        this.list = list;
        this.inflater = LayoutInflater.from(context);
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
        // Rows are inflated only when none can be recycled, and the seven TextViews are looked up
        // once and cached in the holder.
        if (convertView == null){
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.adapter_receiveorderlisttitle,null);
            viewHolder.num = (TextView) convertView.findViewById(R.id.receiverordertitle_num);
            viewHolder.username = (TextView) convertView.findViewById(R.id.receiverordertitle_username);
            viewHolder.ordernum = (TextView) convertView.findViewById(R.id.receiverordertitle_ordernum);
            viewHolder.servicetime = (TextView) convertView.findViewById(R.id.receiverordertitle_servicetime);
            viewHolder.commentstate = (TextView) convertView.findViewById(R.id.receiverordertitle_commentstate);
            viewHolder.istmall = (TextView) convertView.findViewById(R.id.receiverordertitle_istmall);
            viewHolder.tmallstate = (TextView) convertView.findViewById(R.id.receiverordertitle_tmallstate);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The row number is 1-based, so position 0 shows "1".
        viewHolder.num.setText((position+1)+"");
        // replaceAll removes every "LGBB" in the code, so "LGBB123" shows as "123". If the code is
        // null, replaceAll throws and the catch below shows the raw value instead.
        try {
            //设置订单支付前和支付后的订单号格式
            String newStr = list.get(position).getOrderEntity().getCode().replaceAll("LGBB","");
            viewHolder.ordernum.setText(newStr);
        }catch (Exception e) {
            // The finally block runs after either branch, so the rest of the row is filled in
            // whether or not the replacement succeeded.
            viewHolder.ordernum.setText(list.get(position).getOrderEntity().getCode());
        } finally {
            //设置服务时间
            viewHolder.servicetime.setText("服务时间:\t" + list.get(position).getOrderEntity().getServicetime());
            //设置用户名
            viewHolder.username.setText("客户:" + list.get(position).getCustomerEntity().getName());
            //设置天猫订单和网猫订单和核销状态
            if (list.get(position).getOrderEntity().getSource() == 4) {
                // Source 4 marks a Tmall order. Its second label shows the written-off text when
                // writeoffstate is 1 and the pending text for any other value.
                viewHolder.istmall.setText(R.string.receiveorderdetails_tmall);
                if (list.get(position).getOrderEntity().getWriteoffstate() == 1) {
                    viewHolder.tmallstate.setText(R.string.receiveorderdetails_yihexiao);
                } else {
                    viewHolder.tmallstate.setText(R.string.receiveorderdetails_daihexiao);
                }
            } else {
                // Both labels are cleared for other sources, so a recycled row from a Tmall order
                // does not keep its Tmall labels.
                viewHolder.istmall.setText("");
                viewHolder.tmallstate.setText("");
            }
            //设置订单状态
            switch (list.get(position).getOrderEntity().getOstatus()) {
                // Only statuses 1 to 7, 9, 10, 11 and 40 have text. Any other value, such as 8,
                // leaves the status TextView unchanged, so a recycled row keeps whatever status
                // text it showed before.
                case 1:
                    viewHolder.commentstate.setText("未派单");
                    break;
                case 2:
                    viewHolder.commentstate.setText("已派单");
                    break;
                case 3:
                    viewHolder.commentstate.setText("已接单");
                    break;
                case 4:
                    viewHolder.commentstate.setText("已拒绝");
                    break;
                case 5:
                    viewHolder.commentstate.setText("服务中");
                    break;
                case 6:
                    viewHolder.commentstate.setText("待评价");
                    break;
                case 7:
                    viewHolder.commentstate.setText("完成评价");
                    break;
                case 9:
                    viewHolder.commentstate.setText("已取消");
                    break;
                case 10:
                    viewHolder.commentstate.setText("已反馈");
                    break;
                case 11:
                    viewHolder.commentstate.setText("已延时");
                    break;
                case 40:
                    viewHolder.commentstate.setText("已中断");
                    break;
            }
        }
        return convertView;
    }

    static class ViewHolder{
        TextView num;
        TextView username;
        TextView ordernum;
        TextView servicetime;
        TextView commentstate;
        TextView istmall;   //判断是否为天猫订单
        TextView tmallstate;//天猫订单核销状态
    }
}
