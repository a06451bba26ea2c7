/*
 * Implements the view binding for WorkerInfoAcitivity; ButterKnife.bind returns it as the Unbinder
 * the activity keeps. The constructor looks up each bound view in the source view, casts it to the
 * field's type and assigns it to the activity. For the seven clickable views, it also keeps a
 * private reference and installs a DebouncingOnClickListener that forwards to target.onClick.
 * unbind reverses this: it nulls every bound field on the activity, removes the listeners through
 * the kept references and drops the target, so it can succeed only once.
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

public class WorkerInfoAcitivity_ViewBinding<T extends WorkerInfoAcitivity> implements Unbinder {
  /**
   * The activity whose fields are assigned. It becomes null at the end of unbind, which is how a
   * second unbind is detected.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener from the back view. The other private view
   * fields below do the same for the other clickable views.
   */
  private View view2131493511;

  private View view2131493561;

  private View view2131493549;

  private View view2131493557;

  private View view2131493558;

  private View view2131493559;

  private View view2131493545;

  @UiThread
  public WorkerInfoAcitivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView followed by castView is used where one view is both stored in a field and
    // given a listener. Views that are only stored use findRequiredViewAsType.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view2131493511 = view;
    // DebouncingOnClickListener drops repeated taps that arrive in quick succession. Every
    // listener here forwards to the same onClick, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.workerinfo_back, "field 'workerinfoBack' and method 'onClick'");
    target.workerinfoBack = Utils.castView(view, R.id.workerinfo_back, "field 'workerinfoBack'", Button.class);
    view2131493561 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.workerinfo_realname_layout, "field 'realnamelayout' and method 'onClick'");
    target.realnamelayout = Utils.castView(view, R.id.workerinfo_realname_layout, "field 'realnamelayout'", LinearLayout.class);
    view2131493549 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.realnametishi = Utils.findRequiredViewAsType(source, R.id.workerinfo_realnametishi, "field 'realnametishi'", LinearLayout.class);
    target.remarklayout = Utils.findRequiredViewAsType(source, R.id.workerinfo_remark_layout, "field 'remarklayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.workerinfo_updatepwd_layout, "field 'workerinfoUpdatepwdLayout' and method 'onClick'");
    target.workerinfoUpdatepwdLayout = Utils.castView(view, R.id.workerinfo_updatepwd_layout, "field 'workerinfoUpdatepwdLayout'", LinearLayout.class);
    view2131493557 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.workerinfo_updatepwd2_layout, "field 'updatetakemoneypwd' and method 'onClick'");
    target.updatetakemoneypwd = Utils.castView(view, R.id.workerinfo_updatepwd2_layout, "field 'updatetakemoneypwd'", LinearLayout.class);
    view2131493558 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.workerinfo_version, "field 'versonlayout' and method 'onClick'");
    target.versonlayout = Utils.castView(view, R.id.workerinfo_version, "field 'versonlayout'", LinearLayout.class);
    view2131493559 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.slayout = Utils.findRequiredViewAsType(source, R.id.workerinfo_slayout, "field 'slayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.workerinfo_name_layout, "field 'workerinfo_name_layout' and method 'onClick'");
    target.workerinfo_name_layout = Utils.castView(view, R.id.workerinfo_name_layout, "field 'workerinfo_name_layout'", LinearLayout.class);
    view2131493545 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.headimg = Utils.findRequiredViewAsType(source, R.id.workerinfo_headimg, "field 'headimg'", ImageView.class);
    target.lname = Utils.findRequiredViewAsType(source, R.id.workerinfo_name, "field 'lname'", TextView.class);
    target.gender = Utils.findRequiredViewAsType(source, R.id.workerinfo_gender, "field 'gender'", TextView.class);
    target.realname = Utils.findRequiredViewAsType(source, R.id.workerinfo_realname, "field 'realname'", TextView.class);
    target.remark = Utils.findRequiredViewAsType(source, R.id.workerinfo_remark, "field 'remark'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.workerinfo_phonenum, "field 'phone'", TextView.class);
    // address is bound here like every other field, wherever the activity declares it.
    target.address = Utils.findRequiredViewAsType(source, R.id.workerinfo_address, "field 'address'", TextView.class);
    target.versontv = Utils.findRequiredViewAsType(source, R.id.workerinfo_version_tv, "field 'versontv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws instead of passing silently, because target was nulled at the end of
    // the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this, any access to these fields from the activity gets null.
    target.back = null;
    target.workerinfoBack = null;
    target.title = null;
    target.realnamelayout = null;
    target.realnametishi = null;
    target.remarklayout = null;
    target.workerinfoUpdatepwdLayout = null;
    target.updatetakemoneypwd = null;
    target.versonlayout = null;
    target.slayout = null;
    target.workerinfo_name_layout = null;
    target.headimg = null;
    target.lname = null;
    target.gender = null;
    target.realname = null;
    target.remark = null;
    target.phone = null;
    target.address = null;
    target.versontv = null;

    // Removing the listeners, which capture target, and dropping the references keeps the views
    // from holding on to the activity through this binding.
    view2131493511.setOnClickListener(null);
    view2131493511 = null;
    view2131493561.setOnClickListener(null);
    view2131493561 = null;
    view2131493549.setOnClickListener(null);
    view2131493549 = null;
    view2131493557.setOnClickListener(null);
    view2131493557 = null;
    view2131493558.setOnClickListener(null);
    view2131493558 = null;
    view2131493559.setOnClickListener(null);
    view2131493559 = null;
    view2131493545.setOnClickListener(null);
    view2131493545 = null;

    // Cleared last, so the guard above fails on any later call.
    this.target = null;
  }
}
