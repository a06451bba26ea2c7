/*
 * Shows a grid of products under a store-type title. onCreate builds the layout, binds views with
 * ButterKnife and asks a ProductPresenter for the products, passing the activity as the
 * ProductListView. The getProductList callback then fills the grid. Three header tabs change which
 * one is highlighted, the back arrow closes the screen, and tapping an item opens ProductDetails
 * with that product's title. The binding made in onCreate is released in onDestroy.
 */
package com.ralsavo.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;
import butterknife.Unbinder;

import com.ralsavo.adapter.ProductListAdapter;
import com.ralsavo.app.MyApp;
import com.ralsavo.entity.ProductDetailsBean;
import com.ralsavo.lgbb.R;
import com.ralsavo.mvp.presenter.ProductPresenter;
import com.ralsavo.mvp.view.ProductListView;
import com.ralsavo.util.NoTitle;
import com.ralsavo.widget.NoScrollGridView;
import com.ralsavo.widget.setDrawableRighe;

import java.util.List;

public class ProductListActivity extends Activity implements ProductListView {
    @BindView(R.id.producelist_gridview)
    NoScrollGridView gridview;
    @BindView(R.id.productlist_title1)
    TextView price;
    @BindView(R.id.productlist_title2)
    TextView sales;
    @BindView(R.id.productlist_title3)
    TextView newproduct;
    /**
     * Returned by ButterKnife.bind in onCreate and released in onDestroy.
     */
    private Unbinder bind;
    /**
     * Set only by getProductList. Until then the grid has no adapter and so no items to tap.
     */
    private List<ProductDetailsBean> list;
   @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    private ProductPresenter mProductListPresenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires requestWindowFeature to run before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_productlist);
        NoTitle.setTranslucentStatus(this);
        NoTitle.setStatusPadding(this, (ViewGroup) findViewById(R.id.productlist_llayout));
        // Binding comes after setContentView so the annotated ids can be found; a missing required
        // id throws here.
        bind = ButterKnife.bind(this);
        mProductListPresenter=new ProductPresenter(this);
        // Price starts as the highlighted tab, the same state ChangeColor(0) produces.
        price.setTextColor(getResources().getColor(R.color.title_background));
        // setCompoundDrawables uses the drawable's existing bounds rather than its intrinsic size,
        // so the icon's size depends on the drawable the helper returns.
        price.setCompoundDrawables(null, null, setDrawableRighe.setDrawableRight(ProductListActivity.this, R.drawable.check), null);
        MyApp.getInstance().stopProgressDialog();
        // Starts loading products with this activity as the view. The outcome is expected back
        // through getProductList or CallBackErr.
        mProductListPresenter.setProductListView(1,false,false,0,10,0,"",null,null,null,null,null);
        // The title text comes from the storetype extra, which the launching Intent must supply.
        title.setText(this.getIntent().getExtras().getString("storetype"));
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Acts only on gaining focus; losing focus leaves back's visibility unchanged.
        if (hasFocus) {
            back.setVisibility(View.VISIBLE);
        }
    }


    /**
     * One handler covers the back arrow and the three tabs, dispatched on the clicked view's id.
     */
    @OnClick({R.id.back, R.id.productlist_title1, R.id.productlist_title2, R.id.productlist_title3})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.productlist_title1:
                ChangeColor(0);
                break;
            case R.id.productlist_title2:
                ChangeColor(1);
                break;
            case R.id.productlist_title3:
                ChangeColor(2);
                break;

            default:
                break;
        }
    }

    /**
     * Resets all three tabs to black with the nocheck icon, then highlights one in
     * title_background with the check icon. The flag picks the tab: 0 is price, 1 is sales and 2
     * is newproduct. For example, flag 1 leaves price and newproduct black and highlights sales;
     * any other flag leaves all three reset.
     */
    private void ChangeColor(int flag) {
        price.setTextColor(getResources().getColor(R.color.black));
        sales.setTextColor(getResources().getColor(R.color.black));
        newproduct.setTextColor(getResources().getColor(R.color.black));

        price.setCompoundDrawables(null, null, setDrawableRighe.setDrawableRight(ProductListActivity.this, R.drawable.nocheck), null);
        sales.setCompoundDrawables(null, null, setDrawableRighe.setDrawableRight(ProductListActivity.this, R.drawable.nocheck), null);
        newproduct.setCompoundDrawables(null, null, setDrawableRighe.setDrawableRight(ProductListActivity.this, R.drawable.nocheck), null);
        switch (flag) {
            case 0:
                price.setTextColor(getResources().getColor(R.color.title_background));
                price.setCompoundDrawables(null, null, setDrawableRighe.setDrawableRight(ProductListActivity.this, R.drawable.check), null);
                break;
            case 1:
                sales.setTextColor(getResources().getColor(R.color.title_background));
                sales.setCompoundDrawables(null, null, setDrawableRighe.setDrawableRight(ProductListActivity.this, R.drawable.check), null);
                break;
            case 2:
                newproduct.setTextColor(getResources().getColor(R.color.title_background));
                newproduct.setCompoundDrawables(null, null, setDrawableRighe.setDrawableRight(ProductListActivity.this, R.drawable.check), null);
                break;
            default:
                break;
        }
    }

    @OnItemClick(R.id.producelist_gridview)
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        Intent intent=new Intent(this,ProductDetails.class);
        Bundle bundle=new Bundle();
        // position is used directly as an index into the list handed to the adapter. Only the
        // product's title is passed on, under the key product.
        bundle.putString("product",list.get(position).getTitle());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void getProductList(List<ProductDetailsBean> list) {
        // Each call replaces the list and installs a new adapter, so the grid is rebuilt from the
        // new data.
        this.list = list;
        ProductListAdapter productListAdapter = new ProductListAdapter(this, this.list);
        gridview.setAdapter(productListAdapter);
    }

    @Override
    public void CallBackErr(Throwable e) {
        // On error only the progress dialog is dismissed, and the grid keeps whatever list it
        // already shows.
        MyApp.getInstance().stopProgressDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbind clears the bound fields and their click listeners and throws if called twice, so
        // it runs only here.
        if (bind != null) {
            bind.unbind();
        }
    }
}
