/*
 * Shows one row per order: a nested list of the order's detail lines, the item count and total,
 * and a five-step status timeline built from the order's state string. getView binds a fresh
 * OrderDetailAdapter and a fresh TimeLineAdapter on every call and passes each nested ListView to
 * AdapterUtil right after its adapter is set. A tap on any timeline step opens MyOrders with a
 * "where" extra that names the order filter to show.
 */
package com.ralsavo.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsavo.entity.OrderResult;
import com.ralsavo.entity.Timeline;
import com.ralsavo.lgbb.R;
import com.ralsavo.ui.activity.MyOrders;
import com.ralsavo.util.AdapterUtil;

import java.util.ArrayList;
import java.util.List;

public class ScheduleAdapter extends BaseAdapter {
    private Context context;
    private List<OrderResult> list;
    private LayoutInflater inflater;

    public ScheduleAdapter(Context context, List<OrderResult> list) {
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
        return position;
    }

    /**
     * Held as a field but reassigned on every getView call, so it only means something for the row
     * being bound at that moment.
     */
    private ViewHolder viewHolder;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final OrderResult orderResult = list.get(position);
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflated with a null parent, so layout params declared on the layout's root are not
            // applied by the parent list.
            convertView = inflater.inflate(R.layout.adapter_schedule, null);
            viewHolder.schedule_totalnum = (TextView) convertView.findViewById(R.id.schedule_totalnum);
            viewHolder.schedule_totalprice = (TextView) convertView.findViewById(R.id.schedule_totalprice);
            viewHolder.sListView = (ListView) convertView.findViewById(R.id.schedule_s_listview);
            viewHolder.oListView = (ListView) convertView.findViewById(R.id.schedule_o_listview);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // A new adapter is set on each bind because a recycled row may still hold the detail list
        // of a different order.
        viewHolder.oListView.setAdapter(new OrderDetailAdapter(context, orderResult.getOrderListResult()));
        // Called after setAdapter so the helper works on this order's detail rows, not on whatever
        // the recycled row showed before.
        AdapterUtil.setListViewHeightBasedOnChildren(viewHolder.oListView);
        viewHolder.schedule_totalnum.setText("共" + orderResult.getCount() + "件商品");
        viewHolder.schedule_totalprice.setText("合计¥:" + orderResult.getTotalPrice());
        // Final so the click listener below can read the same list the timeline adapter was built
        // from.
        final List<Timeline> sList = new ArrayList<Timeline>();
        // For the four known states, five steps are built and only the step matching the state is
        // flagged true; the "待服务" step is always false here. Example: state "待收货" gives flags
        // false, true, false, false, false.
        if ("待付款".equals(orderResult.getState()) || "待收货".equals(orderResult.getState()) || "待评价".equals(orderResult.getState()) || "已完成".equals(orderResult.getState())) {
            if ("待付款".equals(orderResult.getState())) {
                sList.add(new Timeline("待付款", true));
            } else {
                sList.add(new Timeline("待付款", false));
            }
            if ("待收货".equals(orderResult.getState())) {
                sList.add(new Timeline("待收货", true));
            } else {
                sList.add(new Timeline("待收货", false));
            }
            sList.add(new Timeline("待服务", false));
            if ("待评价".equals(orderResult.getState())) {
                sList.add(new Timeline("待评价", true));
            } else {
                sList.add(new Timeline("待评价", false));
            }
            if ("已完成".equals(orderResult.getState())) {
                sList.add(new Timeline("已完成", true));
            } else {
                sList.add(new Timeline("已完成", false));
            }
        } else {
            // Any other state, including null, takes the third slot flagged true, so the timeline
            // still has exactly five steps with one highlighted.
            sList.add(new Timeline("待付款", false));
            sList.add(new Timeline("待收货", false));
            sList.add(new Timeline(orderResult.getState(), true));
            sList.add(new Timeline("待评价", false));
            sList.add(new Timeline("已完成", false));
        }
        viewHolder.sListView.setAdapter(new TimeLineAdapter(context, sList));
        AdapterUtil.setListViewHeightBasedOnChildren(viewHolder.sListView);
        // The listener is replaced on every bind, so a recycled row reads the sList of the order
        // it now shows.
        viewHolder.sListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Timeline timeline = sList.get(position);
                Intent intent = new Intent(context, MyOrders.class);
                Bundle bundle = new Bundle();
                if ("已完成".equals(timeline.getState())) {//全部订单
                    bundle.putString("where", "全部订单");
                } else {
                    // The three pending labels pass straight through as the filter; any other step
                    // label, such as a custom state from the fallback branch, maps to "待服务".
                    if ("待付款".equals(timeline.getState())
                            || "待收货".equals(timeline.getState())
                            || "待评价".equals(timeline.getState())) {
                        bundle.putString("where", timeline.getState());
                    } else {//待服务
                        bundle.putString("where", "待服务");
                    }
                }
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Caches the four child views on the row through setTag, so findViewById runs only when a row
     * is first inflated.
     */
    static class ViewHolder {
        ListView oListView;
        ListView sListView;
        TextView schedule_totalnum;
        TextView schedule_totalprice;
    }

}
