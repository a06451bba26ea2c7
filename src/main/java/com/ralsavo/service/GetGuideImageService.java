/*
 * Fetches guide image entries on the IntentService worker thread and stores the URLs of the first
 * three in shared preferences under guideimg1, guideimg2 and guideimg3. Failures are only logged.
 */
package com.ralsavo.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.ralsavo.app.MyApp;
import com.ralsavo.entity.GuideImage;
import com.ralsavo.network.NetWork;
import com.ralsavo.network.api.Get;

import java.util.List;

/**
 * 获取引导页图片地址，保存到guideimg1..3，下次启动时显示
 */
public class GetGuideImageService extends IntentService {

    public GetGuideImageService() {
        super("GetGuideImageService");
    }

    public static void startGuide(Context context) {
        context.startService(new Intent(context, GetGuideImageService.class));
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            List<GuideImage> list = NetWork.getNetWork("http://203.0.113.10:83/").create(Get.class)
                    .getGuideImage(MyApp.token).toBlocking().first();
            // A null or empty list leaves any keys stored earlier untouched.
            if (list != null && list.size() > 0) {
                SharedPreferences.Editor editor = MyApp.mSharedPreferences.edit();
                // Index i maps to key guideimg(i+1). With five images only the first three are
                // saved, and with two images guideimg3 keeps its old value.
                for (int i = 0; i < list.size() && i < 3; i++) {
                    editor.putString("guideimg" + (i + 1), list.get(i).getImg_url());
                }
                // apply() writes asynchronously, so the values may not be on disk yet when the
                // service finishes.
                editor.apply();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
