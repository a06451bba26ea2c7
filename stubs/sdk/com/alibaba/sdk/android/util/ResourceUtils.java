/*
 * Stand-in for com.alibaba.sdk.android.util.ResourceUtils of the Alibaba Baichuan (OneSDK/TAE) Android SDK: looks up
 * the host app's resources by name (getIdentifier in the application's package) at run time.
 */
package com.alibaba.sdk.android.util;

import android.app.Application;
import android.content.Context;

public class ResourceUtils {
	private static Context context;

	private static Context getContext() {
		if (context == null) {
			try {
				context = (Application) Class.forName("android.app.ActivityThread")
						.getMethod("currentApplication").invoke(null);
			} catch (Exception e) {
				throw new IllegalStateException("no application", e);
			}
		}
		return context;
	}

	private static int getIdentifier(String name, String type) {
		Context c = getContext();
		return c.getResources().getIdentifier(name, type, c.getPackageName());
	}

	public static int getRId(String name) {
		return getIdentifier(name, "id");
	}

	public static int getRLayout(String name) {
		return getIdentifier(name, "layout");
	}

	public static String getString(String name) {
		return getContext().getString(getIdentifier(name, "string"));
	}
}
