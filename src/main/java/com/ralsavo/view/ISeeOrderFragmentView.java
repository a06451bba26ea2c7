/*
 * Declares callbacks receiving an int progress and a ReceiveResult of order details.
 */
package com.ralsavo.view;

import com.ralsavo.entity.ReceiveResult;

public interface ISeeOrderFragmentView {
    void setWorkerProgress(int progress);
    void SearchOrderDetails(ReceiveResult obj);
}
