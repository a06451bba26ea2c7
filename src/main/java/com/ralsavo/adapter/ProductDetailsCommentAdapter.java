/*
 * Shows a list of UserComment entries as rows with a circle-cropped avatar, the user name, a
 * shortened time, the comment text and a score line. getView inflates the row layout only when no
 * recycled view is passed in. Otherwise it reuses the ViewHolder kept in the view's tag, so each
 * row's child views are looked up only once.
 */
package com.ralsavo.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralsavo.entity.UserComment;
import com.ralsavo.glide.CropCircleTransformation;
import com.ralsavo.lgbb.R;

import java.util.List;

/**
 * 商品详情页评论适配器
 */
public class ProductDetailsCommentAdapter extends BaseAdapter {
    private Context context;
    private List<UserComment> list;
    private LayoutInflater inflater;
    /**
     * Overwritten on every getView call, so it only ever refers to the holder of the row being
     * bound at that moment.
     */
    private ViewHolder viewHolder;
    private SpannableString ss;

    public ProductDetailsCommentAdapter(Context context,List<UserComment> list){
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
        // The id is just the position, so ids change when the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A null convertView means no row can be recycled, so a fresh layout is inflated and its
        // views are stored in a new holder attached through setTag.
        if (convertView == null){
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.adapter_commentreply,null);
            viewHolder.headimg = (ImageView) convertView.findViewById(R.id.adapter_commentreply_headimg);
            viewHolder.name = (TextView) convertView.findViewById(R.id.adapter_commentreply_username);
            viewHolder.time = (TextView) convertView.findViewById(R.id.adapter_commentreply_time);
            viewHolder.content = (TextView) convertView.findViewById(R.id.adapter_commentreply_content);
            viewHolder.point = (TextView) convertView.findViewById(R.id.adapter_commentreply_point);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        //设置头像
        Glide.with(context)
            .load(list.get(position).getUserphoto())
            .bitmapTransform(new CropCircleTransformation(context))
            .into(viewHolder.headimg);
        viewHolder.headimg.setScaleType(ImageView.ScaleType.CENTER_CROP);

        //设置用户姓名
        viewHolder.name.setText(list.get(position).getUser_name());
        // The shown time drops the last 13 characters of add_time, so a 23-character value keeps
        // its first 10. A value shorter than 13 characters makes substring throw.
        String addTime = list.get(position).getAdd_time();
        //设置评论时间
        viewHolder.time.setText(addTime.substring(0,addTime.length() - 13));
        //设置评论内容
        viewHolder.content.setText(list.get(position).getContent());
        // The score gets a fixed label in front, so a point of 5 shows as "评分:5".
        viewHolder.point.setText("评分:"+list.get(position).getPoint());
        return convertView;
    }

    static class ViewHolder{
        ImageView headimg;
        TextView name;
        TextView time;
        TextView content;
        TextView point;
    }
}
