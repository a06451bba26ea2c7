/*
 * Shows one row per MyMaster entry with its start time, a signed amount and a text label chosen by
 * the entry's source code. Views are reused through a ViewHolder held in the view's tag, and the
 * amount is coloured red when positive and green otherwise.
 */
package com.ralsavo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralsavo.entity.MyMaster;
import com.ralsavo.lgbb.R;

import java.util.List;

public class MasterDetailsAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private List<MyMaster> list;
	private ViewHolder viewHolder;

	public MasterDetailsAdapter(Context context, List<MyMaster> list) {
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
			convertView = inflater.inflate(R.layout.adapter_masterdetails, null);
			viewHolder.remark = (TextView) convertView
					.findViewById(R.id.masterdetailsadatper_remark);
			viewHolder.dates = (TextView) convertView
					.findViewById(R.id.masterdetailsadatper_date);
			viewHolder.money = (TextView) convertView
					.findViewById(R.id.masterdetailsadatper_money);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		MyMaster myMaster = list.get(position);
		viewHolder.dates.setText(myMaster.getStarttime());
		// Only strictly positive amounts get a leading plus sign and the red colour. For example
		// 12.5 shows "+12.5", while 0.0 shows "0.0" and -3.0 shows "-3.0", both green. Negative
		// values already carry their minus sign from String.valueOf.
		if (myMaster.getAllprofit() > 0.0) {
			viewHolder.money.setText("+" + myMaster.getAllprofit());
			viewHolder.money.setTextColor(context.getResources().getColor(
					R.color.myred));
		} else {
			viewHolder.money.setText(String.valueOf(myMaster.getAllprofit()));
			viewHolder.money.setTextColor(context.getResources().getColor(
					R.color.mygreen));
		}

		// Each listed source code maps to one fixed label. Unlisted codes such as 3, 10, 11, 13
		// and 14 set no label in this call.
		switch (myMaster.getThesource()) {
		case 1:
			viewHolder.remark.setText("订单服务费");
			break;
		case 2:
			viewHolder.remark.setText("跑空费");
			break;
		case 4:
			viewHolder.remark.setText("配件费");
			break;
		case 5:
			viewHolder.remark.setText("打孔费");
			break;
		case 6:
			viewHolder.remark.setText("补贴");
			break;
		case 7:
			viewHolder.remark.setText("跑腿费");
			break;
		case 8:
			viewHolder.remark.setText("远程费");
			break;
		case 9:
			viewHolder.remark.setText("施工费");
			break;
		case 12:
			viewHolder.remark.setText("提现");
			break;
		case 15:
			viewHolder.remark.setText("服务费调整");
			break;
		case 16:
			viewHolder.remark.setText("返现红包");
			break;
		case 17:
			viewHolder.remark.setText("奖励");
			break;
		default:
			break;
		}

		return convertView;
	}

	private class ViewHolder {
		TextView dates, money, remark;
	}
}
