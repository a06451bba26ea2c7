/*
 * Binds the keypad GridView and the six password-digit TextViews to UpdateTakeMoneyPwd, and sends
 * each keypad tap to `target.onItemClick` with only the tapped position. `unbind()` nulls all
 * seven fields, removes the keypad's item listener, and throws if called a second time.
 */
package com.ralsavo.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsavo.lgbb.R;

public class UpdateTakeMoneyPwd_ViewBinding<T extends UpdateTakeMoneyPwd> implements Unbinder {
  protected T target;

  /**
   * The keypad is the only view given a listener, so it is the only one kept for `unbind()`.
   */
  private View view2131493950;

  @UiThread
  public UpdateTakeMoneyPwd_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.gv_keybord, "field 'gridView' and method 'onItemClick'");
    target.gridView = Utils.castView(view, R.id.gv_keybord, "field 'gridView'", GridView.class);
    view2131493950 = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the position is forwarded; the target maps it to a key.
        target.onItemClick(p2);
      }
    });
    // The six digit TextViews get no listener, so they are only looked up and cast.
    target.tvPass1 = Utils.findRequiredViewAsType(source, R.id.tv_pass1, "field 'tvPass1'", TextView.class);
    target.tvPass2 = Utils.findRequiredViewAsType(source, R.id.tv_pass2, "field 'tvPass2'", TextView.class);
    target.tvPass3 = Utils.findRequiredViewAsType(source, R.id.tv_pass3, "field 'tvPass3'", TextView.class);
    target.tvPass4 = Utils.findRequiredViewAsType(source, R.id.tv_pass4, "field 'tvPass4'", TextView.class);
    target.tvPass5 = Utils.findRequiredViewAsType(source, R.id.tv_pass5, "field 'tvPass5'", TextView.class);
    target.tvPass6 = Utils.findRequiredViewAsType(source, R.id.tv_pass6, "field 'tvPass6'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second `unbind()` fails here, because the target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.gridView = null;
    target.tvPass1 = null;
    target.tvPass2 = null;
    target.tvPass3 = null;
    target.tvPass4 = null;
    target.tvPass5 = null;
    target.tvPass6 = null;

    ((AdapterView<?>) view2131493950).setOnItemClickListener(null);
    view2131493950 = null;

    this.target = null;
  }
}
