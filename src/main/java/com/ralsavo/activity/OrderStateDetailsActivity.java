/*
 * Shows one order's details from the serialized OrderResult passed as the "order" extra: receiver,
 * order number and date, line items, totals, and courier data. After filling the views, init asks
 * AllOrderPresenter for tracking info when the network is up and shows a progress dialog. The
 * callbacks setWuliuInfo and setAddressInfo store a result in a field and post a message to a
 * Handler. That Handler was created with the activity on the main thread, so the views are updated
 * there.
 */
package com.ralsavo.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsavo.adapter.OrderDetailAdapter;
import com.ralsavo.adapter.WuliuAdapter;
import com.ralsavo.app.MyApp;
import com.ralsavo.entity.OrderResult;
import com.ralsavo.entity.ReceiverAddress;
import com.ralsavo.entity.Wuliu;
import com.ralsavo.lgbb.R;
import com.ralsavo.presenter.AllOrderPresenter;
import com.ralsavo.util.AdapterUtil;
import com.ralsavo.util.DoubleUtil;
import com.ralsavo.util.NoTitle;
import com.ralsavo.view.IOrderStateDetailsView;
import com.ralsavo.widget.NoScrollListView;

/*
 * 订单状态详情
 */
public class OrderStateDetailsActivity extends Activity implements
		View.OnClickListener, IOrderStateDetailsView {
	private TextView title;
	private ImageView back;

	private NoScrollListView listView;
	private OrderDetailAdapter adapter;

	private ListView wuliu_listView;
	private WuliuAdapter wuliu_adapter;

	private OrderResult order;

	private double prostuprice;// 总价格

	private TextView phonenum;// 收货人手机
	private TextView receiveraddress;// 配件收货地址

	private TextView recevieruser;// 收货人
	private ImageView prodectimg; // 商品图片
	private TextView pronum;// 数量
	private TextView style;// 分类
	private TextView brief;// 描述
	private TextView price;// 单价
	private TextView stupronum;// 总数量
	private TextView stuproprice;// 总金额
	private TextView state;// 配件状态
	private TextView delivermode;// 配送方式
	private TextView despatchcompany;// 快递公司
	private TextView ordernum;// 配送单号
	private LinearLayout wuliulayout;

	private TextView orderstatedetails_date;
	private TextView orderstatedetails_isservice;
	private TextView orderstatedetails_orderid;

	private Wuliu wuliu;
	private ReceiverAddress address;

	private AllOrderPresenter presenter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_orderstatedetails);
		// 设置沉浸式状态栏
		NoTitle.setTranslucentStatus(this);
		// 设置状态栏占位的大小
		NoTitle.setStatusPadding(OrderStateDetailsActivity.this,
				(ViewGroup) findViewById(R.id.orderstatedetails_llayout));
		// findViews must run before init, since init writes to every view it looks up.
		findViews();
		init();
		back.setOnClickListener(this);
	}

	private void init() {
		// The intent must carry the "order" extra. If it is absent, the calls below throw, and
		// with no catch in onCreate the activity fails to start.
		order = (OrderResult) this.getIntent().getExtras()
				.getSerializable("order");

		orderstatedetails_orderid.setText(order.getOrderno());
		title.setText(R.string.orderstatedetails_title);
		orderstatedetails_date.setText("下单时间:" + order.getPlaydatetime());
		// Shows 是 when extend_fee_1 is above zero, so a fee of 0 shows 否.
		orderstatedetails_isservice.setText("是否包含服务:"
				+ (order.getExtend_fee_1() > 0 ? "是" : "否"));
		recevieruser.setText(order.getUsername());
		phonenum.setText(order.getTelephone());
		receiveraddress.setText(order.getAddress());

		back.setVisibility(View.VISIBLE);

		adapter = new OrderDetailAdapter(OrderStateDetailsActivity.this,
				order.getOrderListResult());
		listView.setAdapter(adapter);
		// When isService() is true, only the freight is listed; otherwise the service fee
		// extend_fee_1 is appended as well. In both cases the total is DoubleUtil.sum of the total
		// price and the freight, without the service fee.
		if (order.isService()) {
			stuproprice.setText("合计¥:"
					+ DoubleUtil.sum(order.getTotalPrice(),
							order.getPeijianyunfei()) + "(包含运费¥:"
					+ order.getPeijianyunfei() + ")");
		} else {
			stuproprice.setText("合计¥:"
					+ DoubleUtil.sum(order.getTotalPrice(),
							order.getPeijianyunfei()) + "(包含运费¥:"
					+ order.getPeijianyunfei() + " " + "服务费:"
					+ order.getExtend_fee_1() + ")");
		}

		// The courier section is shown only when the tracking number nu is non-null and non-empty.
		if (order.getNu() != null && !"".equals(order.getNu())) {
			wuliulayout.setVisibility(View.VISIBLE);
		} else {
			wuliulayout.setVisibility(View.GONE);
		}
		state.setText(order.getState());
		delivermode.setText(order.getDeliveryMode());
		despatchcompany.setText(order.getKdCompany());
		ordernum.setText(order.getNu());
		presenter = new AllOrderPresenter(this);
		// 去获取物流
		if (MyApp.isNetworkConnected(this)) {
			MyApp.getInstance().startProgressDialog(this);
			presenter.getWuliuInfo(order.getTypeCom(), order.getNu());
		}
	}

	private void findViews() {
		back = (ImageView) findViewById(R.id.back);
		title = (TextView) findViewById(R.id.title);

		stupronum = (TextView) findViewById(R.id.orderstatedetails_stutotal_productnum);
		stuproprice = (TextView) findViewById(R.id.orderstatedetails_stutotal_productprice);
		state = (TextView) findViewById(R.id.orderstatedetails_state);
		delivermode = (TextView) findViewById(R.id.orderstatedetails_despatchmode);
		despatchcompany = (TextView) findViewById(R.id.orderstatedetails_despatchcompany);
		ordernum = (TextView) findViewById(R.id.orderstatedetails_ordernum);

		recevieruser = (TextView) findViewById(R.id.orderstatedetails_recevieruser);
		phonenum = (TextView) findViewById(R.id.orderstatedetails_phonenum);
		receiveraddress = (TextView) findViewById(R.id.orderstatedetails_receiveraddress);

		listView = (NoScrollListView) findViewById(R.id.orderstatedetails_listview);
		wuliu_listView = (ListView) findViewById(R.id.wuliu_listview);
		wuliulayout = (LinearLayout) findViewById(R.id.orderstatedetails_wuliulayout);

		orderstatedetails_date = (TextView) findViewById(R.id.orderstatedetails_date);
		orderstatedetails_isservice = (TextView) findViewById(R.id.orderstatedetails_isservice);
		orderstatedetails_orderid = (TextView) findViewById(R.id.orderstatedetails_orderid);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;

		default:
			break;
		}
	}

	/**
	 * Both message codes stop the progress dialog. The tracking list is filled only when
	 * setWuliuInfo stored a result whose data is non-null. Code 1 can arrive while the wuliu field
	 * is still null, and the exception that getData() then throws is caught. The list height is
	 * recomputed after the adapter is set.
	 */
	private Handler getWuliuHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			try {
				MyApp.getInstance().stopProgressDialog();
				if (wuliu.getData() != null) {
					wuliu_adapter = new WuliuAdapter(
							OrderStateDetailsActivity.this, wuliu.getData());
					wuliu_listView.setAdapter(wuliu_adapter);
					AdapterUtil.setListViewHeightBasedOnChildren(wuliu_listView);
				}
				
			} catch (Exception e) {
			}
		};
	};

	@Override
	public void setWuliuInfo(Wuliu wuliu) {
		try {
			if (wuliu != null) {
				this.wuliu = wuliu;
				getWuliuHandler.sendEmptyMessage(0);
			} else {
				getWuliuHandler.sendEmptyMessage(1);
			}
		} catch (Exception e) {
		}

	}

	/**
	 * Overwrites the receiver fields that init filled from the order. The address line is the city
	 * text followed directly by the detail text, with no separator.
	 */
	private Handler getAddressHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			try {
				recevieruser.setText(address.getUserName());
				phonenum.setText(address.getTelephone());
				receiveraddress.setText(address.getCitys()
						+ address.getDetailsAddress());
			} catch (Exception e) {
			}

		};
	};

	@Override
	public void setAddressInfo(ReceiverAddress address) {
		if (address != null) {
			try {
				this.address = address;
				getAddressHandler.sendEmptyMessage(0);
			} catch (Exception e) {
			}

		}
	}
}
