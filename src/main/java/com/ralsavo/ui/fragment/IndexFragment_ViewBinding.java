/*
 * Binds views of an IndexFragment's layout onto the fragment's fields and sends clicks on three of
 * them to the fragment's onClick. The constructor finds each view by id under the given source
 * view. If a view is missing or has the wrong type, it fails with a message naming the field. It
 * keeps its own references to the clickable views. unbind may run at most once afterwards: it
 * nulls the target's fields, removes the listeners it attached, and clears target so a second call
 * throws.
 */
package com.ralsavo.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsavo.lgbb.R;
import com.ralsavo.widget.NoScrollListView;

public class IndexFragment_ViewBinding<T extends IndexFragment> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null here is how unbind detects a repeated
   * call.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener from the location view.
   */
  private View locationView;

  private View personView;

  private View searchTitleLinView;

  @UiThread
  public IndexFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_location_txt, "field 'location' and method 'onClick'");
    target.location = Utils.castView(view, R.id.title_location_txt, "field 'location'", TextView.class);
    locationView = view;
    // DebouncingOnClickListener passes each click it accepts to doClick, which forwards the view
    // to the fragment's single onClick; that handler must tell the three sources apart by the view
    // it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_me, "field 'person' and method 'onClick'");
    target.person = Utils.castView(view, R.id.title_me, "field 'person'", LinearLayout.class);
    personView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_title_lin, "field 'searchTitleLin' and method 'onClick'");
    target.searchTitleLin = Utils.castView(view, R.id.search_title_lin, "field 'searchTitleLin'", LinearLayout.class);
    searchTitleLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These four views get fields only, with no listeners, so unbind has nothing to detach from
    // them.
    target.topViewpager = Utils.findRequiredViewAsType(source, R.id.index_top_viewpager, "field 'topViewpager'", LinearLayout.class);
    target.promote1 = Utils.findRequiredViewAsType(source, R.id.index_promote1, "field 'promote1'", ImageView.class);
    target.promote2 = Utils.findRequiredViewAsType(source, R.id.index_promote2, "field 'promote2'", ImageView.class);
    target.storelistview = Utils.findRequiredViewAsType(source, R.id.index_storelistview, "field 'storelistview'", NoScrollListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.location = null;
    target.person = null;
    target.searchTitleLin = null;
    target.topViewpager = null;
    target.promote1 = null;
    target.promote2 = null;
    target.storelistview = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // anonymous listeners, which capture target.
    locationView.setOnClickListener(null);
    locationView = null;
    personView.setOnClickListener(null);
    personView = null;
    searchTitleLinView.setOnClickListener(null);
    searchTitleLinView = null;

    this.target = null;
  }
}
