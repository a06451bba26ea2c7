/*
 * Gathers device and app details once into static fields: phone number, device id, subscriber id,
 * version name and code, an "msf" folder under external storage, and a MAC address. init runs the
 * collectors in order and sets its flag in a finally block, so a failed run is not retried.
 * getImei and getImsi query the telephony service again only when the stored value is null, and
 * fall back to the MAC. Setters overwrite cached values and, once init has run, nothing resets
 * them. File and directory helpers and an external storage check are offered too.
 */
package com.alibaba.sdk.android.msf.common;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class GlobalUserInfo
{
    /**
     * Fixed value returned by getTtid.
     */
    private final static String ttid = "YOUR_TTID";

    /**
     * Filled lazily by getCurrentApplication; stays null while the reflective lookup fails, so
     * each call tries again.
     */
    private static Application sCurrentApplication;

    /**
     * Null until initVesion has read the package info.
     */
    private static Integer versionCode;

    private static String vesionname;

    private static String sdDir = null;

    /**
     * Starts as "" rather than null, so getImsi and getImei query again only after a lookup has
     * stored null.
     */
    public static String imsi = "";

    public static String imei = "";

    public static String mobile = "";

    /**
     * Filled by init and returned by getImsi and getImei when their own value is null.
     */
    private static String mac = "";

    /**
     * Set in the finally block, so it turns true even when init throws part way.
     */
    private static boolean init = false;

    /**
     * sdDir joined with "msf"; null until init runs.
     */
    public static String tempDir = null;

    public static final String msfUrl = "https://pages.tmall.com/wow/jz/act/miaodownload?spm=a312d.7832034.0.0.oUsLKW";

    /**
     * Each collector catches its own exceptions, so one failing lookup does not stop the rest; the
     * outer catch covers anything else, such as a failure resolving the storage path. tempDir is
     * built from sdDir, so getSdDir must run first. createDir returns false for an existing
     * folder, and that result is ignored here.
     */
    public static void init(Context context)
    {
        try
        {
            if (init)
            {
                return;
            }

            initMobile(context);

            initImei(context);

            initImsi(context);

            initVesion(context);

            sdDir = getSdDir();
            tempDir = sdDir + File.separator + "msf";
            createDir(tempDir);

            mac = getMAC(context);

            Log.i("GlobalUserInfo",
                "sdDir:" + sdDir + " vesionname:"
                + vesionname + " versionCode:" + versionCode);

        }
        catch (Throwable e)
        {
            Log.e("", "", e);
        }
        finally
        {
            init = true;
        }
    }

    public static Application getCurrentApplication()
    {
        if (sCurrentApplication == null)
        {
            sCurrentApplication = getSystemApp();
        }
        return sCurrentApplication;
    }

    /**
     * Reads the initial application from android.app.ActivityThread by reflection on its
     * currentActivityThread method and mInitialApplication field; any exception is printed and
     * null is returned.
     */
    private static Application getSystemApp()
    {
        Application application = null;
        try
        {
            Class atClass = Class.forName("android.app.ActivityThread");
            Method m_currentActivityThread = atClass.getDeclaredMethod(
                "currentActivityThread");
            Field f_mInitialApplication = atClass.getDeclaredField(
                "mInitialApplication");
            f_mInitialApplication.setAccessible(true);
            Object at = m_currentActivityThread.invoke(null);
            Object app = f_mInitialApplication.get(at);
            application = (Application)app;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return application;
    }

    /**
     * Tries the Wi-Fi connection info first and parses ifconfig output only when that gives null;
     * an exception in either step is logged and leaves the value as it was.
     */
    private static String getMAC(Context context)
    {
        String mac = null;
        try
        {
            WifiManager wifi = (WifiManager)context.getSystemService(
                Context.WIFI_SERVICE);
            WifiInfo info = wifi.getConnectionInfo();
            mac = info.getMacAddress();
        }
        catch (Exception e)
        {
            Log.w("GlobalUserInfo", "", e);
        }
        if (mac == null)
        {
            try
            {
                mac = getMacAddress();
            }
            catch (Exception e)
            {
                Log.w("GlobalUserInfo", "", e);
            }
        }
        return mac;
    }

    /**
     * Keeps the trimmed number cut to its last 11 characters, so a 14-character value loses its
     * first 3. A null number becomes "", and if the lookup throws the previous value stays.
     */
    private static void initMobile(Context context)
    {
        TelephonyManager tm = (
            TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        try
        {
            mobile = tm.getLine1Number();
            if (mobile != null)
            {
                mobile = mobile.trim();
                if (mobile.length() > 11)
                {
                    mobile = mobile.substring(mobile.length() - 11);
                }
            }
            else
            {
                mobile = "";
            }

        }
        catch (Exception e)
        {
            Log.w("GlobalUserInfo", "", e);
        }

    }

    private static void initImei(Context context)
    {
        TelephonyManager tm = (
            TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        try
        {
            imei = tm.getDeviceId();
        }
        catch (Exception e)
        {
            Log.w("GlobalUserInfo", "", e);
        }
    }

    private static void initImsi(Context context)
    {
        TelephonyManager tm = (
            TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        try
        {
            imsi = tm.getSubscriberId();
        }
        catch (Exception e)
        {
            Log.w("GlobalUserInfo", "", e);
        }
    }

    private static void initVesion(Context context)
    {
        try
        {
            // 获取包管理器
            PackageManager manager = context.getPackageManager();
            // 获取包信息
            PackageInfo info = manager.getPackageInfo(context.getPackageName(),
                0);
            // 版本名
            vesionname = info.versionName;
            // 版本号
            versionCode = info.versionCode;
        }
        catch (Exception e)
        {
            Log.w("GlobalUserInfo", "", e);
        }

    }

    /**
     * Cached after the first call, so later changes to the external storage path are not seen.
     */
    public static String getSdDir()
    {
        if (sdDir == null)
        {
            sdDir = Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        return sdDir;
    }

    /**
     * Returns false when the path exists or ends with a separator; creates missing parent folders,
     * then returns true only if createNewFile made a new file. Each outcome is printed to standard
     * output.
     */
    public static boolean createFile(String destFileName)
    {
        File file = new File(destFileName);
        if (file.exists())
        {
            System.out.println("创建单个文件" + destFileName + "失败，目标文件已存在！");
            return false;
        }
        if (destFileName.endsWith(File.separator))
        {
            System.out.println("创建单个文件" + destFileName + "失败，目标文件不能为目录！");
            return false;
        }
        if (!file.getParentFile().exists())
        {
            System.out.println("目标文件所在目录不存在，准备创建它！");
            if (!file.getParentFile().mkdirs())
            {
                System.out.println("创建目标文件所在目录失败！");
                return false;
            }
        }
        try
        {
            if (file.createNewFile())
            {
                System.out.println("创建单个文件" + destFileName + "成功！");
                return true;
            }
            else
            {
                System.out.println("创建单个文件" + destFileName + "失败！");
                return false;
            }
        }
        catch (IOException e)
        {
            e.printStackTrace();
            System.out.println("创建单个文件" + destFileName + "失败！" + e.getMessage());
            return false;
        }
    }

    /**
     * Returns false for an existing path, so the result alone cannot tell "already there" from a
     * failed mkdirs.
     */
    public static boolean createDir(String destDirName)
    {
        File dir = new File(destDirName);
        if (dir.exists())
        {
            System.out.println("创建目录" + destDirName + "失败，目标目录已经存在");
            return false;
        }
        if (!destDirName.endsWith(File.separator))
        {
            destDirName = destDirName + File.separator;
        }
        if (dir.mkdirs())
        {
            System.out.println("创建目录" + destDirName + "成功！");
            return true;
        }
        else
        {
            System.out.println("创建目录" + destDirName + "失败！");
            return false;
        }
    }

    /**
     * Only the exact MEDIA_MOUNTED state counts; a read-only mount returns false.
     */
    public static boolean hasSdcard()
    {
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED))
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * Falls back to the MAC when the subscriber id is still null after a fresh lookup; that MAC
     * may itself be null, or "" if init has not run.
     */
    public static String getImsi(Context context)
    {
        if (imsi == null)
        {
            initImsi(context);
        }
        if (imsi == null)
        {
            return mac;
        }
        else
        {
            return imsi;
        }
    }

    public static void setImsi(String imsi)
    {
        GlobalUserInfo.imsi = imsi;
    }

    public static String getImei(Context context)
    {
        if (imei == null)
        {
            initImei(context);
        }
        if (imei == null)
        {
            return mac;
        }
        else
        {
            return imei;
        }
    }

    public static void setImei(String imei)
    {
        GlobalUserInfo.imei = imei;
    }

    public static String getMobile()
    {
        return mobile;
    }

    public static void setMobile(String mobile)
    {
        GlobalUserInfo.mobile = mobile;
    }

    public static String getVesionname()
    {
        return vesionname;
    }

    public static void setVesionname(String vesionname)
    {
        GlobalUserInfo.vesionname = vesionname;
    }

    public static Integer getVersionCode()
    {
        return versionCode;
    }

    public static void setVersionCode(Integer versionCode)
    {
        GlobalUserInfo.versionCode = versionCode;
    }

    public static String getTtid()
    {
        return ttid;
    }

    /**
     * Uses the first output line containing "HWaddr" from callCmd; a null line yields a fixed
     * message string instead of an address. Otherwise the text after "HWaddr", up to but not
     * including the line's last character, has its spaces removed and its colon-separated groups
     * joined with no separator. If that text is one character or less the whole line comes back,
     * and "" stays "".
     */
    private static String getMacAddress()
    {
        String result = "";

        String Mac = "";

        result = callCmd("busybox ifconfig", "HWaddr");

        // 如果返回的result == null，则说明网络不可取

        if (result == null)
        {

            return "网络出错，请检查网络";

        }

        // 对该行数据进行解析

        // 例如：eth0 Link encap:Ethernet HWaddr 00:16:E8:3E:DF:67
        if (result.length() > 0 && result.contains("HWaddr") == true)

        {

            Mac = result.substring(result.indexOf("HWaddr") + 6,
                result.length() - 1);

            if (Mac.length() > 1)

            {

                Mac = Mac.replaceAll(" ", "");

                result = "";

                String[] tmp = Mac.split(":");

                for (int i = 0; i < tmp.length; ++i)

                {

                    result += tmp[i];

                }

            }

            return result;

        }

        return result;

    }

    /**
     * Reads the command's output line by line until one contains filter, logging each line
     * skipped. Returns that line, null when the output ends with no match, or "" if starting or
     * reading the process throws.
     */
    private static String callCmd(String cmd, String filter)
    {

        String result = "";

        String line = "";

        InputStreamReader is = null;

        try
        {

            Process proc = Runtime.getRuntime().exec(cmd);

            is = new InputStreamReader(proc.getInputStream());

            BufferedReader br = new BufferedReader(is);

            while ((line = br.readLine()) != null && line.contains(filter)
                   == false)

            {

                Log.i("test", "line: " + line);

            }

            result = line;

        }
        catch (Exception e)
        {
            Log.w("GlobalUserInfo", "", e);
        }
        finally
        {
            try
            {
                if (is != null)
                {
                    is.close();
                }
            }
            catch (IOException e)
            {
            }
        }

        return result;

    }

}
