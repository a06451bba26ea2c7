/*
 * Presenter that sends photo uploads on to UpLoadPhotoImpl for either the real-name screen or the
 * personal-info screen, depending on which constructor built it.
 */
package com.ralsavo.mvp.presenter;

import com.ralsavo.mvp.model.impl.UpLoadPhotoImpl;
import com.ralsavo.mvp.view.IPersonInfomactionView;
import com.ralsavo.mvp.view.IRealNameView;

import okhttp3.MultipartBody;

/**
 * 实名认证上传照片
 */
public class UploadPresenter {
    private IRealNameView view;
    private IPersonInfomactionView infoView;
    private UpLoadPhotoImpl model;

    /**
     * Only this constructor sets view, and infoView stays null.
     */
    public UploadPresenter(IRealNameView view) {
        this.view = view;
        model = new UpLoadPhotoImpl();
    }

    /**
     * Only this constructor sets infoView, and view stays null.
     */
    public UploadPresenter(IPersonInfomactionView view) {
        this.infoView = view;
        model = new UpLoadPhotoImpl();
    }

    /**
     * Pairs with the IPersonInfomactionView constructor, because infoView is the callback target
     * passed on here.
     */
    public void upload(String tel, MultipartBody.Part photo) {
        model.InfoMactionUploadPhoto(tel, photo, infoView);
    }

    /**
     * Pairs with the IRealNameView constructor. type and userid are passed to the real-name upload
     * unchanged.
     */
    public void upload(int type, int userid, MultipartBody.Part photo) {
        model.RealNameuploadPhoto(type, userid, photo, view);
    }
}
