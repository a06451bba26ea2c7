/*
 * Declares a profile view fed a User, an OrderCount list through onGetRedPoint, and errors.
 */
package com.ralsavo.mvp.view;

import com.ralsavo.entity.OrderCount;
import com.ralsavo.entity.User;

import java.util.List;

public interface IPersonInformationView {
    void onGetInfoListener(User rs);

    void onGetRedPoint(List<OrderCount> listAdapter);

    void CallBackErr(Throwable throwable);

}
