/*
 * Binds RegisterActivity's confirm button, send-code view, four text fields and background image
 * to its fields, and routes taps on the two clickable views to its onClick. Each lookup fails at
 * once if the id is missing or the view has another type. unbind clears every field and detaches
 * both click listeners, and it may be called only once.
 */
package com.ralsavo.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsavo.lgbb.R;

public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listeners; the plain field views need no reference here.
   */
  private View confirmView;

  private View getidView;

  @UiThread
  public RegisterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.register_btn_confirm, "field 'confirm' and method 'onClick'");
    target.confirm = Utils.castView(view, R.id.register_btn_confirm, "field 'confirm'", Button.class);
    confirmView = view;
    // Both listeners call the same onClick, which tells them apart by view id; rapid repeat taps
    // are debounced.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_btn_getid, "field 'getid' and method 'onClick'");
    target.getid = Utils.castView(view, R.id.register_btn_getid, "field 'getid'", TextView.class);
    getidView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tel = Utils.findRequiredViewAsType(source, R.id.register_edit_tel, "field 'tel'", EditText.class);
    target.id = Utils.findRequiredViewAsType(source, R.id.register_edit_id, "field 'id'", EditText.class);
    target.pwd = Utils.findRequiredViewAsType(source, R.id.register_edit_pwd, "field 'pwd'", EditText.class);
    target.pwd_again = Utils.findRequiredViewAsType(source, R.id.register_edit_pwd_again, "field 'pwd_again'", EditText.class);
    target.register_img = Utils.findRequiredViewAsType(source, R.id.register_img, "field 'register_img'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.confirm = null;
    target.getid = null;
    target.tel = null;
    target.id = null;
    target.pwd = null;
    target.pwd_again = null;
    target.register_img = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
    getidView.setOnClickListener(null);
    getidView = null;

    // Nulled last so any later unbind hits the guard above.
    this.target = null;
  }
}
