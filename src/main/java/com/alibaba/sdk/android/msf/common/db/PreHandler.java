/*
 * Reads and writes small values in the app's default SharedPreferences, which every method here
 * shares and which DBHandler also uses. Each setter edits one or more keys and commits
 * synchronously before returning. Getters supply fixed defaults when a key is absent: 0 for ints,
 * the empty string for strings, false for booleans, and true for msf_isFrist and msf_allowPassImg.
 * The user profile is saved and restored as a set of msf_ keys, with the login time kept as
 * formatted text.
 */
package com.alibaba.sdk.android.msf.common.db;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.alibaba.sdk.android.msf.common.GlobalUserInfo;
import com.alibaba.sdk.android.msf.dto.MsfUserDTO;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PreHandler {

	public static boolean isFrist(Context context) {
		boolean rs = false;
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		// Defaults to true, so a fresh install reports a first run until setFrist stores false.
		rs = prefs.getBoolean("msf_isFrist", true);
		return rs;
	}

	public static void setFrist(Context context, Boolean isfrist) {
		SharedPreferences spf = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor edit = spf.edit();
		edit.putBoolean("msf_isFrist", isfrist);
	
		edit.commit();
	}

	public static int saveNum(Context context, Long mobile, int num) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor preEdit = prefs.edit();
		// The key is the number's decimal text, so 12345 is stored under "12345". A null mobile
		// becomes the key "null" through string concatenation.
		preEdit.putInt(mobile + "", num);
		preEdit.commit();
		return num;
	}

	public static int getNum(Context context, Long mobile) {
		int rs = 0;
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		// Returns 0 for a number that was never saved.
		rs = prefs.getInt(mobile + "", 0);
		return rs;
	}

	public static int saveIntValue(Context context, String key, int num) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor preEdit = prefs.edit();
		preEdit.putInt(key, num);
		preEdit.commit();
		return num;
	}

	public static int getIntValue(Context context, String key) {
		int rs = PreferenceManager.getDefaultSharedPreferences(context).getInt(key, 0);
		return rs;
	}

	public static boolean saveBooleanValue(Context context, String key, boolean val) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor preEdit = prefs.edit();
		preEdit.putBoolean(key, val);
		preEdit.commit();
		return val;
	}

	public static String getStringValue(Context context, String key) {
		// A missing key gives "" rather than null, and DBHandler's location parsing treats that as
		// no saved location.
		String rs = PreferenceManager.getDefaultSharedPreferences(context).getString(key, "");
		return rs;
	}

	public static String saveStringValue(Context context, String key, String val) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor preEdit = prefs.edit();
		preEdit.putString(key, val);
		preEdit.commit();
		return val;
	}

	public static void removeStringValue(Context context, String key) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor preEdit = prefs.edit();
		// remove drops the key whatever type its value has, not only strings.
		preEdit.remove(key);
		preEdit.commit();
	}

	public static boolean getBooleanValue(Context context, String key) {
		boolean rs = PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, false);
		return rs;
	}

	/**
	 * 允许拍考勤照片，保存用户设置
	 * 
	 * @param context
	 * @param allow
	 * @return
	 */
	public static boolean saveAllowPassImg(Context context, boolean allow) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor preEdit = prefs.edit();
		preEdit.putBoolean("msf_allowPassImg", allow);
		preEdit.commit();
		return allow;
	}

	/**
	 * 是否可以拍考勤照片,默认可以
	 * 
	 * @param context
	 * @return
	 */
	public static boolean getAllowPassImg(Context context) {
		// Defaults to true, so photos are allowed until saveAllowPassImg stores false.
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("msf_allowPassImg", true);
	}

	/***
	 * 保存用户技能
	 * 
	 * @param skill
	 * @param context
	 */
	public static void saveSkill(String skill, Context context) {
		// Null or empty input leaves the previously saved skill list in place instead of clearing
		// it.
		if (skill != null && !"".equals(skill)) {
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
			SharedPreferences.Editor preEdit = prefs.edit();
			preEdit.putString("msf_allskill", skill);
			preEdit.commit();
		}
	}

	/***
	 * 获取所有技能
	 * @param context
	 * @return
	 */
	public static String getSkill(Context context) {

		return PreferenceManager.getDefaultSharedPreferences(context).getString("msf_allskill", "");
	}

	/***
	 * 清空所有用户信息
	 * @param context
	 */
	public static void clearUserDTOCache(Context context) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor preEdit = prefs.edit();
		// Removes every key that saveUserDTO writes. msf_allskill, msf_isFrist and the other
		// settings are kept.
		preEdit.remove("msf_name");
		preEdit.remove("msf_companyName");
		preEdit.remove("msf_mobile");
		preEdit.remove("msf_system");
		preEdit.remove("msf_idCard");
		preEdit.remove("msf_picData");
		preEdit.remove("msf_skill");
		preEdit.remove("msf_loginTime");
		preEdit.commit();
	}

	/***
	 * 保存当前用户信息
	 * @param userdto
	 * @param context
	 */
	public static void saveUserDTO(MsfUserDTO userdto, Context context) {
		if (userdto != null) {
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
			SharedPreferences.Editor preEdit = prefs.edit();
			preEdit.putString("msf_name", userdto.getName());
			preEdit.putString("msf_companyName", userdto.getCompanyName());
			// Mobile is stored as text, and getUserDTO reads it back with getString.
			preEdit.putString("msf_mobile",String.valueOf(userdto.getMobile()));
			preEdit.putString("msf_system", userdto.getSystem());
			preEdit.putString("msf_idCard", userdto.getIdCard());
			preEdit.putString("msf_picData", userdto.getPicData());
			preEdit.putString("msf_skill", userdto.getSkill());
			// Login time is written only when it is set, so an older msf_loginTime remains if the
			// new DTO has none.
			if (userdto.getLoginTime() != null) {
				try {
					// Uses the same pattern getUserDTO parses with, so the value round-trips to
					// the second and milliseconds are dropped.
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					preEdit.putString("msf_loginTime", sdf.format(userdto.getLoginTime()));
				} catch (Exception e) {
					Log.e("PreHandler", "", e);
				}
			}
			preEdit.commit();
		}
	}

	/***
	 *获取当前用户信息
	 * @param context
	 * @return
	 */
	public static MsfUserDTO getUserDTO(Context context) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		MsfUserDTO userdto = new MsfUserDTO();
		try {
			String mod=prefs.getString("msf_mobile", "");
			userdto.setMobile(mod);
			// As a side effect, the restored mobile also becomes the global one that DBHandler
			// uses to filter its query.
			GlobalUserInfo.setMobile(mod);
			userdto.setCompanyName(prefs.getString("msf_companyName", ""));
			userdto.setName(prefs.getString("msf_name", ""));
			userdto.setSystem(prefs.getString("msf_system", ""));
			userdto.setIdCard(prefs.getString("msf_idCard", ""));
			userdto.setPicData(prefs.getString("msf_picData", ""));
			userdto.setSkill(prefs.getString("msf_skill", ""));

			String loginTime = prefs.getString("msf_loginTime", "");
			// An empty or unparsable time leaves the DTO's login time unset; a parse error is
			// logged, not thrown.
			if (loginTime != null && !"".equals(loginTime)) {
				SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				try {
					Date date = format.parse(loginTime);
					userdto.setLoginTime(date);
				} catch (ParseException e) {
					Log.e("PreHandler", "", e);
				}
			}
		} catch (Exception e) {
			// Any other failure stops filling fields at that point, and the partly filled DTO is
			// still returned.
			Log.e("PreHandler", "", e);
		}
		return userdto;
	}
}
