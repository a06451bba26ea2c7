/*
 * Callback that hands the clicked OrderResult to its implementer.
 */
package com.ralsavo.util;

import com.ralsavo.entity.OrderResult;

public interface OnConfirmClickListener {
	void onConfirmClick(OrderResult orderResult);
}
