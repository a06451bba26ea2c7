package com.ralsavo.presenter;

import com.ralsavo.model.IHuDongModel;
import com.ralsavo.model.impl.HuDongImpl;
import com.ralsavo.view.IHuDongView;
import com.ralsavo.view.IPostDetailsView;
import com.ralsavo.view.IReleaseView;

public class PostPresenter {
    private IReleaseView mIReleaseView;
    private IHuDongView mIHuDongView;
    private IPostDetailsView mIPostDetailsView;
    private IHuDongModel mIHuDongModel;

    public PostPresenter(IReleaseView view) {
        this.mIReleaseView = view;
        this.mIHuDongModel = new HuDongImpl();
    }

    public PostPresenter(IHuDongView view) {
        this.mIHuDongView = view;
        this.mIHuDongModel = new HuDongImpl();
    }

    public PostPresenter(IPostDetailsView view) {
        this.mIPostDetailsView = view;
        this.mIHuDongModel = new HuDongImpl();
    }

    public void CommitPost(final String wx, final int userid, final int type) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                synchronized (this) {
                    mIReleaseView.CommitRelease(mIHuDongModel.ConmmitHuDong(wx, userid, type));
                }
            }
        }.start();
    }

    public void getPostList(final int type, final int page, final int pagesize) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                synchronized (this) {
                    mIHuDongView.getPostList(mIHuDongModel.getBBSinfo(type, page, pagesize));
                }
            }
        }.start();
    }

    public void deletePost(final int id) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                synchronized (this) {
                    mIHuDongView.deletePost(mIHuDongModel.deletePost(id));
                }
            }
        }.start();
    }

    public void CommentReply(final String text, final int id, final int page) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                synchronized (this) {
                    mIPostDetailsView.CommentReply(mIHuDongModel.ConmmitHuDong(text, id, page));
                }
            }
        }.start();
    }

    public void SearchCommentReply(final int id){
        new Thread(){
            @Override
            public void run() {
                super.run();
                synchronized (this){
                    mIPostDetailsView.SearchComment(mIHuDongModel.SearchComment(id));
                }
            }
        }.start();
    }

    public void zan(final int topicid, final int status, final int userid) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                synchronized (this) {
                    mIPostDetailsView.zan(mIHuDongModel.zanPost(topicid, status, userid));
                }
            }
        }.start();
    }
}
