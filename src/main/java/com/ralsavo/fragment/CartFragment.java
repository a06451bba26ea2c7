/*
 * Shows the user's cart, keeps a running total for one chosen row, and turns that row into a
 * series of order records before opening the payment screen. Presenter callbacks (setCartAdapter,
 * deleteShopCar, the add_*Result methods) post messages to Handlers. Those Handlers use the
 * no-argument constructor, so they run on the looper of the thread that built the fragment. The
 * index p of the row whose checkbox last changed picks the row that setTotal prices, addList
 * copies and settlement orders. Checkout state lives in MyApp statics such as shopCar,
 * shop_CarList, orderslist and product_freight_money. Most methods catch and drop every exception,
 * so a failing step ends silently.
 */
package com.ralsavo.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralsavo.activity.MeActivity;
import com.ralsavo.activity.SettlementActivity;
import com.ralsavo.adapter.ShopCarAdapter;
import com.ralsavo.app.MyApp;
import com.ralsavo.entity.Order;
import com.ralsavo.entity.Orders;
import com.ralsavo.entity.ShopCar;
import com.ralsavo.entity.Success;
import com.ralsavo.lgbb.R;
import com.ralsavo.presenter.CartPersenter;
import com.ralsavo.util.DateUtil;
import com.ralsavo.util.DoubleUtil;
import com.ralsavo.util.T;
import com.ralsavo.view.CartFragnmentView;
import com.ralsavo.widget.NoScrollListView;

import java.util.List;

public class CartFragment extends BaseFragment implements View.OnClickListener, CartFragnmentView,
        ShopCarAdapter.ICheckedListener, ShopCarAdapter.AddListener {
    /**
     * Inflated layout kept across onCreateView calls, so the fragment reuses one view tree and the
     * widget references initView stored.
     */
    private View view;
    private TextView totalPrice_tv;
    private TextView title;
    private NoScrollListView shopcar_listviw;
    private Button settlement;
    private ShopCar shopCar;
    private ShopCarAdapter shopCarAdapter;
    /**
     * Static field holding the delete button of the most recently inflated cart view;
     * onCheckedChange shows it only while some row is checked.
     */
    public static TextView shopcar_edit;
    private boolean chooseAll_collection;
    private LinearLayout title_me;
    private LinearLayout blayout;
    private TextView shopcar_tishi;
    private Activity activity;
    private CartPersenter mCartPersenter;
    /**
     * Rows from the latest successful load; setCartAdapter stores the same list object in
     * MyApp.shop_CarList, so addList, which reads MyApp.shop_CarList at p, sees these rows.
     */
    private List<ShopCar> shop_list;
    /**
     * Total for row p as last computed by setTotal; settlement derives MyApp.amount from it.
     */
    private double priceAll = 0;
    /**
     * Row whose checkbox last changed; -1 means none chosen yet, which the settlement button
     * checks before anything else.
     */
    private int p = -1;
    private int orderid;
    private String goods_title;
    private String img_url;
    private double goods_price;
    private int quantity;
    private double parts_price;
    private double parts_pricesum;
    /**
     * Order number prefix from DateUtil; the order request appends -1 and each part request
     * appends its index plus 2, so part 0 gets -2 and part 1 gets -3.
     */
    private String orderStr;
    private boolean isPeijian;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view that still has a parent cannot be added to another container, so the cached view
        // is first detached from its old parent.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        } else {
            view = inflater.inflate(R.layout.fragment_cart, null);
            // The first usable Activity is kept and is only replaced when it is missing or
            // finishing.
            if (activity == null || activity.isFinishing()) {
                activity = getActivity();
            }
            initView();
        }
        return view;
    }

    private void initView() {
        title = (TextView) view.findViewById(R.id.title);
        totalPrice_tv = (TextView) view.findViewById(R.id.allprice);
        title.setText(getResources().getString(R.string.cart));
        shopcar_listviw = (NoScrollListView) view.findViewById(R.id.shopcar_listview);
        settlement = (Button) view.findViewById(R.id.settlement);
        shopcar_edit = (TextView) view.findViewById(R.id.shopcar_edit);
        title_me = (LinearLayout) view.findViewById(R.id.title_me);
        blayout = (LinearLayout) view.findViewById(R.id.shopcar_bottomlayout);
        shopcar_tishi = (TextView) view.findViewById(R.id.shopcar_tishi);
        shopcar_edit.setOnClickListener(this);
        settlement.setOnClickListener(this);
        title_me.setOnClickListener(this);
        // The presenter receives this fragment as its view, and its results come back through the
        // CartFragnmentView callbacks below.
        mCartPersenter = new CartPersenter(this);

    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // The cart is reloaded each time the fragment resumes; cartHandler stops the progress
            // dialog started here when the result is posted.
            if (MyApp.isNetworkConnected(activity)) {
                MyApp.getInstance().startProgressDialog(activity);
                mCartPersenter.getCartList(MyApp.userId);
            } else {
                MyApp.getInstance().stopProgressDialog();
                T.hint(activity, "网络异常,请稍后再试...");
            }

        } catch (Exception e) {
        }
    }

    @Override
    public void setCartAdapter(List<ShopCar> shoplist) {
        try {
            // A null list is treated as an empty cart: message 1 empties the rows and shows the
            // empty-cart hint.
            if (shoplist != null) {
                shop_list = shoplist;
                MyApp.shop_CarList = shoplist;
                cartHandler.sendEmptyMessage(0);
            } else {
                cartHandler.sendEmptyMessage(1);
            }

        } catch (Exception e) {
        }
    }

    // toggles the expanded state of the item at position msg.what
    private Handler handler = new Handler() {
        // msg.what is a row index, not a message type; an index outside shop_list throws and the
        // catch drops it.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                if (shop_list.get(msg.what).isshow()) {
                    shop_list.get(msg.what).setIsshow(false);
                } else {
                    shop_list.get(msg.what).setIsshow(true);
                }
                shopCarAdapter.notifyDataSetChanged();
            } catch (Exception e) {
            }
        }
    };

    private Handler cartHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                // Case 0 builds a fresh adapter over the new list and registers the count,
                // checkbox and expand handlers. Case 1 empties the existing list object, which
                // also empties MyApp.shop_CarList because both refer to it.
                MyApp.getInstance().stopProgressDialog();
                switch (msg.what) {
                    case 0:
                        shopcar_tishi.setVisibility(View.GONE);
                        shopcar_edit.setVisibility(View.GONE);
                        shopCarAdapter = new ShopCarAdapter(activity, shop_list);
                        shopcar_listviw.setAdapter(shopCarAdapter);
                        shopCarAdapter.setAddListener(CartFragment.this);
                        shopCarAdapter.setCheckedListener(CartFragment.this);
                        shopCarAdapter.setHandler(choceHandler);
                        shopCarAdapter.setHandler2(handler);
                        break;
                    case 1:
                        if (shop_list != null) {
                            shop_list.clear();
                            shopCarAdapter = new ShopCarAdapter(activity, shop_list);
                            shopCarAdapter.setAddListener(CartFragment.this);
                            shopcar_listviw.setAdapter(shopCarAdapter);
                            totalPrice_tv.setText("￥0.0");
                            shopcar_edit.setVisibility(View.GONE);
                        }

                        // The empty hint is shown even when no list was ever loaded.
                        shopcar_tishi.setVisibility(View.VISIBLE);
                        break;

                    default:
                        break;
                }
            } catch (Exception e) {
            }
        }
    };
    /**
     * what 0 adds one to the row at addposition and what 1 takes one from the row at
     * reduceposition. The last entry of that row's parts list gets the new count as its
     * stock_quantity, e.g. count 2 becomes 3 and the last part's quantity becomes 3.
     */
    private Handler choceHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                Bundle bundle = msg.getData();
                if (bundle != null) {
                    switch (msg.what) {
                        case 0:
                            int addposition = bundle.getInt("addposition");
                            int j = shop_list.get(addposition).getCount();
                            shop_list.get(addposition).setCount(j + 1);
                            shop_list.get(addposition).getPartsShoppingList()
                                    .get(shop_list.get(addposition).getPartsShoppingList().size() - 1)
                                    .setStock_quantity(j + 1);
                            break;
                        case 1:
                            int reduceposition = bundle.getInt("reduceposition");
                            int i = shop_list.get(reduceposition).getCount();
                            shop_list.get(reduceposition).setCount(i - 1);
                            shop_list.get(reduceposition).getPartsShoppingList()
                                    .get(shop_list.get(reduceposition).getPartsShoppingList().size() - 1)
                                    .setStock_quantity(i - 1);
                            break;

                    }
                    // After the change the list is redrawn and setTotal reprices row p, the last
                    // checkbox position.
                    shopCarAdapter.setHandler(choceHandler);
                    shopCarAdapter.notifyDataSetChanged();
                    setTotal();
                }
            } catch (Exception e) {
            }
        }
    };

    @Override
    public void deleteShopCar(String getDeleteCar) {
        try {
            // Any non-null reply counts as a successful delete and triggers a reload; null leads
            // to the network hint.
            if (getDeleteCar != null) {
                deleteHandler.sendEmptyMessage(0);
            } else {
                deleteHandler.sendEmptyMessage(1);
            }

        } catch (Exception e) {
        }
    }

    private Handler deleteHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                MyApp.getInstance().stopProgressDialog();
                // The total bar is hidden in both cases; it reappears only when onCheckedChange
                // sees a checked row.
                blayout.setVisibility(View.GONE);
                switch (msg.what) {
                    case 0:

                        if (MyApp.isNetworkConnected(activity)) {
                            MyApp.getInstance().startProgressDialog(activity);
                            mCartPersenter.getCartList(MyApp.userId);
                        } else {
                            MyApp.getInstance().stopProgressDialog();
                            T.hint(activity, "网络异常,请稍后再试...");
                        }
                        break;
                    case 1:
                        T.hint(activity, "网络异常,请稍后再试...");
                        break;

                }
            } catch (Exception e) {
            }
        }
    };
    /**
     * Checkout steps: 2 stops the dialog and shows the network hint, 3 handles the created order,
     * and 4 handles a created part order.
     */
    private Handler handler3 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                // sendEmptyMessage posts no data and getData then returns an empty Bundle, so
                // ordersid stays 0 for message 2.
                int ordersid = 0;
                Bundle bundle1 = msg.getData();
                if (bundle1 != null) {
                    ordersid = bundle1.getInt("orderid");
                }
                switch (msg.what) {
                    case 2:
                        MyApp.getInstance().stopProgressDialog();
                        T.hint(activity, "网络异常,请稍后再试...");
                        break;
                    case 3:
                        MyApp.getInstance().stopProgressDialog();
                        Log.d("cart", "==============case 3");

                        // Goods fields are read from MyApp.shopCar, which the settlement click
                        // sets before the order request. The last argument maps type 1 to 1 and
                        // any other type to 3.
                        goods_title = MyApp.shopCar.getProductDetails().getTitle();
                        goods_price = MyApp.shopCar.getPrice();
                        quantity = MyApp.shopCar.getCount();
                        img_url = MyApp.shopCar.getProductDetails().getImg_url();
                        orderid = MyApp.shopCar.getProductDetails().getId();

                        Log.i("oy", "aaaaaaaaaa user id:" + MyApp.userId);

                        // 将商品本身加入orders_collection （商品价格）不使用配件运费
                        mCartPersenter.add_Goods_ordersCollection(ordersid, orderid, goods_title, goods_price, goods_price,
                                quantity, img_url, MyApp.userId, false, MyApp.shopCar.getDisPrice(), MyApp.shopCar.getCityid(),
                                MyApp.shopCar.getType() == 1 ? 1 : 3);


                        // 跳到付款页面
                        Intent intent = new Intent(CartFragment.this.getActivity(), SettlementActivity.class);
                        // isService is true only for rows of type 2.
                        Bundle bundle = new Bundle();
                        bundle.putString("amount", totalPrice_tv.getText().toString());
                        bundle.putBoolean("isService", MyApp.shopCar.getType() == 2);
                        intent.putExtras(bundle);
                        activity.startActivity(intent);

                        break;
                    case 4:

                        Log.d("cart", "==============case 4");
                        // position is the index of the part whose order was just created, carried
                        // in the bundle by add_OrdersResult_Peijian; it selects the same part from
                        // MyApp.shopCar.
                        int pos = bundle1.getInt("position");

                        part = MyApp.shopCar.getPartsShoppingList().get(pos);

                        // 将该部件添加入orders_collection
                        mCartPersenter.add_Goods_ordersCollection_Peijian(ordersid, part.getId(), part.getTitle(),
                                part.getSell_price(), part.getSell_price(), part.getStock_quantity(), part.getImg_url(),
                                MyApp.userId, true, 0, MyApp.shopCar.getCityid(), MyApp.shopCar.getType() == 1 ? 1 : 3, pos);
                        break;
                }
            } catch (Exception e) {
            }
        }
    };
    /**
     * Part handled in the current checkout step, written by handler3 case 4 and by both
     * add_Goods_OrdersResult methods.
     */
    private ShopCar part;

    @Override
    public void add_OrdersResult(Orders orders) {
        try {
            if (orders != null) {
                // The new order id travels to handler3 in a Bundle; message 3 adds the goods line
                // and opens settlement.
                Message msg = new Message();
                Bundle bundle = new Bundle();
                bundle.putInt("orderid", orders.getId());
                Log.d("cart", "商品ID：" + orders.getId());
                msg.setData(bundle);
                msg.what = 3;
                handler3.sendMessage(msg);
            } else {
                handler3.sendEmptyMessage(2);
            }

        } catch (Exception e) {
        }
    }

    @Override
    public void add_OrdersResult_Peijian(Orders orders, int position) {
        try {
            if (orders != null) {
                Log.d("cart", "配件ID：" + orders.getId());
                Message msg = new Message();
                Bundle bundle = new Bundle();
                // The part index is passed on so handler3 can pick the same part and
                // add_Goods_OrdersResult_Peijian can continue from it.
                bundle.putInt("position", position);
                bundle.putInt("orderid", orders.getId());
                msg.setData(bundle);
                msg.what = 4;
                handler3.sendMessage(msg);
            } else {
                handler3.sendEmptyMessage(2);
            }

        } catch (Exception e) {
        }
    }

    private int i;
    private int s;

    @Override
    public void add_Goods_OrdersResult(Success success) {
        try {
            // Begins the part sequence at index 0; when the row has no parts, nothing more is
            // sent.
            if (success != null) {
                // add ordersCollection_Peijian
                if (MyApp.shopCar.getPartsShoppingList() == null || MyApp.shopCar.getPartsShoppingList().isEmpty()) {
                    return;
                }
                int i = 0;
                part = MyApp.shopCar.getPartsShoppingList().get(i);
                Log.d("cart", "价格：" + part.getSell_price());

                // 服务配件项不加入orders_collection
                if (!"服务".equals(part.getTitle()))
                {
                    // A part's amount is unit price times quantity plus part freight, e.g. 30 x 3
                    // + 5 = 95. The same value fills both amount arguments, and type != 1 is
                    // passed as the flag.
                    mCartPersenter.add_ordersCollection_Peijian("",
                            part.getSell_price() * part.getStock_quantity() + part.getPeijianyunfei(), // 配件总价
                            part.getSell_price() * part.getStock_quantity() + part.getPeijianyunfei(), username, MyApp.userId,
                            "", MyApp.tel, "", "", 1, "待付款",
                            MyApp.shopCar.getType(), MyApp.shopCar.getType() != 1, priceAll, 0,
                            orderStr + "-" + 2, i);
                }

            } else {
                handler3.sendEmptyMessage(2);
            }

        } catch (Exception e) {
        }
    }

    @Override
    public void add_Goods_OrdersResult_Peijian(Success success, int position) {
        try {
            if (success != null) {
                // add ordersCollection_Peijian
                int temOrderId = position + 1;
                // Moves to index position + 1 and stops once it reaches the list size; e.g. after
                // part 0 it requests part 1 with suffix -3.
                if (temOrderId < MyApp.shopCar.getPartsShoppingList().size()){
                    part = MyApp.shopCar.getPartsShoppingList().get(temOrderId);
                Log.d("cart", "价格：" + part.getSell_price());

               if (!"服务".equals(part.getTitle()))
                {
                    mCartPersenter.add_ordersCollection_Peijian("",
                            part.getSell_price() * part.getStock_quantity() + part.getPeijianyunfei(), // 配件总价
                            part.getSell_price() * part.getStock_quantity() + part.getPeijianyunfei(), username, MyApp.userId,
                            "", MyApp.tel, "", "", 1, "待付款",
                                MyApp.shopCar.getType(), MyApp.shopCar.getType() != 1, priceAll, 0,
                            orderStr + "-" + (temOrderId + 2), temOrderId);
               }
                }

            } else {
                handler3.sendEmptyMessage(2);
            }

        } catch (Exception e) {
        }
    }

    private String username;
    private Order order1;
    private Order order2;

    @Override
    public void onCheckedChange(int position) {
        try {
            // p is set first, so setTotal, addList and settlement all act on this row.
            p = position;
            boolean flag = false;
            // The delete button is shown if any row is checked; the scan stops at the first
            // checked row.
            for (int i = 0; i < shop_list.size(); i++) {
                if (shop_list.get(i).isCheckIsShow()) {
                    flag = true;
                    break;
                }
            }

            if (flag) {
                shopcar_edit.setVisibility(View.VISIBLE);
            } else {
                shopcar_edit.setVisibility(View.GONE);
            }
            boolean key = false; // 标识复选框 被勾选了
            // Only a checked row resets the parts sum and freight and shows the total bar;
            // unchecking shows ￥0.0 and hides the bar.
            if (shop_list.get(position).isCheckIsShow() == true) {
                parts_pricesum = 0;
                MyApp.product_freight_money = 0;
                key = true;
            }

            if (key)
            {
                Log.i("priceAll:", "" + priceAll);
                blayout.setVisibility(View.VISIBLE);
            } else {
                totalPrice_tv.setText("￥0.0");
                blayout.setVisibility(View.GONE);
            }
            shopCarAdapter.notifyDataSetChanged();
            if (key) {
                setTotal();
            }
        } catch (Exception e) {
        }

    }

    /**
     * Rebuilds MyApp.orderslist for row p. The goods line comes first, then each part not titled
     * 服务, then, when An_price is non-zero, one 服务 line priced at An_price with the goods count.
     */
    private void addList() {
        try {

            order1 = new Order();
            order1.setId(MyApp.shop_CarList.get(p).getProductDetails().getId());
            order1.setPhoto(MyApp.shop_CarList.get(p).getProductDetails().getImg_url());
            order1.setTitle(MyApp.shop_CarList.get(p).getProductDetails().getTitle());
            order1.setPrice(MyApp.shop_CarList.get(p).getPrice());
            order1.setCount(MyApp.shop_CarList.get(p).getCount());
            // Cleared first, so lines from an earlier checkout do not remain.
            MyApp.orderslist.clear();
            MyApp.orderslist.add(order1);
            for (int w = 0; w < MyApp.shop_CarList.get(p).getPartsShoppingList().size(); w++) {
                if (("服务").equals(MyApp.shop_CarList.get(p).getPartsShoppingList().get(w).getTitle())) {
                    continue;
                } else {
                    order2 = new Order();
                    order2.setPhoto(MyApp.shop_CarList.get(p).getPartsShoppingList().get(w).getImg_url());
                    order2.setTitle(MyApp.shop_CarList.get(p).getPartsShoppingList().get(w).getTitle());
                    order2.setPrice(MyApp.shop_CarList.get(p).getPartsShoppingList().get(w).getSell_price());
                    order2.setCount(MyApp.shop_CarList.get(p).getPartsShoppingList().get(w).getStock_quantity());
                    MyApp.orderslist.add(order2);
                }
            }
            if (!(shop_list.get(p).getAn_price() == 0)) {
                Order order3 = new Order();
                order3.setPhoto(shop_list.get(p).getImg_url());
                order3.setTitle("服务");
                order3.setPrice(shop_list.get(p).getAn_price());
                order3.setCount(shop_list.get(p).getCount());
                MyApp.orderslist.add(order3);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Runs only when row p is checked; otherwise a toast asks for a selection. It adds part unit
     * prices to parts_pricesum and shifts priceAll by An_price times (s - 1), then setTotal
     * recomputes both values for row p and refreshes the label.
     */
    @Override
    public void addCheckedChange(int s) {
        try {
            if (shop_list.get(p).isCheckIsShow()) {

                for (int q = 0; q < shop_list.get(p).getPartsShoppingList().size(); q++) {
                    parts_price = shop_list.get(p).getPartsShoppingList().get(q).getSell_price();
                    parts_pricesum += parts_price;
                }
                if (!(shop_list.get(p).getAn_price() == 0)) {
                    priceAll = DoubleUtil.sum(priceAll, shop_list.get(p).getAn_price() * (s - 1));
                } else {
                    priceAll = DoubleUtil.sub(priceAll, shop_list.get(p).getAn_price() * (s - 1));
                }
                setTotal();
            } else {
                Toast.makeText(activity, "请选择一项", Toast.LENGTH_LONG).show();
            }

        } catch (Exception e) {
        }
    }

    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.title_me:
                    Intent intent1 = new Intent(activity, MeActivity.class);
                    activity.startActivity(intent1);
                    break;
                case R.id.shopcar_edit:
                    if (MyApp.isNetworkConnected(activity)) {
                        // The adapter's static position list is emptied before the request. The
                        // request deletes the row at p by its id, and deleteHandler reloads the
                        // cart on success.
                        if (ShopCarAdapter.shopcar_positionlist.size() != 0) {
                            ShopCarAdapter.shopcar_positionlist.clear();
                            MyApp.getInstance().startProgressDialog(activity);
                            mCartPersenter.deleteCollection(shop_list.get(p).getId());
                        } else {
                            Toast.makeText(activity, "请选择你要删除的一项", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        T.hint(activity, "网络异常,请稍后再试...");
                    }
                    break;
                case R.id.settlement:
                    // MyApp.type is set to 1 on every settlement tap, before any check.
                    MyApp.type = 1;

                    Log.i("yj", "shop_list size:" + shop_list.size());

                    if (p == -1) {
                        Toast.makeText(activity, "请选择你购物车里的一项", Toast.LENGTH_LONG).show();
                    } else {
                        if (shop_list != null && !shop_list.isEmpty()) {
                            // Type 1 rows get order string kind 1 from DateUtil; any other type
                            // gets kind 2.
                            if (shop_list.get(p).getType() == 1)
                                orderStr = DateUtil.getOrderStr(1);
                            else
                                orderStr = DateUtil.getOrderStr(2);

                            if (shop_list.get(p).isCheckIsShow()) {

                                // Every row is unchecked; username is read from row p on each pass
                                // and ends as the user name in that row's product details.
                                for (int i = 0; i < shop_list.size(); i++) {
                                    username = shop_list.get(p).getProductDetails().getUser_name();
                                    shop_list.get(i).setCheckIsShow(false);
                                }
                                // The stored payment amount leaves out part freight: priceAll 245
                                // with part freight 5 gives 240.
                                MyApp.amount = priceAll - MyApp.product_freight_money;
                                totalPrice_tv.setText("￥0.0");
                                // MyApp.shopCar must be set before the request, because handler3
                                // and both add_Goods_OrdersResult methods read it for the
                                // remaining steps.
                                MyApp.shopCar = shop_list.get(p);
                                MyApp.getInstance().startProgressDialog(activity);
                                // The order amount is (price + disPrice) x count, e.g. (100 + 10)
                                // x 2 = 220, sent with suffix -1; addList then fills
                                // MyApp.orderslist.
                                mCartPersenter.add_ordersCollection("", (MyApp.shopCar.getPrice()
                                        + MyApp.shopCar.getDisPrice())
                                        * MyApp.shopCar.getCount(),
                                        (MyApp.shopCar.getPrice() + MyApp.shopCar.getDisPrice())
                                                * MyApp.shopCar.getCount(),
                                        username, MyApp.userId, "", MyApp.tel, "", "", 1, "待付款",
                                        MyApp.shopCar.getType(), MyApp.shopCar.getType() != 1, priceAll, MyApp.shopCar.getDisPrice(),
                                        orderStr + "-" + 1);
                                addList();
                            } else {

                                Toast.makeText(activity, "请选择你购物车里的一项", Toast.LENGTH_LONG).show();
                            }
                        } else {
                            Toast.makeText(activity, "你的购物车里没有商品，请添加", Toast.LENGTH_LONG).show();
                        }
                    }
                    break;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Prices row p from scratch, since parts_pricesum and the freight total restart at 0 on each
     * call. On a service row a part costs unit price x quantity + freight; on other rows it costs
     * unit price + freight, and the quantity is not used.
     */
    private void setTotal() {
        try {
            parts_pricesum = 0;
            MyApp.product_freight_money = 0;
            for (int f = 0; f < shop_list.get(p).getPartsShoppingList().size(); f++) {
                double partprice = shop_list.get(p).getPartsShoppingList().get(f).getSell_price();// 单价
                int parnum = shop_list.get(p).getPartsShoppingList().get(f).getStock_quantity();// 数量
                double paryunfei = shop_list.get(p).getPartsShoppingList().get(f).getPeijianyunfei();// 运费

                if(shop_list.get(p).isservice()) {

                    parts_pricesum +=DoubleUtil.sum(DoubleUtil.mul(partprice, parnum),paryunfei);
                }else {
                    parts_pricesum +=DoubleUtil.sum(partprice,paryunfei);
                }


                // Collects only part freight, which settlement subtracts from priceAll.
                MyApp.product_freight_money += shop_list.get(p).getPartsShoppingList().get(f).getPeijianyunfei();
            }
            // priceAll = goods price x count + parts_pricesum + the row's own freight. Example:
            // price 100, count 2, one non-service part at 30 with freight 5, and row freight 10
            // give 200 + 35 + 10 = 245.
            priceAll = DoubleUtil.sum(
                    DoubleUtil.mul(shop_list.get(p).getPrice(), shop_list.get(p).getCount()), // 商品单价*商品数量
                    parts_pricesum,shop_list.get(p).getPeijianyunfei());

            Log.i("aaaaaa  商品单价:", "" + shop_list.get(p).getPrice());
            Log.i("aaaaaa  商品数量:", "" + shop_list.get(p).getCount());
            Log.i("aaaaaa  配件总价:", "" + parts_pricesum);
            Log.i("aaaaaa  配件运费:", "" + shop_list.get(p).getPeijianyunfei());

            // The label shows the raw double in Java's default format, with no rounding to two
            // decimals.
            totalPrice_tv.setText("￥" + priceAll);
        } catch (Exception e) {
        }
    }

}
