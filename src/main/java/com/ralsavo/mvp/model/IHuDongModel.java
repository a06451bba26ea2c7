/*
 * Declares calls for paged listing, posting, comment search, deletion and zanPost on bbs entries,
 * each reporting to a view argument. ConmmitHuDong is overloaded by view type, so the same
 * content, userid and pid go to either IPostDetailsView or IReleaseView.
 */
package com.ralsavo.mvp.model;

import com.ralsavo.mvp.view.IHuDongView;
import com.ralsavo.mvp.view.IPostDetailsView;
import com.ralsavo.mvp.view.IReleaseView;

public interface IHuDongModel {
    void getBBSinfo(int userid,int pageindex,int pagesize, IHuDongView iHuDongView);
    void ConmmitHuDong(String content,int userid, int pid, IPostDetailsView iPostDetailsView);
    void ConmmitHuDong(String content,int userid, int pid, IReleaseView iReleaseView);
    void SearchComment(int bbsId ,IPostDetailsView iPostDetailsView);

    void deletePost(int bbsId, IHuDongView huDongView);
    void zanPost(int id,int type, int userid, IPostDetailsView postDetailsView);
}
