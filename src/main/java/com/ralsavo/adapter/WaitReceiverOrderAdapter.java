/*
 * Binds each order awaiting receipt to the same adapter_orders row layout, with the count, price
 * summary and nested item list built the same way as for unpaid orders. The left button is styled
 * but then hidden, so the right button is the only action. Its behaviour depends on the state of
 * the order's first item: 待发货 opens a notice dialog, and any other state opens a confirmation
 * dialog whose positive button passes the order to the OnConfirmClickListener. See-order and
 * nested item taps go to the SeeOrderLisenter with codes 0 and 1.
 */
package com.ralsavo.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralsavo.entity.OrderResult;
import com.ralsavo.lgbb.R;
import com.ralsavo.util.DoubleUtil;
import com.ralsavo.util.OnConfirmClickListener;
import com.ralsavo.util.SeeOrderLisenter;
import com.ralsavo.widget.AlertDialog;
import com.ralsavo.widget.NoScrollListView;

import java.util.List;

/**
 * 待收货的订单适配器
 */
public class WaitReceiverOrderAdapter extends BaseAdapter {
	private Context context;
	private List<OrderResult> list;
	private LayoutInflater inflater;
	/**
	 * Set through setOnConfirmClickListener. It must be set before a confirmation is accepted,
	 * because the dialog's positive handler calls it directly.
	 */
	private OnConfirmClickListener mListener;
	private SeeOrderLisenter lisenter;

	public WaitReceiverOrderAdapter(Context context,
			List<OrderResult> list,SeeOrderLisenter lisenter) {
		this.context = context;
		this.list = list;
		this.lisenter=lisenter;
		inflater=LayoutInflater.from(context);
	}

	public void setOnConfirmClickListener(OnConfirmClickListener listener) {
		mListener = listener;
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
	public View getView(int position, View convertView, ViewGroup parent) {
		OrderResult order = list.get(position);
		ViewHolder viewHolder=null;
		// A recycled row reuses the holder kept in its tag. Only a new row inflates the layout and
		// looks up its views.
		if(convertView==null){
			viewHolder=new ViewHolder();
			convertView=inflater.inflate(R.layout.adapter_orders, null);
			viewHolder.seeorder=(TextView)convertView.findViewById(R.id.adapter_order_seeorder);
			viewHolder.bt_left=(TextView)convertView.findViewById(R.id.adapter_order_bt_left);
			viewHolder.bt_right=(TextView)convertView.findViewById(R.id.adapter_order_bt_right);
			viewHolder.stubproductnum=(TextView)convertView.findViewById(R.id.adapter_order_stutotal_productnum);
			viewHolder.getStubproductprice=(TextView)convertView.findViewById(R.id.adapter_order_stutotal_productprice);
			viewHolder.listView=(NoScrollListView) convertView.findViewById(R.id.orders_listview);
			convertView.setTag(viewHolder);
		}else{
			viewHolder=(ViewHolder) convertView.getTag();
		}
		viewHolder.seeorder.setOnClickListener(new SeeOrderListener(order));
		viewHolder.bt_left.setText("查看物流");
		viewHolder.bt_left.setBackgroundResource(R.drawable.frame_orange);
		viewHolder.bt_left.setTextColor(ContextCompat.getColor(context, R.color.title_background));
		
		viewHolder.bt_right.setText("确认收货");
		viewHolder.bt_right.setEnabled(true);
		viewHolder.bt_right.setBackgroundResource(R.drawable.orange_round);
		viewHolder.bt_right.setTextColor(ContextCompat.getColor(context, com.alibaba.sdk.android.R.color.white));
		viewHolder.stubproductnum.setText("共"+order.getCount()+"件商品");
		// The total is DoubleUtil.sum of getTotalPrice and getPeijianyunfei in both branches. Only
		// a non-service order also lists getExtend_fee_1.
		if (order.isService()){
			viewHolder.getStubproductprice.setText("合计¥:"+ DoubleUtil.sum(order.getTotalPrice(), order.getPeijianyunfei())+"(包含运费¥:"+order.getPeijianyunfei()+")");

		}else{
			viewHolder.getStubproductprice.setText("合计¥:"+ DoubleUtil.sum(order.getTotalPrice(), order.getPeijianyunfei())+"(包含运费¥:"+order.getPeijianyunfei()
					+ " 服务费¥:"+order.getExtend_fee_1()+")");
		}
		viewHolder.listView.setAdapter(new OrderDetailAdapter(context,order.getOrderListResult()));
		// The button is hidden on every bind rather than once, so a recycled row is hidden
		// whatever it showed before.
		viewHolder.bt_left.setVisibility(View.GONE);

		// The position tag is read only inside the confirmation's positive handler, so the order
		// is looked up at the moment the user confirms.
		viewHolder.bt_right.setTag(position);
		// Only the first item's state decides the branch, so the item list must not be empty. The
		// constant is compared first, so a null state takes the else branch instead of throwing.
		if("待发货".equals(order.getOrderListResult().get(0).getState())){
			viewHolder.bt_right.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The notice only informs: its single button has an empty handler and changes
					// no order state.
					new AlertDialog(context).builder()
							.setTitle("卖家尚未发货")
							.setPositiveButton("知道了", new View.OnClickListener() {
								@Override
								public void onClick(View view) {

								}
							}).show();

				}
			});
		}else{
			viewHolder.bt_right.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(final View v) {
					new AlertDialog(context).builder()
							.setTitle("是否确认已发货")
							.setPositiveButton("确认", new View.OnClickListener() {
								@Override
								public void onClick(View view) {
									int p = (Integer) v.getTag();
									// The whole OrderResult is passed on, not just its id as on
									// the unpaid-order delete path.
									mListener.onConfirmClick(list.get(p));
								}
							})
							.setNegativeButton("取消", new View.OnClickListener() {
								@Override
								public void onClick(View view) {

								}
							}).show();
				}

			});
		}
		
		// The nested row position indexes getOrderListResult directly, which works because
		// OrderDetailAdapter was given that same list.
		viewHolder.listView.setOnItemClickListener(new MyOnItemtClickListener(order));
		
		return convertView;
	}
	
	static class ViewHolder{
		NoScrollListView listView;
		TextView seeorder,stubproductnum,getStubproductprice,bt_left,bt_right;
	}
	
	private class MyOnItemtClickListener implements AdapterView.OnItemClickListener{
		private OrderResult order;
		
		public MyOnItemtClickListener(OrderResult order) {
			this.order = order;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
			lisenter.seeOrder(1,null, order.getOrderListResult().get(position));
		}
	}
	
	/**
	 * Code 0 carries the whole order with a null item, the opposite of the code 1 call above.
	 */
	private class SeeOrderListener implements View.OnClickListener{
		private OrderResult order;
		
		public SeeOrderListener(OrderResult order) {
			this.order = order;
		}
		@Override
		public void onClick(View v) {
			lisenter.seeOrder(0,order, null);
		}
		
	}

}
