/*
 * Fetches the current version record from the backend and hands it to one of two views. Each
 * method builds a Get client, sends MyApp.token as it stands at call time, runs the request on an
 * IO thread and delivers results on the Android main thread, so the view callbacks can touch the
 * UI directly. A successful response goes to the view's version handler. Any network or parsing
 * failure goes to CallBackErr instead.
 */
package com.ralsavo.mvp.model.impl;

import com.ralsavo.app.MyApp;
import com.ralsavo.entity.Version;
import com.ralsavo.mvp.model.IVersionModel;
import com.ralsavo.mvp.view.IWorkerInfoView;
import com.ralsavo.mvp.view.MainIndexView;
import com.ralsavo.network.NetWork;
import com.ralsavo.network.api.Get;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VersionModelImpl implements IVersionModel {
	
	public VersionModelImpl(){
		
	}
	
	@Override
	public void getVersion(final IWorkerInfoView iWorkerInfoView) {
		NetWork.getNetWork("http://203.0.113.10:83/").create(Get.class).getVersion(MyApp.token)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<Version>() {
					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {
						// Errors end the subscription, so after CallBackErr the view gets no
						// Version for this request.
						iWorkerInfoView.CallBackErr(e);
					}

					@Override
					public void onNext(Version version) {
						iWorkerInfoView.Version(version);
					}
				});
	}

	@Override
	public void getVersion_MainView(final MainIndexView mainIndexView) {
		// Same request as getVersion; only the receiving view and its success callback differ.
		NetWork.getNetWork("http://203.0.113.10:83/").create(Get.class).getVersion(MyApp.token)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<Version>() {
					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {
						mainIndexView.CallBackErr(e);
					}

					@Override
					public void onNext(Version version) {
						mainIndexView.checkVersion(version);
					}
				});
	}

}
