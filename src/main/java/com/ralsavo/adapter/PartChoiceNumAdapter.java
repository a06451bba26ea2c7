/*
 * Shows ChoicePartNum items, each with a name, a count and add and reduce buttons. The adapter
 * never changes the list itself. Each button press computes a new count and posts it to the
 * Handler given at construction. The new count only appears once the handler's owner updates the
 * item and refreshes the list.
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
import android.widget.TextView;

import com.ralsavo.entity.ChoicePartNum;
import com.ralsavo.lgbb.R;

import java.util.List;

public class PartChoiceNumAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private List<ChoicePartNum> list;
	private Handler handler;
	private ViewHolder viewHolder;

	public PartChoiceNumAdapter(Context context, List<ChoicePartNum> list,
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
			convertView = inflater.inflate(R.layout.adapter_choicepartnum, null);
			viewHolder.name = (TextView) convertView
					.findViewById(R.id.adapter_choiceparts_title);
			viewHolder.num = (TextView) convertView
					.findViewById(R.id.adapter_choiceparts_num);
			viewHolder.add = (TextView) convertView
					.findViewById(R.id.adapter_choiceparts_add);
			viewHolder.reduce = (TextView) convertView
					.findViewById(R.id.adapter_choiceparts_reduce);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.name.setText(list.get(position).getName());
		viewHolder.num.setText(list.get(position).getPartnum() + "");
		// New listeners are attached on every bind. Each one captures the row's current position
		// and count, replacing the listeners left from whatever row the reused view showed before.
		viewHolder.add.setOnClickListener(new MyListener(position, true, list
				.get(position).getPartnum()));
		viewHolder.reduce.setOnClickListener(new MyListener(position, false,
				list.get(position).getPartnum()));
		return convertView;
	}

	private class MyListener implements OnClickListener {
		private int position;
		private boolean isadd;
		private int num;

		public MyListener(int position, boolean isadd, int num) {
			this.position = position;
			this.isadd = isadd;
			this.num = num;
		}

		@Override
		public void onClick(View v) {
			if (!this.isadd) {
				// Reduce never goes below 1: from 3 it sends 2, and from 1 it sends 1 again. Add
				// has no upper limit.
				if (num > 1) {
					num--;
				}
			} else {
				// The listener updates its own copy of the count, so repeated taps before a rebind
				// build on it. For example, two taps on add starting from 3 send 4 and then 5.
				num++;
			}
			Message msg = new Message();
			Bundle bundle = new Bundle();
			// The row position travels in what, while the direction and new count go in the Bundle
			// under "isadd" and "num"; the receiving handler must read the same keys.
			msg.what = position;
			bundle.putBoolean("isadd", isadd);
			bundle.putInt("num", num);
			msg.setData(bundle);
			handler.sendMessage(msg);
		}

	}

	static class ViewHolder {
		TextView name, num, add, reduce;
	}
}
