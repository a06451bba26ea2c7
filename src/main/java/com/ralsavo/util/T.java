/*
 * Shows a short Toast centred on screen with zero offsets, for any context and message.
 */
package com.ralsavo.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/*
 * 带背景的Toast类
 */
public class T {
	 public static void hint(Context act, String msg) {
	       Toast tt= Toast.makeText(act, msg, Toast.LENGTH_SHORT);
	       tt.setGravity(Gravity.CENTER, 0, 0);
	       tt.show();
	    }
}
