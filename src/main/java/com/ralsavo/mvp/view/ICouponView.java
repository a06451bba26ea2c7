/*
 * Declares a view that receives a CouponReuslt list or a Throwable.
 */
package com.ralsavo.mvp.view;

import com.ralsavo.entity.CouponReuslt;

import java.util.List;

public interface ICouponView {

    void setCouponListAdapter(List<CouponReuslt> result);
    void CallBackErr(Throwable throwable);

}
