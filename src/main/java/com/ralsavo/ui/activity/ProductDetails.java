/*
 * Product page. onCreate reads pro_id and asks ProductPresenter for the product and the first page
 * of comments. The presenter answers through the ProductDetailsView callbacks, which fill the
 * views and set the price state. Choices of model, colour, parts with their quantities, install
 * service, count and city change fields that goodsAmount and freight combine into the shown total.
 * Cart, buy and collect actions pass through ready() and then run chains of presenter calls, each
 * continued from the callback of the previous one.
 */
package com.ralsavo.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.ralsavo.adapter.PartChoiceNumAdapter;
import com.ralsavo.adapter.ProductDeatailsColorAdapter;
import com.ralsavo.adapter.ProductDetailsCommentAdapter;
import com.ralsavo.app.MyApp;
import com.ralsavo.entity.AddressPrice;
import com.ralsavo.entity.Album;
import com.ralsavo.entity.ChoicePartNum;
import com.ralsavo.entity.IsServiceBean;
import com.ralsavo.entity.MyColor;
import com.ralsavo.entity.Order;
import com.ralsavo.entity.Orders;
import com.ralsavo.entity.ProductRealDetail;
import com.ralsavo.entity.SerivicePeiJian;
import com.ralsavo.entity.Success;
import com.ralsavo.entity.UserComment;
import com.ralsavo.lgbb.R;
import com.ralsavo.mvp.presenter.ProductPresenter;
import com.ralsavo.mvp.view.ProductDetailsView;
import com.ralsavo.util.Constant;
import com.ralsavo.util.CountryUtil;
import com.ralsavo.util.DateUtil;
import com.ralsavo.util.NoTitle;
import com.ralsavo.util.T;
import com.ralsavo.util.ViewPagerUtil;
import com.ralsavo.widget.ActionSheetDialog;
import com.ralsavo.widget.MonitorScrollView;
import com.ralsavo.widget.MyWebView;
import com.ralsavo.widget.NoScrollGridView;
import com.ralsavo.widget.NoScrollListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情：型号/颜色、数量、配件、安装服务、收藏、加入购物车、立即购买
 */
public class ProductDetails extends Activity implements ProductDetailsView {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.producedetails_gridview_model)
    NoScrollGridView modelgridview;
    @BindView(R.id.producedetails_gridview_color)
    NoScrollGridView colorgridview;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title_person)
    FrameLayout person;
    @BindView(R.id.title_personimg)
    ImageView meimg;
    @BindView(R.id.productdetails_add)
    Button addnum;
    @BindView(R.id.productdetails_foraddress)
    TextView address;
    @BindView(R.id.producedetails_webview)
    MyWebView webView;
    @BindView(R.id.productdetails_buy)
    Button productdetails_buy;
    @BindView(R.id.productdetails_addcart)
    Button addcart;
    @BindView(R.id.productdetails_floatphone)
    Button phone;
    @BindView(R.id.productdetails_floatask)
    Button ask;
    @BindView(R.id.producedetails_commentlist)
    NoScrollListView commentListView;
    @BindView(R.id.producedetails_sharelayout)
    LinearLayout sharelayout;
    @BindView(R.id.producedetails_collectionlayout)
    LinearLayout collectionlayout;
    @BindView(R.id.producedetails_scrollview)
    MonitorScrollView scrollView;
    @BindView(R.id.producedetails_viewpager)
    LinearLayout llayout;
    @BindView(R.id.producedetails_lllayout)
    LinearLayout scrollviewllayout;
    @BindView(R.id.producedetails_breif)
    TextView breif;
    @BindView(R.id.producedetails_newprice)
    TextView newprice;
    @BindView(R.id.producedetails_oldprice)
    TextView oldprice;
    @BindView(R.id.producedetails_breif2)
    TextView contents;
    @BindView(R.id.producedetails_collection)
    ImageView collection;
    @BindView(R.id.producedetails_comment)
    TextView comment;
    @BindView(R.id.producedetails_buynum)
    TextView buynum;
    @BindView(R.id.producedetails_frightcost)
    TextView frightcost;
    @BindView(R.id.producedetails_models)
    TextView models;
    @BindView(R.id.producedetails_colors)
    TextView colors;
    @BindView(R.id.productdetails_choisenum)
    TextView choise;
    @BindView(R.id.productdetails_isbuyimg)
    ImageView isbuyimg;
    @BindView(R.id.productdetails_serviceprice)
    TextView serviceprice;
    @BindView(R.id.productdetails_forpricesllayout)
    LinearLayout pricesLayout;
    @BindView(R.id.productdetails_reduce)
    Button reducenum;
    @BindView(R.id.productdetails_isbuylayout)
    LinearLayout isbuylayout;
    @BindView(R.id.productdetails_xgdp)
    TextView productdetails_xgdp;
    @BindView(R.id.productdetails_aboutparts_listview)
    GridView aboutparstListview;
    @BindView(R.id.horizontalScrollView1)
    HorizontalScrollView horizontalScrollView1;
    @BindView(R.id.productdetails_partsnumlistview)
    NoScrollListView partchoicenum;
    @BindView(R.id.productdetails_tatol)
    TextView tatol;
    @BindView(R.id.productdetails_floathelp)
    Button help;
    @BindView(R.id.productdetails_rel)
    RelativeLayout productdetailsRel;
    @BindView(R.id.productdetails_viewline)
    View productdetailsViewline;
    @BindView(R.id.productdetails_function)
    TextView function;
    @BindView(R.id.productdetails_image)
    TextView usercomment;
    @BindView(R.id.productdetails_floatlayout)
    LinearLayout floatlayout;

    private Unbinder bind;
    private ProductPresenter presenter;
    private ProductRealDetail detail;
    /**
     * count starts at 1 and the reduce button never takes it below 1. cityid and collectionid stay
     * 0 until a server answer sets them.
     */
    private int proId, count = 1, cityid, collectionid;
    /**
     * price starts as the product's current price and may be replaced by a city price. disPrice is
     * the per-unit install fee, added only while isbuy is set.
     */
    private double price, disPrice;
    /**
     * isService means the chosen city offers installation. isbuy is the user's install choice, and
     * it is forced off when the city has no service.
     */
    private boolean isService, isbuy, isCollection;
    /**
     * Base order number for one purchase. The main order uses the suffix -1, and part i uses
     * -(i+2).
     */
    private String orderStr;
    private List<MyColor> modelList = new ArrayList<>(), colorList = new ArrayList<>(), partList = new ArrayList<>();
    private List<SerivicePeiJian> parts = new ArrayList<>(); //选中的配件
    /**
     * Kept parallel to parts: index i holds the quantity of parts[i]. Both lists must gain and
     * lose entries at the same index, or totals and orders pair wrong parts and counts.
     */
    private List<ChoicePartNum> choiceList = new ArrayList<>();
    private PartChoiceNumAdapter choiceAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_productdetails);
        NoTitle.setTranslucentStatus(this);
        NoTitle.setStatusPadding(this, (ViewGroup) findViewById(R.id.productdetails_lin));
        bind = ButterKnife.bind(this);
        presenter = new ProductPresenter(this);
        // The quantity adapter reports changes through numHandler, with the row index as the
        // message's what.
        choiceAdapter = new PartChoiceNumAdapter(this, choiceList, numHandler);
        partchoicenum.setAdapter(choiceAdapter);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            proId = bundle.getInt("pro_id");
            if (bundle.getString("product") != null) { //ProductListActivity只传商品名
                title.setText(bundle.getString("product"));
            }
        }
        // Without a product id nothing is requested. detail stays null, so ready() and the city
        // picker refuse to act.
        if (proId == 0) {
            return;
        }
        if (MyApp.isNetworkConnected(this)) {
            MyApp.getInstance().startProgressDialog(this);
            // The two answers arrive in setProductDetails and UserComment.
            presenter.getProductDetailsBean(proId, MyApp.userId);
            presenter.getComment(proId, 1, 10, 1);
        } else {
            T.hint(this, Constant.NET_ERROR);
        }
    }

    @Override
    public void setProductDetails(ProductRealDetail d) {
        MyApp.getInstance().stopProgressDialog();
        // A null answer or id 0 means there is no product, and detail stays null.
        if (d == null || d.getId() == 0) {
            T.hint(this, "商品不存在");
            return;
        }
        detail = d;
        title.setText(d.getTitle());
        breif.setText(d.getTitle());
        contents.setText(d.getSub_title());
        newprice.setText("￥" + d.getCuPrice());
        oldprice.setText("￥" + d.getOgPirce());
        comment.setText("评价(" + d.getCommentCount() + ")");
        buynum.setText("已售" + d.getSell_num());
        frightcost.setText("运费:￥" + d.getLogisticsPrice());
        // The collection state and its id come from the detail. The id is needed later to remove
        // the collection.
        isCollection = d.is_collection();
        collectionid = d.getCollectionid();
        collection.setImageResource(isCollection ? R.drawable.check : R.drawable.nocheck);
        ArrayList<ImageView> imgs = new ArrayList<>();
        if (d.getAlbumsList() != null) {
            for (Album album : d.getAlbumsList()) {
                ImageView img = new ImageView(this);
                img.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(this).load(album.getOriginal_path()).into(img);
                imgs.add(img);
            }
        }
        // Old views are removed first, so a repeated answer does not stack a second image pager.
        llayout.removeAllViews();
        llayout.addView(new ViewPagerUtil().getViewPager(this, imgs, null, false));
        // Models and colours preselect their first entry. Parts start with none selected.
        fill(modelList, d.getModelList(), null, modelgridview, models);
        fill(colorList, d.getColorList(), null, colorgridview, colors);
        fill(partList, null, d.getPeijian(), aboutparstListview, productdetails_xgdp);
        // Inline HTML content takes priority over the link URL. If both are empty, the web view is
        // left blank.
        if (!TextUtils.isEmpty(d.getApp_content())) {
            webView.loadDataWithBaseURL(null, d.getApp_content(), "text/html", "utf-8", null);
        } else if (!TextUtils.isEmpty(d.getLink_url())) {
            webView.loadUrl(d.getLink_url());
        }
        price = d.getCuPrice();
        IsServiceBean city = d.getCityResult();
        // With a located city, its prices are requested and applied in addressPrices. Otherwise
        // the city that comes with the detail is applied directly. If neither exists, the install
        // options keep their defaults.
        if (MyApp.location != null && !TextUtils.isEmpty(MyApp.location.getCity())) {
            presenter.getAddressPrices(MyApp.location.getCity(), proId);
        } else if (city != null) {
            setCity(city.isService(), city.getCityid(), city.getCitytitle(), city.getPrice(), city.getDisPrice());
        }
        setTotal();
    }

    /** 型号、颜色、配件的可选列表 */
    private void fill(List<MyColor> list, List<String> names, List<SerivicePeiJian> peijian, GridView grid, TextView label) {
        // The list is cleared first so a second call does not append duplicates. The same list
        // instance stays tied to its ChoiceHandler.
        list.clear();
        if (names != null) {
            for (int i = 0; i < names.size(); i++) {
                // Every name gets the product's current price, and only index 0 starts checked.
                list.add(new MyColor(names.get(i), detail.getCuPrice(), i == 0));
            }
        }
        if (peijian != null) {
            for (SerivicePeiJian p : peijian) {
                // Part entries show the title and price and always start unchecked. Their
                // positions match detail.getPeijian(), which ChoiceHandler uses to find the tapped
                // part.
                list.add(new MyColor(p.getTitle() + " ￥" + p.getSell_price(), p.getSell_price(), false));
            }
        }
        // The section label is hidden when there is nothing to choose.
        label.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
        grid.setAdapter(new ProductDeatailsColorAdapter(this, list, new ChoiceHandler(list, grid)));
    }

    /**
     * Receives the tapped position, under the Bundle key "position", from the colour/model adapter
     * of one list. It refreshes that list's grid afterwards.
     */
    private class ChoiceHandler extends Handler {
        private List<MyColor> list;
        private GridView grid;

        ChoiceHandler(List<MyColor> list, GridView grid) {
            this.list = list;
            this.grid = grid;
        }

        @Override
        public void handleMessage(Message msg) {
            int position = msg.getData().getInt("position");
            // This is a reference comparison, so only the partList instance takes the multi-select
            // branch.
            if (list == partList) { //配件可多选，再点一次取消
                SerivicePeiJian part = detail.getPeijian().get(position);
                // A found index means the part is already selected, so it is removed from both
                // parallel lists at that index. Otherwise it is appended with quantity 1.
                int i = parts.indexOf(part);
                if (i >= 0) {
                    parts.remove(i);
                    choiceList.remove(i);
                } else {
                    parts.add(part);
                    choiceList.add(new ChoicePartNum(part.getTitle(), 1));
                }
                // i < 0 means the part was just added, so it becomes checked. For example, tapping
                // part 2 once checks it, and tapping it again unchecks it and drops its quantity
                // row.
                list.get(position).setCheck(i < 0);
                choiceAdapter.notifyDataSetChanged();
                setTotal();
            } else {
                // Models and colours are single-choice: only the tapped position stays checked.
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setCheck(i == position);
                }
            }
            ((BaseAdapter) grid.getAdapter()).notifyDataSetChanged();
        }
    }

    /**
     * what is the part row index, the same index as in parts and choiceList. The "num" extra is
     * the new quantity.
     */
    private Handler numHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            choiceList.get(msg.what).setPartnum(msg.getData().getInt("num"));
            choiceAdapter.notifyDataSetChanged();
            setTotal();
        }
    };

    /**
     * Returns the name of the first checked entry. It returns an empty string when none is checked
     * or the list is empty, for example for a product without models.
     */
    private String checked(List<MyColor> list) {
        for (MyColor c : list) {
            if (c.isCheck()) {
                return c.getName();
            }
        }
        return "";
    }

    private void setCity(boolean service, int cityid, String city, double price, double disPrice) {
        isService = service;
        this.cityid = cityid;
        address.setText(city);
        // A city price of 0 or less keeps the current price. Example: city price 0 with product
        // price 99 still shows ￥99.0.
        if (price > 0) {
            this.price = price;
        }
        newprice.setText("￥" + this.price);
        // disPrice is stored even without service, but isbuy is then false, so the fee is not
        // charged.
        this.disPrice = disPrice;
        serviceprice.setText("安装费:￥" + disPrice);
        pricesLayout.setVisibility(service ? View.VISIBLE : View.GONE);
        // Turning isbuy off here keeps the install fee out of totals and orders for cities without
        // service.
        if (!service) {
            isbuy = false;
        }
        isbuyimg.setImageResource(isbuy ? R.drawable.needinstall_check : R.drawable.needinstall);
        setTotal();
    }

    /** 商品金额（不含运费） */
    private double goodsAmount() {
        // Example: price 100, disPrice 20, isbuy true and count 2 give (100+20)*2 = 240. One part
        // at 15 with quantity 3 adds 45, for 285. This relies on parts and choiceList having the
        // same length.
        double sum = (price + (isbuy ? disPrice : 0)) * count;
        for (int i = 0; i < parts.size(); i++) {
            sum += parts.get(i).getSell_price() * choiceList.get(i).getPartnum();
        }
        return sum;
    }

    private double freight() {
        // Product freight is counted once whatever the count, plus each selected part's freight
        // once whatever its quantity. The result is 0 before the detail loads.
        double sum = detail == null ? 0 : detail.getLogisticsPrice();
        for (SerivicePeiJian p : parts) {
            sum += p.getPeijianyunfei();
        }
        return sum;
    }

    private void setTotal() {
        choise.setText(String.valueOf(count));
        // Continuing the example, freight 10 plus a part freight of 5 shows "合计:￥300.0". The
        // double is concatenated without formatting.
        tatol.setText("合计:￥" + (goodsAmount() + freight()));
    }

    private void chooseCity() {
        // Two-step picker: a province sheet, then a city sheet. The chosen city's prices are
        // fetched and applied in addressPrices.
        final String[] provinces = CountryUtil.getProvinces();
        ActionSheetDialog dialog = new ActionSheetDialog(this).builder().setTitle("请选择省份");
        for (String p : provinces) {
            dialog.addSheetItem(p, ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    // which is used as 1-based: the first sheet item maps to array index 0.
                    final String[] citys = CountryUtil.getCitys(provinces[which - 1]);
                    ActionSheetDialog cityDialog = new ActionSheetDialog(ProductDetails.this).builder().setTitle("请选择城市");
                    for (String c : citys) {
                        cityDialog.addSheetItem(c, ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                MyApp.getInstance().startProgressDialog(ProductDetails.this);
                                presenter.getAddressPrices(citys[which - 1], proId);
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
     * Guards the order, cart and collection actions. It needs a loaded detail, a network
     * connection and a logged-in user. A userId of 0 opens the login screen instead.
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

    @OnClick({R.id.back, R.id.title_person, R.id.productdetails_add, R.id.productdetails_foraddress, R.id.productdetails_buy,
            R.id.productdetails_addcart, R.id.productdetails_floatphone, R.id.productdetails_floatask, R.id.producedetails_sharelayout,
            R.id.producedetails_collectionlayout, R.id.productdetails_reduce, R.id.productdetails_isbuylayout, R.id.productdetails_floathelp,
            R.id.productdetails_function, R.id.productdetails_image})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.title_person:
                startActivity(new Intent(this, MeActivity.class));
                break;
            case R.id.productdetails_add:
                count++;
                setTotal();
                break;
            case R.id.productdetails_reduce:
                // The count never drops below 1. setTotal still runs so the display stays in step.
                if (count > 1) {
                    count--;
                }
                setTotal();
                break;
            case R.id.productdetails_foraddress:
                if (detail != null) {
                    chooseCity();
                }
                break;
            case R.id.productdetails_isbuylayout:
                // Installation can be toggled only where the chosen city offers the service.
                if (!isService) {
                    T.hint(this, "该城市暂不提供安装服务");
                    break;
                }
                isbuy = !isbuy;
                isbuyimg.setImageResource(isbuy ? R.drawable.needinstall_check : R.drawable.needinstall);
                setTotal();
                break;
            case R.id.productdetails_addcart:
                if (ready()) {
                    MyApp.getInstance().startProgressDialog(this);
                    // Sends the unit price, the selected model and colour names (empty if none),
                    // and the install fee only when chosen. Selected parts are attached after the
                    // cart id returns in addCart.
                    presenter.addCart(MyApp.userId, proId, count, 1, checked(modelList), checked(colorList), price, isbuy,
                            isbuy ? disPrice : 0, cityid);
                }
                break;
            case R.id.productdetails_buy:
                if (ready()) {
                    buy();
                }
                break;
            case R.id.producedetails_collectionlayout:
                if (ready()) {
                    MyApp.getInstance().startProgressDialog(this);
                    // Toggles from the current state. Removal uses collectionid, which comes from
                    // the detail or from the last successful add.
                    if (isCollection) {
                        presenter.deleteCollection(collectionid);
                    } else {
                        presenter.addCollection(MyApp.userId, proId);
                    }
                }
                break;
            case R.id.producedetails_sharelayout:
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_TEXT, title.getText() + " " + Constant.SHAREURL);
                startActivity(Intent.createChooser(share, "分享"));
                break;
            case R.id.productdetails_floatphone:
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(Constant.TEL)));
                break;
            case R.id.productdetails_floatask:
                web("咨询", Constant.ASK_URL);
                break;
            case R.id.productdetails_floathelp:
                web("帮助中心", Constant.url("http://203.0.113.10:83//CollegeType/HelpConter"));
                break;
            case R.id.productdetails_function:
                // Switches the lower area between the description web view and the comment list.
                // The two views are never shown together.
                webView.setVisibility(View.VISIBLE);
                commentListView.setVisibility(View.GONE);
                break;
            case R.id.productdetails_image:
                webView.setVisibility(View.GONE);
                commentListView.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void web(String title, String url) {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    /** 立即购买：同购物车结算，先生成商品订单，再逐个生成配件订单 */
    private void buy() {
        // orderStr is the shared base number whose suffixes link the main order and the part
        // orders.
        orderStr = DateUtil.getOrderStr(1);
        MyApp.type = 1;
        // The shared MyApp order state is reset for this purchase. orderslist then gets the
        // product, each selected part and, optionally, a service line.
        MyApp.orderslist.clear();
        Order order = new Order();
        order.setId(proId);
        order.setPhoto(detail.getImg_url());
        order.setTitle(detail.getTitle());
        order.setPrice(price);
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
        // The service line is added only when installation is chosen and the fee is non-zero. Its
        // count equals the product count.
        if (isbuy && disPrice != 0) {
            Order service = new Order();
            service.setPhoto(detail.getImg_url());
            service.setTitle("服务");
            service.setPrice(disPrice);
            service.setCount(count);
            MyApp.orderslist.add(service);
        }
        // amount is the goods total including parts. Freight is kept separately, and their sum is
        // sent as the order total.
        MyApp.amount = goodsAmount();
        MyApp.product_freight_money = freight();
        // goods leaves out parts, for example (100+20)*2 = 240. Parts get their own orders through
        // addPartOrder.
        double goods = (price + (isbuy ? disPrice : 0)) * count;
        MyApp.getInstance().startProgressDialog(this);
        // The answer arrives in add_OrdersResult, which continues the chain.
        presenter.add_ordersCollection("", goods, goods, MyApp.username, MyApp.userId, "", MyApp.tel, "", "", 1, "待付款", 1, false,
                MyApp.amount + MyApp.product_freight_money, isbuy ? disPrice : 0, orderStr + "-1");
    }

    private void addPartOrder(int i) {
        SerivicePeiJian part = parts.get(i);
        // A part order's amount is its price times its quantity plus that part's freight, for
        // example 15*3+5 = 50. Index i is sent with the request so the callbacks know which part
        // answered.
        double money = part.getSell_price() * choiceList.get(i).getPartnum() + part.getPeijianyunfei();
        presenter.add_ordersCollection_Peijian("", money, money, MyApp.username, MyApp.userId, "", MyApp.tel, "", "", 1, "待付款", 1, false,
                MyApp.amount + MyApp.product_freight_money, 0, orderStr + "-" + (i + 2), i);
    }

    @Override
    public void add_OrdersResult(Orders orders) {
        MyApp.getInstance().stopProgressDialog();
        // A null answer or id 0 means the main order was not created, and the chain stops here.
        if (orders == null || orders.getId() == 0) {
            T.hint(this, "下单失败");
            return;
        }
        // The returned order id and number are stored in MyApp. Then the product line is attached
        // to that order, and the next step runs in add_Goods_OrdersResult.
        MyApp.orderid = orders.getId();
        MyApp.orderid_no = orders.getOrderid();
        presenter.add_Goods_ordersCollection(orders.getId(), proId, detail.getTitle(), price, price, count, detail.getImg_url(),
                MyApp.userId, false, isbuy ? disPrice : 0, cityid, 1);
        // Settlement opens at once, without waiting for the goods or part requests. The amount
        // passed is the goods total without freight.
        Intent intent = new Intent(this, SettlementActivity.class);
        intent.putExtra("amount", String.valueOf(MyApp.amount));
        intent.putExtra("isService", false);
        startActivity(intent);
    }

    @Override
    public void add_Goods_OrdersResult(Success success) {
        // The part chain starts at index 0 only when the goods line succeeded and parts are
        // selected.
        if (success != null && !parts.isEmpty()) {
            addPartOrder(0);
        }
    }

    @Override
    public void add_OrdersResult_Peijian(Orders orders, int position) {
        // When a part order is created, its goods line is attached, and that callback moves the
        // chain on. When it fails, the chain skips to the next part so one failure does not stop
        // the rest.
        if (orders != null) {
            SerivicePeiJian part = parts.get(position);
            presenter.add_Goods_ordersCollection_Peijian(orders.getId(), part.getId(), part.getTitle(), part.getSell_price(),
                    part.getSell_price(), choiceList.get(position).getPartnum(), part.getImg_url(), MyApp.userId, true, 0, cityid, 1, position);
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
        // Moves to the next part whether or not this one succeeded. The chain ends after the last
        // index.
        if (position + 1 < parts.size()) {
            addPartOrder(position + 1);
        }
    }

    @Override
    public void addressPrices(AddressPrice addressPrice) {
        MyApp.getInstance().stopProgressDialog();
        // A null answer leaves the current city and prices unchanged.
        if (addressPrice != null) {
            setCity(addressPrice.isService(), addressPrice.getCityid(), addressPrice.getCitytitle(), addressPrice.getPrice(),
                    addressPrice.getDisPrice());
        }
    }

    @Override
    public void UserComment(List<UserComment> list) {
        if (list != null) {
            // Comments are shown only when a non-null list arrives. Otherwise the list view keeps
            // its previous adapter.
            commentListView.setAdapter(new ProductDetailsCommentAdapter(this, list));
        }
    }

    /** 加入购物车的返回msg为购物车id，选中的配件随后加入该项 */
    @Override
    public void addCart(String rs) {
        MyApp.getInstance().stopProgressDialog();
        // rs is parsed as the cart id. A non-numeric value or 0 counts as failure.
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
        for (int i = 0; i < parts.size(); i++) {
            // One upload per selected part with its quantity. Each result arrives in addParts, and
            // the success hint does not wait for them.
            presenter.uploadParts(shoppingid, parts.get(i).getId(), choiceList.get(i).getPartnum());
        }
        T.hint(this, "已加入购物车");
    }

    @Override
    public void addParts(boolean result) {
        if (!result) {
            T.hint(this, "配件加入购物车失败");
        }
    }

    @Override
    public void addCollection(String rs) {
        MyApp.getInstance().stopProgressDialog();
        try {
            // A numeric rs is the new collection id, needed to remove it later. A non-numeric
            // reply counts as failure and leaves the state unchanged.
            collectionid = Integer.parseInt(rs);
            isCollection = true;
            collection.setImageResource(R.drawable.check);
            T.hint(this, "收藏成功");
        } catch (Exception e) {
            T.hint(this, "收藏失败");
        }
    }

    @Override
    public void deleteCollection(String rs) {
        MyApp.getInstance().stopProgressDialog();
        // rs is not inspected, so the local state is cleared on any reply.
        isCollection = false;
        collection.setImageResource(R.drawable.nocheck);
        T.hint(this, "已取消收藏");
    }

    @Override
    public void CallBackErr(Throwable throwable) {
        // Error callback for presenter requests: it hides the progress dialog and shows the
        // network error hint.
        MyApp.getInstance().stopProgressDialog();
        T.hint(this, Constant.NET_ERROR);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife bindings made in onCreate.
        if (bind != null) {
            bind.unbind();
        }
    }
}
