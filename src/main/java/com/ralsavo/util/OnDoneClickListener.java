/*
 * Callback that reports the int list position of a done click.
 */
package com.ralsavo.util;

public interface OnDoneClickListener {
	void onDoneClick(int position);
}
