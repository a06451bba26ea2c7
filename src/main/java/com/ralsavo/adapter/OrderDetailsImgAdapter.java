/*
 * Binds OrderPicture items to image rows. Each row loads the picture's URL with Glide and falls
 * back to pic_dir when loading fails.
 */
package com.ralsavo.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ralsavo.entity.OrderPicture;
import com.ralsavo.lgbb.R;

import java.util.List;

/**
 * 工单图片列表
 */
public class OrderDetailsImgAdapter extends BaseAdapter {
    /**
     * The Activity is passed to Glide.with, so image loads follow its lifecycle.
     */
    private Activity context;
    private List<OrderPicture> list;
    private LayoutInflater inflater;
    private ViewHolder viewHolder;

    public OrderDetailsImgAdapter(Activity context, List<OrderPicture> list) {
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
        // A new row inflates the layout and finds the image once; a recycled row takes the holder
        // from its tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.adapter_orderdetailsimg, null);
            viewHolder.img = (ImageView) convertView.findViewById(R.id.adapter_orderdetailsimg_img);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The URL is read from getImg_url on each bind, and this request replaces any load still
        // pending on a recycled row.
        Glide.with(context).load(list.get(position).getImg_url()).error(R.drawable.pic_dir).into(viewHolder.img);
        // CENTER_CROP fills the cell and trims the edges of an image whose aspect ratio differs
        // from the cell's.
        viewHolder.img.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return convertView;
    }

    static class ViewHolder {
        ImageView img;
    }
}
