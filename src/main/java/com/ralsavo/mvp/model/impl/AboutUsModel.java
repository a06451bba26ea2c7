/*
 * Fetches the about-us data over the network with the app's stored token and hands the parsed
 * AboutUs object, or the failure, back to the given view.
 */
package com.ralsavo.mvp.model.impl;

import com.ralsavo.app.MyApp;
import com.ralsavo.entity.AboutUs;
import com.ralsavo.mvp.model.IAboutUsModel;
import com.ralsavo.mvp.view.IAboutUsView;
import com.ralsavo.network.NetWork;
import com.ralsavo.network.api.Get;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AboutUsModel implements IAboutUsModel {

	@Override
	public void getAboutUs(final IAboutUsView iAboutUsView) {
		// The request runs on an IO thread, while the results are delivered on the Android main
		// thread so the view callbacks can update the UI.
		NetWork.getNetWork("http://203.0.113.10:83/").create(Get.class).AboutUs(MyApp.token)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<AboutUs>() {
					// Completion is ignored; the view hears only through setAboutUs or
					// CallBackErr.
					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {
						iAboutUsView.CallBackErr(e);
					}

					@Override
					public void onNext(AboutUs aboutUs) {
						iAboutUsView.setAboutUs(aboutUs);
					}
				});
	}

}
