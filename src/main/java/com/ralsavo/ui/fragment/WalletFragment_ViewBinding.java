/*
 * Binds WalletFragment's views to its fields and routes clicks on the settings, details and
 * withdraw views to its onClick. The constructor looks up each view in source, casts it and stores
 * it in the target; unbind reverses this by clearing fields and click listeners.
 */
package com.ralsavo.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsavo.lgbb.R;
import com.ralsavo.widget.NoScrollListView;

public class WalletFragment_ViewBinding<T extends WalletFragment> implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * The three clickable views are kept so unbind can remove their listeners.
   */
  private View settingView;
  private View moreincomeView;
  private View takemoneyView;

  @UiThread
  public WalletFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from source; the text names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.wallet_setting, "field 'setting' and method 'onClick'");
    target.setting = Utils.castView(view, R.id.wallet_setting, "field 'setting'", TextView.class);
    settingView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wallet_seemoreincome, "field 'moreincome' and method 'onClick'");
    target.moreincome = Utils.castView(view, R.id.wallet_seemoreincome, "field 'moreincome'", Button.class);
    moreincomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wallet_takemoney, "field 'takemoney' and method 'onClick'");
    target.takemoney = Utils.castView(view, R.id.wallet_takemoney, "field 'takemoney'", Button.class);
    takemoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining views take no clicks, so they are found and cast in one call.
    target.mNoScrollListView = Utils.findRequiredViewAsType(source, R.id.wallet_listview, "field 'mNoScrollListView'", NoScrollListView.class);
    target.allincome = Utils.findRequiredViewAsType(source, R.id.wallet_allincome, "field 'allincome'", TextView.class);
    target.incometoday = Utils.findRequiredViewAsType(source, R.id.wallet_todayincome, "field 'incometoday'", TextView.class);
    target.wallet_yue = Utils.findRequiredViewAsType(source, R.id.wallet_yue, "field 'wallet_yue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.setting = null;
    target.moreincome = null;
    target.takemoney = null;
    target.mNoScrollListView = null;
    target.allincome = null;
    target.incometoday = null;
    target.wallet_yue = null;

    // Removing the listeners stops the views holding the fragment through the anonymous classes.
    settingView.setOnClickListener(null);
    settingView = null;
    moreincomeView.setOnClickListener(null);
    moreincomeView = null;
    takemoneyView.setOnClickListener(null);
    takemoneyView = null;

    this.target = null;
  }
}
