/*
 * Binds the views of the receive-order layout onto a ReceiveOrderFragment and sends clicks on its
 * four buttons to the fragment's onClick. The constructor must run after the layout is inflated,
 * because every lookup is required and fails at once when an id is missing or a view has the wrong
 * type. Views that carry a listener are also kept in this object so that unbind can detach them.
 * Unbind then clears every field it set on the fragment, and a second call throws.
 */
package com.ralsavo.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsavo.lgbb.R;
import com.ralsavo.widget.NoScrollListView;

public class ReceiveOrderFragment_ViewBinding<T extends ReceiveOrderFragment> implements Unbinder {
  /**
   * The fragment whose fields are filled in; unbind sets it to null, and that is how a repeated
   * unbind is detected.
   */
  protected T target;

  /**
   * Kept only so that unbind can remove the click listener; the same holds for the three View
   * fields below.
   */
  private View receiveorderRecriveorderView;

  private View receiverorderRefuseorderView;

  private View receiveorderPageBackView;

  private View receiveorderPageNextView;

  @UiThread
  public ReceiveOrderFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with this description string when the id is
    // absent from source, so a layout change that drops this button fails here at bind time rather
    // than later.
    view = Utils.findRequiredView(source, R.id.receiveorder_recriveorder, "field 'receiveorderRecriveorder' and method 'onClick'");
    // castView checks that the found view is a Button and throws with the field description
    // otherwise.
    target.receiveorderRecriveorder = Utils.castView(view, R.id.receiveorder_recriveorder, "field 'receiveorderRecriveorder'", Button.class);
    receiveorderRecriveorderView = view;
    // The debouncing listener drops a click that arrives right after an accepted one, so a double
    // tap calls onClick once. All four buttons share target.onClick, which tells them apart by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.receiverorder_refuseorder, "field 'receiverorderRefuseorder' and method 'onClick'");
    target.receiverorderRefuseorder = Utils.castView(view, R.id.receiverorder_refuseorder, "field 'receiverorderRefuseorder'", Button.class);
    receiverorderRefuseorderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.receiveorder_page_back, "field 'receiveorderPageBack' and method 'onClick'");
    target.receiveorderPageBack = Utils.castView(view, R.id.receiveorder_page_back, "field 'receiveorderPageBack'", Button.class);
    receiveorderPageBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.receiveorder_page_next, "field 'receiveorderPageNext' and method 'onClick'");
    target.receiveorderPageNext = Utils.castView(view, R.id.receiveorder_page_next, "field 'receiveorderPageNext'", Button.class);
    receiveorderPageNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining views get no listener, so each is looked up and cast in one call and no View
    // reference is kept for it.
    target.ordernum = Utils.findRequiredViewAsType(source, R.id.receiveorder_ordernum, "field 'ordernum'", TextView.class);
    target.servicetime = Utils.findRequiredViewAsType(source, R.id.receiveorder_servicetime, "field 'servicetime'", TextView.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.receiveorder_username, "field 'username'", TextView.class);
    target.userphone = Utils.findRequiredViewAsType(source, R.id.receiveorder_userphone, "field 'userphone'", TextView.class);
    target.serviceaddress = Utils.findRequiredViewAsType(source, R.id.receiveorder_serviceaddress, "field 'serviceaddress'", TextView.class);
    target.serviceexplain = Utils.findRequiredViewAsType(source, R.id.receiveorder_serviceexplain, "field 'serviceexplain'", TextView.class);
    target.requirement = Utils.findRequiredViewAsType(source, R.id.receiveorder_requirement, "field 'requirement'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.receiveorder_imglistview, "field 'listView'", NoScrollListView.class);
    target.orderinfo = Utils.findRequiredViewAsType(source, R.id.receiveorder_orderinfo, "field 'orderinfo'", LinearLayout.class);
    target.page = Utils.findRequiredViewAsType(source, R.id.receiveorder_page, "field 'page'", TextView.class);
    target.size = Utils.findRequiredViewAsType(source, R.id.receiveorder_size, "field 'size'", TextView.class);
    target.bottomlayout = Utils.findRequiredViewAsType(source, R.id.receiveorder_bottomlayout, "field 'bottomlayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice: the first call sets target to null at the end, so a second
    // call sees null here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.receiveorderRecriveorder = null;
    target.receiverorderRefuseorder = null;
    target.receiveorderPageBack = null;
    target.receiveorderPageNext = null;
    target.ordernum = null;
    target.servicetime = null;
    target.username = null;
    target.userphone = null;
    target.serviceaddress = null;
    target.serviceexplain = null;
    target.requirement = null;
    target.listView = null;
    target.orderinfo = null;
    target.page = null;
    target.size = null;
    target.bottomlayout = null;

    // The anonymous listeners capture target, so removing them stops the inflated views from
    // keeping the fragment reachable.
    receiveorderRecriveorderView.setOnClickListener(null);
    receiveorderRecriveorderView = null;
    receiverorderRefuseorderView.setOnClickListener(null);
    receiverorderRefuseorderView = null;
    receiveorderPageBackView.setOnClickListener(null);
    receiveorderPageBackView = null;
    receiveorderPageNextView.setOnClickListener(null);
    receiveorderPageNextView = null;

    this.target = null;
  }
}
