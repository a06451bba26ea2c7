/*
 * Fetches a user's points, deletes a coupon, and updates a user's points through the Get service,
 * passing each reply to the coupon view. Requests run on an IO thread, and replies or errors come
 * back on the main thread, so the view can update its widgets directly. The whole Success object
 * is passed on, not just its flag, which leaves the view to read whichever fields it needs. Each
 * call carries the value MyApp.token holds when the method is invoked.
 */
package com.ralsavo.mvp.model.impl;

import com.ralsavo.app.MyApp;
import com.ralsavo.entity.Jifen;
import com.ralsavo.entity.Success;
import com.ralsavo.mvp.model.ICouponCode;
import com.ralsavo.mvp.view.ICouponCodeView;
import com.ralsavo.network.NetWork;
import com.ralsavo.network.api.Get;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ICouponCodeImpl implements ICouponCode {
    /**
     * Requests the points record for userid and gives it to onGetJifen as received; a failure goes
     * to CallBackErr instead.
     */
    @Override
    public void getJifen(int userid, final ICouponCodeView iCouponCodeView) {
        NetWork.getNetWork("http://203.0.113.10:83/").create(Get.class).
                UserPoint(MyApp.token,userid).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<Jifen>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        iCouponCodeView.CallBackErr(e);
                    }

                    @Override
                    public void onNext(Jifen jifen) {
                        iCouponCodeView.onGetJifen(jifen);
                    }
                });
    }

    /**
     * Both couponid and orderid are sent with the delete request, and the view gets the full reply
     * through onDelCoupon.
     */
    @Override
    public void delCoupon(int couponid, int orderid, final ICouponCodeView iCouponCodeView) {
        NetWork.getNetWork("http://203.0.113.10:83/").create(Get.class).
                DeleteCoupon(MyApp.token,couponid,orderid).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<Success>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        iCouponCodeView.CallBackErr(e);
                    }

                    @Override
                    public void onNext(Success success) {
                        iCouponCodeView.onDelCoupon(success);
                    }
                });
    }

    /**
     * Asks the server to update the points of userid. This does not read the points back; getJifen
     * is a separate request, and its reply comes through its own callback.
     */
    @Override
    public void updateMyPoint(int userid, final ICouponCodeView iCouponCodeView) {
        NetWork.getNetWork("http://203.0.113.10:83/").create(Get.class).
                UpdateMyPoint(MyApp.token,userid).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<Success>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        iCouponCodeView.CallBackErr(e);
                    }

                    @Override
                    public void onNext(Success success) {
                        iCouponCodeView.onUpdateMyPoint(success);
                    }
                });
    }
}
