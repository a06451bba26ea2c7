/*
 * Binds the service-list layout onto a ServiceFragment. The person frame and the search button
 * send clicks to onClick, and the search box sends touches to onTouch. Every lookup is required,
 * so a missing id or a wrong type throws during binding. Views with listeners are kept here so
 * that unbind can detach them; unbind also sets the fragment's fields to null and throws if called
 * a second time.
 */
package com.ralsavo.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsavo.lgbb.R;
import com.ralsavo.widget.MonitorScrollView;
import com.ralsavo.widget.NoScrollGridView;
import com.ralsavo.widget.NoScrollListView;

public class ServiceFragment_ViewBinding<T extends ServiceFragment> implements Unbinder {
  protected T target;

  private View titlePersonView;

  private View searchEtView;

  private View searchBtnView;

  @UiThread
  public ServiceFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_person, "field 'titlePerson' and method 'onClick'");
    target.titlePerson = Utils.castView(view, R.id.title_person, "field 'titlePerson'", FrameLayout.class);
    titlePersonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Touches are not debounced. The listener passes only the MotionEvent, and the value onTouch
    // returns decides whether the EditText still handles the event.
    view = Utils.findRequiredView(source, R.id.service_list_et, "field 'search_et' and method 'onTouch'");
    target.search_et = Utils.castView(view, R.id.service_list_et, "field 'search_et'", EditText.class);
    searchEtView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouch(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.service_list_search_btn, "field 'serviceListSearchBtn' and method 'onClick'");
    target.serviceListSearchBtn = Utils.castView(view, R.id.service_list_search_btn, "field 'serviceListSearchBtn'", Button.class);
    searchBtnView = view;
    // Both click targets share one onClick, which tells them apart by view id. The debouncing
    // listener drops a second click that arrives right after an accepted one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without listeners are found and cast in one call and are not kept here.
    target.service_title_grid = Utils.findRequiredViewAsType(source, R.id.service_title_grid, "field 'service_title_grid'", NoScrollGridView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.service_listview, "field 'listView'", NoScrollListView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.service_scrollviews, "field 'scrollView'", MonitorScrollView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.meimg = Utils.findRequiredViewAsType(source, R.id.title_personimg, "field 'meimg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of a successful unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titlePerson = null;
    target.search_et = null;
    target.serviceListSearchBtn = null;
    target.service_title_grid = null;
    target.listView = null;
    target.scrollView = null;
    target.title = null;
    target.meimg = null;

    titlePersonView.setOnClickListener(null);
    titlePersonView = null;
    // The touch listener is cleared with setOnTouchListener, matching how it was set. The
    // anonymous listeners capture target, so leaving them in place would keep the fragment
    // reachable from the views.
    searchEtView.setOnTouchListener(null);
    searchEtView = null;
    searchBtnView.setOnClickListener(null);
    searchBtnView = null;

    this.target = null;
  }
}
