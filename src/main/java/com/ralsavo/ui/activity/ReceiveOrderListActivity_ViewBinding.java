/*
 * Binds the order-list screen's views to fields of a ReceiveOrderListActivity and routes their
 * clicks back into it. The constructor looks up each view by id in source, casts it to the field's
 * type and stores it. It fails at once if a view is absent or has the wrong type. Four views share
 * the target's onClick, and the list routes item taps to onItemClick. unbind may run only once,
 * and it clears both the fields and the listeners.
 */
package com.ralsavo.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsavo.lgbb.R;
import com.ralsavo.widget.NoScrollListView;
import com.ralsavo.widget.PullToRefreshLayout;

public class ReceiveOrderListActivity_ViewBinding<T extends ReceiveOrderListActivity> implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * Views that receive listeners are kept here so unbind can detach them later; the other views
   * only need their field on the target cleared.
   */
  private View backView;

  private View searchView;

  private View workerinfomationView;

  private View searchButtonView;

  private View listViewView;

  @UiThread
  public ReceiveOrderListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The message names both the field and the method, so a missing view reports which binding
    // needed it.
    view = Utils.findRequiredView(source, R.id.receiveordertitle_back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.receiveordertitle_back, "field 'back'", ImageView.class);
    backView = view;
    // The debouncing listener ignores rapid repeat clicks before passing the view to onClick,
    // which tells the four views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.receiveordertitle_search, "field 'search' and method 'onClick'");
    target.search = Utils.castView(view, R.id.receiveordertitle_search, "field 'search'", FrameLayout.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.receiveordertitle_menu, "field 'workerinfomation' and method 'onClick'");
    target.workerinfomation = Utils.castView(view, R.id.receiveordertitle_menu, "field 'workerinfomation'", FrameLayout.class);
    workerinfomationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.receiveorderlist_searchorder, "field 'searchButton' and method 'onClick'");
    target.searchButton = Utils.castView(view, R.id.receiveorderlist_searchorder, "field 'searchButton'", Button.class);
    searchButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.receiveordertitle_title, "field 'title'", TextView.class);
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.receiveorderlist_searchedit, "field 'searchEdit'", EditText.class);
    // Only the position p2 is forwarded; the tapped view and row id are dropped, so
    // onItemClick(int) works purely by index into the data behind the list.
    view = Utils.findRequiredView(source, R.id.receiveorderlist_listview, "field 'mNoScrollListView' and method 'onItemClick'");
    target.mNoScrollListView = Utils.castView(view, R.id.receiveorderlist_listview, "field 'mNoScrollListView'", NoScrollListView.class);
    listViewView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p2);
      }
    });
    target.mRefreshlayout = Utils.findRequiredViewAsType(source, R.id.receiveorderlist_refreshlayout, "field 'mRefreshlayout'", PullToRefreshLayout.class);
    target.searchlayout = Utils.findRequiredViewAsType(source, R.id.receiveorderlist_searchlayou, "field 'searchlayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.search = null;
    target.workerinfomation = null;
    target.searchButton = null;
    target.title = null;
    target.searchEdit = null;
    target.mNoScrollListView = null;
    target.mRefreshlayout = null;
    target.searchlayout = null;

    // The anonymous listeners hold the target, so they are removed; leaving them on views that
    // outlive the activity would keep it reachable.
    backView.setOnClickListener(null);
    backView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    workerinfomationView.setOnClickListener(null);
    workerinfomationView = null;
    searchButtonView.setOnClickListener(null);
    searchButtonView = null;
    ((AdapterView<?>) listViewView).setOnItemClickListener(null);
    listViewView = null;

    // Cleared last so the null check above catches any later call.
    this.target = null;
  }
}
