/*
 * Shows a paged product list for either a category or a search term, with tabs that sort by price,
 * sales or newness and a slide-in filter panel. onCreate reads the launching extras, then asks
 * TypeListPresenter for the first page and for the filter options; results arrive through the
 * TypeListView callbacks setTypeListAdapter, setShaiXuanListAdapter and CallBackErr. The fields
 * pageIndex, isUp, isSell, isNew and isShaiXuan are shared state that every request reads.
 * Pull-to-refresh and load-more repeat either the plain query or the filtered query, depending on
 * isShaiXuan. Filter choices build up in map through onStateChange and are sent as ScreenJson when
 * the confirm button is pressed.
 */
package com.ralsavo.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;
import butterknife.OnTouch;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.ralsavo.adapter.ChangeListViewAdapter;
import com.ralsavo.adapter.ShaiXuanListAdapter;
import com.ralsavo.adapter.TypeListAdapter;
import com.ralsavo.app.MyApp;
import com.ralsavo.entity.Category;
import com.ralsavo.entity.ProductDetailsBean;
import com.ralsavo.entity.Screen;
import com.ralsavo.entity.ShaiXuan;
import com.ralsavo.entity.TypeGridItem;
import com.ralsavo.lgbb.R;
import com.ralsavo.mvp.presenter.TypeListPresenter;
import com.ralsavo.mvp.view.TypeListView;
import com.ralsavo.util.AdapterUtil;
import com.ralsavo.util.NoTitle;
import com.ralsavo.util.T;
import com.ralsavo.widget.NoScrollGridView;
import com.ralsavo.widget.NoScrollListView;
import com.ralsavo.widget.PullToRefreshLayout;
import com.ralsavo.widget.setDrawableRighe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class TypeListActivity extends Activity implements TypeListView, ShaiXuanListAdapter.OnStateChangeListener, PullToRefreshLayout.OnRefreshListener {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.typelist_title1)
    TextView price;
    private TypeListPresenter mTypeListPresenter;
    //销量
    @BindView(R.id.typelist_title2)
    TextView salesnum;
    //新品
    @BindView(R.id.typelist_title3)
    TextView newproduct;
    //筛选
    @BindView(R.id.typelist_title4)
    TextView saixuan;
    /**
     * Sort flags read by getTypeListinfo and onRefresh; every tab click sets isSell and isNew
     * together, so at most one of them is true.
     */
    private boolean isSell;//是否是销量
    private boolean isNew;//是否是新品
    /**
     * True once a filtered query has been sent, so refresh and load-more repeat the filtered
     * request instead of the plain list request.
     */
    private boolean isShaiXuan;//是否是筛选结果
    /**
     * Flipped on each click of the price tab and turned into paixu: true gives 2 and false gives
     * 1.
     */
    private boolean isUp;//是否升序
    @BindView(R.id.typelist_listview)
    ListView listView;
    @BindView(R.id.typelist_btn)
    Button confirm;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title_personimg)
    ImageView meimg;
    @BindView(R.id.typelist_layout)
    PullToRefreshLayout mRefreshLayout;
    private TypeListAdapter adapter;
    /**
     * JSON array of the selected filter attributes built in onStateChange; it stays null until an
     * item is selected.
     */
    private String ScreenJson;
    /**
     * Non-null only when the screen was opened from a category; null means search mode, where id 0
     * is sent instead.
     */
    private Category category;
    private String pinpai = "";
    private String chulileibie = "";
    private String guoli = "";
    /**
     * Accumulated products for every page loaded so far; the grid adapter, the list adapter and
     * onItemClick all index into this list.
     */
    private List<ProductDetailsBean> list;
    /**
     * 1-based page number; onLoadMore increments it before the request and setTypeListAdapter
     * steps it back when a page comes back empty.
     */
    private int pageIndex = 1;
    @BindView(R.id.typelist_gridview)
    NoScrollGridView mNoScrollGridView;
    @BindView(R.id.typelist_listview2)
    NoScrollListView listView2;
    @BindView(R.id.typelist_lin)
    LinearLayout typelist_lin;
    private String articleTitle;
    @BindView(R.id.nogoods_lin)
    LinearLayout nogoods_lin;
    private int paixu = 1;
    /**
     * Latest selected value per filter type; putting the same type again replaces the old value,
     * so each type appears once.
     */
    private HashMap<String, String> map = new HashMap<>();
    private ArrayList<Screen> screenList = new ArrayList<>();
    @BindView(R.id.title_search)
    ImageView title_search;
    //更改视图
    @BindView(R.id.typelist_listtogrid)
    ImageView changestyle;
    @BindView(R.id.title_person)
    FrameLayout person;
    @BindView(R.id.price1_et)
    EditText price1_et;
    @BindView(R.id.price2_et)
    EditText price2_et;
    /**
     * Raw price bounds from the filter panel; null means no bound was entered, but
     * getShaiXuanListInfo replaces null with "0" and keeps it.
     */
    private String price1,price2;//价格
    /**
     * Index of the highlighted sort tab (0 price ascending icon, 1 price check icon, 2 sales, 3
     * new); the filter panel restores it when it closes.
     */
    private int checknum=0;
    private Unbinder bind;


    /**
     * A "type" extra with a Category means category mode; without it the "articleTitle" string is
     * used as a search term. The progress dialog is started once before both requests, and each
     * callback stops it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_typelist);
        NoTitle.setTranslucentStatus(TypeListActivity.this);
        NoTitle.setStatusPadding(TypeListActivity.this, (ViewGroup) findViewById(R.id.typelist_llayout));
        bind = ButterKnife.bind(this);
        list = new ArrayList<>();
        mTypeListPresenter = new TypeListPresenter(this);
        articleTitle = "";
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // Stays 0 in search mode, so the filter options are requested with id 0.
        int category_id = 0;
        //说明是从分类列表过来的
        if (bundle.getSerializable("type") != null) {
            category = (Category) bundle.getSerializable("type");
            assert category != null;
            category_id = category.getId();
            title.setText(category.getTitle());
        } else {
            //说明是从头部搜索过来的
            articleTitle = bundle.getString("articleTitle");
            title.setText("搜索结果");
        }
        if (MyApp.isNetworkConnected(TypeListActivity.this)) {
            MyApp.getInstance().startProgressDialog(TypeListActivity.this);
            getTypeListinfo();
            mTypeListPresenter.getShaiXuanList(category_id);//根据Id获取筛选列表信息
        }
    }

    //系统中返回的参数值会回调至下面这个方法
    //返回值两个参数 第一个参数是调用这个Activity传递过来的 第二个参数是从下级Activity传递过来的
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {//判断成功的请求码
                articleTitle = data.getExtras().getString("articleTitle");
                pageIndex = 1;
                getTypeListinfo();
            }
        }
    }

    //activity获取焦点
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            meimg.setVisibility(View.VISIBLE);
            back.setVisibility(View.VISIBLE);
            title_search.setVisibility(View.VISIBLE);
            mRefreshLayout.setOnRefreshListener(this);
        }
    }

    /**
     * Returning true consumes touches on the root layout so they are not passed on to views behind
     * it.
     */
    @OnTouch(R.id.typelist_llayout)
    public boolean onTouch() {
        return true;
    }

    @OnClick({R.id.typelist_title1,R.id.typelist_title4, R.id.typelist_title2, R.id.typelist_title3, R.id.back,
            R.id.title_person, R.id.title_search,R.id.typelist_listtogrid,R.id.typelist_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            /**价格*/
            case R.id.typelist_title1:
                pageIndex = 1;
                isNew = false;//是否为新品
                isSell = false;//是否为销量
                //支持升降序
                if(!isUp){
                    checknum=0;
                    setCheckBackgroup(checknum);
                    isUp = true;
                    getTypeListinfo();
                }else{
                    checknum=1;
                    setCheckBackgroup(checknum);
                    isUp = false;
                    getTypeListinfo();
                }
                break;
            /**销量*/
            case R.id.typelist_title2:
                pageIndex = 1;
                checknum=2;
                setCheckBackgroup(checknum);
                isNew = false;//是否为新品
                isSell = true;//是否为销量
                getTypeListinfo();
                break;
            /**新品*/
            case R.id.typelist_title3:
                pageIndex = 1;
                checknum=3;
                setCheckBackgroup(checknum);
                isNew = true;//是否为新品
                isSell = false;//是否为销量
                getTypeListinfo();
                break;
            /**筛选*/
            case R.id.typelist_title4:
                isNew = false;//是否为新品
                isSell = false;//是否为销量
                // 5 matches no case in setCheckBackgroup, so every tab is reset and the panel is
                // left as it is; the filter tab is then highlighted here and the panel is shown.
                setCheckBackgroup(5);
                saixuan.setTextColor(ContextCompat.getColor(TypeListActivity.this, R.color.title_background));
                saixuan.setCompoundDrawables(null, null, setDrawableRighe.setDrawableRight(TypeListActivity.this, R.drawable.check), null);
                typelist_lin.setVisibility(View.VISIBLE);
                break;
            /**返回*/
            case R.id.back:
                TypeListActivity.this.finish();
                break;
            /**个人*/
            case R.id.title_person:
                Intent intent = new Intent(TypeListActivity.this, MeActivity.class);
                startActivity(intent);
                break;
            /**搜索*/
            case R.id.title_search:
                Intent intent1 = new Intent(TypeListActivity.this, SearchActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                intent1.putExtras(bundle);
                // The result comes back in onActivityResult under request code 1.
                startActivityForResult(intent1, 1);
                break;
                /**切换布局*/
            case R.id.typelist_listtogrid:
                // Both views share the same list, so switching only swaps visibility and needs no
                // reload.
                if(mNoScrollGridView.getVisibility()==View.GONE){
                    mNoScrollGridView.setVisibility(View.VISIBLE);
                    listView2.setVisibility(View.GONE);
                }else{
                    mNoScrollGridView.setVisibility(View.GONE);
                    listView2.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.typelist_btn:
                price1 = price1_et.getText().toString();
                price2 = price2_et.getText().toString();
                // An empty field becomes null so it counts as "no bound" in the range check below.
                if("".equals(price1)){
                    price1 = null;
                }
                if("".equals(price2)){
                    price2 = null;
                }
                // A missing bound counts as 0 here, but only two present bounds are compared; for
                // example "50" and "20" shows the hint and the panel stays open. A non-numeric
                // entry throws NumberFormatException and gets the same hint. In both cases break
                // leaves the switch without sending a query.
                try {
                    int p1 = price1 != null ? Integer.parseInt(price1) : 0;
                    int p2 = price2 != null ? Integer.parseInt(price2) : 0;
                    if(price1 != null && price2 !=null && p1 > p2){
                        T.hint(TypeListActivity.this,"请输入正确的价格区间");
                        break;
                    }
                } catch (NumberFormatException e) {
                    T.hint(TypeListActivity.this,"请输入正确的价格区间");
                    break;
                }
                pageIndex = 1;
                getShaiXuanListInfo();
                // checknum is not changed by the filter tab, so this restores the sort tab that
                // was active before the panel was opened.
                setCheckBackgroup(checknum);
                typelist_lin.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * 设置字体颜色和图标
     *
     */
    private void setCheckBackgroup(int position) {
        price.setTextColor(ContextCompat.getColor(TypeListActivity.this, R.color.black));
        salesnum.setTextColor(ContextCompat.getColor(TypeListActivity.this, R.color.black));
        newproduct.setTextColor(ContextCompat.getColor(TypeListActivity.this, R.color.black));
        saixuan.setTextColor(ContextCompat.getColor(TypeListActivity.this, R.color.black));
        price.setCompoundDrawables(null, null, setDrawableRighe.setDrawableRight(TypeListActivity.this, R.drawable.nocheck), null);
        salesnum.setCompoundDrawables(null, null, setDrawableRighe.setDrawableRight(TypeListActivity.this, R.drawable.nocheck), null);
        newproduct.setCompoundDrawables(null, null, setDrawableRighe.setDrawableRight(TypeListActivity.this, R.drawable.nocheck), null);
        saixuan.setCompoundDrawables(null, null, setDrawableRighe.setDrawableRight(TypeListActivity.this, R.drawable.nocheck), null);
        switch (position) {
            case 0:
                price.setTextColor(ContextCompat.getColor(TypeListActivity.this, R.color.title_background));
                price.setCompoundDrawables(null, null, setDrawableRighe.setDrawableRight(TypeListActivity.this, R.drawable.check_up), null);
                typelist_lin.setVisibility(View.GONE);
                break;
            case 1:
                price.setTextColor(ContextCompat.getColor(TypeListActivity.this, R.color.title_background));
                price.setCompoundDrawables(null, null, setDrawableRighe.setDrawableRight(TypeListActivity.this, R.drawable.check), null);
                typelist_lin.setVisibility(View.GONE);
                break;
            case 2:
                salesnum.setTextColor(ContextCompat.getColor(TypeListActivity.this, R.color.title_background));
                salesnum.setCompoundDrawables(null, null, setDrawableRighe.setDrawableRight(TypeListActivity.this, R.drawable.check), null);
                typelist_lin.setVisibility(View.GONE);
                break;
            case 3:
                newproduct.setTextColor(ContextCompat.getColor(TypeListActivity.this, R.color.title_background));
                newproduct.setCompoundDrawables(null, null, setDrawableRighe.setDrawableRight(TypeListActivity.this, R.drawable.check), null);
                typelist_lin.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 商品列表
     *
     * @param list 返回的商品列表
     */
    @Override
    public void setTypeListAdapter(List<ProductDetailsBean> list) {
        MyApp.getInstance().stopProgressDialog();
        if (list.size() > 0) {
            if (pageIndex == 1) {
                this.list = new ArrayList<>();
            }
            this.list.addAll(list);
            //list类型适配器
            adapter = new TypeListAdapter(TypeListActivity.this, this.list);
            mNoScrollGridView.setAdapter(adapter);
            listView2.setAdapter(new ChangeListViewAdapter(TypeListActivity.this, this.list));
            mRefreshLayout.refreshFinish(0);
        } else {
            if (pageIndex > 0) {
                pageIndex--;
            }
            mRefreshLayout.loadmoreFinish(999);
        }
    }

    /**
     * 筛选列表
     *
     * @param list 返回的筛选列表
     */
    @Override
    public void setShaiXuanListAdapter(List<ShaiXuan> list) {
        MyApp.getInstance().stopProgressDialog();
        if (list != null) {
            ShaiXuanListAdapter mShaiXuanListAdapter = new ShaiXuanListAdapter(TypeListActivity.this, list);
            mShaiXuanListAdapter.setOnStateChangetListener(this);
            listView.setAdapter(mShaiXuanListAdapter);
            AdapterUtil.setListViewHeightBasedOnChildren(listView);

            // Rebinds the product views to the current list so both views show the same data as
            // the filter options.
            adapter = new TypeListAdapter(TypeListActivity.this, this.list);
            mNoScrollGridView.setAdapter(adapter);

            ChangeListViewAdapter listViewAdapter = new ChangeListViewAdapter(TypeListActivity.this,this.list);
            listView2.setAdapter(listViewAdapter);
        }
    }

    @Override
    public void CallBackErr(Throwable throwable) {
        MyApp.getInstance().stopProgressDialog();
    }


    /**
     * ListView条目的点击事件
     *
     * @param position
     */
    @OnItemClick({R.id.typelist_gridview, R.id.typelist_listview2})
    public void onItemClick(int position) {
        Intent intent = new Intent(TypeListActivity.this, ProductDetails.class);
        Bundle bundle = new Bundle();
        bundle.putInt("pro_id", list.get(position).getId());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 筛选条件改变，重新生成筛选Json
     */
    @Override
    public void onStateChange(TypeGridItem typeGridItem, String type) {
        ScreenJson = null;
        screenList.clear();
        if (typeGridItem != null) {
            String itemType = typeGridItem.getType();
            Log.d("shaixuan","itemType:"+itemType);
            map.put(type, itemType);
            Log.d("shaixuan","map size:"+map.size());
            Iterator<Map.Entry<String, String>> iter = map.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry<String, String> entry = iter.next();
                Object key = entry.getKey();
                Object val = entry.getValue();
                Screen mScreen = new Screen();
                mScreen.setAttribute(key.toString());
                mScreen.setAttributeValue(val.toString());
                screenList.add(mScreen);
            }
            ScreenJson = JSON.toJSONString(screenList);
            Log.d("shaixuan","ScreenJson:"+ScreenJson);
        }
    }



    /**
     * 访问网络
     */
    public void getTypeListinfo() {
        isShaiXuan = false;
        paixu = isUp ? 2 : 1;
        if (MyApp.isNetworkConnected(TypeListActivity.this)) {
            MyApp.getInstance().startProgressDialog(TypeListActivity.this);
            if (category == null) {
                mTypeListPresenter.getTypeListinfo(paixu, isSell, isNew, pageIndex, 10, 0, articleTitle, price1, price2, pinpai, chulileibie, guoli);
            } else {
                mTypeListPresenter.getTypeListinfo(paixu, isSell, isNew, pageIndex, 10, category.getId(), articleTitle,price1, price2, pinpai, chulileibie, guoli);
            }
        }
    }

    /**
     * 筛选
     */
    public void getShaiXuanListInfo() {
        isShaiXuan = true;
        if (MyApp.isNetworkConnected(TypeListActivity.this)) {
            MyApp.getInstance().startProgressDialog(TypeListActivity.this);
            if(price1==null)price1="0";
            if(price2==null)price2="0";
            if (category == null) {
                mTypeListPresenter.getShaiXuanListInfo(0, ScreenJson, pageIndex, 10,Integer.parseInt(price1),Integer.parseInt(price2), articleTitle);
            } else {
                mTypeListPresenter.getShaiXuanListInfo(category.getId(), ScreenJson, pageIndex, 10,Integer.parseInt(price1),Integer.parseInt(price2), category.getTitle());
            }
        }
    }

    /**
     * 下拉刷新
     *
     * @param pullToRefreshLayout
     */
    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        mRefreshLayout = pullToRefreshLayout;
        paixu = isUp ? 2 : 1;
        if (MyApp.isNetworkConnected(TypeListActivity.this)) {
            pageIndex = 1;
            if (isShaiXuan) {
                getShaiXuanListInfo();
            } else if (category == null) {
                mTypeListPresenter.getTypeListinfo(paixu, isSell, isNew, pageIndex, 10, 0, articleTitle, price1, price2, pinpai, chulileibie, guoli);
            } else {
                mTypeListPresenter.getTypeListinfo(paixu, isSell, isNew, pageIndex, 10, category.getId(), articleTitle, price1, price2,pinpai, chulileibie, guoli);
            }
        }
    }

    /**
     * 上拉加载
     *
     * @param pullToRefreshLayout
     */
    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        mRefreshLayout = pullToRefreshLayout;
        if (MyApp.isNetworkConnected(TypeListActivity.this)) {
            pageIndex++;
            if (isShaiXuan) {
                getShaiXuanListInfo();
            } else {
                getTypeListinfo();
            }
        }
    }
    /**
     * 这个onKeyDown调用TypeList_lin的隐藏方法
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && event.getRepeatCount() == 0) {
            if (typelist_lin.getVisibility() == View.VISIBLE) {
                setCheckBackgroup(checknum);
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife view bindings made in onCreate.
        if (bind != null) {
            bind.unbind();
        }
    }
}
