/*
 * Binds views from an IwantMakeMoneyActivity layout to the activity's fields, sends clicks on five
 * of them to the activity's onClick(View), and releases everything again in unbind. The
 * constructor looks up each id under the given source view, casts it to the field's type and
 * stores it in the target. It also keeps the five clickable views in private fields so unbind can
 * detach their listeners without searching again. unbind works once after construction; a second
 * call throws.
 */
package com.ralsavo.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsavo.lgbb.R;
import com.ralsavo.widget.CircleImageView;

@SuppressWarnings("ALL")
public class IwantMakeMoneyActivity_ViewBinding<T extends IwantMakeMoneyActivity> implements Unbinder {
  /**
   * The activity whose fields are filled in; unbind sets it to null, and that null marks the
   * bindings as cleared.
   */
  protected T target;

  /**
   * The clickable views are held here only so unbind can remove their listeners.
   */
  private View makemoneyMakemoneyView;

  private View makemoneyMasterworkerView;

  private View makemoneyTouchimg1View;

  private View makemoneyTouchimg2View;

  private View makemoneytitleBackView;

  /**
   * source is the root view searched for every id and must already contain the inflated layout.
   */
  @UiThread
  public IwantMakeMoneyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is not under source; the description string names the
    // field and method in that failure.
    view = Utils.findRequiredView(source, R.id.makemoney_makemoney, "field 'makemoneyMakemoney' and method 'onClick'");
    target.makemoneyMakemoney = Utils.castView(view, R.id.makemoney_makemoney, "field 'makemoneyMakemoney'", Button.class);
    makemoneyMakemoneyView = view;
    // ButterKnife's DebouncingOnClickListener drops repeat clicks that arrive in quick succession
    // before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five clickable views share this one handler, so the activity tells them apart by
        // p0's id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.makemoney_masterworker, "field 'makemoneyMasterworker' and method 'onClick'");
    target.makemoneyMasterworker = Utils.castView(view, R.id.makemoney_masterworker, "field 'makemoneyMasterworker'", Button.class);
    makemoneyMasterworkerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.makemoney_touchimg1, "field 'makemoneyTouchimg1' and method 'onClick'");
    target.makemoneyTouchimg1 = Utils.castView(view, R.id.makemoney_touchimg1, "field 'makemoneyTouchimg1'", Button.class);
    makemoneyTouchimg1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.makemoney_touchimg2, "field 'makemoneyTouchimg2' and method 'onClick'");
    target.makemoneyTouchimg2 = Utils.castView(view, R.id.makemoney_touchimg2, "field 'makemoneyTouchimg2'", Button.class);
    makemoneyTouchimg2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.makemoneytitle_back, "field 'makemoneytitleBack' and method 'onClick'");
    target.makemoneytitleBack = Utils.castView(view, R.id.makemoneytitle_back, "field 'makemoneytitleBack'", ImageView.class);
    makemoneytitleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These five views get no listener, so unbind only has to null their fields.
    target.makemoneyImg = Utils.findRequiredViewAsType(source, R.id.makemoney_img, "field 'makemoneyImg'", ImageView.class);
    target.makemoneyImg1 = Utils.findRequiredViewAsType(source, R.id.makemoney_img1, "field 'makemoneyImg1'", ImageView.class);
    target.makemoneyImg2 = Utils.findRequiredViewAsType(source, R.id.makemoney_img2, "field 'makemoneyImg2'", ImageView.class);
    target.personHead = Utils.findRequiredViewAsType(source, R.id.person_head, "field 'personHead'", CircleImageView.class);
    target.makemoneyLevel = Utils.findRequiredViewAsType(source, R.id.makemoney_level, "field 'makemoneyLevel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target doubles as the "already cleared" flag, so a repeated unbind stops here instead
    // of touching views that are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.makemoneyMakemoney = null;
    target.makemoneyMasterworker = null;
    target.makemoneyTouchimg1 = null;
    target.makemoneyTouchimg2 = null;
    target.makemoneytitleBack = null;
    target.makemoneyImg = null;
    target.makemoneyImg1 = null;
    target.makemoneyImg2 = null;
    target.personHead = null;
    target.makemoneyLevel = null;

    // Removing each listener drops the anonymous class's reference to target, so the views no
    // longer keep the activity reachable.
    makemoneyMakemoneyView.setOnClickListener(null);
    makemoneyMakemoneyView = null;
    makemoneyMasterworkerView.setOnClickListener(null);
    makemoneyMasterworkerView = null;
    makemoneyTouchimg1View.setOnClickListener(null);
    makemoneyTouchimg1View = null;
    makemoneyTouchimg2View.setOnClickListener(null);
    makemoneyTouchimg2View = null;
    makemoneytitleBackView.setOnClickListener(null);
    makemoneytitleBackView = null;

    // Cleared last, after the listeners, so a later unbind call hits the check above.
    this.target = null;
  }
}
