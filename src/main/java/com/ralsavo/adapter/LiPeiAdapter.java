/*
 * Binds a list of Lipei records to list rows showing code, order time, product, count, insurance
 * name and a status label. Rows are inflated once and reused through a ViewHolder kept in each
 * view's tag. Touching the number area highlights it and, on release, opens
 * OrderStateDetailsActivity with the record's first order detail. Touching the other area
 * highlights it and, on release, starts a call intent for the number in Constant.TEL. The list is
 * kept by reference, not copied.
 */
package com.ralsavo.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsavo.entity.Lipei;
import com.ralsavo.entity.OrderResult;
import com.ralsavo.lgbb.R;
import com.ralsavo.util.Constant;
import com.ralsavo.ui.activity.OrderStateDetailsActivity;

import java.util.List;

public class LiPeiAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private List<Lipei> list;
	/**
	 * Holds the holder of the row bound most recently; it is reassigned on every getView call, so
	 * it only means something inside that call.
	 */
	private ViewHolder viewHolder;

	public LiPeiAdapter(Context context, List<Lipei> list) {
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
		Lipei lipei = list.get(position);
		if (convertView == null) {
			viewHolder = new ViewHolder();
			// With a null parent the inflater does not apply the XML root's layout parameters.
			convertView = inflater.inflate(R.layout.adapter_lipei, null);
			viewHolder.lipei_num = (TextView) convertView
					.findViewById(R.id.lipei_num);
			viewHolder.lipei_date = (TextView) convertView
					.findViewById(R.id.lipei_date);
			viewHolder.lipei_product = (TextView) convertView
					.findViewById(R.id.lipei_product);
			viewHolder.lipei_count = (TextView) convertView
					.findViewById(R.id.lipei_count);
			viewHolder.lipei_company_name = (TextView) convertView
					.findViewById(R.id.lipei_company_name);
			viewHolder.lipei_state = (TextView) convertView
					.findViewById(R.id.lipei_state);
			viewHolder.lipei_kefu_rel=(RelativeLayout)convertView.findViewById(R.id.lipei_kefu_rel);
			viewHolder.lipei_num_rel=(RelativeLayout)convertView.findViewById(R.id.lipei_num_rel);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.lipei_num.setText(lipei.getCode());
		viewHolder.lipei_date.setText(lipei.getOrderdatetime());
		viewHolder.lipei_product.setText(lipei.getProductname());
		// Concatenating with an empty string turns the count into text, so setText never takes a
		// number as a string resource id.
		viewHolder.lipei_count.setText(lipei.getNums()+"");
		viewHolder.lipei_company_name.setText(lipei.getInsurancename());
		// Status 0 selects the first label; every other value, including negatives, selects the
		// second.
		viewHolder.lipei_state.setText(lipei.getStatus()==0?"待理赔":"已理赔");
		// The position is stored in the view's tag so the touch listener reads the row the view
		// belongs to when it is touched.
		viewHolder.lipei_num_rel.setTag(position);
		viewHolder.lipei_num_rel.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent e) {
				int p=(Integer)v.getTag();
				switch (e.getAction()) {
				case MotionEvent.ACTION_DOWN:
					v.setBackgroundColor(context.getResources().getColor(R.color.lightgray));
					break;
				case MotionEvent.ACTION_MOVE:
					break;
				case MotionEvent.ACTION_UP:
					v.setBackgroundColor(context.getResources().getColor(com.alibaba.sdk.android.R.color.white));
					// Requires the record to have at least one order detail, and only the first is
					// passed on; an empty list throws IndexOutOfBoundsException here.
					OrderResult o=list.get(p).getOrderdetails().get(0);
					Bundle bundle = new Bundle();
					// The key "order" must match what the target activity reads, and OrderResult
					// must be Serializable to go into the Bundle.
					bundle.putSerializable("order", o);
					Intent n = new Intent(context, OrderStateDetailsActivity.class);
					n.putExtras(bundle);
					context.startActivity(n);
					break;
				case MotionEvent.ACTION_CANCEL:
					v.setBackgroundColor(context.getResources().getColor(com.alibaba.sdk.android.R.color.white));
					break;
				default:
					break;
				}
				// Returning true consumes the whole gesture, so no click listener on this view
				// would fire; the ACTION_CANCEL branch restores the white background when the
				// gesture is taken away.
				return true;
			}
		});
		viewHolder.lipei_kefu_rel.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent e) {
				switch (e.getAction()) {
				case MotionEvent.ACTION_DOWN:
					v.setBackgroundColor(context.getResources().getColor(R.color.lightgray));
					break;
				case MotionEvent.ACTION_MOVE:
					break;
				case MotionEvent.ACTION_UP:
					v.setBackgroundColor(context.getResources().getColor(com.alibaba.sdk.android.R.color.white));
					Intent i = new Intent(Intent.ACTION_CALL,
							Uri.parse(Constant.TEL));
					((Activity)context).startActivity(i);
					break;
				case MotionEvent.ACTION_CANCEL:
					v.setBackgroundColor(context.getResources().getColor(com.alibaba.sdk.android.R.color.white));
					break;
				default:
					break;
				}
				return true;
			}

		});
		return convertView;

	}

	static class ViewHolder {
		private TextView lipei_num, lipei_date, lipei_product, lipei_count,
				lipei_company_name, lipei_state;
		private RelativeLayout lipei_kefu_rel,lipei_num_rel;
	}
}
