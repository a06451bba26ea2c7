package com.ralsavo.mvp.model;

import com.ralsavo.mvp.view.IPersonInfomactionView;
import com.ralsavo.mvp.view.IRealNameView;
import com.ralsavo.mvp.view.IServiceCommentView;

import okhttp3.MultipartBody;

public interface UpLoadPhotoModel {
    void InfoMactionUploadPhoto( String workerId, MultipartBody.Part part, IPersonInfomactionView iPersonInfomactionView);
    void RealNameuploadPhoto(int workerId,int cardTypeId, MultipartBody.Part part, IRealNameView iRealNameView);
    void ServiceOrderPhoto(int orderId,int isWorker, MultipartBody.Part part, IServiceCommentView iServiceCommentView);
}
