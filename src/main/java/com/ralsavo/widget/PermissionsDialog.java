/*
 * Shows an AlertDialog with a cancel button that only closes it and a positive button that opens
 * this app's system details page, where the user can grant permissions.
 */
package com.ralsavo.widget;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

/*
 * 缺少权限时的提示框，可前往应用设置页开启
 */
public class PermissionsDialog {
	private final Context context;

	public PermissionsDialog(Context context) {
		this.context = context;
	}

	public void showDialog(String msg) {
		new AlertDialog(context).builder().setTitle("权限申请").setMsg(msg)
				.setNegativeButton("取消", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
					}
				}).setPositiveButton("去设置", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
								Uri.fromParts("package", context.getPackageName(), null));
						// NEW_TASK is added because the context may not be an Activity, and
						// starting an activity from such a context without this flag can throw.
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						context.startActivity(intent);
					}
				}).show();
	}
}
