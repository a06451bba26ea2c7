/*
 * Submits a compensation claim in two phases on a background thread. First it uploads every photo
 * in MyApp.compensate for types 5 to 8 in order, and only if all of them succeed does it send the
 * claim form. Results return through a main-thread Handler keyed by msg.what: 0 for each photo, 1
 * after the uploads and 2 after the submit, each turned into an UploadLisenter call. Every network
 * call blocks through toBlocking().first(), which is why the work runs off the main thread.
 */
package com.ralsavo.service;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ralsavo.app.MyApp;
import com.ralsavo.entity.CommitCompensateBean;
import com.ralsavo.entity.ResultMsg;
import com.ralsavo.entity.Success;
import com.ralsavo.network.NetWork;
import com.ralsavo.network.api.Get;
import com.ralsavo.network.api.Post;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 理赔申请提交：依次上传MyApp.compensate中的四组照片(type 5全景/6产品损坏/7其他损坏/8证明)，再提交理赔单
 */
public class CommitCompensateService {
    /**
     * One base URL is shared by the uploads and the submit, so both use the same cached Retrofit
     * instance.
     */
    private static final String BASE = "http://203.0.113.10:83/";

    public interface UploadLisenter {
        /** 全部照片上传完成(false为上传失败) */
        void onSuccess(boolean uploadflag);

        /** 一张照片上传完成 */
        void loadSuccess(boolean uploadflag);

        /** 理赔单提交结果 */
        void commitSuccess(boolean commitflag, String msg);
    }

    public void startService(final UploadLisenter lisenter) {
        // Bound to the main looper, so listener callbacks run on the UI thread even though the
        // messages are sent from the worker thread.
        final Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        lisenter.loadSuccess(true);
                        break;
                    case 1:
                        // arg1 is 1 for success and 0 for failure, both here and for message 2.
                        lisenter.onSuccess(msg.arg1 == 1);
                        break;
                    case 2:
                        lisenter.commitSuccess(msg.arg1 == 1, (String) msg.obj);
                        break;
                }
            }
        };
        // The bean reference is read once before the thread starts, so replacing MyApp.compensate
        // later does not affect this run.
        final CommitCompensateBean bean = MyApp.compensate;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The && chain short-circuits, so the first failing group stops all later groups,
                // and a null list counts as success. Example: types 5 and 6 succeed, one type 7
                // photo fails, type 8 is never sent, and uploaded is false.
                boolean uploaded = upload(handler, 5, bean.getPanoramaList()) && upload(handler, 6, bean.getDamageList())
                        && upload(handler, 7, bean.getOtherdamageList()) && upload(handler, 8, bean.getProveList());
                // Message 1 is sent whether the uploads passed or failed, so the listener always
                // gets the upload outcome before any submit result.
                handler.obtainMessage(1, uploaded ? 1 : 0, 0).sendToTarget();
                if (!uploaded) {
                    return;
                }
                boolean ok = false;
                String msg = null;
                try {
                    ResultMsg result = NetWork.getNetWork(BASE).create(Get.class).CommitCompenOrder(MyApp.token,
                            bean.getLossid(), bean.getOrdercode(), bean.getReasonid(), bean.getDescription())
                            .toBlocking().first();
                    // Success needs a non-null result with errcode 0. An exception leaves ok false
                    // and msg null.
                    ok = result != null && result.getErrcode() == 0;
                    msg = result != null ? result.getErrmsg() : null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A missing or empty server message is replaced with a fixed success or failure
                // text chosen from ok.
                if (msg == null || "".equals(msg)) {
                    msg = ok ? "理赔申请提交成功" : "理赔申请提交失败";
                }
                handler.obtainMessage(2, ok ? 1 : 0, 0, msg).sendToTarget();
            }
        }).start();
    }

    /**
     * Returns false at the first photo whose upload throws or reports failure, which skips the
     * rest of the list. Each successful photo sends message 0 so the UI can count progress, and an
     * empty list returns true without uploading anything.
     */
    private boolean upload(Handler handler, int type, List<String> paths) {
        if (paths == null) {
            return true;
        }
        Post post = NetWork.getNetWork(BASE).create(Post.class);
        for (String path : paths) {
            try {
                RequestBody body = RequestBody.create(MediaType.parse("image/png"), new File(path));
                // The form field is always named photo, the file name is the current time in
                // milliseconds plus .png, and the MIME type is always image/png whatever the file
                // holds.
                MultipartBody.Part part = MultipartBody.Part.createFormData("photo", System.currentTimeMillis() + ".png", body);
                // MyApp.worker must be set. If it is null this line throws, and the catch below
                // counts that as a failed upload.
                Success success = post.uploadPhoto(MyApp.token, type, MyApp.worker.getId(), part).toBlocking().first();
                if (success == null || !success.isSuccess()) {
                    return false;
                }
                handler.sendEmptyMessage(0);
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        return true;
    }
}
