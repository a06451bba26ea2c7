package com.ralsavo.util;

import android.util.Log;

import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/*
 * 时间、订单号及外网IP工具
 */
public class DateUtil {

	private static final String[] PATTERNS = { "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd HH:mm:ss",
			"yyyy-MM-dd", "yyyy/MM/dd" };

	/** 订单号：商品订单以"A"开头，服务订单以"B"开头，后接当前时间 */
	public static String getOrderStr(int type) {
		// Type 1 gives "A", any other value gives "B"; the time has one-second resolution.
		return (type == 1 ? "A" : "B") + new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
	}

	/** 服务端时间字符串转为 yyyy-MM-dd */
	public static String strToDateStr(String str) {
		if (str == null) {
			return "";
		}
		Date date = null;
		// The digits inside "/Date(…)" are read as milliseconds; if that fails, the patterns below
		// are tried.
		if (str.startsWith("/Date(")) {
			try {
				date = new Date(Long.parseLong(str.replaceAll("[^0-9]", "")));
			} catch (Exception e) {
			}
		}
		// parse accepts trailing text, so longer patterns come first; otherwise "2020-01-02
		// 10:00:00" would stop at "yyyy-MM-dd".
		for (int i = 0; date == null && i < PATTERNS.length; i++) {
			try {
				date = new SimpleDateFormat(PATTERNS[i], Locale.CHINA).parse(str);
			} catch (Exception e) {
			}
		}
		// Unparseable input is returned unchanged; null gives "".
		return date == null ? str : new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
	}

	/** 获取外网IP */
	public static String GetNetIp() {
		String IP = "";
		try {
			URL url = new URL(Constant.url("http://ip.taobao.com/service/getIpInfo2.php?ip=myip"));
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			connection.setUseCaches(false);
			if (connection.getResponseCode() == 200) {
				InputStream in = connection.getInputStream();
				BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
				StringBuilder retJSON = new StringBuilder();
				String tmpString;
				while ((tmpString = reader.readLine()) != null) {
					retJSON.append(tmpString).append("\n");
				}
				reader.close();
				JSONObject jsonObject = new JSONObject(retJSON.toString());
				if (jsonObject.getString("code").equals("0")) {
					IP = jsonObject.getJSONObject("data").getString("ip");
				} else {
					Log.e("yj", "IP接口异常，无法获取IP地址！");
				}
			} else {
				Log.e("yj", "网络连接异常，无法获取IP地址！");
			}
		} catch (Exception e) {
			Log.e("yj", "获取IP地址时出现异常，异常信息是：" + e.toString());
		}
		return IP;
	}
}
