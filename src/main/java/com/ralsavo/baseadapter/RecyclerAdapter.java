/*
 * Generic RecyclerView adapter that inflates one layout for every item. It passes each bound
 * position's data item, its position and a RecyclerViewHolder to the subclass's convert.
 */
package com.ralsavo.baseadapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

/*
 * RecyclerView通用适配器，子类只需实现convert
 */
public abstract class RecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerViewHolder> {
	protected Context context;
	protected int layoutId;
	protected List<T> datas;

	public RecyclerAdapter(Context context, int layoutId, List<T> datas) {
		this.context = context;
		this.layoutId = layoutId;
		this.datas = datas;
	}

	@Override
	public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Inflating against the parent with attachToRoot false keeps the layout's own size params,
		// and RecyclerView attaches the view itself.
		return new RecyclerViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
	}

	@Override
	public void onBindViewHolder(RecyclerViewHolder holder, int position) {
		convert(holder, datas.get(position), position);
	}

	@Override
	public int getItemCount() {
		// A null data list shows as empty, so onBindViewHolder is not called for any position.
		return datas == null ? 0 : datas.size();
	}

	public abstract void convert(RecyclerViewHolder holder, T item, int position);
}
