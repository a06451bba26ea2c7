/*
 * Fetches service listings for two screens. Each method builds a Get request carrying MyApp.token,
 * runs it on the RxJava io scheduler, and hands the decoded list to the view the caller passed in,
 * on the Android main thread. A failed request goes to that view's CallBackErr instead. The
 * methods return nothing and keep no state, so callers learn the outcome only through these view
 * callbacks.
 */
package com.ralsavo.mvp.model.impl;

import com.ralsavo.app.MyApp;
import com.ralsavo.entity.ArticleResult;
import com.ralsavo.entity.ProductDetailsBean;
import com.ralsavo.mvp.model.IServiceModel;
import com.ralsavo.mvp.view.FunctionMenuView;
import com.ralsavo.mvp.view.ServiceListView;
import com.ralsavo.network.NetWork;
import com.ralsavo.network.api.Get;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ServiceImpl implements IServiceModel {
    /**
     * Searches services by title. The title goes to the server unchanged, and the list that comes
     * back is passed to setServiceList.
     */
    @Override
    public void getServiceList(String title, final ServiceListView mServiceListView) {
        // subscribeOn moves the network call off the caller's thread. observeOn brings onNext and
        // onError back to the main thread, so the view may touch widgets directly in them.
        NetWork.getNetWork("http://203.0.113.10:83/").create(Get.class)
                .geServiceList(MyApp.token, title)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<ArticleResult>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mServiceListView.CallBackErr(e);
                    }

                    @Override
                    public void onNext(List<ArticleResult> articleResult) {
                        // If setServiceList throws, RxJava 1's subscribe wrapper routes that
                        // exception to onError, so it also reaches CallBackErr.
                        mServiceListView.setServiceList(articleResult);
                    }
                });
    }

    @Override
    public void getMoreServiceList(int categoryid, boolean is_top, int price, String title, boolean sell_num, int pageindex, int pagesize, final FunctionMenuView functionMenuView) {
        // Title is sent last, after pagesize, although it is the fourth parameter of this method.
        // Keep the two orders matched when changing either signature.
        NetWork.getNetWork("http://203.0.113.10:83/").create(Get.class)
                .MoreServiceWhere(MyApp.token,categoryid,is_top,price,
                        sell_num,pageindex,pagesize,title)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<ProductDetailsBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        functionMenuView.CallBackErr(e);
                    }

                    @Override
                    public void onNext(List<ProductDetailsBean> productDetailsBeen) {
                        functionMenuView.setTypeListAdapter(productDetailsBeen);
                    }
                });
    }
}
