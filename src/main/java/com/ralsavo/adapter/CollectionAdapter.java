/*
 * Shows favourited products in grid cells, each with an image, a title and a price read from the
 * entry's ProductDetails. The price is the promotional an_prices when that string is longer than
 * one character, and otherwise cuPrice. An entry with no details, or details with no image URL, is
 * blanked through clearRow, so a recycled cell shows no stale product.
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
import com.ralsavo.entity.CollectionEntity;
import com.ralsavo.lgbb.R;

import java.util.List;

/**
 * 收藏全部
 */
public class CollectionAdapter extends BaseAdapter {
	private Context context;
	private List<CollectionEntity> list;
	private ViewHolder viewHolder;
	private LayoutInflater inflater;

	public CollectionAdapter(Context context, List<CollectionEntity> list) {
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
			convertView = inflater
					.inflate(R.layout.adapter_index_gridboutique, null);
			viewHolder.storeimg = (ImageView) convertView
					.findViewById(R.id.adapter_boutique_storeimg);
			viewHolder.boutique = (TextView) convertView
					.findViewById(R.id.adapter_boutique_breif);
			viewHolder.price = (TextView) convertView
					.findViewById(R.id.adapter_boutique_price);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Both null checks lead to clearRow: no details at all, or details without an image URL.
		if (list.get(position).getProductDetails() != null) {
			if(list.get(position).getProductDetails().getImg_url()!=null){
			Glide.with(context)
					.load(list.get(position).getProductDetails().getImg_url())
					.into(viewHolder.storeimg);
			viewHolder.storeimg.setScaleType(ImageView.ScaleType.CENTER_CROP);
			viewHolder.boutique.setText(list.get(position).getProductDetails()
					.getTitle());
			//促销价格
			if(list.get(position).getProductDetails().getAn_prices()!=null&&list.get(position).getProductDetails().getAn_prices().length()>1){
				viewHolder.price.setText("¥:"
						+ list.get(position).getProductDetails().getAn_prices());				
			}else{
			//原价	
			viewHolder.price.setText("¥:"
					+ list.get(position).getProductDetails().getCuPrice());
			}
		} else {
			clearRow(viewHolder);
		}} else {
			clearRow(viewHolder);
		}
		return convertView;
	}

	/**
	 * Blanks a reused cell: loading a null model through Glide replaces any image request on the
	 * view, and both texts are emptied.
	 */
	private void clearRow(ViewHolder holder) {
		Glide.with(context).load((String) null).into(holder.storeimg);
		holder.boutique.setText("");
		holder.price.setText("");
	}

	static class ViewHolder {
		ImageView storeimg;// 图片
		TextView boutique;// 名字
		TextView price;// 价格
	}
}
