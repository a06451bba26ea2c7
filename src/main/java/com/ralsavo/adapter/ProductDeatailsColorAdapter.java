/*
 * Shows MyColor options as rows with a name and a check mark, which is visible only when the
 * item's isCheck is true. Tapping a name sends that item's price and position to the Handler
 * passed in. The adapter does not change which item is checked, so a new selection appears only
 * after the handler's owner updates the items and refreshes.
 */
package com.ralsavo.adapter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsavo.entity.MyColor;
import com.ralsavo.lgbb.R;

import java.util.List;

public class ProductDeatailsColorAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private List<MyColor> list;
	private ViewHolder viewHolder;
	private Handler handler;

	public ProductDeatailsColorAdapter(Context context, List<MyColor> list,
			Handler handler) {
		this.context = context;
		this.list = list;
		this.handler = handler;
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
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(
					R.layout.adapter_productdetails_color, null);
			viewHolder.txt = (TextView) convertView
					.findViewById(R.id.adapter_productgridview_txt);
			viewHolder.ischeck = (ImageView) convertView
					.findViewById(R.id.adapter_productgridview_img);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.txt.setText(list.get(position).getName());
		if (list.get(position).isCheck()) {
			viewHolder.ischeck.setVisibility(View.VISIBLE);
		} else {
			// GONE rather than INVISIBLE, so the hidden check mark takes no layout space.
			viewHolder.ischeck.setVisibility(View.GONE);
		}
		// Only the text view is clickable. The price is read at bind time and kept in the
		// listener, so a price change in the list reaches clicks only after the next bind.
		viewHolder.txt.setOnClickListener(new MyListener(position, list.get(
				position).getPrice()));
		return convertView;
	}

	private class MyListener implements OnClickListener {
		private double price;
		private int position;

		public MyListener(int position, double price) {
			this.price = price;
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			Message m = new Message();
			Bundle bundle = new Bundle();
			// The message's what stays 0, so the handler tells rows apart by the "position" key
			// and reads the price under "price".
			bundle.putDouble("price", price);
			bundle.putInt("position", position);
			m.setData(bundle);
			handler.sendMessage(m);
		}

	}

	static class ViewHolder {
		TextView txt;
		ImageView ischeck;
	}
}
