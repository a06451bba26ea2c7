package com.ralsavo.presenter;

import com.ralsavo.entity.ProductDetailsBean;
import com.ralsavo.model.impl.ProductDetailsImpl;
import com.ralsavo.model.impl.ServiceImpl;
import com.ralsavo.model.impl.ShaiXuanModel;
import com.ralsavo.view.FunctionMenuView;
import com.ralsavo.view.MyCollectionView;
import com.ralsavo.view.TypeListView;

import java.util.List;

public class TypeListPresenter {
    private TypeListView mTypeListView;
    private MyCollectionView mMyCollectionView;
    private FunctionMenuView functionMenuView;
    private ProductDetailsImpl mProductDetailsImpl;
    private ShaiXuanModel mShaiXuanModel;
    private ServiceImpl mServiceImpl;

    public TypeListPresenter(TypeListView mTypeListView) {
        this.mTypeListView = mTypeListView;
        mProductDetailsImpl = new ProductDetailsImpl();
        mShaiXuanModel = new ShaiXuanModel();
    }

    public TypeListPresenter(MyCollectionView mMyCollectionView) {
        this.mMyCollectionView = mMyCollectionView;
        mProductDetailsImpl = new ProductDetailsImpl();
    }

    public TypeListPresenter(FunctionMenuView functionMenuView) {
        this.functionMenuView = functionMenuView;
        mServiceImpl = new ServiceImpl();
    }

    public void getTypeListinfo(final int price, final boolean sell_num, final boolean newproduct,
                                final int pageindex, final int pagesize, final int id, final String articletitle
            , final String price1, final String price2, final String pinpai,
                                final String chulileibie, final String guoli) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                List<ProductDetailsBean> productList = mProductDetailsImpl.getProductList(price,
                        sell_num, newproduct, pageindex, pagesize, id,articletitle, price1, price2, pinpai, chulileibie, guoli);
                mTypeListView.setTypeListAdapter(productList);
            }
        }.start();

    }

    public void getShaiXuanListInfo(final int categoryid, final String ScreenJson, final int pageindex, final int pagesize
            , final int price1, final int price2, final String title) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (this) {
                    mTypeListView.setTypeListAdapter(mProductDetailsImpl.shaiXuan
                            (categoryid,ScreenJson,pageindex,pagesize,price1,price2,title));
                }
            }
        }).start();

    }

    public void refreshTypeListinfo(final int price, final boolean sell_num, final boolean newproduct,
                                    final int pageindex, final int pagesize, final int id, final String articletitle
            , final String price1, final String price2, final String pinpai,
                                    final String chulileibie, final String guoli) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                List<ProductDetailsBean> productList = mProductDetailsImpl.getProductList(price,
                        sell_num, newproduct, pageindex, pagesize, id,articletitle, price1,
                        price2, pinpai, chulileibie, guoli);
                mTypeListView.refreshTypeListAdapter(productList);
            }
        }.start();
    }

    public void getCollectionListinfo(final int userid) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                synchronized (this) {
                    mMyCollectionView.setAdapter(mProductDetailsImpl.getCollection(userid));
                }
            }
        }.start();

    }

    //获取筛选列表
    public void getShaiXuanList(final int category_id) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (this) {
                    mTypeListView.setShaiXuanListAdapter(mShaiXuanModel.getShaiXuanList(category_id));
                }
            }
        }).start();

    }

    public void getServiceList(final int categoryid, final boolean is_top, final int price
            , final String title, final boolean sell_num, final int pageindex, final int pagesize) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (this) {
                    functionMenuView.setTypeListAdapter(mServiceImpl.getMoreServiceList(categoryid, is_top, price, title, sell_num, pageindex, pagesize));
                }
            }
        }).start();
    }

    public void refreshServiceList(final int categoryid, final boolean is_top, final int price
            , final String title, final boolean sell_num, final int pageindex, final int pagesize) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (this) {
                    functionMenuView.refreshTypeListAdapter(mServiceImpl.getMoreServiceList(categoryid, is_top, price, title, sell_num, pageindex, pagesize));
                }
            }
        }).start();
    }

}
