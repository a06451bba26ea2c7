/*
 * Connects WaitCommentOrderFragment's list and refresh layout to the inflated layout by id, and
 * clears both fields again on unbind.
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

public class WaitCommentOrderFragment_ViewBinding<T extends WaitCommentOrderFragment> implements Unbinder {
  protected T target;

  @UiThread
  public WaitCommentOrderFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails, naming the field, if the id is missing from the layout; castView
    // checks that the view has the expected type.
    view = Utils.findRequiredView(source, R.id.waitcommentorder_listview, "field 'mNoScrollListView'");
    target.mNoScrollListView = Utils.castView(view, R.id.waitcommentorder_listview, "field 'mNoScrollListView'", NoScrollListView.class);
    view = Utils.findRequiredView(source, R.id.waitcommentorder_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = Utils.castView(view, R.id.waitcommentorder_layout, "field 'mRefreshLayout'", PullToRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mNoScrollListView = null;
    // Only the two view fields are cleared, since no listener is set here.
    target.mRefreshLayout = null;

    this.target = null;
  }
}
