/*
 * Shows a list of image sources as tiles, loading each one with Glide into the ImageView of a
 * recycled adapter_release row. An entry equal to the string "last" is styled apart from the rest:
 * it gets the tround background and its two extra views are shown, while every other entry gets
 * nocolor_tround and hides them.
 */
package com.ralsavo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ralsavo.lgbb.R;

import java.util.List;

/**
 * 功能描述:
 * 申请理赔需要上传的图片
 */

public class CompensateAdapter1 extends BaseAdapter {

    private Context context;
    /**
     * The caller's list, held by reference; each entry is handed to Glide as its load source.
     */
    private List<String> list;
    private ViewHolder viewHolder;
    private LayoutInflater inflater;


    public CompensateAdapter1(Context context, List<String> list) {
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

        // Child views are looked up once per newly inflated row; a recycled row reuses the holder
        // kept in its tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.adapter_release, null);
            viewHolder.img = (ImageView) convertView.findViewById(R.id.adapter_release_img);
            viewHolder.view1 = convertView.findViewById(R.id.adapter_release_view1);
            viewHolder.view2 = convertView.findViewById(R.id.adapter_release_view2);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Calling equals on the literal means a null entry falls to the else branch instead of
        // throwing.
        if ("last".equals(list.get(position))) {
            viewHolder.img.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.tround));
            viewHolder.view1.setVisibility(View.VISIBLE);
            viewHolder.view2.setVisibility(View.VISIBLE);
        } else {
            // Both branches set the background and both visibilities, because a recycled view may
            // still carry the other state from its previous row.
            viewHolder.img.setBackgroundDrawable(
                    context.getResources().getDrawable(R.drawable.nocolor_tround));
            viewHolder.view1.setVisibility(View.GONE);
            viewHolder.view2.setVisibility(View.GONE);
        }

        Glide
                .with(context)
                .load(list.get(position))
                .into(viewHolder.img);
        // CENTER_CROP scales the image to fill the view and trims whatever overflows.
        viewHolder.img.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return convertView;
    }

    static class ViewHolder {
        ImageView img;
        private View view1, view2;
    }
}
