/*
 * Lists WorkerChoiceType entries as rows, each with a name and a checked or unchecked icon, for a
 * multi-select list. The check state lives in each entry, not in the row views, so rows can be
 * recycled freely and redraw from the data.
 */
package com.ralsavo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsavo.entity.WorkerChoiceType;
import com.ralsavo.lgbb.R;

import java.util.List;

/**
 * 服务类型多选对话框的适配器
 */
public class MoreChoiceAdapter extends BaseAdapter {
    /**
     * The caller's list, held by reference, so the caller's changes to the entries are what the
     * rows show.
     */
    private List<WorkerChoiceType> list;
    private LayoutInflater inflater;
    private ViewHolder viewHolder;

    public MoreChoiceAdapter(Context context, List<WorkerChoiceType> list) {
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
        // A recycled row reuses the holder from its tag; a new row looks up both child views once.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.adapter_morechoice, null);
            viewHolder.name = (TextView) convertView.findViewById(R.id.adapter_morechoice_name);
            viewHolder.check = (ImageView) convertView.findViewById(R.id.adapter_morechoice_check);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        WorkerChoiceType type = list.get(position);
        viewHolder.name.setText(type.getName());
        // The icon is recomputed from isCheck on each bind, so a changed flag only shows after the
        // list redraws.
        viewHolder.check.setImageResource(type.isCheck() ? R.drawable.select_press : R.drawable.select_unpress);
        return convertView;
    }

    static class ViewHolder {
        TextView name;
        ImageView check;
    }
}
