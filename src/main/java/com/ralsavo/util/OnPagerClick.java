/*
 * Callback receiving the clicked page view together with its int position.
 */
package com.ralsavo.util;

import android.view.View;

/*
 * ViewPage点击监听
 */
public interface OnPagerClick {
	void pagerDoSomething(View view, int position);
}
