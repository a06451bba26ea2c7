/*
 * Binds the views of TypeListActivity to its fields and routes their events to the activity: taps
 * on the header, sort, filter, confirm and layout-switch views go to `onClick(View)`, item taps on
 * the grid and on `listView2` go to `onItemClick(int)`, and touches on `typelist_lin` go to
 * `onTouch()`. The constructor does all lookups and listener wiring at once. It stores every view
 * that got a listener so that `unbind()` can remove those listeners, null the activity's fields
 * and drop the target. A second `unbind()` throws.
 */
package com.ralsavo.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsavo.lgbb.R;
import com.ralsavo.widget.NoScrollGridView;
import com.ralsavo.widget.NoScrollListView;
import com.ralsavo.widget.PullToRefreshLayout;

public class TypeListActivity_ViewBinding<T extends TypeListActivity> implements Unbinder {
  /**
   * Activity receiving the views. It is set to null at the end of `unbind()`, and that null is
   * what marks the binding as already cleared.
   */
  protected T target;

  /**
   * Each of these fields keeps one view that was given a listener, so `unbind()` can detach it.
   * Views bound without a listener, such as the price EditTexts or the title, are not kept here.
   */
  private View view2131493511;

  private View view2131493520;

  private View view2131493093;

  private View view2131493094;

  private View view2131493521;

  private View view2131493512;

  private View view2131493519;

  private View view2131493097;

  private View view2131493523;

  private View view2131493528;

  private View view2131493522;

  private View view2131493524;

  @UiThread
  public TypeListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // `findRequiredView` fails with an exception if the id is missing from `source`. The quoted
    // description is only used in that exception's message, so a layout without one of these ids
    // stops binding right here.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view2131493511 = view;
    // ButterKnife's debouncing listener ignores a click that arrives while an earlier debounced
    // click is still pending. A fast double tap therefore reaches `onClick` once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view here calls the same `target.onClick`, which must tell them apart by
        // the view's id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.typelist_title1, "field 'price' and method 'onClick'");
    target.price = Utils.castView(view, R.id.typelist_title1, "field 'price'", TextView.class);
    view2131493520 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.typelist_title2, "field 'salesnum' and method 'onClick'");
    target.salesnum = Utils.castView(view, R.id.typelist_title2, "field 'salesnum'", TextView.class);
    view2131493093 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.typelist_title3, "field 'newproduct' and method 'onClick'");
    target.newproduct = Utils.castView(view, R.id.typelist_title3, "field 'newproduct'", TextView.class);
    view2131493094 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.typelist_title4, "field 'saixuan' and method 'onClick'");
    target.saixuan = Utils.castView(view, R.id.typelist_title4, "field 'saixuan'", TextView.class);
    view2131493521 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_person, "field 'person' and method 'onClick'");
    target.person = Utils.castView(view, R.id.title_person, "field 'person'", FrameLayout.class);
    view2131493512 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_search, "field 'title_search' and method 'onClick'");
    target.title_search = Utils.castView(view, R.id.title_search, "field 'title_search'", ImageView.class);
    view2131493519 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.typelist_gridview, "field 'mNoScrollGridView' and method 'onItemClick'");
    target.mNoScrollGridView = Utils.castView(view, R.id.typelist_gridview, "field 'mNoScrollGridView'", NoScrollGridView.class);
    // Stored before the cast below because `unbind()` needs this reference to clear the item
    // listener.
    view2131493097 = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the position `p2` is passed on. The parent, the row view and the row id are
        // dropped, and `listView2` below feeds the same method, so `onItemClick` cannot tell from
        // its argument which list was tapped.
        target.onItemClick(p2);
      }
    });
    view = Utils.findRequiredView(source, R.id.typelist_listview2, "field 'listView2' and method 'onItemClick'");
    target.listView2 = Utils.castView(view, R.id.typelist_listview2, "field 'listView2'", NoScrollListView.class);
    view2131493523 = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p2);
      }
    });
    // The two price EditTexts have no listener, so they are looked up and cast in one call and not
    // kept for `unbind()`.
    target.price1_et = Utils.findRequiredViewAsType(source, R.id.price1_et, "field 'price1_et'", EditText.class);
    target.price2_et = Utils.findRequiredViewAsType(source, R.id.price2_et, "field 'price2_et'", EditText.class);
    view = Utils.findRequiredView(source, R.id.typelist_btn, "field 'confirm' and method 'onClick'");
    target.confirm = Utils.castView(view, R.id.typelist_btn, "field 'confirm'", Button.class);
    view2131493528 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.typelist_listtogrid, "field 'changestyle' and method 'onClick'");
    target.changestyle = Utils.castView(view, R.id.typelist_listtogrid, "field 'changestyle'", ImageView.class);
    view2131493522 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.meimg = Utils.findRequiredViewAsType(source, R.id.title_personimg, "field 'meimg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.typelist_lin, "field 'typelist_lin' and method 'onTouch'");
    target.typelist_lin = Utils.castView(view, R.id.typelist_lin, "field 'typelist_lin'", LinearLayout.class);
    view2131493524 = view;
    // A plain touch listener, not debounced. Whatever `target.onTouch()` returns is returned to
    // the framework: true consumes the event so the layout's own touch handling does not run, and
    // false lets it run.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouch();
      }
    });
    target.nogoods_lin = Utils.findRequiredViewAsType(source, R.id.nogoods_lin, "field 'nogoods_lin'", LinearLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.typelist_layout, "field 'mRefreshLayout'", PullToRefreshLayout.class);
    // `listView` gets no item listener here, unlike `listView2`, so taps on its rows are not
    // routed to `onItemClick` by this binding.
    target.listView = Utils.findRequiredViewAsType(source, R.id.typelist_listview, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The local copy plus this check makes a repeated `unbind()` fail with IllegalStateException
    // instead of touching views a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the activity's fields lets the view tree be released even if the activity object
    // outlives it.
    target.back = null;
    target.price = null;
    target.salesnum = null;
    target.newproduct = null;
    target.saixuan = null;
    target.person = null;
    target.title_search = null;
    target.mNoScrollGridView = null;
    target.listView2 = null;
    target.price1_et = null;
    target.price2_et = null;
    target.confirm = null;
    target.changestyle = null;
    target.title = null;
    target.meimg = null;
    target.typelist_lin = null;
    target.nogoods_lin = null;
    target.mRefreshLayout = null;
    target.listView = null;

    // Each listener is removed before its stored reference is dropped, since after nulling the
    // field there would be no way to reach the view.
    view2131493511.setOnClickListener(null);
    view2131493511 = null;
    view2131493520.setOnClickListener(null);
    view2131493520 = null;
    view2131493093.setOnClickListener(null);
    view2131493093 = null;
    view2131493094.setOnClickListener(null);
    view2131493094 = null;
    view2131493521.setOnClickListener(null);
    view2131493521 = null;
    view2131493512.setOnClickListener(null);
    view2131493512 = null;
    view2131493519.setOnClickListener(null);
    view2131493519 = null;
    ((AdapterView<?>) view2131493097).setOnItemClickListener(null);
    view2131493097 = null;
    ((AdapterView<?>) view2131493523).setOnItemClickListener(null);
    view2131493523 = null;
    view2131493528.setOnClickListener(null);
    view2131493528 = null;
    view2131493522.setOnClickListener(null);
    view2131493522 = null;
    view2131493524.setOnTouchListener(null);
    view2131493524 = null;

    // Cleared last, after all views are released, so the already-cleared check at the top holds
    // for any later call.
    this.target = null;
  }
}
