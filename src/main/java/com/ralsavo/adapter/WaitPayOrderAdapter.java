/*
 * Binds each order awaiting payment to a recycled adapter_orders row that shows its item count, a
 * price summary and its items in a nested NoScrollListView fed by OrderDetailAdapter. The left
 * button sends the order id to the OnDeleteOrderListener. The right button copies the order's
 * values into static MyApp fields and MyApp.orderslist, then starts SettlementActivity. Taps on
 * the see-order view or on a nested item go to the SeeOrderLisenter given to the constructor.
 * Every bind resets text, styling, tags and listeners, because a ViewHolder row can come back
 * holding another order's state.
 */
package com.ralsavo.adapter;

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
import com.ralsavo.ui.activity.SettlementActivity;
import com.ralsavo.util.DoubleUtil;
import com.ralsavo.util.OnDeleteOrderListener;
import com.ralsavo.util.SeeOrderLisenter;
import com.ralsavo.widget.NoScrollListView;

import java.util.List;

/**
 * 待付款的订单适配器
 */
public class WaitPayOrderAdapter extends BaseAdapter {
	private Context context;
	private List<OrderResult> list;//订单的list集合
	private LayoutInflater inflater;
	/**
	 * Set only through setOnDeleteOrderListener, and it must be set before any left button is
	 * tapped, because the click handler calls it directly.
	 */
	private OnDeleteOrderListener mListener;//删除订单的接口
	private SeeOrderLisenter lisenter;//查看订单里面条目的接口

	public WaitPayOrderAdapter(Context context, List<OrderResult> list,SeeOrderLisenter lisenter) {
		this.context = context;
		this.list = list;
		this.lisenter=lisenter;
		inflater=LayoutInflater.from(context);
	}

	public void setOnDeleteOrderListener(OnDeleteOrderListener listener) {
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
		ViewHolder viewHolder;
		// The holder is stored as the view's tag so a recycled row skips the findViewById lookups
		// and only rebinds.
		if(convertView==null){
			viewHolder=new ViewHolder();
			convertView=inflater.inflate(R.layout.adapter_orders,null);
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
		// A fresh listener is built on every bind so a recycled row reports the order it shows
		// now, not the one it held before.
		viewHolder.seeorder.setOnClickListener(new SeeOrderListener(order));
		viewHolder.bt_left.setVisibility(View.VISIBLE);
		viewHolder.bt_left.setText("关闭订单");
		viewHolder.bt_left.setBackgroundResource(R.drawable.frame_orange);
		viewHolder.bt_left.setTextColor(ContextCompat.getColor(context, R.color.title_background));
		
		viewHolder.bt_right.setVisibility(View.VISIBLE);
		viewHolder.bt_right.setText("去付款");
		viewHolder.bt_right.setBackgroundResource(R.drawable.green_round);
		viewHolder.bt_right.setTextColor(ContextCompat.getColor(context, com.alibaba.sdk.android.R.color.white));
		viewHolder.stubproductnum.setText("共"+order.getCount()+"件商品");
		// Both branches show DoubleUtil.sum of getTotalPrice and getPeijianyunfei as the total.
		// Only a non-service order also shows getExtend_fee_1 as a separate service fee.
		if (order.isService()){
			viewHolder.getStubproductprice.setText("合计¥:"+ DoubleUtil.sum(order.getTotalPrice(), order.getPeijianyunfei())+"(包含运费¥:"+order.getPeijianyunfei()+")");

		}else{
			viewHolder.getStubproductprice.setText("合计¥:"+ DoubleUtil.sum(order.getTotalPrice(), order.getPeijianyunfei())+"(包含运费¥:"+order.getPeijianyunfei()
                    + " 服务费¥:"+order.getExtend_fee_1()+")");
		}
		viewHolder.listView.setAdapter(new OrderDetailAdapter(context, order.getOrderListResult()));
		// The row position is kept in the button tag and read back on click, so the handler
		// fetches whichever order sits at that position when it is tapped.
		viewHolder.bt_left.setTag(position);
		viewHolder.bt_left.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				int p = (Integer) v.getTag();
				mListener.onDeleteOrder(list.get(p).getId());
			}
			
		});
		viewHolder.bt_right.setTag(position);
		viewHolder.bt_right.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				// The order reaches the settlement screen only through static MyApp fields; the
				// Intent carries just the isService flag. MyApp.amount gets getTotalPrice alone,
				// and getPeijianyunfei goes into its own field.
				MyApp.type = 2;//待付款的去付款按钮，type为2
				int p = (Integer) v.getTag();//按钮上保存的条目位置
				OrderResult result = list.get(p);//获取订单
				MyApp.orderid_no = result.getOrderno();//获取订单编号
				MyApp.amount=result.getTotalPrice();//获取订单的总价格
				MyApp.orderid=result.getId();//获取订单的ID
				MyApp.product_freight_money=result.getPeijianyunfei();//配件运费
				MyApp.orderslist.addAll(result.getOrderListResult());
				// For a non-service order an extra Order line titled 服务 is appended. It is priced
				// at getExtend_fee_1, uses the order's count and reuses the first item's photo, so
				// the item list must not be empty.
				if (!result.isService()){
					Order order = new Order();
					order.setPhoto(result.getOrderListResult().get(0).getPhoto());
					order.setTitle("服务");
					order.setPrice(result.getExtend_fee_1());
					order.setCount(result.getCount());
					MyApp.orderslist.add(order);
				}
				Intent intent = new Intent(context,SettlementActivity.class);
				Bundle bundle = new Bundle();
				bundle.putBoolean("isService", result.isService());
				intent.putExtras(bundle);
				context.startActivity(intent);
			}
			
		});
		// The nested row position is used directly as an index into getOrderListResult, which
		// holds because the nested adapter was built from that same list.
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
	 * Sends code 0 with the whole order and a null item, while MyOnItemtClickListener sends code 1
	 * with a null order and the tapped item.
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
