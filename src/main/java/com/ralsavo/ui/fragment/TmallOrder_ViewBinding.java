/*
 * Connects TmallOrder's two bound views to the inflated layout by id and routes row taps on the
 * list to TmallOrder.onItemClick. unbind reverses all of it.
 */
package com.ralsavo.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsavo.lgbb.R;
import com.ralsavo.widget.NoScrollListView;
import com.ralsavo.widget.PullToRefreshLayout;

public class TmallOrder_ViewBinding<T extends TmallOrder> implements Unbinder {
    protected T target;

    /**
     * The list view is kept so that unbind can remove the click listener set on it.
     */
    private View listView;

    @UiThread
    public TmallOrder_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the given description if the id is absent from the layout,
        // and castView checks the view's type.
        listView = Utils.findRequiredView(source, R.id.tmallorder_listview, "field 'mNoScrollListView' and method 'onItemClick'");
        target.mNoScrollListView = Utils.castView(listView, R.id.tmallorder_listview, "field 'mNoScrollListView'", NoScrollListView.class);
        ((AdapterView<?>) listView).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
                // Only the row position p2 is passed on; the parent view, row view and row id are
                // dropped.
                target.onItemClick(p2);
            }
        });
        view = Utils.findRequiredView(source, R.id.tmallorder_llayout, "field 'pullToRefreshLayout'");
        target.pullToRefreshLayout = Utils.castView(view, R.id.tmallorder_llayout, "field 'pullToRefreshLayout'", PullToRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, since target is cleared at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // The fields are nulled, the click listener is removed and the list reference is released,
        // all before target itself is cleared.
        target.mNoScrollListView = null;
        target.pullToRefreshLayout = null;

        ((AdapterView<?>) listView).setOnItemClickListener(null);
        listView = null;

        this.target = null;
    }
}
