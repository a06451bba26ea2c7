/*
 * Connects a ProductDetails screen to its layout with ButterKnife. The constructor looks up each
 * view by resource id inside the source view and stores it in the matching field of the target.
 * For fifteen of those views it also installs a debouncing click listener that forwards to
 * target.onClick. unbind reverses all of this: it nulls the target's view fields, removes those
 * listeners and drops the target, so it can succeed only once per binding. The private *View
 * fields exist only so the listeners can be removed later.
 */
package com.ralsavo.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsavo.lgbb.R;
import com.ralsavo.widget.MonitorScrollView;
import com.ralsavo.widget.MyWebView;
import com.ralsavo.widget.NoScrollGridView;
import com.ralsavo.widget.NoScrollListView;

public class ProductDetails_ViewBinding<T extends ProductDetails> implements Unbinder {
  /**
   * The bound object. It is non-null from construction until unbind, which uses null here to
   * detect a repeated call.
   */
  protected T target;

  /**
   * Each of these fields keeps the raw view that received a click listener. This lets unbind
   * remove the listener without reading the target's field, which unbind nulls first and which the
   * target itself could have reassigned.
   */
  private View backView;
  private View personView;
  private View addnumView;
  private View addressView;
  private View productdetailsBuyView;
  private View addcartView;
  private View phoneView;
  private View askView;
  private View sharelayoutView;
  private View collectionlayoutView;
  private View reducenumView;
  private View isbuylayoutView;
  private View helpView;
  private View functionView;
  private View usercommentView;

  /**
   * Runs on the UI thread after the target's layout is in source. Every lookup is required, so a
   * missing id or a view of the wrong class makes ButterKnife throw partway through, leaving
   * earlier fields set and their listeners attached.
   */
  @UiThread
  public ProductDetails_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view to hold the lookup result between finding, casting,
    // remembering and attaching the listener.
    View view;
    // Views without listeners are found and type-checked in one call. The string names the field
    // in the exception message if the lookup or check fails.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.modelgridview = Utils.findRequiredViewAsType(source, R.id.producedetails_gridview_model, "field 'modelgridview'", NoScrollGridView.class);
    target.colorgridview = Utils.findRequiredViewAsType(source, R.id.producedetails_gridview_color, "field 'colorgridview'", NoScrollGridView.class);
    // Clickable views take four steps: find the view as a plain View, cast it to the field's type,
    // keep the raw reference for unbind, then attach the listener. The same pattern repeats for
    // all fifteen clickable views below.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener drops further clicks on any debouncing listener until the main
    // thread has handled the first one. A quick double tap on back therefore reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards the clicked view to the same target.onClick, so the target has
        // to tell the buttons apart by view id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_person, "field 'person' and method 'onClick'");
    target.person = Utils.castView(view, R.id.title_person, "field 'person'", FrameLayout.class);
    personView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.meimg = Utils.findRequiredViewAsType(source, R.id.title_personimg, "field 'meimg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.productdetails_add, "field 'addnum' and method 'onClick'");
    target.addnum = Utils.castView(view, R.id.productdetails_add, "field 'addnum'", Button.class);
    addnumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.productdetails_foraddress, "field 'address' and method 'onClick'");
    target.address = Utils.castView(view, R.id.productdetails_foraddress, "field 'address'", TextView.class);
    addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.webView = Utils.findRequiredViewAsType(source, R.id.producedetails_webview, "field 'webView'", MyWebView.class);
    view = Utils.findRequiredView(source, R.id.productdetails_buy, "field 'productdetails_buy' and method 'onClick'");
    target.productdetails_buy = Utils.castView(view, R.id.productdetails_buy, "field 'productdetails_buy'", Button.class);
    productdetailsBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.productdetails_addcart, "field 'addcart' and method 'onClick'");
    target.addcart = Utils.castView(view, R.id.productdetails_addcart, "field 'addcart'", Button.class);
    addcartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.productdetails_floatphone, "field 'phone' and method 'onClick'");
    target.phone = Utils.castView(view, R.id.productdetails_floatphone, "field 'phone'", Button.class);
    phoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.productdetails_floatask, "field 'ask' and method 'onClick'");
    target.ask = Utils.castView(view, R.id.productdetails_floatask, "field 'ask'", Button.class);
    askView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.commentListView = Utils.findRequiredViewAsType(source, R.id.producedetails_commentlist, "field 'commentListView'", NoScrollListView.class);
    view = Utils.findRequiredView(source, R.id.producedetails_sharelayout, "field 'sharelayout' and method 'onClick'");
    target.sharelayout = Utils.castView(view, R.id.producedetails_sharelayout, "field 'sharelayout'", LinearLayout.class);
    sharelayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.producedetails_collectionlayout, "field 'collectionlayout' and method 'onClick'");
    target.collectionlayout = Utils.castView(view, R.id.producedetails_collectionlayout, "field 'collectionlayout'", LinearLayout.class);
    collectionlayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.producedetails_scrollview, "field 'scrollView'", MonitorScrollView.class);
    // The field and id names differ here: llayout is bound to producedetails_viewpager, and that
    // view must be a LinearLayout or the type check throws.
    target.llayout = Utils.findRequiredViewAsType(source, R.id.producedetails_viewpager, "field 'llayout'", LinearLayout.class);
    target.scrollviewllayout = Utils.findRequiredViewAsType(source, R.id.producedetails_lllayout, "field 'scrollviewllayout'", LinearLayout.class);
    target.breif = Utils.findRequiredViewAsType(source, R.id.producedetails_breif, "field 'breif'", TextView.class);
    target.newprice = Utils.findRequiredViewAsType(source, R.id.producedetails_newprice, "field 'newprice'", TextView.class);
    target.oldprice = Utils.findRequiredViewAsType(source, R.id.producedetails_oldprice, "field 'oldprice'", TextView.class);
    // contents takes the producedetails_breif2 id, while producedetails_breif went to breif just
    // above.
    target.contents = Utils.findRequiredViewAsType(source, R.id.producedetails_breif2, "field 'contents'", TextView.class);
    target.collection = Utils.findRequiredViewAsType(source, R.id.producedetails_collection, "field 'collection'", ImageView.class);
    target.comment = Utils.findRequiredViewAsType(source, R.id.producedetails_comment, "field 'comment'", TextView.class);
    target.buynum = Utils.findRequiredViewAsType(source, R.id.producedetails_buynum, "field 'buynum'", TextView.class);
    target.frightcost = Utils.findRequiredViewAsType(source, R.id.producedetails_frightcost, "field 'frightcost'", TextView.class);
    target.models = Utils.findRequiredViewAsType(source, R.id.producedetails_models, "field 'models'", TextView.class);
    target.colors = Utils.findRequiredViewAsType(source, R.id.producedetails_colors, "field 'colors'", TextView.class);
    target.choise = Utils.findRequiredViewAsType(source, R.id.productdetails_choisenum, "field 'choise'", TextView.class);
    target.isbuyimg = Utils.findRequiredViewAsType(source, R.id.productdetails_isbuyimg, "field 'isbuyimg'", ImageView.class);
    target.serviceprice = Utils.findRequiredViewAsType(source, R.id.productdetails_serviceprice, "field 'serviceprice'", TextView.class);
    target.pricesLayout = Utils.findRequiredViewAsType(source, R.id.productdetails_forpricesllayout, "field 'pricesLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.productdetails_reduce, "field 'reducenum' and method 'onClick'");
    target.reducenum = Utils.castView(view, R.id.productdetails_reduce, "field 'reducenum'", Button.class);
    reducenumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.productdetails_isbuylayout, "field 'isbuylayout' and method 'onClick'");
    target.isbuylayout = Utils.castView(view, R.id.productdetails_isbuylayout, "field 'isbuylayout'", LinearLayout.class);
    isbuylayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.productdetails_xgdp = Utils.findRequiredViewAsType(source, R.id.productdetails_xgdp, "field 'productdetails_xgdp'", TextView.class);
    target.aboutparstListview = Utils.findRequiredViewAsType(source, R.id.productdetails_aboutparts_listview, "field 'aboutparstListview'", GridView.class);
    target.horizontalScrollView1 = Utils.findRequiredViewAsType(source, R.id.horizontalScrollView1, "field 'horizontalScrollView1'", HorizontalScrollView.class);
    target.partchoicenum = Utils.findRequiredViewAsType(source, R.id.productdetails_partsnumlistview, "field 'partchoicenum'", NoScrollListView.class);
    target.tatol = Utils.findRequiredViewAsType(source, R.id.productdetails_tatol, "field 'tatol'", TextView.class);
    view = Utils.findRequiredView(source, R.id.productdetails_floathelp, "field 'help' and method 'onClick'");
    target.help = Utils.castView(view, R.id.productdetails_floathelp, "field 'help'", Button.class);
    helpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.productdetailsRel = Utils.findRequiredViewAsType(source, R.id.productdetails_rel, "field 'productdetailsRel'", RelativeLayout.class);
    // Bound with findRequiredView and no cast, so any View class is accepted for this id; only its
    // presence is checked.
    target.productdetailsViewline = Utils.findRequiredView(source, R.id.productdetails_viewline, "field 'productdetailsViewline'");
    view = Utils.findRequiredView(source, R.id.productdetails_function, "field 'function' and method 'onClick'");
    target.function = Utils.castView(view, R.id.productdetails_function, "field 'function'", TextView.class);
    functionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // usercomment is bound to the productdetails_image id and must be a TextView there.
    view = Utils.findRequiredView(source, R.id.productdetails_image, "field 'usercomment' and method 'onClick'");
    target.usercomment = Utils.castView(view, R.id.productdetails_image, "field 'usercomment'", TextView.class);
    usercommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This is the last lookup; once it succeeds, every target field that unbind clears is
    // non-null.
    target.floatlayout = Utils.findRequiredViewAsType(source, R.id.productdetails_floatlayout, "field 'floatlayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The check is on this binding's own field, so a second unbind throws even though the target
    // object still exists.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each bound field drops the target's references to the views, so they can be
    // collected even if the target object lives on.
    target.title = null;
    target.modelgridview = null;
    target.colorgridview = null;
    target.back = null;
    target.person = null;
    target.meimg = null;
    target.addnum = null;
    target.address = null;
    target.webView = null;
    target.productdetails_buy = null;
    target.addcart = null;
    target.phone = null;
    target.ask = null;
    target.commentListView = null;
    target.sharelayout = null;
    target.collectionlayout = null;
    target.scrollView = null;
    target.llayout = null;
    target.scrollviewllayout = null;
    target.breif = null;
    target.newprice = null;
    target.oldprice = null;
    target.contents = null;
    target.collection = null;
    target.comment = null;
    target.buynum = null;
    target.frightcost = null;
    target.models = null;
    target.colors = null;
    target.choise = null;
    target.isbuyimg = null;
    target.serviceprice = null;
    target.pricesLayout = null;
    target.reducenum = null;
    target.isbuylayout = null;
    target.productdetails_xgdp = null;
    target.aboutparstListview = null;
    target.horizontalScrollView1 = null;
    target.partchoicenum = null;
    target.tatol = null;
    target.help = null;
    target.productdetailsRel = null;
    target.productdetailsViewline = null;
    target.function = null;
    target.usercomment = null;
    target.floatlayout = null;

    // Each listener's anonymous class captures target. Removing the listener breaks the
    // view-to-target reference, and the raw view reference is dropped right after.
    backView.setOnClickListener(null);
    backView = null;
    personView.setOnClickListener(null);
    personView = null;
    addnumView.setOnClickListener(null);
    addnumView = null;
    addressView.setOnClickListener(null);
    addressView = null;
    productdetailsBuyView.setOnClickListener(null);
    productdetailsBuyView = null;
    addcartView.setOnClickListener(null);
    addcartView = null;
    phoneView.setOnClickListener(null);
    phoneView = null;
    askView.setOnClickListener(null);
    askView = null;
    sharelayoutView.setOnClickListener(null);
    sharelayoutView = null;
    collectionlayoutView.setOnClickListener(null);
    collectionlayoutView = null;
    reducenumView.setOnClickListener(null);
    reducenumView = null;
    isbuylayoutView.setOnClickListener(null);
    isbuylayoutView = null;
    helpView.setOnClickListener(null);
    helpView = null;
    functionView.setOnClickListener(null);
    functionView = null;
    usercommentView.setOnClickListener(null);
    usercommentView = null;

    // Done last; from here on any further unbind call throws.
    this.target = null;
  }
}
