/*
 * Forwards product, filter, collection and service list requests from three kinds of screen to
 * model objects, passing the screen along so the model can report results to it. Which constructor
 * is used decides which view and which models exist: the TypeListView constructor creates the
 * product and filter models, the MyCollectionView one only the product model, and the
 * FunctionMenuView one only the service model. A method may only be called on an instance whose
 * constructor created both the model it uses and the view it passes, because the other fields stay
 * null.
 */
package com.ralsavo.mvp.presenter;

import com.ralsavo.mvp.model.impl.ProductDetailsImpl;
import com.ralsavo.mvp.model.impl.ServiceImpl;
import com.ralsavo.mvp.model.impl.ShaiXuanModel;
import com.ralsavo.mvp.view.FunctionMenuView;
import com.ralsavo.mvp.view.MyCollectionView;
import com.ralsavo.mvp.view.TypeListView;

public class TypeListPresenter {
    private TypeListView mTypeListView;
    private MyCollectionView mMyCollectionView;
    private FunctionMenuView functionMenuView;
    private ProductDetailsImpl mProductDetailsImpl;
    private ShaiXuanModel mShaiXuanModel;
    private ServiceImpl mServiceImpl;

    /**
     * Serves the type list screen; getTypeListinfo, getShaiXuanListInfo and getShaiXuanList work
     * only on instances built here.
     */
    public TypeListPresenter(TypeListView mTypeListView) {
        this.mTypeListView = mTypeListView;
        mProductDetailsImpl = new ProductDetailsImpl();
        mShaiXuanModel = new ShaiXuanModel();
    }

    /**
     * Serves the collection screen; only getCollectionListinfo applies here, and mTypeListView
     * stays null.
     */
    public TypeListPresenter(MyCollectionView mMyCollectionView) {
        this.mMyCollectionView = mMyCollectionView;
        mProductDetailsImpl = new ProductDetailsImpl();
    }

    /**
     * Serves the function menu screen; only getServiceList applies, since mServiceImpl is created
     * only here.
     */
    public TypeListPresenter(FunctionMenuView functionMenuView) {
        this.functionMenuView = functionMenuView;
        mServiceImpl = new ServiceImpl();
    }

    public void getTypeListinfo(final int price, final boolean sell_num, final boolean newproduct,
                                final int pageindex, final int pagesize, final int id, final String articletitle
            , final String price1, final String price2, final String pinpai,
                                final String chulileibie, final String guoli) {
        // The arguments pass through unchanged and in the same order, with the view appended as
        // the last argument.
        mProductDetailsImpl.getProductList(price,
                sell_num, newproduct, pageindex, pagesize, id,articletitle, price1, price2, pinpai, chulileibie, guoli, mTypeListView);

    }

    public void getShaiXuanListInfo(final int categoryid, final String ScreenJson, final int pageindex, final int pagesize
            , final int price1, final int price2, final String title) {
        mProductDetailsImpl.shaiXuan
                (categoryid,ScreenJson,pageindex,pagesize,price1,price2,title, mTypeListView);

    }

    public void getCollectionListinfo(final int userid) {
        mProductDetailsImpl.getCollection(userid, mMyCollectionView);

    }

    //获取筛选列表
    public void getShaiXuanList(final int category_id) {
        mShaiXuanModel.getShaiXuanList(category_id, mTypeListView);

    }

    public void getServiceList(final int categoryid, final boolean is_top, final int price
            , final String title, final boolean sell_num, final int pageindex, final int pagesize) {
        mServiceImpl.getMoreServiceList(categoryid, is_top, price, title, sell_num, pageindex, pagesize, functionMenuView);
    }

}
