/*
 * Shows each BBSPhoto as one image cell of a grid, loading the photo with Glide into a recycled
 * ImageView. Cells are reused through a ViewHolder kept in each view's tag.
 */
package com.ralsavo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ralsavo.entity.BBSPhoto;
import com.ralsavo.lgbb.R;

import java.util.List;

/**
 * 帖子图片九宫格
 */
public class HuDongGridAdapter extends BaseAdapter {
    /**
     * Kept for Glide.with, which scopes the image loads to this context.
     */
    private Context context;
    private List<BBSPhoto> list;
    private LayoutInflater inflater;
    private ViewHolder viewHolder;

    public HuDongGridAdapter(Context context, List<BBSPhoto> list) {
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
            convertView = inflater.inflate(R.layout.adapter_gridimage, null);
            viewHolder.img = (ImageView) convertView.findViewById(R.id.adapter_gridimage_img);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Calling into on a recycled ImageView replaces its earlier Glide request, so a reused
        // cell does not keep showing a stale photo. A failed load shows pic_dir.
        Glide.with(context).load(list.get(position).getPhoto()).error(R.drawable.pic_dir).into(viewHolder.img);
        // Set on every bind, so each cell crops its image to fill the cell.
        viewHolder.img.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return convertView;
    }

    static class ViewHolder {
        ImageView img;
    }
}
