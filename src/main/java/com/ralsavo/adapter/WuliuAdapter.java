/*
 * Draws logistics tracking entries as a vertical timeline, one row per Wuliu.DataBean. Each row's
 * TimelineView line type is derived from its position and the list size. The last row is drawn as
 * the current step, with a larger marker and the schedule_on color, while every earlier row is
 * grey with a smaller marker.
 */
package com.ralsavo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralsavo.entity.Wuliu;
import com.ralsavo.lgbb.R;
import com.vipul.hp_hp.timelineview.TimelineView;

import java.util.List;

/**
 * 物流跟踪时间轴(按时间升序，最后一条为最新)
 */
public class WuliuAdapter extends BaseAdapter {
    private Context context;
    private List<Wuliu.DataBean> list;
    private LayoutInflater inflater;
    /**
     * Only the holder used by the latest getView call; each row's own holder sits in its tag.
     */
    private ViewHolder viewHolder;

    public WuliuAdapter(Context context, List<Wuliu.DataBean> list) {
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_timeline, null);
            viewHolder.name = (TextView) convertView.findViewById(R.id.tx_name);
            viewHolder.mTimelineView = (TimelineView) convertView.findViewById(R.id.time_marker);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Recomputed on every bind, because a recycled row may have held a different position.
        viewHolder.mTimelineView.initLine(TimelineView.getTimeLineViewType(position, list.size()));
        // Only the last entry is highlighted. With 4 entries, position 3 gets marker size 35 and
        // the schedule_on drawable and color.
        if (position == list.size() - 1) {
            viewHolder.mTimelineView.setMarkerSize(35);
            viewHolder.mTimelineView.setMarker(context.getResources().getDrawable(R.drawable.schedule_on));
            viewHolder.name.setTextColor(context.getResources().getColor(R.color.schedule_on));
        } else {
            // This branch must reset all three properties, or a recycled last row would keep its
            // highlight.
            viewHolder.mTimelineView.setMarkerSize(25);
            viewHolder.mTimelineView.setMarker(context.getResources().getDrawable(R.drawable.schedule_off));
            viewHolder.name.setTextColor(context.getResources().getColor(R.color.lightgray));
        }
        Wuliu.DataBean data = list.get(position);
        // Shows the description, then a newline, then ftime when it is non-null, falling back to
        // time.
        viewHolder.name.setText(data.getContext() + "\n" + (data.getFtime() != null ? data.getFtime() : data.getTime()));
        return convertView;
    }

    static class ViewHolder {
        TextView name;
        TimelineView mTimelineView;
    }
}
