package com.ralsavo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsavo.entity.CompensateBean;
import com.ralsavo.lgbb.R;

import java.util.List;

/**
 * 理赔原因的适配器(单选)
 */
public class CompensateReasonAdapter extends BaseAdapter {
    private List<CompensateBean> list;
    private LayoutInflater inflater;
    private ViewHolder viewHolder;

    public CompensateReasonAdapter(Context context, List<CompensateBean> list) {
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.adapter_compensatetype, null);
            viewHolder.name = (TextView) convertView.findViewById(R.id.adapter_compensatetype_name);
            viewHolder.check = (ImageView) convertView.findViewById(R.id.adapter_compensatetype_check);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        CompensateBean bean = list.get(position);
        viewHolder.name.setText(bean.getName());
        viewHolder.check.setImageResource(bean.isCheck() ? R.drawable.select_press : R.drawable.select_unpress);
        return convertView;
    }

    static class ViewHolder {
        TextView name;
        ImageView check;
    }
}
