/*
 * Shows each wallet ledger entry as a row whose label is picked from its getWa_thesource code and
 * whose amount is printed with two decimals followed by 元.
 */
package com.ralsavo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralsavo.entity.InComeBean;
import com.ralsavo.lgbb.R;

import java.text.DecimalFormat;
import java.util.List;

public class WalletAdapter extends BaseAdapter {
	private Context context;
	private List<InComeBean> list;//钱包总账单的list集合
	private LayoutInflater inflater;//布局填充器
	/**
	 * Kept as a field, but each getView call sets it before use, so it always refers to the row
	 * being bound.
	 */
	private ViewHolder viewHolder;
	private DecimalFormat df;//用于控制输出格式

	public WalletAdapter(Context context, List<InComeBean> list) {
		this.context = context;
		this.list = list;
		inflater=LayoutInflater.from(context);
		// The pattern always prints exactly two decimals and at least one integer digit, with no
		// grouping. For example, 3.5 becomes 3.50, 0.456 becomes 0.46 and 1234.5 becomes 1234.50.
		df = new DecimalFormat("######0.00");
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
		if(convertView==null){
			viewHolder=new ViewHolder();
			convertView=inflater.inflate(R.layout.adapter_wallet, null);
			viewHolder.ordernum=(TextView)convertView.findViewById(R.id.adapter_wallet_ordernum);
			viewHolder.income=(TextView)convertView.findViewById(R.id.adapter_wallet_income);
			convertView.setTag(viewHolder);
		}else{
			viewHolder=(ViewHolder) convertView.getTag();
		}
		
		// Each listed source code maps to one fixed label. A code with no case here sets no text,
		// so the label keeps whatever the view already showed.
		switch (list.get(position).getWa_thesource()) {
            case 1:
			viewHolder.ordernum.setText("订单服务费");
			break;
            case 2:
			viewHolder.ordernum.setText("跑空费");
			break;
            case 4:
			viewHolder.ordernum.setText("配件费");
			break;
            case 5:
			viewHolder.ordernum.setText("打孔费");
			break;
            case 6:
			viewHolder.ordernum.setText("补贴");
			break;
            case 7:
			viewHolder.ordernum.setText("跑腿费");
			break;
            case 8:
            viewHolder.ordernum.setText("远程费");
            break;
            case 9:
            viewHolder.ordernum.setText("施工费");
            break;
            case 12:
            viewHolder.ordernum.setText("提现");
            break;
            case 15:
			viewHolder.ordernum.setText("服务费调整");
			break;
			case 16:
			viewHolder.ordernum.setText("返现红包");
			break;
			case 17:
			viewHolder.ordernum.setText("奖励");
			break;
		}
		// getMoney is formatted through df on every bind, so a recycled row always shows the
		// current entry's amount.
		viewHolder.income.setText(df.format(list.get(position).getMoney())+"元");
		return convertView;
	}
	
	static class ViewHolder{
		TextView ordernum,income;
	}

}
