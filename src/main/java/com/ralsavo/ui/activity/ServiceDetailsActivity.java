/*
 * Shows one service's detail page and turns the user's choices into a cart entry or an order.
 * onCreate asks the presenter for the service and its comments, and the callbacks fill the views.
 * A running total is kept from the quantity, the base or city price, and the chosen accessories.
 * The list of chosen parts and the list of part quantities (choiceList) are kept index-aligned by
 * partHandler, and every cart, total and order step depends on that. Buying creates the service
 * order first, then its goods entry, then one order per part in a chain where each callback starts
 * the next part.
 */
package com.ralsavo.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnFocusChange;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.ralsavo.adapter.PartChoiceNumAdapter;
import com.ralsavo.adapter.ProductDeatailsColorAdapter;
import com.ralsavo.adapter.ProductDetailsCommentAdapter;
import com.ralsavo.app.MyApp;
import com.ralsavo.entity.AddressPrice;
import com.ralsavo.entity.Album;
import com.ralsavo.entity.ChoicePartNum;
import com.ralsavo.entity.MyColor;
import com.ralsavo.entity.Order;
import com.ralsavo.entity.Orders;
import com.ralsavo.entity.SerivicePeiJian;
import com.ralsavo.entity.ServiceDetail;
import com.ralsavo.entity.Success;
import com.ralsavo.entity.UserComment;
import com.ralsavo.lgbb.R;
import com.ralsavo.mvp.presenter.ServiceDetailPresenter;
import com.ralsavo.mvp.view.IServiceDetailView;
import com.ralsavo.util.Constant;
import com.ralsavo.util.CountryUtil;
import com.ralsavo.util.DateUtil;
import com.ralsavo.util.NoTitle;
import com.ralsavo.util.T;
import com.ralsavo.util.ViewPagerUtil;
import com.ralsavo.widget.ActionSheetDialog;
import com.ralsavo.widget.MonitorScrollView;
import com.ralsavo.widget.MyWebView;
import com.ralsavo.widget.NoScrollListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务详情：数量、城市价格、配件、收藏、加入购物车、立即购买
 */
public class ServiceDetailsActivity extends Activity implements IServiceDetailView {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.servicedetails_reduce)
    Button reduce;
    @BindView(R.id.servicedetails_add)
    Button add;
    @BindView(R.id.servicedetails_aboutparts_listview)
    GridView aboutparts;
    @BindView(R.id.servicedetails_partsnumlistview)
    NoScrollListView partchoicenum;
    @BindView(R.id.servicedetails_buyknow)
    TextView buyknow;
    @BindView(R.id.servicedetails_webview)
    MyWebView webView;
    @BindView(R.id.servicedetails_listview)
    NoScrollListView mNoScrollListView;
    @BindView(R.id.servicedetails_scrollview)
    MonitorScrollView scrollView;
    @BindView(R.id.servicedetails_floatphone)
    Button callphone;
    @BindView(R.id.servicedetails_ask)
    Button commitask;
    @BindView(R.id.servicedetails_floathelp)
    Button banghelp;
    @BindView(R.id.servicedetails_buy)
    Button servicedetails_buy;
    @BindView(R.id.servicedetails_addcart)
    Button addcart;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.servicedetails_viewpager)
    LinearLayout topViewPager;
    @BindView(R.id.servicedetails_breif)
    TextView breif;
    @BindView(R.id.servicedetails_breif2)
    TextView contents;
    @BindView(R.id.servicedetails_newprice)
    TextView newprice;
    @BindView(R.id.servicedetails_oldprice)
    TextView oldprie;
    @BindView(R.id.servicedetails_sharelayout)
    LinearLayout servicedetails_sharelayout;
    @BindView(R.id.servicedetails_collection)
    ImageView collectionimg;
    @BindView(R.id.servicedetails_collectionlayout)
    LinearLayout addcollection;
    @BindView(R.id.servicedetails_buynum)
    TextView buynum;
    @BindView(R.id.servicedetails_comment)
    TextView commentnum;
    @BindView(R.id.servicedetails_frightcost)
    TextView frightcost;
    @BindView(R.id.servicedetails_choisenum)
    EditText choise;
    @BindView(R.id.servicedetails_xgdp)
    TextView servicedetails_xgdp;
    @BindView(R.id.servicedetails_toaddress)
    TextView toaddress;
    @BindView(R.id.servicedetails_servicecomment)
    TextView servicecomment;
    @BindView(R.id.servicedetails_lllayout)
    LinearLayout scrollviewlayout;
    @BindView(R.id.servicedetails_floatlayout)
    LinearLayout bangllayout;
    @BindView(R.id.servicedetails_tatol)
    TextView totalprice;

    /**
     * Kept so onDestroy can release the view bindings made in onCreate.
     */
    private Unbinder bind;
    private ServiceDetailPresenter presenter;
    /**
     * Stays null until onGetServiceDetail gets a usable response; ready() and the address click
     * check it, so cart, buy and collection actions do nothing before then.
     */
    private ServiceDetail detail;
    /**
     * count is the service quantity, held at 1 or more by readCount and the reduce button; cityid
     * stays 0 until addressPrices runs; collectionid is the id later sent to deleteCollection.
     */
    private int serviceid, count = 1, cityid, collectionid;
    /**
     * price starts as the service's current price and may be replaced by a city price; disPrice is
     * added to each unit in goodsAmount, buy and addCart.
     */
    private double price, disPrice;
    private boolean isCollection;
    /**
     * Base order number: the service order uses suffix "-1" and part i uses "-" + (i + 2).
     */
    private String orderStr;
    /**
     * Grid items at the same index as detail.getPeijian(), so a grid position picks both the label
     * and the part.
     */
    private List<MyColor> partList = new ArrayList<>();
    private List<SerivicePeiJian> parts = new ArrayList<>(); //选中的配件
    /**
     * Parallel to parts: choiceList.get(i) holds the quantity for parts.get(i), so both lists must
     * be added to and removed from at the same index.
     */
    private List<ChoicePartNum> choiceList = new ArrayList<>();
    private PartChoiceNumAdapter choiceAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_servicedetails);
        NoTitle.setTranslucentStatus(this);
        NoTitle.setStatusPadding(this, (ViewGroup) findViewById(R.id.servicedetails_lin));
        bind = ButterKnife.bind(this);
        presenter = new ServiceDetailPresenter(this);
        // The adapter reports quantity changes through numHandler, with the row index as msg.what.
        choiceAdapter = new PartChoiceNumAdapter(this, choiceList, numHandler);
        partchoicenum.setAdapter(choiceAdapter);
        // With no extras, serviceid stays 0 and is sent to the presenter as is.
        if (getIntent().getExtras() != null) {
            serviceid = getIntent().getExtras().getInt("serviceid");
        }
        // Both requests are sent only when a network is present; otherwise detail stays null and
        // the action buttons stay inert.
        if (MyApp.isNetworkConnected(this)) {
            MyApp.getInstance().startProgressDialog(this);
            presenter.getServiceDetail(MyApp.userId, serviceid);
            presenter.getUserComment(serviceid, 1, 10, 2);
        } else {
            T.hint(this, Constant.NET_ERROR);
        }
    }

    @Override
    public void onGetServiceDetail(ServiceDetail d) {
        MyApp.getInstance().stopProgressDialog();
        // A null result or an id of 0 counts as missing, and detail is left unset.
        if (d == null || d.getId() == 0) {
            T.hint(this, "服务不存在");
            return;
        }
        detail = d;
        title.setText(d.getTitle());
        breif.setText(d.getTitle());
        contents.setText(d.getSub_title());
        newprice.setText("￥" + d.getCuPrice());
        // The install fee line is left blank when the service has none.
        oldprie.setText(TextUtils.isEmpty(d.getAn_prices()) ? "" : "安装费:￥" + d.getAn_prices());
        commentnum.setText("评价(" + d.getCommentCount() + ")");
        buynum.setText("已售" + d.getBuyCount());
        frightcost.setText("运费:￥" + d.getWuliuFee());
        isCollection = d.is_collection();
        collectionid = d.getCollectionid();
        collectionimg.setImageResource(isCollection ? R.drawable.check : R.drawable.nocheck);
        ArrayList<ImageView> imgs = new ArrayList<>();
        if (d.getPhoto() != null) {
            for (Album album : d.getPhoto()) {
                ImageView img = new ImageView(this);
                img.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(this).load(album.getOriginal_path()).into(img);
                imgs.add(img);
            }
        }
        // Old pages are removed first so a reload does not stack a second pager.
        topViewPager.removeAllViews();
        topViewPager.addView(new ViewPagerUtil().getViewPager(this, imgs, null, false));
        // Rebuilt from the response with every item unchecked; each label joins the title and the
        // sell price.
        partList.clear();
        if (d.getPeijian() != null) {
            for (SerivicePeiJian p : d.getPeijian()) {
                partList.add(new MyColor(p.getTitle() + " ￥" + p.getSell_price(), p.getSell_price(), false));
            }
        }
        // The accessories heading is hidden when there are no parts.
        servicedetails_xgdp.setVisibility(partList.isEmpty() ? View.GONE : View.VISIBLE);
        aboutparts.setAdapter(new ProductDeatailsColorAdapter(this, partList, partHandler));
        // Inline HTML is preferred over the link URL; with neither, the web view keeps what it
        // had.
        if (!TextUtils.isEmpty(d.getApp_content())) {
            webView.loadDataWithBaseURL(null, d.getApp_content(), "text/html", "utf-8", null);
        } else if (!TextUtils.isEmpty(d.getLink_url())) {
            webView.loadUrl(d.getLink_url());
        }
        // The base price is set before the city lookup, whose answer may replace it later in
        // addressPrices.
        price = d.getCuPrice();
        // A city price is fetched only when a located city name is known; otherwise cityid stays
        // 0.
        if (MyApp.location != null && !TextUtils.isEmpty(MyApp.location.getCity())) {
            presenter.getAddressPrices(MyApp.location.getCity(), serviceid);
        }
        setTotal();
    }

    /** 配件可多选，再点一次取消 */
    private Handler partHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Index into detail.getPeijian() and partList, which share positions.
            int position = msg.getData().getInt("position");
            SerivicePeiJian part = detail.getPeijian().get(position);
            // A part found by indexOf is removed from both lists at the same index; a new one is
            // appended with quantity 1. Example: tap A, then B, giving parts [A, B] and quantities
            // [1, 1]; tap A again and index 0 is removed from both, leaving B at index 0.
            int i = parts.indexOf(part);
            if (i >= 0) {
                parts.remove(i);
                choiceList.remove(i);
            } else {
                parts.add(part);
                choiceList.add(new ChoicePartNum(part.getTitle(), 1));
            }
            // The grid item is checked only when this tap added the part.
            partList.get(position).setCheck(i < 0);
            ((BaseAdapter) aboutparts.getAdapter()).notifyDataSetChanged();
            choiceAdapter.notifyDataSetChanged();
            setTotal();
        }
    };

    private Handler numHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // msg.what is the row in choiceList and "num" is its new quantity.
            choiceList.get(msg.what).setPartnum(msg.getData().getInt("num"));
            choiceAdapter.notifyDataSetChanged();
            setTotal();
        }
    };

    /** 服务金额（不含运费） */
    private double goodsAmount() {
        // Example: price 100, disPrice 20 and count 2 give 240; one part at 30 with quantity 3
        // adds 90, for 330.
        double sum = (price + disPrice) * count;
        for (int i = 0; i < parts.size(); i++) {
            sum += parts.get(i).getSell_price() * choiceList.get(i).getPartnum();
        }
        return sum;
    }

    private double freight() {
        // The service's delivery fee plus each chosen part's own fee, not scaled by part quantity.
        // Example: fee 10 and two parts at 5 each give 20.
        double sum = detail == null ? 0 : detail.getWuliuFee();
        for (SerivicePeiJian p : parts) {
            sum += p.getPeijianyunfei();
        }
        return sum;
    }

    private void setTotal() {
        // The field is rewritten only when its text differs from count.
        if (!String.valueOf(count).equals(choise.getText().toString())) {
            choise.setText(String.valueOf(count));
        }
        // Goods plus freight; with the figures above, 330 + 20 shows "合计:￥350.0".
        totalprice.setText("合计:￥" + (goodsAmount() + freight()));
    }

    /** 读取手动输入的数量 */
    private void readCount() {
        try {
            // Blank, non-numeric or out-of-int-range text gives 1, and 0 or negatives are raised
            // to 1. Example: " 5 " gives 5, "0" gives 1.
            count = Math.max(1, Integer.parseInt(choise.getText().toString().trim()));
        } catch (NumberFormatException e) {
            count = 1;
        }
        setTotal();
    }

    @OnEditorAction(R.id.servicedetails_choisenum)
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        readCount();
        // Returning false leaves the editor action's default handling in place.
        return false;
    }

    @OnFocusChange(R.id.servicedetails_choisenum)
    public void onFocusChange(View v, boolean hasFocus) {
        // Reading on focus loss commits a typed quantity even when no editor action fires.
        if (!hasFocus) {
            readCount();
        }
    }

    private void chooseCity() {
        // Two steps: a province sheet, whose choice opens a sheet of that province's cities.
        final String[] provinces = CountryUtil.getProvinces();
        ActionSheetDialog dialog = new ActionSheetDialog(this).builder().setTitle("请选择省份");
        for (String p : provinces) {
            dialog.addSheetItem(p, ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    // The sheet's which is one ahead of the array index, so which 1 maps to
                    // provinces[0].
                    final String[] citys = CountryUtil.getCitys(provinces[which - 1]);
                    ActionSheetDialog cityDialog = new ActionSheetDialog(ServiceDetailsActivity.this).builder().setTitle("请选择城市");
                    for (String c : citys) {
                        cityDialog.addSheetItem(c, ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                MyApp.getInstance().startProgressDialog(ServiceDetailsActivity.this);
                                // The answer arrives in addressPrices, which closes the progress
                                // dialog.
                                presenter.getAddressPrices(citys[which - 1], serviceid);
                            }
                        });
                    }
                    cityDialog.show();
                }
            });
        }
        dialog.show();
    }

    /**
     * Checked in order: data loaded, network present, user logged in. A logged-out user is sent to
     * LoginActivity and the action stops.
     */
    private boolean ready() {
        if (detail == null) {
            return false;
        }
        if (!MyApp.isNetworkConnected(this)) {
            T.hint(this, Constant.NET_ERROR);
            return false;
        }
        if (MyApp.userId == 0) {
            startActivity(new Intent(this, LoginActivity.class));
            return false;
        }
        return true;
    }

    @OnClick({R.id.back, R.id.servicedetails_reduce, R.id.servicedetails_add, R.id.servicedetails_buyknow, R.id.servicedetails_floatphone,
            R.id.servicedetails_ask, R.id.servicedetails_floathelp, R.id.servicedetails_buy, R.id.servicedetails_addcart,
            R.id.servicedetails_sharelayout, R.id.servicedetails_collectionlayout, R.id.servicedetails_choisenum,
            R.id.servicedetails_toaddress, R.id.servicedetails_servicecomment})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.servicedetails_add:
                // Reading first makes a typed but uncommitted value the base. Example: field shows
                // "7" while count is 3, so add gives 8.
                readCount();
                count++;
                setTotal();
                break;
            case R.id.servicedetails_reduce:
                readCount();
                // The quantity never drops below 1.
                if (count > 1) {
                    count--;
                }
                setTotal();
                break;
            case R.id.servicedetails_choisenum:
                // Selecting all on tap lets typing replace the whole number.
                choise.selectAll();
                break;
            case R.id.servicedetails_toaddress:
                if (detail != null) {
                    chooseCity();
                }
                break;
            case R.id.servicedetails_addcart:
                readCount();
                if (ready()) {
                    MyApp.getInstance().startProgressDialog(this);
                    // Accessories are not sent here; the addCart callback adds them under the
                    // returned cart id.
                    presenter.addCart(MyApp.userId, serviceid, count, price, disPrice, cityid);
                }
                break;
            case R.id.servicedetails_buy:
            case R.id.servicedetails_buyknow:
                readCount();
                if (ready()) {
                    buy();
                }
                break;
            case R.id.servicedetails_collectionlayout:
                // The current isCollection decides between removing (by collectionid) and adding.
                if (ready()) {
                    MyApp.getInstance().startProgressDialog(this);
                    if (isCollection) {
                        presenter.deleteCollection(collectionid);
                    } else {
                        presenter.addCollection(MyApp.userId, serviceid);
                    }
                }
                break;
            case R.id.servicedetails_sharelayout:
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                // Shared text is the shown title followed by the share link constant.
                share.putExtra(Intent.EXTRA_TEXT, title.getText() + " " + Constant.SHAREURL);
                startActivity(Intent.createChooser(share, "分享"));
                break;
            case R.id.servicedetails_floatphone:
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(Constant.TEL)));
                break;
            case R.id.servicedetails_ask:
                web("咨询", Constant.ASK_URL);
                break;
            case R.id.servicedetails_floathelp:
                web("帮助中心", Constant.url("http://203.0.113.10:83//CollegeType/HelpConter"));
                break;
            case R.id.servicedetails_servicecomment:
                // Toggles between the comment list and the web description, so only one is visible
                // at a time.
                boolean showComment = mNoScrollListView.getVisibility() != View.VISIBLE;
                mNoScrollListView.setVisibility(showComment ? View.VISIBLE : View.GONE);
                webView.setVisibility(showComment ? View.GONE : View.VISIBLE);
                break;
        }
    }

    /**
     * Opens WebViewActivity, passing the title and url as extras.
     */
    private void web(String title, String url) {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    /** 立即购买：同购物车结算，先生成服务订单，再逐个生成配件订单 */
    private void buy() {
        orderStr = DateUtil.getOrderStr(2);
        MyApp.type = 1;
        // Shared order list, rebuilt each time: the service first, then one Order per chosen part
        // in selection order.
        MyApp.orderslist.clear();
        Order order = new Order();
        order.setId(serviceid);
        order.setPhoto(detail.getImg_url());
        order.setTitle(detail.getTitle());
        // Unit price includes disPrice, matching goodsAmount.
        order.setPrice(price + disPrice);
        order.setCount(count);
        MyApp.orderslist.add(order);
        for (int i = 0; i < parts.size(); i++) {
            Order part = new Order();
            part.setPhoto(parts.get(i).getImg_url());
            part.setTitle(parts.get(i).getTitle());
            part.setPrice(parts.get(i).getSell_price());
            part.setCount(choiceList.get(i).getPartnum());
            MyApp.orderslist.add(part);
        }
        // amount excludes freight; freight is kept apart and the order total sent is their sum.
        MyApp.amount = goodsAmount();
        MyApp.product_freight_money = freight();
        // Only the service share, (price + disPrice) × count; parts get their own orders later.
        double goods = (price + disPrice) * count;
        MyApp.getInstance().startProgressDialog(this);
        // The answer arrives in add_OrdersResult; no part order is made here.
        presenter.add_ordersCollection("", goods, goods, MyApp.username, MyApp.userId, "", MyApp.tel, "", "", 1, "待付款", 2, true,
                MyApp.amount + MyApp.product_freight_money, disPrice, orderStr + "-1");
    }

    private void addPartOrder(int i) {
        SerivicePeiJian part = parts.get(i);
        // One part's money: sell price × quantity plus its own fee. Example: 30 × 3 + 5 = 95.
        double money = part.getSell_price() * choiceList.get(i).getPartnum() + part.getPeijianyunfei();
        // position i travels with the request so the callback knows which part it is for.
        presenter.add_ordersCollection_Peijian("", money, money, MyApp.username, MyApp.userId, "", MyApp.tel, "", "", 1, "待付款", 2, true,
                MyApp.amount + MyApp.product_freight_money, 0, orderStr + "-" + (i + 2), i);
    }

    @Override
    public void add_OrdersResult(Orders orders) {
        MyApp.getInstance().stopProgressDialog();
        // A failed service order stops the whole flow: no goods entry, no part orders, no
        // settlement screen.
        if (orders == null || orders.getId() == 0) {
            T.hint(this, "下单失败");
            return;
        }
        MyApp.orderid = orders.getId();
        MyApp.orderid_no = orders.getOrderid();
        // The goods entry's callback starts the part chain; the settlement screen opens at once,
        // without waiting for it.
        presenter.add_Goods_ordersCollection(orders.getId(), serviceid, detail.getTitle(), price, price, count, detail.getImg_url(),
                MyApp.userId, false, disPrice, cityid, 3);
        Intent intent = new Intent(this, SettlementActivity.class);
        intent.putExtra("amount", String.valueOf(MyApp.amount));
        intent.putExtra("isService", true);
        startActivity(intent);
    }

    @Override
    public void add_Goods_OrdersResult(Success success) {
        // The part chain starts at index 0 only when the service goods entry came back non-null
        // and parts were chosen.
        if (success != null && !parts.isEmpty()) {
            addPartOrder(0);
        }
    }

    @Override
    public void add_OrdersResult_Peijian(Orders orders, int position) {
        // A created part order gets its goods entry, whose callback moves on; a failed one skips
        // straight to the next part so the rest are still tried.
        if (orders != null) {
            SerivicePeiJian part = parts.get(position);
            presenter.add_Goods_ordersCollection_Peijian(orders.getId(), part.getId(), part.getTitle(), part.getSell_price(),
                    part.getSell_price(), choiceList.get(position).getPartnum(), part.getImg_url(), MyApp.userId, true, 0, cityid, 3, position);
        } else {
            T.hint(this, "配件下单失败");
            if (position + 1 < parts.size()) {
                addPartOrder(position + 1);
            }
        }
    }

    @Override
    public void add_Goods_OrdersResult_Peijian(Success success, int position) {
        if (success == null) {
            T.hint(this, "配件下单失败");
        }
        // The chain goes on whether or not this entry succeeded. Example with 3 parts: 0, then 1,
        // then 2, stopping when position + 1 equals 3.
        if (position + 1 < parts.size()) {
            addPartOrder(position + 1);
        }
    }

    @Override
    public void addressPrices(AddressPrice addressPrice) {
        MyApp.getInstance().stopProgressDialog();
        // A null answer keeps the current city, price and total.
        if (addressPrice == null) {
            return;
        }
        toaddress.setText(addressPrice.getCitytitle());
        // The city's prices are still applied when it does not offer the service.
        if (!addressPrice.isService()) {
            T.hint(this, "该城市暂不提供此服务");
        }
        cityid = addressPrice.getCityid();
        // A city price of 0 or less keeps the current price, while disPrice is always replaced.
        if (addressPrice.getPrice() > 0) {
            price = addressPrice.getPrice();
        }
        disPrice = addressPrice.getDisPrice();
        newprice.setText("￥" + price);
        setTotal();
    }

    @Override
    public void UserComment(List<UserComment> list) {
        // A null list leaves any earlier adapter in place.
        if (list != null) {
            mNoScrollListView.setAdapter(new ProductDetailsCommentAdapter(this, list));
        }
    }

    /** 加入购物车的返回msg为购物车id，选中的配件随后加入该项 */
    @Override
    public void addCart(String rs) {
        MyApp.getInstance().stopProgressDialog();
        // The reply must parse to a nonzero integer cart id; anything else counts as failure.
        // Example: "57" adds each part to cart 57.
        int shoppingid = 0;
        try {
            shoppingid = Integer.parseInt(rs);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (shoppingid == 0) {
            T.hint(this, "加入购物车失败");
            return;
        }
        // One request per part, with its quantity from choiceList; the success hint shows without
        // waiting for the answers in addParts.
        for (int i = 0; i < parts.size(); i++) {
            presenter.uploadParts(shoppingid, parts.get(i).getId(), choiceList.get(i).getPartnum());
        }
        T.hint(this, "已加入购物车");
    }

    @Override
    public void addParts(boolean success) {
        if (!success) {
            T.hint(this, "配件加入购物车失败");
        }
    }

    @Override
    public void addCollection(String rs) {
        MyApp.getInstance().stopProgressDialog();
        // Success only when the reply parses as an integer, which becomes the id used for
        // deletion.
        try {
            collectionid = Integer.parseInt(rs);
            isCollection = true;
            collectionimg.setImageResource(R.drawable.check);
            T.hint(this, "收藏成功");
        } catch (Exception e) {
            T.hint(this, "收藏失败");
        }
    }

    @Override
    public void deleteCollection(String rs) {
        // The reply is not inspected; the item is shown as not collected either way.
        MyApp.getInstance().stopProgressDialog();
        isCollection = false;
        collectionimg.setImageResource(R.drawable.nocheck);
        T.hint(this, "已取消收藏");
    }

    @Override
    public void CallBackErr(Throwable throwable) {
        // Shared error callback for presenter requests; it closes any open progress dialog.
        MyApp.getInstance().stopProgressDialog();
        T.hint(this, Constant.NET_ERROR);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the view references bound in onCreate.
        if (bind != null) {
            bind.unbind();
        }
    }
}
