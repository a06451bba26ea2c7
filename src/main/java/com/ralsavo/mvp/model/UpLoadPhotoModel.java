/*
 * Declares three photo uploads, each sending one OkHttp MultipartBody.Part and reporting to its
 * own view. The profile upload is keyed by tel, and the other two by a type int and a userid int.
 */
package com.ralsavo.mvp.model;

import com.ralsavo.mvp.view.IPersonInfomactionView;
import com.ralsavo.mvp.view.IRealNameView;
import com.ralsavo.mvp.view.IServiceCommentView;

import okhttp3.MultipartBody;

public interface UpLoadPhotoModel {
    void InfoMactionUploadPhoto( String tel, MultipartBody.Part photo, IPersonInfomactionView iPersonInfomactionView);
    void RealNameuploadPhoto(int type,int userid, MultipartBody.Part photo, IRealNameView iRealNameView);
    void ServiceOrderPhoto(int type,int userid, MultipartBody.Part photo, IServiceCommentView iServiceCommentView);
}
