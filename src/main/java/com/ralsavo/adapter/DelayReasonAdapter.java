/*
 * Binds DelayReasonBean items to one-text rows that show each item's name. getItem returns the
 * bean itself, so callers can recover the chosen reason by position.
 */
package com.ralsavo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralsavo.entity.DelayReasonBean;
import com.ralsavo.lgbb.R;

import java.util.List;

/**
 * 延时/中断服务原因的弹出列表
 */
public class DelayReasonAdapter extends BaseAdapter {
    private List<DelayReasonBean> list;
    private LayoutInflater inflater;
    /**
     * Only the holder last used by getView; the real per-row holder lives in each row's tag.
     */
    private ViewHolder viewHolder;

    public DelayReasonAdapter(Context context, List<DelayReasonBean> list) {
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
        // A null convertView means there is no row to recycle. Otherwise the holder stored in the
        // row's tag is reused, which skips findViewById.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.adapter_delayreason, null);
            viewHolder.name = (TextView) convertView.findViewById(R.id.adapter_delayreason_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Each bean in the list must be non-null, because getName is called on every one.
        viewHolder.name.setText(list.get(position).getName());
        return convertView;
    }

    static class ViewHolder {
        TextView name;
    }
}
