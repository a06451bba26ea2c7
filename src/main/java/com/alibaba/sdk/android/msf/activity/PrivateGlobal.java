/*
 * Process-wide store for the current verification session: order ids, outer id, tp id, service
 * type, photo path JSON and sign-in and verify flags. Each value is cached in a static field and
 * backed by a key in the default SharedPreferences. Getters fill the cache from preferences when
 * it is unset and return the cached value after that. Setters persist only non-null or valid
 * values but always overwrite the cache. The AMapLocation lives only in memory, and clear resets
 * the persisted fields but touches neither it nor token.
 */
package com.alibaba.sdk.android.msf.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.amap.api.location.AMapLocation;

final class PrivateGlobal {
	private static String outerId;
	private static String orderIds;
	private static String tpId;
	/**
	 * -1 marks the value as not loaded; any value other than 1 or 2 makes getServiceType read
	 * preferences again.
	 */
	private static int serviceType = -1;
	private static String imgpathjson;

	private static AMapLocation alocation;

	/**
	 * Synchronized on the class, so a location written on one thread is visible to readers on
	 * other threads; the other accessors here take no lock.
	 */
	public synchronized static AMapLocation getAlocation() {
		return PrivateGlobal.alocation;
	}

	public synchronized static void setAlocation(AMapLocation talocation) {
		PrivateGlobal.alocation = talocation;
	}

	public static String token = "";

	/**
	 * Boxed Booleans, so null can mean the flag has not been read from preferences yet.
	 */
	private static Boolean passsigin = null;
	private static Boolean verifysuccess = null;
	private static Boolean siginsuccess = null;

	public static String getOuterId(Context context) {
		if (outerId == null) {
			outerId = PreferenceManager.getDefaultSharedPreferences(context).getString("msf_outerId", null);
		}
		return outerId;
	}

	public static void setOuterId(String outerId, Context context) {
		// Passing null clears only the cache and leaves the stored value, so the next getOuterId
		// reloads it. For example, setOuterId("A") followed by setOuterId(null) makes getOuterId
		// return "A" again.
		if (outerId != null) {
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
			SharedPreferences.Editor preEdit = prefs.edit();
			preEdit.putString("msf_outerId", outerId);
			preEdit.commit();
		}
		PrivateGlobal.outerId = outerId;
	}


	public static String getOrderIds(Context context) {
		if (orderIds == null) {
			orderIds = PreferenceManager.getDefaultSharedPreferences(context).getString("msf_orderIds", null);
		}
		return orderIds;
	}


	public static void setOrderIds(String orderIds, Context context) {
		if (orderIds != null) {
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
			SharedPreferences.Editor preEdit = prefs.edit();
			preEdit.putString("msf_orderIds", orderIds);
			preEdit.commit();
		}
		PrivateGlobal.orderIds = orderIds;
	}

	public static String getTpId(Context context) {
		if (tpId == null) {
			tpId = PreferenceManager.getDefaultSharedPreferences(context).getString("msf_tpId", null);
		}
		return tpId;
	}

	public static void setTpId(String tpId, Context context) {
		if (tpId != null) {
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
			SharedPreferences.Editor preEdit = prefs.edit();
			preEdit.putString("msf_tpId", tpId);
			preEdit.commit();
		}
		PrivateGlobal.tpId = tpId;
	}


	public static int getServiceType(Context context) {
		// load the stored value when no valid type is cached
		if (serviceType != 1 && serviceType != 2) {
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
			// The int is turned into a String, parsed as a Short, then unboxed and widened back to
			// int; a stored value outside the short range throws NumberFormatException. With no
			// key stored the result is 0, which is not 1 or 2, so every later call reads
			// preferences again.
			serviceType = Short.valueOf(prefs.getInt("msf_serviceType", 0) + "");
		}
		return serviceType;
	}


	public static void setServiceType(int serviceType, Context context) {
		// Example: setServiceType(3) caches 3 without storing it; the next getServiceType sees 3
		// as invalid, reloads the stored value and replaces the 3.
		if (serviceType == 1 || serviceType == 2) {
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
			SharedPreferences.Editor preEdit = prefs.edit();
			preEdit.putInt("msf_serviceType", serviceType);
			preEdit.commit();
		}
		PrivateGlobal.serviceType = serviceType;
	}

	public static boolean isPasssigin(Context context) {
		if (passsigin == null) {
			passsigin = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("msf_passSigin", false);
		}
		return passsigin;
	}

	public static void setPasssigin(Boolean passsigin, Context context) {
		// Follows the same rule as the string setters: null resets the cache, so isPasssigin reads
		// the stored flag again.
		if (passsigin != null) {
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
			SharedPreferences.Editor preEdit = prefs.edit();
			preEdit.putBoolean("msf_passSigin", passsigin);
			preEdit.commit();
		}
		PrivateGlobal.passsigin = passsigin;
	}


	public static boolean isVerifysuccess(Context context) {
		if (verifysuccess == null) {
			verifysuccess = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("msf_verifysuccess", false);
		}
		return verifysuccess;
	}

	public static void setVerifysuccess(Boolean verifysuccess, Context context) {
		if (verifysuccess != null) {
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
			SharedPreferences.Editor preEdit = prefs.edit();
			preEdit.putBoolean("msf_verifysuccess", verifysuccess);
			preEdit.commit();
		}
		PrivateGlobal.verifysuccess = verifysuccess;
	}

	/**
	 * Unlike the other flag getters this returns the boxed Boolean; after setSiginsuccess(null) it
	 * reloads from preferences and never hands back null.
	 */
	public static Boolean isSiginsuccess(Context context) {
		if (siginsuccess == null) {
			siginsuccess = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("msf_siginsuccess", false);
		}
		return siginsuccess;
	}


	public static void setSiginsuccess(Boolean siginsuccess, Context context) {
		if (siginsuccess != null) {
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
			SharedPreferences.Editor preEdit = prefs.edit();
			preEdit.putBoolean("msf_siginsuccess", siginsuccess);
			preEdit.commit();
		}
		PrivateGlobal.siginsuccess = siginsuccess;
	}

	public static String getImgpathjson(Context context) {
		if (imgpathjson == null) {
			imgpathjson = PreferenceManager.getDefaultSharedPreferences(context).getString("msf_imgpathjson", null);
		}
		return imgpathjson;
	}


	public static void setImgpathjson(String imgpathjson, Context context) {
		if (imgpathjson != null) {
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
			SharedPreferences.Editor preEdit = prefs.edit();
			preEdit.putString("msf_imgpathjson", imgpathjson);
			preEdit.commit();
		}
		PrivateGlobal.imgpathjson = imgpathjson;
	}


	public static void clear(Context context) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor preEdit = prefs.edit();
		outerId = null;
		orderIds = null;
		tpId = null;
		// Flags become false, not null, so after clear the is-getters answer false from the cache
		// without reading preferences; serviceType returns to -1, so its next read finds the
		// removed key and yields 0.
		passsigin = false;
		serviceType = -1;
		imgpathjson = null;
		verifysuccess = false;
		siginsuccess = false;
		preEdit.remove("msf_outerId");
		preEdit.remove("msf_orderIds");
		preEdit.remove("msf_tpId");
		preEdit.remove("msf_serviceType");
		preEdit.remove("msf_serviceType");
		preEdit.remove("msf_passSigin");
		preEdit.remove("msf_siginsuccess");
		preEdit.remove("msf_verifysuccess");
		preEdit.remove("msf_imgpathjson");
		// All removals are applied together in this one synchronous commit.
		preEdit.commit();
	}
}
