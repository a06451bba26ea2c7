/*
 * Shows a list of product entries as rows with an image, a title and a price, reusing inflated
 * rows through a ViewHolder stored in each row's tag. Glide loads the image asynchronously, and
 * the price line prefers one price field and falls back to another.
 */
package com.ralsavo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralsavo.entity.ProductDetailsBean;
import com.ralsavo.lgbb.R;

import java.util.List;

/**
 * @Description: 列表型adapter
 */
public class TypeListAdapter extends BaseAdapter {

    private List<ProductDetailsBean> list;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Reassigned on every getView call, so it only refers to the row being bound during that call.
     */
    private ViewHolder viewHolder;

    public TypeListAdapter(Context context, List<ProductDetailsBean> list) {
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
            convertView = inflater.inflate(R.layout.adapter_index_gridboutique, null);
            viewHolder.storeimg = (ImageView) convertView.findViewById(R.id.adapter_boutique_storeimg);
            viewHolder.boutique = (TextView) convertView.findViewById(R.id.adapter_boutique_breif);
            viewHolder.price = (TextView) convertView.findViewById(R.id.adapter_boutique_price);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Glide loads the image URL into the recycled ImageView, and the pic_dir drawable is shown
        // instead if the load fails.
        Glide.with(context)
                .load(list.get(position).getImg_url())
                .error(R.drawable.pic_dir)
                .into(viewHolder.storeimg);
        // FIT_XY stretches the image to the view's bounds in both directions and ignores its
        // aspect ratio.
        viewHolder.storeimg.setScaleType(ImageView.ScaleType.FIT_XY);
        viewHolder.boutique.setText(list.get(position).getTitle());
        // An_prices is used only when it is non-null and non-empty; for example an empty string
        // falls through to sell_price, so an empty an_prices is never printed as a bare currency
        // prefix.
        if(list.get(position).getAn_prices() != null && list.get(position).getAn_prices().length() > 0){
            viewHolder.price.setText("￥:" + list.get(position).getAn_prices());
        }else {
            viewHolder.price.setText("￥:" + list.get(position).getSell_price());
        }

        return convertView;
    }

    static class ViewHolder {
        TextView boutique;
        ImageView storeimg;
        TextView price;
    }
}
