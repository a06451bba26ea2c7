/*
 * Shows a grid of products for the store type passed in the launching Intent, and lets the user
 * pick a sort heading or open a product. onCreate builds a ProductPresenter around this activity
 * and then InitView asks it for the list. Results come back through getProductList, which fills
 * the grid and only then enables item clicks. Tapping a product starts ProductDetails with that
 * product's title.
 */
package com.ralsavo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsavo.adapter.ProductListAdapter;
import com.ralsavo.entity.ProductDetailsBean;
import com.ralsavo.lgbb.R;
import com.ralsavo.presenter.ProductPresenter;
import com.ralsavo.util.NoTitle;
import com.ralsavo.view.ProductListView;
import com.ralsavo.widget.NoScrollGridView;
import com.ralsavo.widget.setDrawableRighe;

import java.util.List;

/**
 * 商品列表页面
 */
public class ProductListActivity extends Activity implements
View.OnClickListener,AdapterView.OnItemClickListener,ProductListView{
	private ImageView back;//返回按钮
	private TextView title,price,sales,newproduct;
	private ProductPresenter mProductListPresenter;
	private NoScrollGridView gridview;
	/**
	 * Stays null until getProductList runs; onItemClick reads it by grid position.
	 */
	private List<ProductDetailsBean> list;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_productlist);
		NoTitle.setTranslucentStatus(this);
		NoTitle.setStatusPadding(this, (ViewGroup)this.findViewById(R.id.productlist_llayout));
		// The presenter must exist before InitView, because InitView sends the first list request
		// through it.
		mProductListPresenter = new ProductPresenter(this);
		InitView();
	}

	private void InitView() {
		back = (ImageView)this.findViewById(R.id.back);
		back.setVisibility(View.VISIBLE);
		title = (TextView)this.findViewById(R.id.title);  
		gridview = (NoScrollGridView)this.findViewById(R.id.producelist_gridview);
		price = (TextView)this.findViewById(R.id.productlist_title1);
		// Price starts highlighted, which is the same state ChangeColor(0) produces.
		price.setTextColor(getResources().getColor(R.color.title_background));
		price.setCompoundDrawables(null, null,
				setDrawableRighe.setDrawableRight(this, R.drawable.check), null);  
		sales = (TextView)this.findViewById(R.id.productlist_title2);
		newproduct = (TextView)this.findViewById(R.id.productlist_title3);
		// Initial list request; its numeric and null arguments are passed through to the presenter
		// unchanged.
		mProductListPresenter.setProductListView(1, false, false, 0, 10, 0, "",
				null, null, null, null, null);
		// The launching Intent must carry extras with a "storetype" string; with no extras,
		// getExtras() returns null and this line throws.
		title.setText(getIntent().getExtras().getString("storetype"));
		back.setOnClickListener(this);
		price.setOnClickListener(this);
		sales.setOnClickListener(this);
		newproduct.setOnClickListener(this);
	}
	@Override
	public void onClick(View arg0) {
		switch(arg0.getId()){
		case R.id.productlist_title1:
			ChangeColor(0);
			break;
		case R.id.productlist_title2:
			ChangeColor(1);
			break;
		case R.id.productlist_title3:
			ChangeColor(2);
			break;
		case R.id.back:
			finish();
			break;
		}
	}

	/**
	 * 排序修改颜色
	 * @param num
	 */
	private void ChangeColor(int num){
		// Resets all three headings to black with the nocheck icon, then the switch highlights one
		// of them, so only one heading is ever marked. For example, num 1 leaves price and
		// newproduct black and marks sales. Any value other than 0, 1 or 2 leaves all three
		// unmarked.
		price.setTextColor(getResources().getColor(R.color.black));
		sales.setTextColor(getResources().getColor(R.color.black));
		newproduct.setTextColor(getResources().getColor(R.color.black));
		price.setCompoundDrawables(null, null,
				setDrawableRighe.setDrawableRight(this, R.drawable.nocheck), null); 
		sales.setCompoundDrawables(null, null,
				setDrawableRighe.setDrawableRight(this, R.drawable.nocheck), null); 
		newproduct.setCompoundDrawables(null, null,
				setDrawableRighe.setDrawableRight(this, R.drawable.nocheck), null);
		switch(num){
		case 0:
			price.setTextColor(getResources().getColor(R.color.title_background));
			price.setCompoundDrawables(null, null,
					setDrawableRighe.setDrawableRight(this, R.drawable.check), null); 
			break;
		case 1:
			sales.setTextColor(getResources().getColor(R.color.title_background));
			sales.setCompoundDrawables(null, null,
					setDrawableRighe.setDrawableRight(this, R.drawable.check), null);
			break;
		case 2:
			newproduct.setTextColor(getResources().getColor(R.color.title_background));
			newproduct.setCompoundDrawables(null, null,
					setDrawableRighe.setDrawableRight(this, R.drawable.check), null);
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// arg2 is the tapped position, which indexes list in the same order the adapter was built
		// from.
		Intent intent = new Intent(this,ProductDetails.class);
		Bundle bundle = new Bundle();
		bundle.putString("product", list.get(arg2).getTitle());
		intent.putExtras(bundle);
		startActivity(intent);
	}

	@Override
	public void getProductList(List<ProductDetailsBean> productlist) {
		list = productlist;
		// Each callback replaces the adapter, and the listener is attached only after list is set,
		// so clicks cannot reach a null list.
		gridview.setAdapter(new ProductListAdapter(this, list));
		gridview.setOnItemClickListener(this);
	}
}
