/*
 * Lists filter sections, each a title above a non-scrolling grid of options backed by that
 * section's own item list. A tap in a grid changes the states in that list so at most one option
 * per section is selected, redraws just that grid, and reports the change to OnStateChangeListener
 * with the section's attribute. setOnStateChangetListener must be called before any option is
 * tapped, because the click handler calls the listener without a null check.
 */
package com.ralsavo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralsavo.entity.ShaiXuan;
import com.ralsavo.entity.TypeGridItem;
import com.ralsavo.lgbb.R;
import com.ralsavo.widget.NoScrollGridView;

import java.util.List;

public class ShaiXuanListAdapter extends BaseAdapter {
    private Context context;
    private List<ShaiXuan> list;
    private LayoutInflater inflater;
    /**
     * Receives the tapped item, or null when a selection is cleared, together with the section's
     * attribute string.
     */
    private OnStateChangeListener mListener;

    public void setOnStateChangetListener(OnStateChangeListener listener) {
        this.mListener = listener;
    }

    public ShaiXuanListAdapter(Context context, List<ShaiXuan> list) {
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

    private ViewHolder viewHolder;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.adapter_shaixuan_list, null);
            viewHolder.tv = (TextView) convertView.findViewById(R.id.typelist_shaixuan_tv);
            viewHolder.gridView = (NoScrollGridView) convertView.findViewById(R.id.typelist_shaixuan_gridview);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tv.setText(list.get(position).getType());
        // The grid adapter wraps the section's own TypeGridItem list, so states set in the click
        // handler show up after notifyDataSetChanged.
        final ShaiXuanGridAdapter adapter = new ShaiXuanGridAdapter(context, list.get(position).getTypelist());
        viewHolder.gridView.setAdapter(adapter);
        // The section index is stored on the grid and read back from the parent inside the click
        // handler instead of being captured from this bind.
        viewHolder.gridView.setTag(position);
        viewHolder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int which, long id) {
                int position = (int) parent.getTag();
                // Tapping the option that is already selected clears it and reports null, so the
                // listener can drop that filter.
                if (list.get(position).getTypelist().get(which).isState()) {//如果已经点击
                    list.get(position).getTypelist().get(which).setState(false);
                    mListener.onStateChange(null, list.get(position).getAttribute());
                } else {//如果还没点击
                    // Otherwise only the tapped option is set true and all others false, with one
                    // callback for it. Example: three options with the first selected, tapping
                    // which = 2 leaves false, false, true.
                    for (int i = 0; i < list.get(position).getTypelist().size(); i++) {
                        if (i == which) {
                            list.get(position).getTypelist().get(i).setState(true);
                            mListener.onStateChange(list.get(position).getTypelist().get(i), list.get(position).getAttribute());
                        } else {
                            list.get(position).getTypelist().get(i).setState(false);
                        }
                    }
                }
                // Only the grid of this section is redrawn; the outer list is left as is.
                adapter.notifyDataSetChanged();
            }
        });
        return convertView;
    }

    static class ViewHolder {
        TextView tv;
        NoScrollGridView gridView;
    }

    /**
     * A null tItem means the section at "where" now has no selected option.
     */
    public interface OnStateChangeListener {
        void onStateChange(TypeGridItem tItem, String where);
    }

}
