/*
 * Binds NormalOrder's list view and pull-to-refresh layout from the inflated view and forwards
 * item clicks on the list, as a position, to target.onItemClick. unbind may run once: it clears
 * both fields and the item click listener, then nulls target so a repeat call throws.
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

public class NormalOrder_ViewBinding<T extends NormalOrder> implements Unbinder {
  protected T target;

  private View normalOrderListView;

  @UiThread
  public NormalOrder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.normalorder_listview, "field 'mNoScrollListView' and method 'onItemClick'");
    target.mNoScrollListView = Utils.castView(view, R.id.normalorder_listview, "field 'mNoScrollListView'", NoScrollListView.class);
    normalOrderListView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the position p2 is forwarded; the clicked view and the row id are dropped.
        target.onItemClick(p2);
      }
    });
    // No listener is attached here; NormalOrder sets its own refresh listener after binding.
    target.pullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.normalorder_llayout, "field 'pullToRefreshLayout'", PullToRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mNoScrollListView = null;
    target.pullToRefreshLayout = null;

    ((AdapterView<?>) normalOrderListView).setOnItemClickListener(null);
    normalOrderListView = null;

    this.target = null;
  }
}
