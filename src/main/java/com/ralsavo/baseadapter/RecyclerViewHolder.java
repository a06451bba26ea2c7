/*
 * Wraps one RecyclerView item view and caches its child views by id.
 */
package com.ralsavo.baseadapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

/*
 * RecyclerView通用ViewHolder，缓存item中的控件
 */
public class RecyclerViewHolder extends RecyclerView.ViewHolder {
	private final SparseArray<View> views = new SparseArray<View>();

	public RecyclerViewHolder(View itemView) {
		super(itemView);
	}

	@SuppressWarnings("unchecked")
	public <V extends View> V getView(int viewId) {
		// The first lookup of an id runs findViewById and caches the result. A null result is
		// looked up again next time, and a wrong V fails at the caller's cast.
		View view = views.get(viewId);
		if (view == null) {
			view = itemView.findViewById(viewId);
			views.put(viewId, view);
		}
		return (V) view;
	}
}
