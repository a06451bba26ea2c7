/*
 * Uploads a photo that the caller has already packed as a multipart part, sending it through the
 * Post interface, and reports the Success reply to one of three views. Two entry points send the
 * same request built from type, userid and the part. The third sends the part together with a
 * phone number instead. As with the other models, the call runs on the io scheduler, results
 * arrive on the main thread, and failures go to the view's CallBackErr.
 */
package com.ralsavo.mvp.model.impl;

import com.ralsavo.app.MyApp;
import com.ralsavo.entity.Success;
import com.ralsavo.mvp.model.UpLoadPhotoModel;
import com.ralsavo.mvp.view.IPersonInfomactionView;
import com.ralsavo.mvp.view.IRealNameView;
import com.ralsavo.mvp.view.IServiceCommentView;
import com.ralsavo.network.NetWork;
import com.ralsavo.network.api.Post;

import okhttp3.MultipartBody;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UpLoadPhotoImpl implements UpLoadPhotoModel {
    /**
     * Sends type and userid with the photo. The reply goes to the real-name view's
     * UploadPhotoResult.
     */
    @Override
    public void RealNameuploadPhoto(int type, int userid, MultipartBody.Part photo,
                                    final IRealNameView mIRealNameView) {
        // photo is passed through untouched. Building the part, including its form field name and
        // media type, is the caller's job.
        NetWork.getNetWork("http://203.0.113.10:83/").create(Post.class)
                .uploadPhoto(MyApp.token,type,userid,photo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Success>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mIRealNameView.CallBackErr(e);
                    }

                    @Override
                    public void onNext(Success resultMsg) {
                        mIRealNameView.UploadPhotoResult(resultMsg);
                    }
                });
    }

    /**
     * Uses the uploadPhoto overload that takes tel in place of type and userid, so only the phone
     * number goes with the photo. The reply goes to the personal information view.
     */
    @Override
    public void InfoMactionUploadPhoto(String tel, MultipartBody.Part photo,
                                       final IPersonInfomactionView iPersonInfomactionView) {
        NetWork.getNetWork("http://203.0.113.10:83/").create(Post.class)
                .uploadPhoto(MyApp.token,tel,photo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Success>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        iPersonInfomactionView.CallBackErr(e);
                    }

                    @Override
                    public void onNext(Success resultMsg) {
                        iPersonInfomactionView.UploadPhotoResult(resultMsg);
                    }
                });
    }

    /**
     * Sends exactly the same request as RealNameuploadPhoto. On the wire, the caller's type and
     * userid values are all that distinguish the two uploads, and here the reply goes to the
     * service comment view.
     */
    @Override
    public void ServiceOrderPhoto(int type, int userid, MultipartBody.Part photo,
                                  final IServiceCommentView mIServiceCommentView) {
        NetWork.getNetWork("http://203.0.113.10:83/").create(Post.class)
                .uploadPhoto(MyApp.token,type,userid,photo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Success>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mIServiceCommentView.CallBackErr(e);
                    }

                    @Override
                    public void onNext(Success resultMsg) {
                        mIServiceCommentView.UploadPhotoResult(resultMsg);
                    }
                });
    }
}
