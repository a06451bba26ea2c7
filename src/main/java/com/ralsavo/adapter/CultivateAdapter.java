/*
 * Binds a list of strings to single-title rows, one row per string. Recycled rows are reused
 * through a ViewHolder stored in each row's tag.
 */
package com.ralsavo.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralsavo.lgbb.R;

import java.util.List;

/**
 * 培训页面的选项列表
 */
public class CultivateAdapter extends BaseAdapter {
    private List<String> list;
    private LayoutInflater inflater;
    /**
     * Holds whichever row getView touched last. Each row keeps its own holder in its tag, so this
     * field carries no state between calls.
     */
    private ViewHolder viewHolder;

    public CultivateAdapter(Activity activity, List<String> list) {
        this.list = list;
        inflater = LayoutInflater.from(activity);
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
            // The row is inflated without a parent, so the list supplies default layout params
            // instead of the layout root's own attributes.
            convertView = inflater.inflate(R.layout.adapter_cultivate, null);
            viewHolder.title = (TextView) convertView.findViewById(R.id.adapter_cultivate_title);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The list is read on every bind, so changes to it appear once the list view redraws.
        viewHolder.title.setText(list.get(position));
        return convertView;
    }

    static class ViewHolder {
        TextView title;
    }
}
