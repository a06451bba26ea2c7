/*
 * Shows the signed-in user's cart, keeps a running total for the one selected item, and turns that
 * item into a chain of server orders. onResume asks CartPersenter for the cart, and setCartAdapter
 * fills the list and copies it into MyApp.shop_CarList. Checkbox and quantity callbacks from
 * ShopCarAdapter update selectedPosition and priceAll through setTotal. Tapping settlement sends
 * the main order, and each presenter reply starts the next request: add_OrdersResult adds the
 * product and opens SettlementActivity, add_Goods_OrdersResult starts the part orders, and the
 * _Peijian callbacks go on part by part. These steps share MyApp.shopCar, orderStr, username,
 * priceAll and part, so all must be set before the first request goes out.
 */
package com.ralsavo.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralsavo.adapter.ShopCarAdapter;
import com.ralsavo.app.MyApp;
import com.ralsavo.entity.Order;
import com.ralsavo.entity.Orders;
import com.ralsavo.entity.ShopCar;
import com.ralsavo.entity.Success;
import com.ralsavo.lgbb.R;
import com.ralsavo.mvp.presenter.CartPersenter;
import com.ralsavo.mvp.view.CartFragnmentView;
import com.ralsavo.ui.activity.MeActivity;
import com.ralsavo.ui.activity.SettlementActivity;
import com.ralsavo.util.DateUtil;
import com.ralsavo.util.DoubleUtil;
import com.ralsavo.util.T;
import com.ralsavo.widget.NoScrollListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 打开购物车的fragment
 * 
 */
public class CartFragment extends BaseFragment implements
		CartFragnmentView, ShopCarAdapter.ICheckedListener {

	@BindView(R.id.shopcar_tishi)
	TextView shopcar_tishi;
	@BindView(R.id.shopcar_listview)
	NoScrollListView shopcar_listviw;
	@BindView(R.id.allprice)
	TextView totalPrice_tv;
	@BindView(R.id.title_me)
	LinearLayout title_me;
	@BindView(R.id.shopcar_edit)
	TextView shopcar_edit;
	@BindView(R.id.title)
	TextView title;
	@BindView(R.id.shopcar_bottomlayout)
	LinearLayout blayout;
	@BindView(R.id.settlement)
	Button settlement;
	private CartPersenter mCartPersenter;
	private List<ShopCar> shop_list;
	/**
	 * Total for the selected item, rebuilt by setTotal; it is sent with every order request and,
	 * less part freight, stored as MyApp.amount.
	 */
	private double priceAll = 0; // 所有的金额
	private ShopCarAdapter shopCarAdapter;
	private Activity activity;
	private double parts_pricesum;
	/**
	 * Index of the item last reported by onCheckedChange; -1 means nothing was picked yet, which
	 * the settlement click checks for.
	 */
	private int selectedPosition = -1;
	/**
	 * Base order number made on settlement; the main order gets suffix "-1" and the part orders
	 * "-2", "-3" and so on.
	 */
	private String orderStr;
	/**
	 * Part whose order request is in flight; add_OrdersResult_Peijian reads it, so it must still
	 * be the part sent in the matching request.
	 */
	private ShopCar part;
	/**
	 * Seller name of the selected product, taken at settlement and passed to each order request.
	 */
	private String username;
	private View view;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflated view is kept in a field, so a repeated onCreateView returns the same view
		// and skips binding and presenter creation.
		if (view != null) {
			// 缓存的view需要判断是否已经被加过parent
			// 如果有parent需要从parent删除
			// 要不然会发生这个view已经有parent的错误。
			ViewGroup parent = (ViewGroup) view.getParent();
			if (parent != null) {
				parent.removeView(view);
			}

		} else {
			view = inflater.inflate(R.layout.fragment_cart, null);
			if (activity == null || activity.isFinishing()) {
				activity = getActivity();
			}
			ButterKnife.bind(this, view);
			title.setText(getResources().getString(R.string.cart));
			mCartPersenter = new CartPersenter(this);
		}
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		try {
			// Runs on every resume, so the cart is reloaded each time the fragment comes back to
			// the front.
			if (MyApp.isNetworkConnected(activity)) {
				MyApp.getInstance().startProgressDialog(activity);
				mCartPersenter.getCartList(MyApp.userId);
			} else {
				MyApp.getInstance().stopProgressDialog();
				T.hint(activity, "网络异常,请稍后再试...");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	/*
	 * 设置获取的购物车的信息，适配器
	 */
	public void setCartAdapter(List<ShopCar> result) {
		MyApp.getInstance().stopProgressDialog();
		// A null or empty result takes the else branch, which shows an empty list, resets the
		// total, hides the bottom bar and delete button and shows the empty-cart hint.
		if (result != null && result.size() > 0) {
			shop_list = result;
			// addList reads items from this shared copy at selectedPosition, so it has to stay the
			// same list the adapter shows.
			MyApp.shop_CarList = result;
			shopcar_tishi.setVisibility(View.GONE);
			shopcar_edit.setVisibility(View.GONE);
			shopCarAdapter = new ShopCarAdapter(activity, shop_list, this);
			shopcar_listviw.setAdapter(shopCarAdapter);
		} else {
			shop_list = new ArrayList<ShopCar>();
			shopCarAdapter = new ShopCarAdapter(activity, shop_list, this);
			shopcar_listviw.setAdapter(shopCarAdapter);
			totalPrice_tv.setText("￥0.0");
			shopcar_edit.setVisibility(View.GONE);
			blayout.setVisibility(View.GONE);
			shopcar_tishi.setVisibility(View.VISIBLE);
		}
	}

	@Override
	/**
	 * 删除了购物车以后的回调
	 */
	public void deleteShopCar(String result) {
		MyApp.getInstance().stopProgressDialog();
		// A non-null result means the delete went through; the cart is fetched again so the list
		// matches the server.
		if (result != null) {
			MyApp.getInstance().startProgressDialog(activity);
			mCartPersenter.getCartList(MyApp.userId);
		}
	}

	@Override
	/**
	 * 创建订单成功后的回调
	 */
	public void add_OrdersResult(Orders result) {
		MyApp.getInstance().stopProgressDialog();
		if (result != null) {
			// Keeps both order ids in MyApp for later screens, then adds the selected product to
			// the new order.
			MyApp.orderid = result.getId();
			MyApp.orderid_no = result.getOrderid();
			// 添加商品到订单
			String goods_title = MyApp.shopCar.getProductDetails().getTitle();
			double goods_price = MyApp.shopCar.getPrice();
			int quantity = MyApp.shopCar.getCount();
			String img_url = MyApp.shopCar.getProductDetails().getImg_url();
			int orderid = MyApp.shopCar.getProductDetails().getId();
			// The last argument is 1 for type 1 items and 3 for any other type; the reply arrives
			// in add_Goods_OrdersResult.
			mCartPersenter.add_Goods_ordersCollection(result.getId(), orderid,
					goods_title, goods_price, goods_price, quantity, img_url,
					MyApp.userId, false, MyApp.shopCar.getDisPrice(),
					MyApp.shopCar.getCityid(),
					MyApp.shopCar.getType() == 1 ? 1 : 3);
			Intent intent = new Intent(getActivity(), SettlementActivity.class);
			Bundle bundle = new Bundle();
			// The amount is whatever text the total label holds at this moment, currency sign
			// included.
			bundle.putString("amount", totalPrice_tv.getText().toString());
			// isService is true only for items of type 2.
			bundle.putBoolean("isService",
					MyApp.shopCar.getType() == 2 ? true : false);
			intent.putExtras(bundle);
			activity.startActivity(intent);
		}
	}

	/**
	 * 配件的订单id生成
	 */
	@Override
	public void add_OrdersResult_Peijian(Orders result, int position) {
		MyApp.getInstance().stopProgressDialog();
		if (result != null) {
			// Adds the part to its own order; position is passed through so the reply in
			// add_Goods_OrdersResult_Peijian knows which part comes next.
			mCartPersenter.add_Goods_ordersCollection_Peijian(result.getId(),
					part.getId(), part.getTitle(), part.getSell_price(),
					part.getSell_price(), part.getStock_quantity(),
					part.getImg_url(), MyApp.userId, true, 0,
					MyApp.shopCar.getCityid(),
					MyApp.shopCar.getType() == 1 ? 1 : 3, position); // 添加商品到订单
		}
	}

	@Override
	public void add_Goods_OrdersResult(Success result) {
		MyApp.getInstance().stopProgressDialog();
		// Runs after the main product was added; with no parts list, or an empty one, no part
		// orders are made.
		if (result != null && MyApp.shopCar.getPartsShoppingList() != null
				&& !MyApp.shopCar.getPartsShoppingList().isEmpty()) {// 配件同级订单
			int i = 0;
			// Handles only the first part here; each later part is started by one
			// add_Goods_OrdersResult_Peijian reply.
			if (i < MyApp.shopCar.getPartsShoppingList().size()) {
				// 在生成配件订单的时候 需要自己补充订单自己生成 商品-配件等等
				part = MyApp.shopCar.getPartsShoppingList().get(i);
				// 配件订单
				if (!"服务".equals(part.getTitle())) {
					// A part order's total is sell price times quantity plus part freight, e.g. 20
					// × 3 + 5 = 65, sent as both amounts; the reply comes to
					// add_OrdersResult_Peijian with index i.
					mCartPersenter.add_ordersCollection_Peijian("",
							part.getSell_price()
									* part.getStock_quantity()
									+ part.getPeijianyunfei(),
							part.getSell_price()
									* part.getStock_quantity()
									+ part.getPeijianyunfei(), username,
							MyApp.userId, "", MyApp.tel, "", "", 1, "待付款",
							MyApp.shopCar.getType(),
							MyApp.shopCar.getType() != 1, priceAll, 0,
							orderStr + "-" + "2", i);
				}
			}

		}
	}

	@Override
	public void add_Goods_OrdersResult_Peijian(Success result, int position) {
		MyApp.getInstance().stopProgressDialog();
		if (result != null) {
			// Moves to the part after the one just added; once i reaches the list size no further
			// request is sent.
			int i = position + 1;
			if (i < MyApp.shopCar.getPartsShoppingList().size()) {
			// 在生成配件订单的时候 需要自己补充订单自己生成 商品-配件等等
			part = MyApp.shopCar.getPartsShoppingList().get(i);
			// 配件订单
			if (!"服务".equals(part.getTitle())) {
				// The suffix is i + 2 because "-1" is the main order and part 0 got "-2", so part
				// 1 gets "-3".
				mCartPersenter.add_ordersCollection_Peijian("",
						part.getSell_price()
								* part.getStock_quantity()
								+ part.getPeijianyunfei(),
						part.getSell_price()
								* part.getStock_quantity()
								+ part.getPeijianyunfei(), username,
						MyApp.userId, "", MyApp.tel, "", "", 1, "待付款",
						MyApp.shopCar.getType(), MyApp.shopCar.getType() != 1,
						priceAll, 0, orderStr + "-" + (i + 2), i);
			}
			}
		}
	}

	@Override
	public void CallBackErr(Throwable throwable) {
		// A failed request only closes the progress dialog; nothing is retried or shown.
		MyApp.getInstance().stopProgressDialog();
	}

	@Override
	/*
	 * 购物车信息的选中状态回调得知自己现在选中的是哪一项信息
	 */
	public void onCheckedChange(int position) {
		try {
			selectedPosition = position;
			boolean show = false;
			// The delete button shows if any item in the list is checked, not only the one at
			// position.
			for (int i = 0; i < shop_list.size(); i++) {
				if (shop_list.get(i).isCheckIsShow()) {
					show = true;
					break;
				}
			}
			// 设置删除按钮是否显示
			if (show) {
				shopcar_edit.setVisibility(View.VISIBLE);
			} else {
				shopcar_edit.setVisibility(View.GONE);
			}
			// 设置去结算按钮是否显示
			boolean isShow = false;
			// The bottom bar follows only the item that just changed; if it was unchecked the
			// total label is reset to "￥0.0".
			if (shop_list.get(position).isCheckIsShow()) {
				isShow = true;
				parts_pricesum = 0;
				MyApp.product_freight_money = 0;
			}
			if (isShow) {
				blayout.setVisibility(View.VISIBLE);
			} else {
				totalPrice_tv.setText("￥0.0");
				blayout.setVisibility(View.GONE);
			}
			// Redraws so the check marks match the data, then recomputes the total for
			// selectedPosition.
			shopCarAdapter.notifyDataSetChanged();
			setTotal();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	/**
	 * 设置是否需要删除按钮
	 */
	public void showButton(boolean bool) {
		if (bool) {
			shopcar_edit.setVisibility(View.VISIBLE);
		} else {
			shopcar_edit.setVisibility(View.GONE);
		}
	}

	// 显示子类，也就是配件
	@Override
	public void showParts(int position) {
		// Toggles whether the item's parts are expanded, then redraws.
		if (shop_list.get(position).isshow()) {
			shop_list.get(position).setIsshow(false);
		} else {
			shop_list.get(position).setIsshow(true);
		}
		shopCarAdapter.notifyDataSetChanged();
	}

	@Override
	/*
	 * 对购物车里商品数量的增加减少的修改
	 */
	public void changeNum(int caseid, int position) {
		switch (caseid) {
		case 0:// 点击“+”
			// "+" raises the count by one and copies the new count into the last part's quantity,
			// e.g. count 2 becomes 3 for both; the parts list must not be empty or get(size - 1)
			// throws.
			int new_quantity = shop_list.get(position).getCount();
			shop_list.get(position).setCount(new_quantity + 1);
			shop_list.get(position).getPartsShoppingList().get(
					shop_list.get(position).getPartsShoppingList().size() - 1)
					.setStock_quantity(new_quantity + 1);
			break;
		case 1:// 点击“-”
			// "-" does the same with one less.
			int new_quantit = shop_list.get(position).getCount();
			shop_list.get(position).setCount(new_quantit - 1);
			shop_list.get(position).getPartsShoppingList().get(
					shop_list.get(position).getPartsShoppingList().size() - 1)
					.setStock_quantity(new_quantit - 1);
			break;
		}
		shopCarAdapter.notifyDataSetChanged();
		setTotal();
	}

	@OnClick({ R.id.title_me, R.id.shopcar_edit, R.id.settlement })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_me:
			Intent intent = new Intent(activity, MeActivity.class);
			activity.startActivity(intent);
			break;
		case R.id.shopcar_edit:
			if (MyApp.isNetworkConnected(activity)) {
				// The adapter's static position list must hold at least one entry; it is cleared
				// before the request, only the item at selectedPosition is deleted, and the reply
				// comes to deleteShopCar.
				if (ShopCarAdapter.shopcar_positionlist.size() != 0) {
					ShopCarAdapter.shopcar_positionlist.clear();
					MyApp.getInstance().startProgressDialog(activity);
					mCartPersenter
							.deleteCollection(shop_list.get(selectedPosition)
									.getId());
				} else {
					Toast.makeText(activity, "请选择你要删除的一项", Toast.LENGTH_SHORT)
							.show();
				}
			} else {
				T.hint(activity, "网络异常,请稍后再试...");
			}
			break;
		case R.id.settlement:
            MyApp.type = 1;
			if (selectedPosition == -1) {
				Toast.makeText(activity, "请选择你购物车里的一项",
						Toast.LENGTH_LONG).show();
			} else if (shop_list == null || shop_list.isEmpty()) {
				Toast.makeText(activity, "你的购物车里没有商品，请添加",
						Toast.LENGTH_LONG).show();
			} else {
				// 生成订单编号
				if (shop_list.get(selectedPosition).getType() == 1) {
					orderStr = DateUtil.getOrderStr(1);
				} else {
					orderStr = DateUtil.getOrderStr(2);
				}
				// Goes ahead only if the selected item is still checked.
				if (shop_list.get(selectedPosition).isCheckIsShow()) {
					username = shop_list.get(selectedPosition).getProductDetails()
							.getUser_name();
					// All check marks are cleared and the label reset before the order is sent, so
					// the cart goes back to nothing selected.
					for (int i = 0; i < shop_list.size(); i++) {
						shop_list.get(i).setCheckIsShow(false); // 去掉“√”
					}
					// MyApp.amount is the total without part freight, e.g. priceAll 265 with
					// freight 5 gives 260.
					MyApp.amount = priceAll - MyApp.product_freight_money;
					totalPrice_tv.setText("￥0.0");
					MyApp.shopCar = shop_list.get(selectedPosition);
					MyApp.getInstance().startProgressDialog(activity);
					// 要支付订单金额为当前所选商品的价格加上选择的套餐的价格
					mCartPersenter.add_ordersCollection("", (MyApp.shopCar
							.getPrice() + MyApp.shopCar.getDisPrice())
							* MyApp.shopCar.getCount(), (MyApp.shopCar
							.getPrice() + MyApp.shopCar.getDisPrice())
							* MyApp.shopCar.getCount(), username, MyApp.userId,
							"", MyApp.tel, "", "", 1, "待付款",
							MyApp.shopCar.getType(), MyApp.shopCar.getType() != 1,
							priceAll, MyApp.shopCar.getDisPrice(), orderStr + "-1");
					// Builds the settlement screen's item list while the order request is in
					// flight.
					addList();
				} else {
					Toast.makeText(activity, "请选择你购物车里的一项",
							Toast.LENGTH_LONG).show();
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Rebuilds MyApp.orderslist for the selected item: the product first, then each part not
	 * titled "服务", then an installation line if the item has a fee. Items come from
	 * MyApp.shop_CarList but the fee from shop_list, so both must hold the same item at
	 * selectedPosition.
	 */
	private void addList() {
		try {
			// 1:商品+套餐
			Order order = new Order();
			order.setId(MyApp.shop_CarList.get(selectedPosition)
					.getProductDetails().getId());
			order.setPhoto(MyApp.shop_CarList.get(selectedPosition)
					.getProductDetails().getImg_url());
			order.setTitle(MyApp.shop_CarList.get(selectedPosition)
					.getProductDetails().getTitle());
			order.setPrice(MyApp.shop_CarList.get(selectedPosition).getPrice());
			order.setCount(MyApp.shop_CarList.get(selectedPosition).getCount());
			// Cleared so lines from an earlier settlement are not carried over.
			MyApp.orderslist.clear();
			MyApp.orderslist.add(order);
			// 2:商品+配件
			for (int w = 0; w < MyApp.shop_CarList.get(selectedPosition)
					.getPartsShoppingList().size(); w++) {
				if (!"服务".equals(MyApp.shop_CarList.get(selectedPosition)
						.getPartsShoppingList().get(w).getTitle())) {
					Order order2 = new Order();
					order2.setPhoto(MyApp.shop_CarList.get(selectedPosition)
							.getPartsShoppingList().get(w).getImg_url());
					order2.setTitle(MyApp.shop_CarList.get(selectedPosition)
							.getPartsShoppingList().get(w).getTitle());
					order2.setPrice(MyApp.shop_CarList.get(selectedPosition)
							.getPartsShoppingList().get(w).getSell_price());
					order2.setCount(MyApp.shop_CarList.get(selectedPosition)
							.getPartsShoppingList().get(w).getStock_quantity());
					MyApp.orderslist.add(order2);
				}
			}
			// 2:商品+安装费
			if (shop_list.get(selectedPosition).getAn_price() != 0) {
				Order order3 = new Order();
				order3.setPhoto(shop_list.get(selectedPosition).getImg_url());
				order3.setTitle("服务");
				order3.setPrice(shop_list.get(selectedPosition).getAn_price());
				order3.setCount(shop_list.get(selectedPosition).getCount());
				MyApp.orderslist.add(order3);
			}
		} catch (Exception e) {
			// Any exception is printed and the list is left as far as it was built.
			e.printStackTrace();
		}
	}

	/**
	 * 得到选中项里的总共金额
	 */
	private void setTotal() {
		// Recomputes parts_pricesum, MyApp.product_freight_money and priceAll for selectedPosition
		// and writes the label; both sums start from zero on each call.
		try {
			parts_pricesum = 0;
			MyApp.product_freight_money = 0;
			// 获取配件价格
			for (int f = 0; f < shop_list.get(selectedPosition)
					.getPartsShoppingList().size(); f++) {
				double partprice = shop_list.get(selectedPosition)
						.getPartsShoppingList().get(f).getSell_price();
				int parnum = shop_list.get(selectedPosition)
						.getPartsShoppingList().get(f).getStock_quantity();
				double paryunfei = shop_list.get(selectedPosition)
						.getPartsShoppingList().get(f).getPeijianyunfei();
				// For service items a part counts sell price × quantity plus freight, otherwise
				// sell price plus freight with quantity ignored; sell 20, quantity 3, freight 5
				// gives 65 or 25.
				if (shop_list.get(selectedPosition).isservice()) {
					parts_pricesum += DoubleUtil.sum(
							DoubleUtil.mul(partprice, parnum), paryunfei);
				} else {
					parts_pricesum += DoubleUtil.sum(partprice, paryunfei);
				}
				MyApp.product_freight_money += shop_list.get(selectedPosition)
						.getPartsShoppingList().get(f).getPeijianyunfei();

			}
			// priceAll is price × count plus the parts sum plus the item's own freight, e.g. 100 ×
			// 2 + 65 + 0 = 265.
			priceAll = DoubleUtil.sum(
					DoubleUtil.mul(shop_list.get(selectedPosition).getPrice(),
							shop_list.get(selectedPosition).getCount()),
					parts_pricesum, shop_list.get(selectedPosition)
							.getPeijianyunfei());
			totalPrice_tv.setText("￥" + priceAll);
		} catch (Exception e) {
			// With selectedPosition at -1 or out of range the get throws and lands here, leaving
			// the label unchanged.
			e.printStackTrace();
		}
	}
}
