/*
 * Lists forum replies, showing each author's avatar cropped to a circle, their user name, a
 * shortened time and the reply text. When the content has an "@" followed later by ":", the text
 * is rebuilt as "回复@name:rest" with "@name:" coloured blue. Otherwise the content is shown
 * unchanged. Rows are reused through a ViewHolder kept in each view's tag.
 */
package com.ralsavo.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralsavo.entity.BBSResult;
import com.ralsavo.glide.CropCircleTransformation;
import com.ralsavo.lgbb.R;

import java.util.List;

/**
 * 我的回复
 */
public class CommentReplyAdapter extends BaseAdapter {
	private Context context;
	private List<BBSResult> list;
	private ViewHolder viewHolder;
	private LayoutInflater inflater;
	/**
	 * A scratch value rebuilt on each bind of content that contains a mention; it is not shared
	 * between rows.
	 */
	private SpannableString ss;

	public CommentReplyAdapter(Context context, List<BBSResult> list) {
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
			convertView = inflater.inflate(R.layout.adapter_commentreply, null);
			viewHolder.img = (ImageView) convertView
					.findViewById(R.id.adapter_commentreply_headimg);
			viewHolder.name = (TextView) convertView
					.findViewById(R.id.adapter_commentreply_username);
			viewHolder.time = (TextView) convertView
					.findViewById(R.id.adapter_commentreply_time);
			viewHolder.content = (TextView) convertView
					.findViewById(R.id.adapter_commentreply_content);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		Glide.with(context)
				.load(list.get(position).getUserResult().getAvatar())
				.bitmapTransform(new CropCircleTransformation(context))
				.into(viewHolder.img);
		viewHolder.img.setScaleType(ImageView.ScaleType.CENTER_CROP);
		viewHolder.name.setText(list.get(position).getUserResult()
				.getUser_name());
		String datetime = list.get(position).getBbs().getDatetime();
		// Drops the last three characters, so "12:30:45" becomes "12:30". datetime must be
		// non-null and at least three characters long, or substring throws.
		viewHolder.time.setText(datetime.substring(0, datetime.length() - 3));
		// The limit of 2 splits at the first "@" only, and any text before it is dropped. For
		// example, "hi@Tom:thanks" gives ["hi", "Tom:thanks"].
		String[] str = list.get(position).getBbs().getContents().split("@", 2);
		if (str != null && str.length > 1) {
			// Splits the mention at its first ":". "Tom:thanks" gives ["Tom", "thanks"], so
			// startName is "@Tom:" and the text becomes "回复@Tom:thanks".
			String[] pour = str[1].split(":", 2);
			if (pour != null && pour.length > 1) {
				String startName = "@" + pour[0] + ":";
				// The span runs from 2, just after the two-character "回复" prefix, to
				// startName.length() + 2. In the example that is 2 to 7, which colours exactly
				// "@Tom:".
				ss = new SpannableString("回复" + startName + pour[1]);
				// starting position of span
				ss.setSpan(new ForegroundColorSpan(Color.BLUE), 2,
						startName.length() + 2,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				viewHolder.content.setText(ss);
			} else {
				viewHolder.content.setText(list.get(position).getBbs()
						.getContents());
			}
		} else {
			viewHolder.content.setText(list.get(position).getBbs()
					.getContents());
		}
		return convertView;
	}

	static class ViewHolder {
		ImageView img;
		TextView name;
		TextView time;
		TextView content;
	}
}
