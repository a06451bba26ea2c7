/*
 * Downloads the file at the intent's "url" extra into a "lgbbdownload" folder on external storage,
 * under the name in Constant.UPDATE_SERVERAPK, and then reports the outcome. The outcome goes out
 * as a MAIN_RESULT broadcast whose DOWNLOADAPK extra is 100 after a full copy or 99 otherwise, and
 * only receivers holding PERMISSION get it. IntentService runs onHandleIntent on its worker
 * thread, one intent at a time.
 */
package com.ralsavo.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Environment;

import com.ralsavo.util.Constant;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载新版本安装包到/sdcard/lgbbdownload/LGBB.apk，结果广播100成功/99失败
 */
public class DownloadService extends IntentService {
    /**
     * Action of the result broadcast; receivers register for this action to hear the outcome.
     */
    public static final String MAIN_RESULT = "com.ralsavo.intentservice.action.MAIN_RESULT";
    /**
     * Extra key that carries the int result code, 100 or 99.
     */
    public static final String DOWNLOADAPK = "com.ralsavo.intentservice.action.DOWNLOADAPK";
    public static final String PERMISSION = "com.ralsavo.lgbb.permission.DOWNLOAD_RESULT";

    public DownloadService() {
        super("DownloadService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Stays 99 unless the reply is HTTP 200 and the whole body is copied; a 404 or any
        // exception on the way leaves it at 99.
        int code = 99;
        HttpURLConnection conn = null;
        try {
            File dir = new File(Environment.getExternalStorageDirectory(), "lgbbdownload");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            conn = (HttpURLConnection) new URL(intent.getStringExtra("url")).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            // Only 200 counts as success; any other status skips the copy and reports 99.
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                InputStream in = conn.getInputStream();
                // Writing to the same name each time replaces the file from an earlier download.
                OutputStream out = new FileOutputStream(new File(dir, Constant.UPDATE_SERVERAPK));
                byte[] buf = new byte[8192];
                int n;
                // read returns -1 at end of stream; only n bytes are written because the last
                // chunk is usually shorter than the buffer.
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                }
                out.close();
                in.close();
                // Set only after both closes, so a failing close still reports 99.
                code = 100;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        Intent result = new Intent(MAIN_RESULT);
        result.putExtra(DOWNLOADAPK, code);
        // Sent after the finally block, so a result goes out on success and on failure alike.
        sendBroadcast(result, PERMISSION);
    }
}
