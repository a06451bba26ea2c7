/*
 * Sends forum requests (posting a reply, loading a page of posts, deleting a post, liking, and
 * loading a post's comments) as asynchronous calls on the Get service, then hands each outcome to
 * the view passed in. Every method returns at once. The network call runs on an IO thread, and
 * both the result and any error arrive later on the Android main thread. No state is kept between
 * calls: each call builds its own service and reads MyApp.token at the moment it is invoked.
 */
package com.ralsavo.mvp.model.impl;

import com.ralsavo.app.MyApp;
import com.ralsavo.entity.BBSResult;
import com.ralsavo.entity.CommentReplyList;
import com.ralsavo.entity.Success;
import com.ralsavo.mvp.model.IHuDongModel;
import com.ralsavo.mvp.view.IHuDongView;
import com.ralsavo.mvp.view.IPostDetailsView;
import com.ralsavo.mvp.view.IReleaseView;
import com.ralsavo.network.NetWork;
import com.ralsavo.network.api.Get;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HuDongImpl implements IHuDongModel {
    /**
     * Posts a reply and reports to a post-details view. The overload below sends the same
     * CommentReplay request but reports to a release view, and Java picks between them at compile
     * time by the declared type of the view argument. The view is final because the anonymous
     * Subscriber captures it.
     */
    @Override
    public void ConmmitHuDong(String content, int userid, int pid, final IPostDetailsView mIPostDetailsView) {
        // A fresh service is created on every call, so nothing is cached here. MyApp.token is read
        // now, when the method is called, and that value is what the request carries.
        NetWork.getNetWork("http://203.0.113.10:83/").create(Get.class)
                .CommentReplay(MyApp.token,content,userid,pid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Success>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error ends the stream, so onNext is not called after it; the view
                        // learns of the failure only through CallBackErr.
                        mIPostDetailsView.CallBackErr(e);
                    }

                    @Override
                    public void onNext(Success success) {
                        // Only the boolean flag of the response reaches the view; the caller sees
                        // nothing else from Success.
                        mIPostDetailsView.CommentReply(success.isSuccess());
                    }
                });
    }

    /**
     * Sends the same request as the method above; the only difference is that the flag is reported
     * through CommitRelease.
     */
    @Override
    public void ConmmitHuDong(String content, int userid, int pid, final IReleaseView mIReleaseView) {
        NetWork.getNetWork("http://203.0.113.10:83/").create(Get.class)
                .CommentReplay(MyApp.token,content,userid,pid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Success>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mIReleaseView.CallBackErr(e);
                    }

                    @Override
                    public void onNext(Success success) {
                        mIReleaseView.CommitRelease(success.isSuccess());
                    }
                });
    }

    /**
     * Loads one page of posts. pageindex and pagesize are forwarded unchanged, so how pages are
     * numbered is whatever the server defines.
     */
    @Override
    public void getBBSinfo(int userid, int pageindex, int pagesize, final IHuDongView mIHuDongView) {
        NetWork.getNetWork("http://203.0.113.10:83/").create(Get.class)
                .getPostList(MyApp.token,userid,pageindex,pagesize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<BBSResult>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mIHuDongView.CallBackErr(e);

                    }

                    @Override
                    public void onNext(List<BBSResult> bbsResults) {
                        // The whole page arrives in one onNext call and is handed to the view as
                        // received.
                        mIHuDongView.getPostList(bbsResults);
                    }
                });
    }

    /**
     * Deletes post id and tells the view only whether the reply's success flag was set.
     */
    @Override
    public void deletePost(int id, final IHuDongView mIHuDongView) {
        NetWork.getNetWork("http://203.0.113.10:83/").create(Get.class)
                .DeletePost(MyApp.token,id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Success>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mIHuDongView.CallBackErr(e);
                    }

                    @Override
                    public void onNext(Success success) {
                        mIHuDongView.deletePost(success.isSuccess());
                    }
                });
    }

    /**
     * id, type and userid go into the DianZan request unchanged, and the result reaches the view
     * as a boolean through zan.
     */
    @Override
    public void zanPost(int id, int type, int userid, final IPostDetailsView mIPostDetailsView) {
        NetWork.getNetWork("http://203.0.113.10:83/").create(Get.class)
                .DianZan(MyApp.token,id,type,userid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Success>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mIPostDetailsView.CallBackErr(e);
                    }

                    @Override
                    public void onNext(Success success) {
                        mIPostDetailsView.zan(success.isSuccess());
                    }
                });
    }

    /**
     * Fetches the comments for post id. Unlike the handlers above, which pass only a flag, the
     * whole CommentReplyList goes to the view.
     */
    @Override
    public void SearchComment(int id, final IPostDetailsView mIPostDetailsView) {
        NetWork.getNetWork("http://203.0.113.10:83/").create(Get.class)
                .gePpostComment(MyApp.token,id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CommentReplyList>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mIPostDetailsView.CallBackErr(e);
                    }

                    @Override
                    public void onNext(CommentReplyList commentReplyList) {
                        mIPostDetailsView.SearchComment(commentReplyList);
                    }
                });

    }
}
