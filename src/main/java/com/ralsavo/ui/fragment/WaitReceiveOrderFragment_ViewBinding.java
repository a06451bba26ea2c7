/*
 * Assigns the list view and the pull-to-refresh layout by id when constructed, which fills the
 * fragment's fields, and sets them back to null in unbind, which works only once.
 */
package com.ralsavo.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsavo.lgbb.R;
import com.ralsavo.widget.NoScrollListView;
import com.ralsavo.widget.PullToRefreshLayout;

public class WaitReceiveOrderFragment_ViewBinding<T extends WaitReceiveOrderFragment> implements Unbinder {
  protected T target;

  @UiThread
  public WaitReceiveOrderFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or has another view type, naming the field
    // in the message.
    target.mNoScrollListView = Utils.findRequiredViewAsType(source, R.id.waitreceiverorder_listview, "field 'mNoScrollListView'", NoScrollListView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.waitreceiverorder_layout, "field 'mRefreshLayout'", PullToRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of the first unbind, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mNoScrollListView = null;
    target.mRefreshLayout = null;

    this.target = null;
  }
}
