/*
 * Declares callbacks receiving Wuliu tracking data and a ReceiverAddress.
 */
package com.ralsavo.view;

import com.ralsavo.entity.ReceiverAddress;
import com.ralsavo.entity.Wuliu;

public interface IOrderStateDetailsView {
    void setWuliuInfo(Wuliu obj);
    void setAddressInfo(ReceiverAddress obj);
}
