package com.ralsavo.util.maillist;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsavo.lgbb.R;

import java.util.HashMap;
import java.util.List;

/*
 * 通讯录列表适配器：按拼音首字母分组，每组第一项显示字母
 */
public class ContactListAdapter extends BaseAdapter {
	private final Context ctx;
	private final List<ContactBean> list;
	private final HashMap<String, Integer> alphaIndexer = new HashMap<String, Integer>();
	private final String[] sections;

	public ContactListAdapter(Context context, List<ContactBean> list, QuickAlphabeticBar alpha) {
		this.ctx = context;
		this.list = list;
		// Sized once here, so the list must not change size while this adapter is in use.
		sections = new String[list.size()];
		for (int i = 0; i < list.size(); i++) {
			String name = getAlpha(list.get(i).getSortKey());
			// Keeps the first index of each letter, which the bar jumps to. Headers and jumps rely
			// on one letter's contacts being adjacent.
			if (!alphaIndexer.containsKey(name)) {
				alphaIndexer.put(name, i);
			}
			sections[i] = name;
		}
		// Hands the same map to the bar, so both use the same indices.
		alpha.setAlphaIndexer(alphaIndexer);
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
		ViewHolder holder;
		// Rows are built in code once per recycled view; the holder stays in the tag.
		if (convertView == null) {
			holder = new ViewHolder();
			float dp = ctx.getResources().getDisplayMetrics().density;
			LinearLayout root = new LinearLayout(ctx);
			root.setOrientation(LinearLayout.VERTICAL);
			holder.alpha = new TextView(ctx);
			holder.alpha.setBackgroundColor(0xFFEEEEEE);
			holder.alpha.setPadding((int) (10 * dp), (int) (2 * dp), 0, (int) (2 * dp));
			root.addView(holder.alpha);
			LinearLayout row = new LinearLayout(ctx);
			row.setGravity(Gravity.CENTER_VERTICAL);
			row.setPadding((int) (10 * dp), (int) (8 * dp), (int) (10 * dp), (int) (8 * dp));
			holder.icon = new TextView(ctx);
			holder.icon.setGravity(Gravity.CENTER);
			holder.icon.setTextColor(Color.WHITE);
			GradientDrawable circle = new GradientDrawable();
			circle.setShape(GradientDrawable.OVAL);
			circle.setColor(0xFF5CACEE);
			holder.icon.setBackgroundDrawable(circle);
			row.addView(holder.icon, new LinearLayout.LayoutParams((int) (40 * dp), (int) (40 * dp)));
			LinearLayout texts = new LinearLayout(ctx);
			texts.setOrientation(LinearLayout.VERTICAL);
			texts.setPadding((int) (10 * dp), 0, 0, 0);
			holder.name = new TextView(ctx);
			holder.name.setTextColor(Color.BLACK);
			holder.number = new TextView(ctx);
			texts.addView(holder.name);
			texts.addView(holder.number);
			row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
			holder.check = new ImageView(ctx);
			row.addView(holder.check, new LinearLayout.LayoutParams((int) (24 * dp), (int) (24 * dp)));
			root.addView(row);
			convertView = root;
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		ContactBean contact = list.get(position);
		holder.name.setText(contact.getDesplayName());
		holder.number.setText(contact.getPhoneNum());
		holder.icon.setText(contact.getIcon());
		holder.check.setImageResource(contact.isCheck() ? R.drawable.select_press : R.drawable.select_unpress);
		// A header shows only where the letter differs from the previous row; visibility is set
		// every bind because recycled rows keep old state.
		boolean first = position == 0 || !sections[position].equals(sections[position - 1]);
		holder.alpha.setVisibility(first ? View.VISIBLE : View.GONE);
		holder.alpha.setText(sections[position]);
		return convertView;
	}

	/** 拼音首字母，非字母归入"#" */
	private String getAlpha(String str) {
		if (str == null || str.trim().length() == 0) {
			return "#";
		}
		char c = Character.toUpperCase(str.trim().charAt(0));
		// "zhang" gives "Z"; "张", "1abc", null or blank give "#".
		return c >= 'A' && c <= 'Z' ? String.valueOf(c) : "#";
	}

	private static class ViewHolder {
		TextView alpha, icon, name, number;
		ImageView check;
	}
}
