/*
 * Fetches the category list from a remote service and passes it to a view. The request runs on an
 * IO thread, and the result reaches the view on the Android main thread, either as the list or as
 * the error.
 */
package com.ralsavo.mvp.model.impl;

import com.ralsavo.app.MyApp;
import com.ralsavo.entity.Category;
import com.ralsavo.mvp.model.ICategoryModel;
import com.ralsavo.mvp.view.IFindFragmentView;
import com.ralsavo.network.NetWork;
import com.ralsavo.network.api.Get;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CategoryModel implements ICategoryModel {
    @Override
    public void getCategoryList(final IFindFragmentView iFindFragmentView) {
        // The call is asynchronous, so this method returns before any result arrives. The stored
        // app token is sent with the request.
        NetWork.getNetWork("http://203.0.113.10:83/").create(Get.class).geServiceList(MyApp.token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<Category>>() {
                    // Completion does nothing; the view learns only of data or of an error.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        iFindFragmentView.CallBackErr(e);
                    }

                    @Override
                    public void onNext(List<Category> list) {
                        iFindFragmentView.setCategoryGrid(list);
                    }
                });
    }
}
