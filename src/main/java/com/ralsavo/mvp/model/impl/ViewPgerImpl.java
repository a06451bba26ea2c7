/*
 * Fetches banner images for several screens. Each method calls getBanner with MyApp.token and the
 * caller's type, runs the request on the io scheduler and delivers the Advertisement on the main
 * thread to that screen's view; failures go to CallBackErr. Which banner set comes back depends
 * only on the type value, and the methods differ only in which view and callback receive it.
 */
package com.ralsavo.mvp.model.impl;

import com.ralsavo.app.MyApp;
import com.ralsavo.entity.Advertisement;
import com.ralsavo.mvp.model.IViewPagerModel;
import com.ralsavo.mvp.view.IFindFragmentView;
import com.ralsavo.mvp.view.IIndexFragmentView;
import com.ralsavo.mvp.view.MainIndexView;
import com.ralsavo.network.NetWork;
import com.ralsavo.network.api.Get;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Has no fields, so one instance can serve several screens and each call stands alone.
 */
public class ViewPgerImpl implements IViewPagerModel {

    /**
     * 获取viewPager的图片信息
     *
     * @param type
     * @param mMainIndexView
     */
    @Override
    public void getImageView(int type, final MainIndexView mMainIndexView) {
        // The type is forwarded untouched, and the reply is reported to setViewPager on the main
        // index view.
        NetWork.getNetWork("http://203.0.113.10:83/").create(Get.class).getBanner(MyApp.token, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Advertisement>() {
                    // Empty because the single Advertisement reply is fully handled in onNext.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mMainIndexView.CallBackErr(e);
                    }

                    @Override
                    public void onNext(Advertisement result) {
                        mMainIndexView.setViewPager(result);
                    }
                });
    }

    /**
     * Same getBanner request and same setImageToViewPager callback as getIndexViewPager; only the
     * type the caller passes can make the two differ.
     */
    @Override
    public void getIndexPromote(int type, final IIndexFragmentView mIIndexFragmentView) {
        NetWork.getNetWork("http://203.0.113.10:83/").create(Get.class).getBanner(MyApp.token, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Advertisement>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mIIndexFragmentView.CallBackErr(e);
                    }

                    @Override
                    public void onNext(Advertisement result) {
                        mIIndexFragmentView.setImageToViewPager(result);
                    }
                });
    }

    /**
     * Its body matches getIndexPromote, so for the index fragment the choice between the two
     * matters only through its type argument.
     */
    @Override
    public void getIndexViewPager(int type, final IIndexFragmentView mIIndexFragmentView) {
        NetWork.getNetWork("http://203.0.113.10:83/").create(Get.class).getBanner(MyApp.token, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Advertisement>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mIIndexFragmentView.CallBackErr(e);
                    }

                    @Override
                    public void onNext(Advertisement result) {
                        mIIndexFragmentView.setImageToViewPager(result);
                    }
                });
    }

    /**
     * 获取发现页面的图片信息
     *
     * @param type
     * @param mFindFragmentView
     */
    @Override
    public void getFindViewPager(int type, final IFindFragmentView mFindFragmentView) {
        // Banners for the find screen, delivered to that fragment's own setViewPager; a failure
        // reaches its CallBackErr.
        NetWork.getNetWork("http://203.0.113.10:83/").create(Get.class).getBanner(MyApp.token, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Advertisement>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mFindFragmentView.CallBackErr(e);
                    }

                    @Override
                    public void onNext(Advertisement result) {
                        mFindFragmentView.setViewPager(result);
                    }
                });
    }
}
