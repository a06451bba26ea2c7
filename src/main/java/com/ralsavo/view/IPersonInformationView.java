/*
 * Declares callbacks receiving a User and a list of OrderCount for indicators.
 */
package com.ralsavo.view;

import com.ralsavo.entity.OrderCount;
import com.ralsavo.entity.User;

import java.util.List;

public interface IPersonInformationView {
    void onGetInfoListener(User user);
    void onGetRedPoint(List<OrderCount> list);
}
