/*
 * Returns an AlertDialog builder that uses the Holo light theme when the flag is true and the Holo
 * dark theme otherwise.
 */
package com.alibaba.sdk.android.msf.widget;

import android.app.AlertDialog;
import android.content.Context;

public class DialogUtils {

	/** light 为 true 时用浅色主题 */
	public static AlertDialog.Builder getAlertDialog(Context context, boolean light) {
		return new AlertDialog.Builder(context,
				light ? AlertDialog.THEME_HOLO_LIGHT : AlertDialog.THEME_HOLO_DARK);
	}
}
