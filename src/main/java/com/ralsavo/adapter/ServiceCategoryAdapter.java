/*
 * Shows one cell per service category, with the category image loaded by Glide and its title, both
 * taken from ArticleResult entries. Cells are recycled through a ViewHolder stored in each view's
 * tag.
 */
package com.ralsavo.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralsavo.entity.ArticleResult;
import com.ralsavo.lgbb.R;

import java.util.List;

/**
 * 安装服务页顶部的服务分类
 */
public class ServiceCategoryAdapter extends BaseAdapter {
    private Activity activity;
    private List<ArticleResult> list;
    private LayoutInflater inflater;
    /**
     * The holder used by the latest getView call only; each cell carries its own in its tag.
     */
    private ViewHolder viewHolder;

    public ServiceCategoryAdapter(Activity activity, List<ArticleResult> list) {
        this.activity = activity;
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
            convertView = inflater.inflate(R.layout.adapter_servicegrid, null);
            viewHolder.img = (ImageView) convertView.findViewById(R.id.adapter_servicegrid_img);
            viewHolder.title = (TextView) convertView.findViewById(R.id.adapter_servicegrid_title);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Missing or failed images show pic_dir, and Glide replaces any load still pending on a
        // recycled cell.
        Glide.with(activity).load(list.get(position).getCateGoryImg()).error(R.drawable.pic_dir).into(viewHolder.img);
        // The title comes from the same entry as the image, so each cell stays paired by position.
        viewHolder.title.setText(list.get(position).getCateGoryTitle());
        return convertView;
    }

    static class ViewHolder {
        ImageView img;
        TextView title;
    }
}
