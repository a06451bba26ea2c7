package com.ralsavo.mvp.model;

import com.ralsavo.mvp.view.IHuDongView;
import com.ralsavo.mvp.view.IPostDetailsView;
import com.ralsavo.mvp.view.IReleaseView;

public interface IHuDongModel {
    void getBBSinfo(int carouselType,int type,int typeId, IHuDongView iHuDongView);
    void ConmmitHuDong(String content,int id, int type, IPostDetailsView iPostDetailsView);
    void ConmmitHuDong(String content,int id, int type, IReleaseView iReleaseView);
    void SearchComment(int bbsId ,IPostDetailsView iPostDetailsView);

    void deletePost(int bbsId, IHuDongView huDongView);
    void zanPost(int type,int id, int typeId, IPostDetailsView postDetailsView);
}
