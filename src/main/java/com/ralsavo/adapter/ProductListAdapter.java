/*
 * Fills grid cells with a product image, title and price taken from ProductDetailsBean entries.
 * Cells are recycled through a ViewHolder kept in each view's tag. Images load through Glide,
 * which shows pic_dir when a load fails.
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
 * 商品列表(网格)
 */
public class ProductListAdapter extends BaseAdapter {
    private Context context;
    private List<ProductDetailsBean> list;
    private LayoutInflater inflater;
    /**
     * Only the holder from the latest getView call; the tag on each cell is the one that matters.
     */
    private ViewHolder viewHolder;

    public ProductListAdapter(Context context, List<ProductDetailsBean> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list shows as an empty grid instead of throwing, so getItem and getView are not
        // asked for any position.
        return list == null ? 0 : list.size();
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
        // A new cell looks up its image, title and price views once; a recycled cell reuses them
        // from its tag.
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
        ProductDetailsBean bean = list.get(position);
        Glide.with(context).load(bean.getImg_url()).error(R.drawable.pic_dir).into(viewHolder.storeimg);
        // FIT_XY stretches the image to the cell in both directions, so the image's aspect ratio
        // is not kept.
        viewHolder.storeimg.setScaleType(ImageView.ScaleType.FIT_XY);
        viewHolder.boutique.setText(bean.getTitle());
        // The price text is the ￥: prefix followed by the string form of getSell_price.
        viewHolder.price.setText("￥:" + bean.getSell_price());
        return convertView;
    }

    static class ViewHolder {
        ImageView storeimg;
        TextView boutique, price;
    }
}
