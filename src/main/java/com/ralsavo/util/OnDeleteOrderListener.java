/*
 * Callback that reports an int list position for deleting an order.
 */
package com.ralsavo.util;

public interface OnDeleteOrderListener {
	void onDeleteOrder(int position);
}
