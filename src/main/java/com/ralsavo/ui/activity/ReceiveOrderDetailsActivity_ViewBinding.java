/*
 * Binds the order-details screen's views to fields of the activity passed in, and sends clicks on
 * eight of them to that activity's onClick(View). The constructor looks up each view by id under
 * the source view and casts it to the field's widget type. For the clickable ones it also keeps
 * the raw View in a private field and attaches a debouncing listener. unbind() reverses all of
 * this exactly once: it nulls the activity's fields, detaches the listeners through the saved
 * views and drops the target.
 */
package com.ralsavo.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsavo.lgbb.R;
import com.ralsavo.widget.NoScrollListView;

public class ReceiveOrderDetailsActivity_ViewBinding<T extends ReceiveOrderDetailsActivity> implements Unbinder {
  /**
   * The bound activity. It is non-null from construction until unbind() clears it, and that null
   * check is how unbind detects a second call.
   */
  protected T target;

  /**
   * The View fields hold the same objects assigned to the target's clickable widgets. They are
   * typed as plain View so unbind can still remove click listeners after the target's own fields
   * have been nulled.
   */
  private View viewBack;

  private View viewCallphone;

  private View viewStartService;

  private View viewDelayService;

  private View viewCompensate;

  private View viewUpdateHexiao;

  private View viewHexiao;

  private View viewHexiaoLayout;

  /**
   * source is the root that the ids are searched under. The target's fields must be visible from
   * this package and compatible with the casts below.
   */
  @UiThread
  public ReceiveOrderDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The third argument appears only in the exception Butter Knife throws when R.id.back is
    // absent under source; it names the field and the method that needed the view.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    // castView checks the found view against ImageView.class and throws a described exception,
    // rather than a bare ClassCastException, if the layout uses another widget.
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    viewBack = view;
    // The debouncing listener drops a second click that arrives before the first one's handling
    // has finished. Every clickable view here goes to the same target.onClick, which has to tell
    // them apart by getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.receiveordetails_callphone, "field 'callphone' and method 'onClick'");
    target.callphone = Utils.castView(view, R.id.receiveordetails_callphone, "field 'callphone'", Button.class);
    viewCallphone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.receiveordetails_startservice, "field 'start_finisservice' and method 'onClick'");
    target.start_finisservice = Utils.castView(view, R.id.receiveordetails_startservice, "field 'start_finisservice'", Button.class);
    viewStartService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.receiveordetails_delayservice, "field 'delayservice' and method 'onClick'");
    target.delayservice = Utils.castView(view, R.id.receiveordetails_delayservice, "field 'delayservice'", Button.class);
    viewDelayService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.receiveordetails_compensate, "field 'compensate' and method 'onClick'");
    target.compensate = Utils.castView(view, R.id.receiveordetails_compensate, "field 'compensate'", Button.class);
    viewCompensate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.receiveordetails_updatehexiao, "field 'updatehexiao' and method 'onClick'");
    target.updatehexiao = Utils.castView(view, R.id.receiveordetails_updatehexiao, "field 'updatehexiao'", Button.class);
    viewUpdateHexiao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.receiveordetails_hexiao, "field 'hexiao' and method 'onClick'");
    target.hexiao = Utils.castView(view, R.id.receiveordetails_hexiao, "field 'hexiao'", Button.class);
    viewHexiao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // title gets no click listener, so it is found and cast in one step and no View is saved for
    // it.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.receiveordetails_hexiaolayout, "field 'hexiaolayoutl' and method 'onClick'");
    // The container layout is clickable as well, so it shares the onClick route with the buttons
    // and its View is kept for unbind.
    target.hexiaolayoutl = Utils.castView(view, R.id.receiveordetails_hexiaolayout, "field 'hexiaolayoutl'", LinearLayout.class);
    viewHexiaoLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining fields are display-only, but a missing id or a wrong type for any of them
    // still aborts construction with an exception.
    target.ordernum = Utils.findRequiredViewAsType(source, R.id.receiveorder_ordernum, "field 'ordernum'", TextView.class);
    target.servicetime = Utils.findRequiredViewAsType(source, R.id.receiveordetails_servicetime, "field 'servicetime'", TextView.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.receiveordetails_username, "field 'username'", TextView.class);
    target.userphone = Utils.findRequiredViewAsType(source, R.id.receiveordetails_userphone, "field 'userphone'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.receiveordetails_serviceaddress, "field 'address'", TextView.class);
    target.servicemoney = Utils.findRequiredViewAsType(source, R.id.receiveordetails_servicemoney, "field 'servicemoney'", TextView.class);
    target.compensatestate = Utils.findRequiredViewAsType(source, R.id.receiveordetails_compensatestate, "field 'compensatestate'", TextView.class);
    target.compensatelayout = Utils.findRequiredViewAsType(source, R.id.receiveordetails_compensatelayout, "field 'compensatelayout'", LinearLayout.class);
    target.serviceexplain = Utils.findRequiredViewAsType(source, R.id.receiveordetails_serviceexplain, "field 'serviceexplain'", TextView.class);
    target.requirement = Utils.findRequiredViewAsType(source, R.id.receiveordetails_requirement, "field 'requirement'", TextView.class);
    target.satification = Utils.findRequiredViewAsType(source, R.id.receiveordetails_comment, "field 'satification'", TextView.class);
    target.commentlayout = Utils.findRequiredViewAsType(source, R.id.receiveordetails_commentlayout, "field 'commentlayout'", LinearLayout.class);
    // The layout must declare the app's NoScrollListView class for this id, or the cast fails.
    target.mNoScrollListView = Utils.findRequiredViewAsType(source, R.id.receiveordetails_listview, "field 'mNoScrollListView'", NoScrollListView.class);
    target.infolayout = Utils.findRequiredViewAsType(source, R.id.receiveorder_orderinfo, "field 'infolayout'", LinearLayout.class);
  }

  /**
   * Throws IllegalStateException if target was already cleared. Otherwise it empties all 23 target
   * fields and then detaches the eight listeners. Their anonymous classes hold target, so
   * detaching them stops the views from keeping the activity reachable.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.callphone = null;
    target.start_finisservice = null;
    target.delayservice = null;
    target.compensate = null;
    target.updatehexiao = null;
    target.hexiao = null;
    target.title = null;
    target.hexiaolayoutl = null;
    target.ordernum = null;
    target.servicetime = null;
    target.username = null;
    target.userphone = null;
    target.address = null;
    target.servicemoney = null;
    target.compensatestate = null;
    target.compensatelayout = null;
    target.serviceexplain = null;
    target.requirement = null;
    target.satification = null;
    target.commentlayout = null;
    target.mNoScrollListView = null;
    target.infolayout = null;

    // Listeners are removed through the saved View fields because the matching target fields were
    // nulled just above.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewCallphone.setOnClickListener(null);
    viewCallphone = null;
    viewStartService.setOnClickListener(null);
    viewStartService = null;
    viewDelayService.setOnClickListener(null);
    viewDelayService = null;
    viewCompensate.setOnClickListener(null);
    viewCompensate = null;
    viewUpdateHexiao.setOnClickListener(null);
    viewUpdateHexiao = null;
    viewHexiao.setOnClickListener(null);
    viewHexiao = null;
    viewHexiaoLayout.setOnClickListener(null);
    viewHexiaoLayout = null;

    // Clearing target last makes a repeated unbind() fail at the null check instead of
    // dereferencing View fields that are already null.
    this.target = null;
  }
}
