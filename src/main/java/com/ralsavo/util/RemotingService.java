/*
 * Builds request URLs, opens HttpURLConnection input streams and reads responses into strings.
 * getInput calls the app's own server with MyApp.token attached and rethrows any failure.
 * getWuliuInput looks up by company and number and returns null on any failure. getJson turns
 * either stream into one string and passes a null stream through as null.
 */
package com.ralsavo.util;

import android.util.Log;

import com.ralsavo.app.MyApp;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.Map;

public class RemotingService {
    /**
     * Milliseconds, used for both connect and read in getInput only.
     */
    private static final int TIMEOUT = 5000;

    public static InputStream getInput(String method, Map<String, Object> params) throws Exception {
        InputStream input = null;
        try {
            StringBuffer urlStr = new StringBuffer();
            // Every request carries the token, even when params is empty.
            urlStr.append(Constant.url("http://203.0.113.10:83/") + method+"?token="+MyApp.token);
            // Each entry appends "&key=value" in the map's iteration order; e.g. method "list"
            // with {page=1} gives base + "list?token=T&page=1". A null value becomes the text
            // "null".
            for (String key : params.keySet()) {
                urlStr.append("&" + key + "=" + params.get(key));
            }
            URL url = new URL(urlStr.toString());
            Log.i("yj","url:"+url);
            HttpURLConnection urlConn = (HttpURLConnection) url.openConnection();
            urlConn.setConnectTimeout(TIMEOUT);
            urlConn.setReadTimeout(TIMEOUT);
            urlConn.setDoOutput(true);
            urlConn.setDoInput(true);

            // The request runs here; a timeout or error status throws before the response code is
            // logged.
            input = urlConn.getInputStream();
            Log.i("yj","ResponseCode:"+urlConn.getResponseCode());
        } catch (Exception e) {
            Log.i("yj","Exception:"+e.getClass().getName());
            throw e;
        }
        return input;
    }
    public static InputStream getWuliuInput(String com,String nu) {
        InputStream input = null;
        try {
            StringBuffer urlStr = new StringBuffer();
            urlStr.append(Constant.url("http://api.kuaidi100.com/") + "api?id=YOUR_KUAIDI100_KEY&com="+com+"&nu="+nu+"&show=0&muti=1&order=asc");
            URL url = new URL(urlStr.toString());
            Log.i("yj","物流url:"+url);
            HttpURLConnection urlConn = (HttpURLConnection) url.openConnection();
            // No timeouts are set here, so connection defaults apply.
            input = urlConn.getInputStream();
        } catch (SocketTimeoutException E){
            E.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return input;
    }


    /**
     * Joins all lines without separators; returns null for a null stream and "" if reading fails,
     * so callers can tell the two apart.
     */
    public static String getJson(InputStream input) {
        if (input == null)
            return null;
        StringBuffer sb = new StringBuffer();
        String data = null;
        try {
            // No charset is given, so the platform default decodes the bytes.
            BufferedReader in = new BufferedReader(new InputStreamReader(input));
            while ((data = in.readLine()) != null) {
                sb.append(data);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
        data = sb.toString();
        return data;
    }

}
