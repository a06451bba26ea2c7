/*
 * Shows one order passed in the intent as a serialized OrderResult under "order" and loads its
 * delivery tracking list. onCreate binds the views and requests tracking data with the order's
 * company code and tracking number; setWuliuInfo or CallBackErr then closes the progress dialog.
 * The order's own fields are written into the views in onWindowFocusChanged rather than in
 * onCreate.
 */
package com.ralsavo.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ralsavo.adapter.OrderDetailAdapter;
import com.ralsavo.adapter.WuliuAdapter;
import com.ralsavo.app.MyApp;
import com.ralsavo.entity.OrderResult;
import com.ralsavo.entity.Wuliu;
import com.ralsavo.lgbb.R;
import com.ralsavo.mvp.presenter.AllOrderPresenter;
import com.ralsavo.mvp.view.IOrderStateDetailsView;
import com.ralsavo.util.AdapterUtil;
import com.ralsavo.util.DoubleUtil;
import com.ralsavo.util.NoTitle;
import com.ralsavo.util.T;
import com.ralsavo.widget.NoScrollListView;

public class OrderStateDetailsActivity extends Activity implements IOrderStateDetailsView {
	@BindView(R.id.back)
	ImageView back;
	@BindView(R.id.title)
	TextView title;
	@BindView(R.id.textView)
	TextView textView;
	@BindView(R.id.orderstatedetails_despatchmode)
	TextView delivermode;//配送方式
	@BindView(R.id.orderstatedetails_date)
	TextView orderstatedetails_date;//下单时间
	@BindView(R.id.orderstatedetails_isservice)
	TextView orderstatedetails_isservice;//是否包含服务
	@BindView(R.id.orderstatedetails_ordernum)
	TextView ordernum;//物流单号
	@BindView(R.id.orderstatedetails_orderid)
	TextView orderstatedetails_orderid;//订单号
	@BindView(R.id.orderstatedetails_phonenum)
	TextView phonenum;//电话号码
	@BindView(R.id.orderstatedetails_despatchcompany)
	TextView despatchcompany;//配送公司
	@BindView(R.id.orderstatedetails_receiveraddress)
	TextView receiveraddress;//收货地址
	@BindView(R.id.orderstatedetails_recevieruser)
	TextView recevieruser;//收货人
	@BindView(R.id.orderstatedetails_state)
	TextView state;//订单状态
	@BindView(R.id.orderstatedetails_stutotal_productprice)
	TextView stuproprice;//订单产品总价格
	@BindView(R.id.orderstatedetails_listview)
	NoScrollListView listView;//订单ListView
	@BindView(R.id.wuliu_listview)
	ListView wuliu_listView;//物流信息ListView
	@BindView(R.id.orderstatedetails_wuliulayout)
	LinearLayout wuliulayout;
	private Unbinder bind;
	/**
	 * Read from the "order" extra in onCreate; every view update in onWindowFocusChanged reads
	 * from it.
	 */
	private OrderResult order;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_orderstatedetails);
		NoTitle.setTranslucentStatus(this);
		NoTitle.setStatusPadding(this, (ViewGroup) findViewById(R.id.orderstatedetails_llayout));
		bind = ButterKnife.bind(this);
		order = (OrderResult) getIntent().getExtras().getSerializable("order");
		AllOrderPresenter presenter = new AllOrderPresenter(this);
		// A null order or any exception while sending the request shows a hint and closes the
		// screen. Offline, no request is sent, no dialog opens and the tracking list stays empty.
		try {
			if (MyApp.isNetworkConnected(this)) {
				MyApp.getInstance().startProgressDialog(this);
				presenter.getWuliuInfo(order.getTypeCom(),order.getNu());
			}
		} catch (Exception e) {
			T.hint(this, "此订单异常,请联系客服了解详情");
			finish();
			e.printStackTrace();
		}
	}


	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// This runs again each time the window regains focus, e.g. on return from another screen,
		// and rebuilds the adapter each time.
		if (hasFocus) {
			orderstatedetails_orderid.setText(order.getOrderno());
			title.setText(R.string.orderstatedetails_title);
			orderstatedetails_date.setText("下单时间:"+ order.getPlaydatetime());
			// The service flag comes from extend_fee_1: any value above 0 shows "是".
			orderstatedetails_isservice.setText("是否包含服务:"+ ((order.getExtend_fee_1() > 0)?"是":"否"));
			recevieruser.setText(order.getUsername());
			phonenum.setText(order.getTelephone());
			receiveraddress.setText(order.getAddress());
			back.setVisibility(View.VISIBLE);
			OrderDetailAdapter adapter = new OrderDetailAdapter(this, order.getOrderListResult());
			listView.setAdapter(adapter);
			// Both branches pass only the total price and peijianyunfei to DoubleUtil.sum; the
			// other branch also prints extend_fee_1 as a service fee, which is not added to the
			// sum.
			if (order.isService()) {
				stuproprice.setText("合计¥:"+ DoubleUtil.sum(order.getTotalPrice() , order.getPeijianyunfei()) +"(包含运费¥:"+ order.getPeijianyunfei()+")");
			}else {
				stuproprice.setText("合计¥:"+ DoubleUtil.sum(order.getTotalPrice() , order.getPeijianyunfei())+"(包含运费¥:"+ order.getPeijianyunfei() + " 服务费:"+order.getExtend_fee_1()+")");
			}
			// The tracking section shows only when the tracking number is non-empty.
			if (order.getNu() != null && !"".equals(order.getNu())) {
				wuliulayout.setVisibility(View.VISIBLE);
			}else {
				wuliulayout.setVisibility(View.GONE);
			}
			
			state.setText(order.getState());
			delivermode.setText(order.getDeliveryMode());
			despatchcompany.setText(order.getKdCompany());
			ordernum.setText(order.getNu());
		}
	}
	@Override
	public void setWuliuInfo(Wuliu wuliu) {
		MyApp.getInstance().stopProgressDialog();
		// A null response or null data leaves the tracking list empty, but the dialog is still
		// closed.
		if (wuliu != null && wuliu.getData() != null) {
			WuliuAdapter wuliu_adapter = new WuliuAdapter(this, wuliu.getData());
			wuliu_listView.setAdapter(wuliu_adapter);
			// Called after setAdapter so the helper sees the new rows.
			AdapterUtil.setListViewHeightBasedOnChildren(wuliu_listView);
		}
	}
	
	@Override
	public void CallBackErr(Throwable throwable) {
		// Only closes the dialog; the order details stay visible without tracking rows.
		MyApp.getInstance().stopProgressDialog();
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (bind != null) {
			bind.unbind();
		}
	}


	@OnClick(R.id.back)
	public void onClick() {
		finish();
	}

}
