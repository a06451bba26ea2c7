/*
 * Shows the images chosen for a post in a grid, where an entry whose URL is the marker "last" gets
 * its own background and two extra views. Rows are reused through a ViewHolder kept in the view's
 * tag. When a delete icon is tapped, a message whose what field holds the row's position is posted
 * to a Handler supplied by the owner.
 */
package com.ralsavo.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ralsavo.entity.GridImage;
import com.ralsavo.lgbb.R;

import java.util.List;

/**
 * 发布内容适配器
 */
public class ReleaseAdapter extends BaseAdapter{
    private LayoutInflater inflater;
    private List<GridImage> list;
    private Context context;
    private ViewHolder viewHolder;
    /**
     * Set through setHandler and used only by the delete click listener.
     */
    private Handler handler;
    public  ReleaseAdapter(Context context, List<GridImage> list){
        this.context = context;
        this.list = list;
        this.inflater = LayoutInflater.from(context);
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
        if (convertView == null){
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.adapter_release,null);
            viewHolder.img = (ImageView) convertView.findViewById(R.id.adapter_release_img);
            viewHolder.delete = (ImageView) convertView.findViewById(R.id.adapter_release_deleteimg);
            viewHolder.layout = (FrameLayout) convertView.findViewById(R.id.adapter_release_frame);
            viewHolder.view1 = convertView.findViewById(R.id.adapter_release_view1);
            viewHolder.view2 = convertView.findViewById(R.id.adapter_release_view2);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        //最后一个item设置样式 "last"为标识参数
        if ("last".equals(list.get(position).getImgUrl())){
            // The marker entry gets the tround background and both extra views shown. Every other
            // entry gets the no-colour background with those views hidden, so recycled rows switch
            // back cleanly. Glide still loads "last" as an image source.
            viewHolder.img.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.tround));
            viewHolder.view1.setVisibility(View.VISIBLE);
            viewHolder.view2.setVisibility(View.VISIBLE);
        }else {
            viewHolder.img.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.nocolor_tround));
            viewHolder.view1.setVisibility(View.GONE);
            viewHolder.view2.setVisibility(View.GONE);
        }

        //根据标识isdelete显示删除按钮
        if (list.get(position).isDelete()){
            // Each bind installs a new listener carrying the current position, so a recycled
            // delete icon reports the row it now shows. When isDelete is false the icon is only
            // hidden and its old listener stays attached.
            viewHolder.delete.setVisibility(View.VISIBLE);
            viewHolder.delete.setOnClickListener(new MyListener(position));
        }else {
            viewHolder.delete.setVisibility(View.GONE);
        }
        //设置图片
        Glide.with(context).load(list.get(position).getImgUrl()).into(viewHolder.img);
        viewHolder.img.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return convertView;
    }

    static class ViewHolder{
        ImageView img;
        ImageView delete;
        FrameLayout layout;
        private View view1;
        private View view2;
    }

    /**
     * Must be called before any delete icon can be tapped, because the click listener calls the
     * handler without checking it for null.
     */
    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    private class MyListener implements View.OnClickListener {
        private int position;

        public MyListener(int p){
            position = p;
        }
        @Override
        public void onClick(View v) {
            // The position travels as the message's what value, so position 2 arrives as what ==
            // 2. The receiver has to look the entry up in the list itself.
            handler.sendEmptyMessage(position);
        }
    }
}
