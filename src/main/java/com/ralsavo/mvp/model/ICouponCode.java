package com.ralsavo.mvp.model;

import com.ralsavo.mvp.view.ICouponCodeView;

public interface ICouponCode {
    void getJifen(int userId,ICouponCodeView iCouponCodeView);
}
