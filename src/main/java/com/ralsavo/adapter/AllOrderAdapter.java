/*
 * Renders each OrderResult as an order row with a "see order" link, a left and a right action
 * button, an item-count and total line, and a nested non-scrolling list of the order's items. The
 * buttons' label, style and click handler depend on the order's state string. Taps leave through
 * listeners supplied by the host: SeeOrderLisenter for viewing the order or one item, and
 * OnDeleteOrderListener, OnConfirmClickListener and OnDoneClickListener for closing, confirming
 * receipt and finishing a review. The pay button fills static MyApp fields and MyApp.orderslist
 * before starting SettlementActivity; only the isService flag is put in the intent. The setters
 * must run before a row's buttons can be tapped, because the handlers call the listener fields
 * directly.
 */
package com.ralsavo.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralsavo.app.MyApp;
import com.ralsavo.entity.Order;
import com.ralsavo.entity.OrderResult;
import com.ralsavo.lgbb.R;
import com.ralsavo.ui.activity.CommentActivity;
import com.ralsavo.ui.activity.SettlementActivity;
import com.ralsavo.util.DoubleUtil;
import com.ralsavo.util.OnConfirmClickListener;
import com.ralsavo.util.OnDeleteOrderListener;
import com.ralsavo.util.OnDoneClickListener;
import com.ralsavo.util.SeeOrderLisenter;
import com.ralsavo.widget.AlertDialog;
import com.ralsavo.widget.NoScrollListView;

import java.io.Serializable;
import java.util.List;

/**
 * 所有订单
 */
public class AllOrderAdapter extends BaseAdapter {
	private Context context;
	private List<OrderResult> list;
	/**
	 * Holds the holder of the row bound most recently; getView replaces it on every call.
	 */
	private ViewHolder viewHolder;
	private LayoutInflater inflater;
	private SeeOrderLisenter lisenter;// 点击事件
	private OnDeleteOrderListener mListener;// 删除订单
	private OnConfirmClickListener mConfirmClickListener;
	private OnDoneClickListener doneClickListener;	

	public AllOrderAdapter(Context context, List<OrderResult> list,
			SeeOrderLisenter lisenter) {
		this.context = context;
		this.list = list;
		this.lisenter = lisenter;
		viewHolder = new ViewHolder();
		inflater = LayoutInflater.from(context);
	}

	public void setOnDeleteOrderListener(OnDeleteOrderListener listener) {
		this.mListener = listener;
	}

	public void setOnConfirmClickListener(
			OnConfirmClickListener confirmClickListener) {
		this.mConfirmClickListener = confirmClickListener;
	}

	public void setOnDoneClickListener(OnDoneClickListener onDoneClickListener) {
		this.doneClickListener = onDoneClickListener;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Kept final so the anonymous click handlers below can read this row's order.
		final OrderResult order = list.get(position);
		// A null convertView means a fresh row, so the layout is inflated and its views are looked
		// up once into a holder. Otherwise the holder stored in the view's tag is reused.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.adapter_orders, null);
			viewHolder = new ViewHolder();
			viewHolder.seeorder = (TextView) convertView
					.findViewById(R.id.adapter_order_seeorder);
			viewHolder.bt_left = (TextView) convertView
					.findViewById(R.id.adapter_order_bt_left);
			viewHolder.bt_right = (TextView) convertView
					.findViewById(R.id.adapter_order_bt_right);
			viewHolder.stubproductnum = (TextView) convertView
					.findViewById(R.id.adapter_order_stutotal_productnum);
			viewHolder.getStubproductprice = (TextView) convertView
					.findViewById(R.id.adapter_order_stutotal_productprice);
			viewHolder.listView = (NoScrollListView) convertView
					.findViewById(R.id.orders_listview);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// A new listener is attached on every bind, so a recycled row's link opens the order now
		// in that row.
		viewHolder.seeorder.setOnClickListener(new SeeOrderListener(order));
		// Pending payment: the left button closes the order and the right button starts payment.
		if ("待付款".equals(order.getState())) {
			viewHolder.bt_left.setVisibility(View.VISIBLE);
			viewHolder.bt_left.setText("关闭订单");
			viewHolder.bt_left.setBackgroundResource(R.drawable.frame_orange);
			viewHolder.bt_left.setTextColor(ContextCompat.getColor(context,
					R.color.title_background));
			viewHolder.bt_right.setVisibility(View.VISIBLE);
			viewHolder.bt_right.setText("去付款");
			viewHolder.bt_right.setBackgroundResource(R.drawable.green_round);
			viewHolder.bt_right.setTextColor(ContextCompat.getColor(context,
					com.alibaba.sdk.android.R.color.white));

			// The row position is stored as the button's tag, and the handler reads it back at
			// click time to find the order in list.
			viewHolder.bt_left.setTag(position);
			viewHolder.bt_left.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					int p = (int) v.getTag();
					mListener.onDeleteOrder(list.get(p).getId());
				}
			});

			viewHolder.bt_right.setTag(position);
			viewHolder.bt_right.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Copies the tapped order's number, total, id and parts freight into shared
					// MyApp fields for the settlement screen. addAll appends to orderslist, and
					// this handler does not clear it first.
					MyApp.type = 2;
					int p = (int) v.getTag();
					OrderResult result = list.get(p);
					MyApp.orderid_no = result.getOrderno();
					MyApp.amount = result.getTotalPrice();
					MyApp.orderid = result.getId();
					MyApp.product_freight_money = result.getPeijianyunfei();
					MyApp.orderslist.addAll(result.getOrderListResult());
					// 判断是否是服务订单，如果不是，将服务商品加入付款列表
					// 区分商品类型和服务类型
					if (!result.isService()) {
						// The extra line reuses the photo of the first item, so the order must
						// have at least one item. It is priced at extend_fee_1 and carries the
						// order's count.
						Order order = new Order();
						order.setPhoto(result.getOrderListResult().get(0)
								.getPhoto());
						order.setTitle("服务");
						order.setPrice(result.getExtend_fee_1());
						order.setCount(result.getCount());
						MyApp.orderslist.add(order);
					}
					Intent intent = new Intent(context, SettlementActivity.class);
					Bundle bundle = new Bundle();
					bundle.putBoolean("isService", result.isService());
					intent.putExtras(bundle);
					context.startActivity(intent);
				}
			});
		} else if ("待收货".equals(order.getState())) {
			viewHolder.bt_left.setText("查看物流");
			viewHolder.bt_left.setBackgroundResource(R.drawable.frame_orange);
			viewHolder.bt_left.setTextColor(ContextCompat.getColor(context,
					R.color.title_background));

			viewHolder.bt_right.setText("确认收货");
			viewHolder.bt_right.setEnabled(true);
			viewHolder.bt_right.setBackgroundResource(R.drawable.orange_round);
			viewHolder.bt_right.setTextColor(ContextCompat.getColor(context,
					com.alibaba.sdk.android.R.color.white));

			viewHolder.bt_left.setVisibility(View.GONE);
			viewHolder.bt_right.setTag(position);
			viewHolder.bt_right.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(final View v) {
					// Only the first item's state is checked. If it is "待发货" (awaiting shipment),
					// an info dialog is shown; otherwise a confirm dialog passes the whole
					// OrderResult to mConfirmClickListener.
					if ("待发货".equals(order.getOrderListResult().get(0)
							.getState())) {
						new AlertDialog(context)
								.builder()
								.setTitle("卖家尚未发货")
								.setPositiveButton("知道了",
										new View.OnClickListener() {

											@Override
											public void onClick(View v) {

											}
										}).show();
					} else {
						new AlertDialog(context)
								.builder()
								.setTitle("是否确认已发货")
								.setPositiveButton("确认",
										new View.OnClickListener() {

											@Override
											public void onClick(View view) {
												// Reads the tag from the outer button v, not from
												// the dialog's own button view, which carries no row
												// position.
												int p = (int) v.getTag();
												mConfirmClickListener
														.onConfirmClick(list
																.get(p));
											}
										})
								.setNegativeButton("取消",
										new View.OnClickListener() {
											@Override
											public void onClick(View v) {

											}
										}).show();
					}

				}
			});
		} else if ("待评价".equals(order.getState())) {
			viewHolder.bt_left.setVisibility(View.VISIBLE);
			viewHolder.bt_left.setText("关闭订单");
			viewHolder.bt_left.setBackgroundResource(R.drawable.frame_orange);
			viewHolder.bt_left.setTextColor(ContextCompat.getColor(context,
					R.color.title_background));

			viewHolder.bt_right.setText("评论");
			viewHolder.bt_right.setBackgroundResource(R.drawable.orange_round);
			viewHolder.bt_right.setTextColor(ContextCompat.getColor(context,
					com.alibaba.sdk.android.R.color.white));
			viewHolder.bt_left.setTag(position);
			viewHolder.bt_left.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(final View v) {
					new AlertDialog(context)
							.builder()
							.setTitle("是否确认已发货")
							.setPositiveButton("确认",
									new View.OnClickListener() {

										@Override
										public void onClick(View view) {
											int p = (int) v.getTag();
											// The close request is sent only when MyApp reports a
											// network connection; otherwise tapping confirm does
											// nothing.
											if (MyApp.isNetworkConnected(context))
												mListener
														.onDeleteOrder(list.get(
																p).getId());
										}
									})
							.setNegativeButton("取消",
									new View.OnClickListener() {
										@Override
										public void onClick(View v) {

										}
									}).show();
				}
			});
			viewHolder.bt_right.setTag(position);
			viewHolder.bt_right.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					int p = (int) v.getTag();
					Intent intent = new Intent(context, CommentActivity.class);
					Bundle bundle = new Bundle();
					// The item list is cast to Serializable to be passed as an extra, so the list
					// implementation returned by getOrderListResult must be Serializable. The
					// whole OrderResult is passed beside it as "orderResult".
					bundle.putSerializable("order", (Serializable) list.get(p)
							.getOrderListResult());
					bundle.putSerializable("orderResult", list.get(p));
					intent.putExtras(bundle);
					if (list.get(p) != null)
						context.startActivity(intent);
				}
			});
		} else {
			// Any other state: the left button is hidden and the right button shows the raw state
			// text as its label.
			viewHolder.bt_left.setVisibility(View.GONE);
			viewHolder.bt_right.setText(order.getState());
			if ("去评价".equals(order.getState())) {
				viewHolder.bt_right.setBackgroundResource(R.drawable.orange_round);
				viewHolder.bt_right.setTextColor(ContextCompat.getColor(context,
						com.alibaba.sdk.android.R.color.white));
				viewHolder.bt_right.setTag(position);
				viewHolder.bt_right.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						int p = (int) v.getTag();
						if (MyApp.isNetworkConnected(context)) {
							// The context is cast to Activity here, so this adapter must be built
							// with an Activity context. The progress dialog is shown before
							// CommentActivity starts, and doneClickListener then gets the order
							// id.
							MyApp.getInstance().startProgressDialog(
									(Activity) context);
							Intent intent = new Intent(context,
									CommentActivity.class);
							Bundle bundle = new Bundle();
							bundle.putSerializable("order",
									(Serializable) list.get(p)
											.getOrderListResult());
							bundle.putSerializable("orderResult", list.get(p));
							intent.putExtras(bundle);
							if (list.get(p) != null)
								context.startActivity(intent);
							doneClickListener.onDoneClick(list.get(p).getId());
						}
					}
				});
			} else {
				viewHolder.bt_right.setBackgroundResource(R.drawable.frame_blue);
				viewHolder.bt_right.setTextColor(ContextCompat.getColor(
						context, R.color.qianlan));
				// An empty listener replaces whatever handler a recycled row still had, so tapping
				// a plain status label does nothing.
				viewHolder.bt_right.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
					}
				});
			}
		}

		viewHolder.stubproductnum.setText("共" + order.getCount() + "件商品");
		// The displayed total is DoubleUtil.sum(totalPrice, peijianyunfei) in both branches.
		// Non-service orders also print extend_fee_1 as a service fee, but it is not passed into
		// that sum.
		if (order.isService()) {
			viewHolder.getStubproductprice.setText("合计¥:"
					+ DoubleUtil.sum(order.getTotalPrice(),
							order.getPeijianyunfei()) + "(包含运费¥:"
					+ order.getPeijianyunfei() + ")");
		} else {
			viewHolder.getStubproductprice.setText("合计¥:"
					+ DoubleUtil.sum(order.getTotalPrice(),
							order.getPeijianyunfei()) + "(包含运费¥:"
					+ order.getPeijianyunfei() + " 服务费¥:"
					+ order.getExtend_fee_1() + ")");
		}

		// A new OrderDetailAdapter is built from the same item list on each bind. Positions in the
		// nested list therefore match indexes into getOrderListResult.
		viewHolder.listView.setAdapter(new OrderDetailAdapter(context, order
				.getOrderListResult()));
		viewHolder.listView.setOnItemClickListener(new MyOnItemtClickListener(
				order));

		return convertView;
	}

	/**
	 * Turns a tap on the nested item list into seeOrder(1, null, item), where item is the element
	 * at the tapped position of the order's item list.
	 */
	private class MyOnItemtClickListener implements AdapterView.OnItemClickListener {
		private OrderResult order;

		public MyOnItemtClickListener(OrderResult order) {
			this.order = order;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			lisenter.seeOrder(1, null,
					order.getOrderListResult().get(position));
		}
	}

	/**
	 * Turns a tap on the "see order" link into seeOrder(0, order, null), passing the whole order
	 * and no single item.
	 */
	private class SeeOrderListener implements View.OnClickListener {
		private OrderResult result;

		public SeeOrderListener(OrderResult result) {
			this.result = result;
		}

		@Override
		public void onClick(View v) {
			lisenter.seeOrder(0, result, null);
		}
	}

	/**
	 * Caches the row's view lookups so that findViewById runs only when a row is first inflated.
	 */
	static class ViewHolder {
		TextView seeorder;
		TextView bt_left;
		TextView bt_right;
		TextView stubproductnum;
		TextView getStubproductprice;
		NoScrollListView listView;
	}
}
