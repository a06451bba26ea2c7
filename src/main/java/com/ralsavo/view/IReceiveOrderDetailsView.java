/*
 * Declares callbacks for order details, state change, order pictures, TmallStatus and subsidy
 * money. Each result arrives as its own type, and two of them share ReturnResult.
 */
package com.ralsavo.view;

import com.ralsavo.entity.OrderDetailsResult;
import com.ralsavo.entity.OrderPictureResult;
import com.ralsavo.entity.ReturnResult;
import com.ralsavo.entity.SubsidyMoneyResult;

public interface IReceiveOrderDetailsView {
    void getOrderDetails(OrderDetailsResult obj);
    void ChangeOrderState(ReturnResult obj);
    void GetOrderPicture(OrderPictureResult obj);
    void TmallStatus(ReturnResult obj);

    void SubsidyMoney(SubsidyMoneyResult obj);
}
