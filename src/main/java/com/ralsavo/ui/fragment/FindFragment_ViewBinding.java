/*
 * Connects FindFragment's annotated fields and handlers to views found under a given root. Each
 * required view is looked up by id, cast to the field's type and stored in the target. Click
 * listeners route header taps to target.onClick, and grid item clicks go to target.onItemClick
 * with the position. unbind reverses this, so the three views that carry listeners are also kept
 * in fields for it to detach.
 */
package com.ralsavo.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsavo.lgbb.R;
import com.ralsavo.widget.NoScrollGridView;

public class FindFragment_ViewBinding<T extends FindFragment> implements Unbinder {
  protected T target;

  private View titleMeView;
  private View searchTitleLinView;
  private View serviceGridView;

  @UiThread
  public FindFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_me, "field 'title_me' and method 'onClick'");
    target.title_me = Utils.castView(view, R.id.title_me, "field 'title_me'", LinearLayout.class);
    titleMeView = view;
    // A debouncing listener, so a tap arriving right after another one is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_title_lin, "field 'search_title_lin' and method 'onClick'");
    target.search_title_lin = Utils.castView(view, R.id.search_title_lin, "field 'search_title_lin'", LinearLayout.class);
    searchTitleLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.find_lin = Utils.findRequiredViewAsType(source, R.id.find_lin, "field 'find_lin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.service_grid, "field 'mGridView' and method 'onItemClick'");
    target.mGridView = Utils.castView(view, R.id.service_grid, "field 'mGridView'", NoScrollGridView.class);
    serviceGridView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the position p2 is passed on; the view and the row id are dropped.
        target.onItemClick(p2);
      }
    });
    target.find_llayout = Utils.findRequiredViewAsType(source, R.id.find_llayout, "field 'find_llayout'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.service_scrollview, "field 'scrollView'", ScrollView.class);
    target.title_location_txt = Utils.findRequiredViewAsType(source, R.id.title_location_txt, "field 'title_location_txt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title_me = null;
    target.search_title_lin = null;
    target.find_lin = null;
    target.mGridView = null;
    target.find_llayout = null;
    target.scrollView = null;
    target.title_location_txt = null;

    titleMeView.setOnClickListener(null);
    titleMeView = null;
    searchTitleLinView.setOnClickListener(null);
    searchTitleLinView = null;
    ((AdapterView<?>) serviceGridView).setOnItemClickListener(null);
    serviceGridView = null;

    this.target = null;
  }
}
