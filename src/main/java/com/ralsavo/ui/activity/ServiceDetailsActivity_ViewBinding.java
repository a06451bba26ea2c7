/*
 * Wires the views of a service-details screen into fields of a ServiceDetailsActivity and routes
 * their events back to it. The constructor looks up each required view by resource id in the given
 * source view, casts it to the field's type and stores it on the target. Fourteen of those views
 * also get listeners that forward to the target's onClick, and the EditText bound to choise also
 * forwards editor actions and focus changes. The binding keeps its own references to every view it
 * gave a listener to, so that unbind can later clear both the target's fields and those listeners.
 * unbind may run only once per instance.
 */
package com.ralsavo.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsavo.lgbb.R;
import com.ralsavo.widget.MonitorScrollView;
import com.ralsavo.widget.MyWebView;
import com.ralsavo.widget.NoScrollListView;

/**
 * Typed on T so a subclass of ServiceDetailsActivity can be bound through the same code. The
 * fields written on target must be visible to this package, since they are assigned directly
 * rather than through setters.
 */
public class ServiceDetailsActivity_ViewBinding<T extends ServiceDetailsActivity> implements Unbinder {
  /**
   * Set to null by unbind; a null value is how a second unbind call is detected.
   */
  protected T target;

  /**
   * Each of these view fields holds a view that received a listener. They are kept apart from the
   * target's fields because unbind nulls those first and still needs the views afterwards to
   * detach their listeners.
   */
  private View backView;

  private View reduceView;

  private View addView;

  private View buyknowView;

  private View callphoneView;

  private View commitaskView;

  private View banghelpView;

  private View servicedetailsBuyView;

  private View addcartView;

  private View sharelayoutView;

  private View collectionlayoutView;

  private View choiseView;

  private View toaddressView;

  private View servicecommentView;

  /**
   * Must run on the main thread. Every lookup is required. If an id is absent from source, or the
   * view is not of the expected class, ButterKnife's Utils throws IllegalStateException carrying
   * the description string. A layout change that drops or retypes any of these views therefore
   * fails here, not later through a null field.
   */
  @UiThread
  public ServiceDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView followed by castView is used for views that also get listeners, because the
    // raw View is needed both for the listener and for the stored field. Views without listeners
    // use the single findRequiredViewAsType call instead.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread has re-enabled
    // it after the previous one, and otherwise calls doClick. Every click listener here funnels
    // into the same target.onClick, which tells the views apart only by the View it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.servicedetails_reduce, "field 'reduce' and method 'onClick'");
    target.reduce = Utils.castView(view, R.id.servicedetails_reduce, "field 'reduce'", Button.class);
    reduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.servicedetails_add, "field 'add' and method 'onClick'");
    target.add = Utils.castView(view, R.id.servicedetails_add, "field 'add'", Button.class);
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views are stored on the target with no listener, so unbind only has to null
    // their fields.
    target.aboutparts = Utils.findRequiredViewAsType(source, R.id.servicedetails_aboutparts_listview, "field 'aboutparts'", GridView.class);
    target.partchoicenum = Utils.findRequiredViewAsType(source, R.id.servicedetails_partsnumlistview, "field 'partchoicenum'", NoScrollListView.class);
    view = Utils.findRequiredView(source, R.id.servicedetails_buyknow, "field 'buyknow' and method 'onClick'");
    target.buyknow = Utils.castView(view, R.id.servicedetails_buyknow, "field 'buyknow'", TextView.class);
    buyknowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.webView = Utils.findRequiredViewAsType(source, R.id.servicedetails_webview, "field 'webView'", MyWebView.class);
    target.mNoScrollListView = Utils.findRequiredViewAsType(source, R.id.servicedetails_listview, "field 'mNoScrollListView'", NoScrollListView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.servicedetails_scrollview, "field 'scrollView'", MonitorScrollView.class);
    view = Utils.findRequiredView(source, R.id.servicedetails_floatphone, "field 'callphone' and method 'onClick'");
    target.callphone = Utils.castView(view, R.id.servicedetails_floatphone, "field 'callphone'", Button.class);
    callphoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.servicedetails_ask, "field 'commitask' and method 'onClick'");
    target.commitask = Utils.castView(view, R.id.servicedetails_ask, "field 'commitask'", Button.class);
    commitaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.servicedetails_floathelp, "field 'banghelp' and method 'onClick'");
    target.banghelp = Utils.castView(view, R.id.servicedetails_floathelp, "field 'banghelp'", Button.class);
    banghelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.servicedetails_buy, "field 'servicedetails_buy' and method 'onClick'");
    target.servicedetails_buy = Utils.castView(view, R.id.servicedetails_buy, "field 'servicedetails_buy'", Button.class);
    servicedetailsBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.servicedetails_addcart, "field 'addcart' and method 'onClick'");
    target.addcart = Utils.castView(view, R.id.servicedetails_addcart, "field 'addcart'", Button.class);
    addcartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.topViewPager = Utils.findRequiredViewAsType(source, R.id.servicedetails_viewpager, "field 'topViewPager'", LinearLayout.class);
    target.breif = Utils.findRequiredViewAsType(source, R.id.servicedetails_breif, "field 'breif'", TextView.class);
    target.contents = Utils.findRequiredViewAsType(source, R.id.servicedetails_breif2, "field 'contents'", TextView.class);
    target.newprice = Utils.findRequiredViewAsType(source, R.id.servicedetails_newprice, "field 'newprice'", TextView.class);
    target.oldprie = Utils.findRequiredViewAsType(source, R.id.servicedetails_oldprice, "field 'oldprie'", TextView.class);
    view = Utils.findRequiredView(source, R.id.servicedetails_sharelayout, "field 'servicedetails_sharelayout' and method 'onClick'");
    target.servicedetails_sharelayout = Utils.castView(view, R.id.servicedetails_sharelayout, "field 'servicedetails_sharelayout'", LinearLayout.class);
    sharelayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.collectionimg = Utils.findRequiredViewAsType(source, R.id.servicedetails_collection, "field 'collectionimg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.servicedetails_collectionlayout, "field 'addcollection' and method 'onClick'");
    target.addcollection = Utils.castView(view, R.id.servicedetails_collectionlayout, "field 'addcollection'", LinearLayout.class);
    collectionlayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.buynum = Utils.findRequiredViewAsType(source, R.id.servicedetails_buynum, "field 'buynum'", TextView.class);
    target.commentnum = Utils.findRequiredViewAsType(source, R.id.servicedetails_comment, "field 'commentnum'", TextView.class);
    target.frightcost = Utils.findRequiredViewAsType(source, R.id.servicedetails_frightcost, "field 'frightcost'", TextView.class);
    // This view carries three listeners. The cast to TextView below is needed because
    // setOnEditorActionListener is declared on TextView, and the EditText held in choise is a
    // TextView subclass.
    view = Utils.findRequiredView(source, R.id.servicedetails_choisenum, "field 'choise', method 'onClick', method 'onEditorAction', and method 'onFocusChange'");
    target.choise = Utils.castView(view, R.id.servicedetails_choisenum, "field 'choise'", EditText.class);
    choiseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // Returning the target's result tells the framework whether the editor action was
        // consumed; false lets the default keyboard behaviour run.
        return target.onEditorAction(p0, p1, p2);
      }
    });
    // The focus listener passes the new state as p1, true when the field gains focus and false
    // when it loses it.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChange(p0, p1);
      }
    });
    target.servicedetails_xgdp = Utils.findRequiredViewAsType(source, R.id.servicedetails_xgdp, "field 'servicedetails_xgdp'", TextView.class);
    view = Utils.findRequiredView(source, R.id.servicedetails_toaddress, "field 'toaddress' and method 'onClick'");
    target.toaddress = Utils.castView(view, R.id.servicedetails_toaddress, "field 'toaddress'", TextView.class);
    toaddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.servicedetails_servicecomment, "field 'servicecomment' and method 'onClick'");
    target.servicecomment = Utils.castView(view, R.id.servicedetails_servicecomment, "field 'servicecomment'", TextView.class);
    servicecommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.scrollviewlayout = Utils.findRequiredViewAsType(source, R.id.servicedetails_lllayout, "field 'scrollviewlayout'", LinearLayout.class);
    target.bangllayout = Utils.findRequiredViewAsType(source, R.id.servicedetails_floatlayout, "field 'bangllayout'", LinearLayout.class);
    target.totalprice = Utils.findRequiredViewAsType(source, R.id.servicedetails_tatol, "field 'totalprice'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second call. After the first call target and the view fields are null, so
    // going on would throw NullPointerException on the listener-clearing lines.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.reduce = null;
    target.add = null;
    target.aboutparts = null;
    target.partchoicenum = null;
    target.buyknow = null;
    target.webView = null;
    target.mNoScrollListView = null;
    target.scrollView = null;
    target.callphone = null;
    target.commitask = null;
    target.banghelp = null;
    target.servicedetails_buy = null;
    target.addcart = null;
    target.title = null;
    target.topViewPager = null;
    target.breif = null;
    target.contents = null;
    target.newprice = null;
    target.oldprie = null;
    target.servicedetails_sharelayout = null;
    target.collectionimg = null;
    target.addcollection = null;
    target.buynum = null;
    target.commentnum = null;
    target.frightcost = null;
    target.choise = null;
    target.servicedetails_xgdp = null;
    target.toaddress = null;
    target.servicecomment = null;
    target.scrollviewlayout = null;
    target.bangllayout = null;
    target.totalprice = null;

    // Listeners are removed through the binding's own view references, because the target's fields
    // were just set to null.
    backView.setOnClickListener(null);
    backView = null;
    reduceView.setOnClickListener(null);
    reduceView = null;
    addView.setOnClickListener(null);
    addView = null;
    buyknowView.setOnClickListener(null);
    buyknowView = null;
    callphoneView.setOnClickListener(null);
    callphoneView = null;
    commitaskView.setOnClickListener(null);
    commitaskView = null;
    banghelpView.setOnClickListener(null);
    banghelpView = null;
    servicedetailsBuyView.setOnClickListener(null);
    servicedetailsBuyView = null;
    addcartView.setOnClickListener(null);
    addcartView = null;
    sharelayoutView.setOnClickListener(null);
    sharelayoutView = null;
    collectionlayoutView.setOnClickListener(null);
    collectionlayoutView = null;
    // choise is the only view with three listeners, so all three are cleared before its reference
    // is dropped.
    choiseView.setOnClickListener(null);
    ((TextView) choiseView).setOnEditorActionListener(null);
    choiseView.setOnFocusChangeListener(null);
    choiseView = null;
    toaddressView.setOnClickListener(null);
    toaddressView = null;
    servicecommentView.setOnClickListener(null);
    servicecommentView = null;

    // Clearing target last marks the binding as spent for the check at the top.
    this.target = null;
  }
}
