/*
 * Renders each CouponReuslt as a coupon card with a sequence number starting at 1, the coupon's
 * two amounts, its name, its note and a formatted end time. The card's header colour, divider line
 * colour and number colour switch together between an active colour and a grey one, based on the
 * result's state. Views are recycled through a ViewHolder kept in each view's tag.
 */
package com.ralsavo.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsavo.entity.Coupon;
import com.ralsavo.entity.CouponReuslt;
import com.ralsavo.lgbb.R;
import com.ralsavo.util.DateUtil;
import com.ralsavo.widget.CouponLineView;
import com.ralsavo.widget.MyCoupon;

import java.util.List;

/**
 * setBackground needs API level 16; the annotation turns off lint's newer-API check for the whole
 * class.
 */
@SuppressLint("NewApi")
public class MyCouponAdapter extends BaseAdapter {

	private Context context;
	private List<CouponReuslt> list;
	private LayoutInflater inflater;
	private ViewHolder viewHolder;

	public MyCouponAdapter(Context context, List<CouponReuslt> list) {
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
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.adapter_mycoupon, null);
			viewHolder.seq_no = (Button) convertView
					.findViewById(R.id.coupon_top_step_num_btn);
			viewHolder.min_price = (TextView) convertView
					.findViewById(R.id.textView3);
			viewHolder.max_price = (TextView) convertView
					.findViewById(R.id.textView4);
			viewHolder.number = (TextView) convertView
					.findViewById(R.id.coupon_id_tv);
			viewHolder.use_range = (TextView) convertView
					.findViewById(R.id.coupon_range_tv);
			viewHolder.date = (TextView) convertView
					.findViewById(R.id.coupon_time_tv);
			viewHolder.mycoupon_lin = (MyCoupon) convertView
					.findViewById(R.id.mycoupon_lin);
			viewHolder.top_color_lin = (LinearLayout) convertView
					.findViewById(R.id.coupon_top_color_layout);
			viewHolder.lineView = (CouponLineView) convertView
					.findViewById(R.id.lineView1);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// 生效中
		if (list.get(position).isState()) {
			int bColor = context.getResources().getColor(
					R.color.title_background);
			// mutate() gives this row its own drawable state. Without it, recolouring the shape
			// could also recolour other rows whose backgrounds were inflated from the same
			// resource. The cast requires the header background to be a GradientDrawable shape.
			GradientDrawable bgShape = (GradientDrawable) viewHolder.top_color_lin
					.getBackground().mutate();
			bgShape.setColor(bColor);
			viewHolder.top_color_lin.setBackground(bgShape);
			viewHolder.lineView.setBackColor(bColor);
			viewHolder.seq_no.setTextColor(bColor);
		} else {
			// 失效
			int bColor = context.getResources().getColor(R.color.graytxt);
			GradientDrawable bgShape = (GradientDrawable) viewHolder.top_color_lin
					.getBackground().mutate();
			bgShape.setColor(bColor);
			viewHolder.top_color_lin.setBackground(bgShape);
			viewHolder.lineView.setBackColor(bColor);
			viewHolder.seq_no.setTextColor(bColor);
		}
		Coupon c = list.get(position).getCoupon();
		// Numbering follows list position, not any coupon field: position 0 shows "1" and position
		// 4 shows "5".
		viewHolder.seq_no.setText((position + 1) + "");
		// Concatenating with an empty string gives text, so the amount is never passed to setText
		// as a resource id.
		viewHolder.min_price.setText(c.getMin() + "");
		viewHolder.max_price.setText("满" + c.getMx() + "元使用");
		viewHolder.number.setText(c.getName());
		viewHolder.use_range.setText(c.getNote());
		viewHolder.date.setText(DateUtil.strToDateStr(c.getEndTime()));
		return convertView;
	}

	static class ViewHolder {
		Button seq_no;
		TextView min_price, max_price, number, use_range, date;
		MyCoupon mycoupon_lin;
		LinearLayout top_color_lin;
		CouponLineView lineView;
	}

}
