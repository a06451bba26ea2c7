/*
 * Connects GuideActvitiy's annotated fields to views found in the given source view, and sends
 * clicks on guide_llayout to target.onClick through a debouncing listener. unbind reverses this:
 * it nulls the fields, removes the listener and drops the target, so a second call throws.
 */
package com.ralsavo.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsavo.lgbb.R;

public class GuideActvitiy_ViewBinding<T extends GuideActvitiy> implements Unbinder {
  protected T target;

  /**
   * Keeps the clicked view, so unbind can remove its listener.
   */
  private View view2131493100;

  @UiThread
  public GuideActvitiy_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.guideImg = Utils.findRequiredViewAsType(source, R.id.guide_img, "field 'guideImg'", LinearLayout.class);
    target.guideTime = Utils.findRequiredViewAsType(source, R.id.guide_time, "field 'guideTime'", TextView.class);
    // Found once as a plain view, so it serves both as the bound field and as the click source.
    view = Utils.findRequiredView(source, R.id.guide_llayout, "field 'guideLlayout' and method 'onClick'");
    target.guideLlayout = Utils.castView(view, R.id.guide_llayout, "field 'guideLlayout'", LinearLayout.class);
    view2131493100 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.guideactivityLlayout = Utils.findRequiredViewAsType(source, R.id.guideactivity_llayout, "field 'guideactivityLlayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A cleared target shows that unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.guideImg = null;
    target.guideTime = null;
    target.guideLlayout = null;
    target.guideactivityLlayout = null;

    view2131493100.setOnClickListener(null);
    view2131493100 = null;

    this.target = null;
  }
}
