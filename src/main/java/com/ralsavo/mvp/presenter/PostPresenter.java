/*
 * Presenter that routes post operations to one model it creates itself. Each of its three
 * constructors sets a single view field and leaves the other two null. CommitPost uses the release
 * view, getPostList and deletePost use the list view, and CommentReply, SearchCommentReply and zan
 * use the details view. Calling a method whose view was not set passes null to the model.
 */
package com.ralsavo.mvp.presenter;

import com.ralsavo.mvp.model.IHuDongModel;
import com.ralsavo.mvp.model.impl.HuDongImpl;
import com.ralsavo.mvp.view.IHuDongView;
import com.ralsavo.mvp.view.IPostDetailsView;
import com.ralsavo.mvp.view.IReleaseView;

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

    public void CommitPost(final String content, final int userid, final int pid) {
        mIHuDongModel.ConmmitHuDong(content, userid, pid, mIReleaseView);
    }

    public void getPostList(final int userid, final int page, final int pagesize) {
        mIHuDongModel.getBBSinfo(userid, page, pagesize, mIHuDongView);
    }

    public void deletePost(final int id) {
        mIHuDongModel.deletePost(id, mIHuDongView);
    }

    /**
     * Calls the same model method as CommitPost with the same arguments, and differs only in the
     * view it hands over.
     */
    public void CommentReply(final String content, final int userid, final int pid) {
        mIHuDongModel.ConmmitHuDong(content, userid, pid, mIPostDetailsView);
    }

    public void SearchCommentReply(final int id){
        mIHuDongModel.SearchComment(id, mIPostDetailsView);
    }

    /**
     * Passes status through unchanged, because the presenter holds no like state of its own.
     */
    public void zan(final int topicid, final int status, final int userid) {
        mIHuDongModel.zanPost(topicid, status, userid, mIPostDetailsView);
    }
}
