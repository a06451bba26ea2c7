/*
 * Lists MyMaster entries as rows with a circular avatar, the name, a level badge and the total
 * profit formatted to two decimals. Views are reused through a ViewHolder kept in each row's tag.
 * Glide loads the same bundled drawable into the avatar on every bind, cropped to a circle.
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
import com.ralsavo.entity.MyMaster;
import com.ralsavo.glide.CropCircleTransformation;
import com.ralsavo.lgbb.R;

import java.text.DecimalFormat;
import java.util.List;

public class MasterworkerAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private List<MyMaster> list;
	private DecimalFormat df;
	private ViewHolder viewHolder;

	public MasterworkerAdapter(Context context, List<MyMaster> list) {
		this.context = context;
		this.list = list;
		this.inflater = LayoutInflater.from(context);
		// The pattern always prints at least one integer digit and exactly two decimals. So 3.456
		// becomes "3.46", 0.5 becomes "0.50" and 1234 becomes "1234.00", using DecimalFormat's
		// default half-even rounding.
		this.df = new DecimalFormat("######0.00");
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
			convertView = inflater.inflate(R.layout.adapter_masterworker, null);
			viewHolder.img = (ImageView) convertView
					.findViewById(R.id.masterworkeradapter_img);
			viewHolder.name = (TextView) convertView
					.findViewById(R.id.masterworkeradapter_name);
			viewHolder.level = (TextView) convertView
					.findViewById(R.id.masterworkeradapter_level);
			viewHolder.money = (TextView) convertView
					.findViewById(R.id.masterworkeradapter_money);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		MyMaster myMaster=list.get(position);
		viewHolder.name.setText(myMaster.getName());
		viewHolder.money.setText(""+df.format(myMaster.getAllprofit()));
		// 显示圆形头像
		Glide.with(context).load(R.drawable.lgbb)
				.bitmapTransform(new CropCircleTransformation(context))
				.into(viewHolder.img);
		// Levels 0 to 3 each set a text label and a matching round background drawable. Any other
		// value sets neither.
		switch (myMaster.getLevel2()) {
		case 0:
			viewHolder.level.setText("普通技师");
			viewHolder.level.setBackgroundDrawable(context.getResources()
					.getDrawable(R.drawable.iron_round));
			break;
		case 1:
			viewHolder.level.setText("银牌技师");
			viewHolder.level.setBackgroundDrawable(context.getResources()
					.getDrawable(R.drawable.silver_round));
			break;
		case 2:
			viewHolder.level.setText("金牌技师");
			viewHolder.level.setBackgroundDrawable(context.getResources()
					.getDrawable(R.drawable.gold_round));
			break;
		case 3:
			viewHolder.level.setText("钻石技师");
			viewHolder.level.setBackgroundDrawable(context.getResources()
					.getDrawable(R.drawable.diamonds_round));
			break;
		}
		return convertView;
	}

	private class ViewHolder {
		ImageView img;
		TextView name, level, money;
	}

}
