package com.ralsavo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralsavo.entity.Order;
import com.ralsavo.lgbb.R;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 结算页的商品/服务清单
 */
public class SettlementAdapter extends BaseAdapter {
    private Context context;
    private List<Order> list;
    private LayoutInflater inflater;
    private ViewHolder viewHolder;
    private DecimalFormat df;

    public SettlementAdapter(Context context, List<Order> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
        df = new DecimalFormat("######0.00");
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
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
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.adapter_orderdetail, null);
            viewHolder.img = (ImageView) convertView.findViewById(R.id.adapter_orderdetail_img);
            viewHolder.title = (TextView) convertView.findViewById(R.id.adapter_orderdetail_title);
            viewHolder.price = (TextView) convertView.findViewById(R.id.adapter_orderdetail_price);
            viewHolder.count = (TextView) convertView.findViewById(R.id.adapter_orderdetail_count);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        Order order = list.get(position);
        Glide.with(context).load(order.getPhoto()).error(R.drawable.pic_dir).into(viewHolder.img);
        viewHolder.img.setScaleType(ImageView.ScaleType.CENTER_CROP);
        viewHolder.title.setText(order.getTitle());
        viewHolder.price.setText("￥" + df.format(order.getPrice()));
        viewHolder.count.setText("x" + order.getCount());
        return convertView;
    }

    static class ViewHolder {
        ImageView img;
        TextView title, price, count;
    }
}
