/*
 * Binds the views of an ApplyCompensate activity to its fields and routes clicks on the back and
 * next views to its onClick. The constructor looks up each required view by id and casts it to the
 * field type. unbind reverses this: it nulls the fields and detaches both click listeners. A
 * second call to unbind throws, because target is already cleared.
 */
package com.ralsavo.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsavo.lgbb.R;
import com.ralsavo.widget.NoScrollListView;

public class ApplyCompensate_ViewBinding<T extends ApplyCompensate> implements Unbinder {
  protected T target;

  /**
   * The two clickable views are kept so unbind can remove their listeners.
   */
  private View backView;

  private View nextView;

  @UiThread
  public ApplyCompensate_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with the given description when the id is missing or the view has a
    // different type.
    view = Utils.findRequiredView(source, R.id.receiveordertitle_back, "field 'receiveordertitleBack' and method 'onClick'");
    target.receiveordertitleBack = Utils.castView(view, R.id.receiveordertitle_back, "field 'receiveordertitleBack'", ImageView.class);
    backView = view;
    // Clicks go through a debouncing listener, so rapid repeated taps do not reach onClick several
    // times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.applycompensate_next, "field 'applycompensateNext' and method 'onClick'");
    target.applycompensateNext = Utils.castView(view, R.id.applycompensate_next, "field 'applycompensateNext'", Button.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.receiveordertitleTitle = Utils.findRequiredViewAsType(source, R.id.receiveordertitle_title, "field 'receiveordertitleTitle'", TextView.class);
    target.receiveordertitleMe = Utils.findRequiredViewAsType(source, R.id.receiveordertitle_me, "field 'receiveordertitleMe'", ImageView.class);
    target.listView1 = Utils.findRequiredViewAsType(source, R.id.applycompensate_listview1, "field 'listView1'", NoScrollListView.class);
    target.listView2 = Utils.findRequiredViewAsType(source, R.id.applycompensate_listview2, "field 'listView2'", NoScrollListView.class);
    target.slayout = Utils.findRequiredViewAsType(source, R.id.applycompensate_scolllayout, "field 'slayout'", LinearLayout.class);
    target.applycompensateEdit = Utils.findRequiredViewAsType(source, R.id.applycompensate_edit, "field 'applycompensateEdit'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target also serves as the "still bound" flag; it becomes null at the end of the first
    // unbind.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.receiveordertitleBack = null;
    target.applycompensateNext = null;
    target.receiveordertitleTitle = null;
    target.receiveordertitleMe = null;
    target.listView1 = null;
    target.listView2 = null;
    target.slayout = null;
    target.applycompensateEdit = null;

    // Detaching the listeners stops them from calling into the activity after unbinding.
    backView.setOnClickListener(null);
    backView = null;
    nextView.setOnClickListener(null);
    nextView = null;

    this.target = null;
  }
}
