/*
 * Callback passing an int type, an OrderResult and an Order together.
 */
package com.ralsavo.util;

import com.ralsavo.entity.Order;
import com.ralsavo.entity.OrderResult;

public interface SeeOrderLisenter {
	void seeOrder(int type, OrderResult oResult, Order oRder);
}
