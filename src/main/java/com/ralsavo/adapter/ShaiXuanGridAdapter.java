/*
 * Renders one grid of selectable filter options, each cell a text view whose background and text
 * colour follow the item's boolean state. Selection is only read here; ShaiXuanListAdapter changes
 * the states and calls notifyDataSetChanged to redraw. Each cell's text view also carries its
 * position and its row view as keyed tags.
 */
package com.ralsavo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralsavo.entity.TypeGridItem;
import com.ralsavo.lgbb.R;

import java.util.List;

public class ShaiXuanGridAdapter extends BaseAdapter {
    private Context context;
    private List<TypeGridItem> list;
    private LayoutInflater inflater;

    public ShaiXuanGridAdapter(Context context, List<TypeGridItem> list) {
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
     * Shared field reassigned on each getView call; it only refers to the cell currently being
     * bound.
     */
    private ViewHolder viewHolder;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.adapter_shaixuan_grid, null);
            viewHolder.tv = (TextView) convertView.findViewById(R.id.shaixuan_tv);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tv.setText(list.get(position).getType());

        // Dimensions come back as float pixels and are truncated to int for setPadding.
        int left = (int)context.getResources().getDimension(R.dimen.typelist_item_left);
        int top = (int)context.getResources().getDimension(R.dimen.typelist_item_top);
        if (list.get(position).isState()) {
            // Both branches set background, padding and colour, so a recycled cell never keeps the
            // look of the item it showed before.
            viewHolder.tv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.orange_round));
            // Padding is set after the background because setting a background drawable can
            // replace the view's padding with the drawable's own.
            viewHolder.tv.setPadding(left, top, left, top);
            // The white colour is read from the Alibaba SDK's resource class, not from the app's
            // own R.
            viewHolder.tv.setTextColor(context.getResources().getColor(com.alibaba.sdk.android.R.color.white));
        } else {
            viewHolder.tv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.whitesmoke_round));
            viewHolder.tv.setPadding(left, top, left, top);
            viewHolder.tv.setTextColor(context.getResources().getColor(R.color.black));
        }
        // Keyed tags let the text view carry both the position and its row view without using the
        // default tag.
        viewHolder.tv.setTag(R.id.tag_first, position);
        viewHolder.tv.setTag(R.id.tag_second, convertView);
        return convertView;
    }

    public class ViewHolder {
        TextView tv;
    }
}
