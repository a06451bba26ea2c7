/*
 * Binds ProductDetailsBean entries into adapter_typelistview rows, reusing inflated rows through a
 * ViewHolder kept in each view's tag. Each bind loads img_url into the image with Glide, puts
 * sub_title in the title view and title in the paynum view, and writes the sell price wrapped as
 * "¥…元".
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

public class ChangeListViewAdapter extends BaseAdapter{
	private Context context;
    private List<ProductDetailsBean>list;
    private ViewHolder viewHolder;
    private LayoutInflater inflater;
    public ChangeListViewAdapter(Context context,List<ProductDetailsBean>list){
    	this.context=context;
    	this.list=list;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		ProductDetailsBean productDetailsBean=list.get(position);
        // A new row is inflated and its six views are looked up only when no recycled view is
        // given; otherwise the holder is taken from the tag.
        if(convertView==null){
        	viewHolder=new ViewHolder();
        	convertView=inflater.inflate(R.layout.adapter_typelistview, null);
        	viewHolder.storeimg=(ImageView)convertView.findViewById(R.id.changelistview_img);
        	viewHolder.title=(TextView)convertView.findViewById(R.id.changelistview_title);
        	viewHolder.paynum=(TextView)convertView.findViewById(R.id.changelistview_paynum);
        	viewHolder.commentnum=(TextView)convertView.findViewById(R.id.changelistview_commentnum);
        	viewHolder.price=(TextView)convertView.findViewById(R.id.changelistview_price);
        	viewHolder.yunfei=(TextView)convertView.findViewById(R.id.changelistview_yunfei);
        	convertView.setTag(viewHolder);
    	}else{
    		viewHolder = (ViewHolder) convertView.getTag();
    	}
        // The image is loaded again on every bind, so a recycled row's image request is replaced
        // with this product's URL.
        Glide.with(context).load(list.get(position).getImg_url()).into(viewHolder.storeimg);
        viewHolder.title.setText(productDetailsBean.getSub_title());
        viewHolder.paynum.setText(productDetailsBean.getTitle());
        // A sell_price of 12.5 shows as "¥12.5元".
        viewHolder.price.setText("¥"+productDetailsBean.getSell_price()+"元");
		return convertView;
	}
	/**
	 * Holds the looked-up views of one row; commentnum and yunfei are looked up in getView but not
	 * written to.
	 */
	static class ViewHolder{
		 ImageView storeimg;
	     TextView title;
	     TextView paynum;
	     TextView commentnum;
	     TextView price;
	     TextView yunfei;
	}
}
