/*
 * Asks a parcel-tracking API for the route of one shipment, given a carrier code and a tracking
 * number, and passes the parsed Wuliu result to the order-state view. The request runs on an IO
 * thread and the callbacks run on the Android main thread, so the view may update the UI. Failures
 * reach CallBackErr.
 */
package com.ralsavo.mvp.model.impl;

import com.ralsavo.entity.Wuliu;
import com.ralsavo.mvp.model.IWuliuModel;
import com.ralsavo.mvp.view.IOrderStateDetailsView;
import com.ralsavo.network.NetWork;
import com.ralsavo.network.api.Get;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WuliuModel implements IWuliuModel {

	public WuliuModel() {

	}

	@Override
	public void getWuliu(String com, String nu, final IOrderStateDetailsView iOrderStateDetailsView) {
		NetWork.getNetWork("http://api.kuaidi100.com/").create(Get.class)
				.Wuliu("YOUR_KUAIDI100_KEY", com, nu, 0, 1, "asc")
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<Wuliu>() {
					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {
						iOrderStateDetailsView.CallBackErr(e);
					}

					@Override
					public void onNext(Wuliu wuliu) {
						iOrderStateDetailsView.setWuliuInfo(wuliu);
					}
				});
	}

}
