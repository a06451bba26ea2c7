/*
 * Declares callbacks that either set or refresh a list of CouponReuslt items.
 */
package com.ralsavo.view;

import com.ralsavo.entity.CouponReuslt;

import java.util.List;

public interface ICouponView {
    void setCouponListAdapter(List<CouponReuslt> list);
    void refreshCouponListAdapter(List<CouponReuslt> list);
}
