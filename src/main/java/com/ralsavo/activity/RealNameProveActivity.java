/*
 * Collects a worker's name, an 18-character ID number and three ID photos (front, back,
 * hand-held), uploads the photos one at a time, and then submits the real-name request through
 * UserPresenter. A photo comes from PickOrTakeImageActivity or the camera. Its path lands in
 * tempPath, and imgHandler copies it into pathstr at the slot chosen by the position field. On
 * commit, FileThread sizes slot 0 and compresses it if needed, fileHandler hands the file to
 * UploadImg, and each successful upload starts FileThread for the next slot until uploadsuccess
 * reaches 3. The presenter answers through RealNameProve, which routes to handler to show the
 * outcome and, on success, store a worker state and close the screen. The fields ischeck,
 * uploadsuccess, params and pw are shared by all these steps and are reset together by the failure
 * handlers.
 */
package com.ralsavo.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.ralsavo.app.MyApp;
import com.ralsavo.entity.ReturnResult;
import com.ralsavo.lgbb.R;
import com.ralsavo.presenter.UserPresenter;
import com.ralsavo.util.NoTitle;
import com.ralsavo.util.NowDate;
import com.ralsavo.util.PictureUtil;
import com.ralsavo.util.RandomBirth;
import com.ralsavo.util.T;
import com.ralsavo.util.getpic.CommonUtil;
import com.ralsavo.util.getpic.ImageDirectoryModel;
import com.ralsavo.util.getpic.SingleImageModel;
import com.ralsavo.view.CaseLayout;
import com.ralsavo.view.IRealNameView;
import com.ralsavo.widget.ActionSheetDialog;
import com.ralsavo.widget.LoadingView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 实名认证
 */
public class RealNameProveActivity extends Activity implements View.OnClickListener, IRealNameView {

    /**
     * Relative path of the photo upload endpoint; UploadImg joins it to a fixed host and port.
     */
    private static String UPLOADIMG = "/AppApis/UploadIDPhoto";

    private ArrayList<SingleImageModel> allImages;
    /**
     * Filled with SingleImageDirectories entries; created empty in InitView.
     */
    private ArrayList<SingleImageDirectories> imageDirectories;
    public static final int CODE_FOR_PIC_BIG = 1;
    public static final int CODE_FOR_PIC_BIG_PREVIEW = 2;
    /**
     * Request code for the camera intent started in takePic and matched in onActivityResult. The
     * gallery picker uses the literal 88 instead.
     */
    public static final int CODE_FOR_TAKE_PIC = 3;

    private ImageView back, img1, img2, img3;

    private EditText edname, ednum;

    private Button commit;

    private TextView title, seecase;

    private PopupWindow pw;

    private WindowManager.LayoutParams params;

    private UserPresenter mUserPresenter;

    private ReturnResult result;

    private LoadingView loadingView;

    /**
     * Photo sources for slots 0 to 2 (front, back, hand-held), where index is position - 1 and the
     * server type is index + 1. A null entry blocks commit. Entries may be local file paths, or
     * card URLs copied from MyApp.worker in onCreate.
     */
    private String[] pathstr = new String[3];

    /**
     * 1-based slot set by the last image tap. imgHandler reads it when the picker or camera
     * returns, so onClick must set it before calling getImgToCamera.
     */
    private int position;

    private Bitmap bitmap;

    /**
     * Blocks a second upload run. It is cleared when a run starts and set back to true when the
     * run finishes or fails.
     */
    private boolean ischeck = true;

    /**
     * Number of photos uploaded in the current run. Its value plus one names the failing image in
     * fileHandler's size messages, and reaching 3 triggers the real-name submit.
     */
    private int uploadsuccess;

    public static final String EXTRA_NUMS = "extra_nums";

    public static final int CODE_FOR_WRITE_PERMISSION = 100;

    /**
     * Receives the message built in FileThread's catch block. It restores window opacity, closes
     * the loading popup, resets the run state and shows the exception text stored under "error".
     */
    private Handler asdasdHan = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                params.alpha = 1f;
                getWindow().setAttributes(params);
                pw.dismiss();
                uploadsuccess = 0;
                ischeck = true;
                Toast.makeText(
                        RealNameProveActivity.this, "异常:"
                                + msg.getData().getString("error"),
                        Toast.LENGTH_LONG).show();
            } catch (Exception e) {
            }
        }
    };

    /**
     * Created on the main thread with the activity, so messages from the FileThread and
     * CompressPic worker threads are handled there. what=0 carries the 0-based slot and the File,
     * and starts the upload with type slot + 1. Codes 1, 2 and 3 end the run with a hint. Codes 2
     * and 3 name image uploadsuccess + 1, so a failure after one success names image 2.
     */
    private Handler fileHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                switch (msg.what) {
                    case 0:
                        if (msg.getData() != null) {
                            File file = (File) msg.getData().getSerializable("loadfile");
                            int position = msg.getData().getInt("loadposition");
                            Log.i("oy", "position" + position);
                            UploadImg(position + 1, file);
                        }
                        break;
                    case 1:
                        params.alpha = 1f;
                        getWindow().setAttributes(params);
                        pw.dismiss();
                        uploadsuccess = 0;
                        ischeck = true;
                        T.hint(RealNameProveActivity.this,
                                "上传图片异常,请重新选择图片后重试!");
                        break;
                    case 2:
                        params.alpha = 1f;
                        getWindow().setAttributes(params);
                        pw.dismiss();
                        ischeck = true;
                        T.hint(RealNameProveActivity.this,
                                "第" + (uploadsuccess + 1) + "张图片小于200KB");
                        uploadsuccess = 0;
                        break;
                    case 3:
                        params.alpha = 1f;
                        getWindow().setAttributes(params);
                        pw.dismiss();
                        ischeck = true;
                        T.hint(RealNameProveActivity.this,
                                "第" + (uploadsuccess + 1) + "张图片大于4M");
                        uploadsuccess = 0;
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
            }
        }

    };

    /**
     * Passed to CaseLayout so the example popup can ask to be closed; it dismisses whatever pw
     * holds at that moment.
     */
    private Handler popupWindowHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            pw.dismiss();
        }
    };

    /**
     * Shows the outcome of commitRealName after RealNameProve posts it. It first stops the
     * progress dialog that was started when the third upload succeeded.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                MyApp.getInstance().stopProgressDialog();
                switch (msg.what) {
                    case 0:
                        Toast.makeText(RealNameProveActivity.this, result.getErrmsg(), Toast.LENGTH_SHORT).show();
                        // On success the stored worker state becomes "3" before the screen closes;
                        // commit() writes the preference synchronously.
                        MyApp.mSharedPreferences.edit().putString("workerstate", "3").commit();
                        finish();
                        break;
                    case 1:
                        // Falls back to a fixed message when result is null or its errmsg is null
                        // or empty.
                        if (result != null && result.getErrmsg() != null && !"".equals(result.getErrmsg())) {
                            Toast.makeText(RealNameProveActivity.this, result.getErrmsg(), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(RealNameProveActivity.this, "提交实名失败", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 2:
                        T.hint(RealNameProveActivity.this,
                                "拍照功能异常,请选择其他方式选择图片");
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
            }
        }

    };

    /**
     * Path of the most recently chosen or captured image, and the only input setPathToImageView
     * loads. takePic sets it before the camera starts, because the camera result carries no path.
     */
    String tempPath = null;

    /**
     * Copies tempPath into the slot picked by position and displays it. For example, position 2
     * fills pathstr[1] and img2; any other position is ignored.
     */
    private Handler imgHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                switch (position) {
                    case 1:
                        pathstr[0] = tempPath;
                        setPathToImageView(img1);
                        break;
                    case 2:
                        pathstr[1] = tempPath;
                        setPathToImageView(img2);
                        break;
                    case 3:
                        pathstr[2] = tempPath;
                        setPathToImageView(img3);
                        break;
                }
            } catch (Exception e) {
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_realnameprove);
        NoTitle.setStatusPadding(RealNameProveActivity.this, (ViewGroup) findViewById(R.id.realnameprove_llayout));
        NoTitle.setTranslucentStatus(RealNameProveActivity.this);
        try {
            // The presenter gets this activity as its IRealNameView, so its answer comes back
            // through RealNameProve.
            mUserPresenter = new UserPresenter(this);
            // Prefills slots with card URLs already stored for the worker, so a resubmission can
            // pass the photo checks without new pictures. Empty strings count as absent.
            if (MyApp.worker.getCardurl1() != null && !"".equals(MyApp.worker.getCardurl1())) {
                pathstr[0] = MyApp.worker.getCardurl1();
            }
            if (MyApp.worker.getCardurl2() != null && !"".equals(MyApp.worker.getCardurl2())) {
                pathstr[1] = MyApp.worker.getCardurl2();
            }
            if (MyApp.worker.getCardurl3() != null && !"".equals(MyApp.worker.getCardurl3())) {
                pathstr[2] = MyApp.worker.getCardurl3();
            }
            // InitView must run before setListener and SearchInfo, because both use the views it
            // looks up.
            InitView();
            setListener();
            SearchInfo();
        } catch (Exception e) {
        }
    }

    private void InitView() {
        title = (TextView) findViewById(R.id.title);
        title.setText(R.string.workerinfo_realname);
        back = (ImageView) findViewById(R.id.back);
        back.setVisibility(View.VISIBLE);
        img1 = (ImageView) findViewById(R.id.realnameprove_img1);
        img2 = (ImageView) findViewById(R.id.realnameprove_img2);
        img3 = (ImageView) findViewById(R.id.realnameprove_img3);
        edname = (EditText) findViewById(R.id.realnameprove_name);
        ednum = (EditText) findViewById(R.id.realnameprove_certificatesnum);
        commit = (Button) findViewById(R.id.realnameprove_commit);
        seecase = (TextView) findViewById(R.id.realnameprove_seecase);
        // Image lists start empty each time the screen is created.
        allImages = new ArrayList<SingleImageModel>();
        imageDirectories = new ArrayList<SingleImageDirectories>();
    }

    private void setListener() {
        back.setOnClickListener(this);
        img1.setOnClickListener(this);
        img2.setOnClickListener(this);
        img3.setOnClickListener(this);
        commit.setOnClickListener(this);
        seecase.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.realnameprove_img1:
                    // Store the slot before showing the source sheet, since the result handlers
                    // read it later.
                    position = 1;
                    getImgToCamera();
                    break;
                case R.id.realnameprove_img2:
                    position = 2;
                    getImgToCamera();
                    break;
                case R.id.realnameprove_img3:
                    position = 3;
                    getImgToCamera();
                    break;
                case R.id.realnameprove_seecase:
                    // The example popup is kept in pw so popupWindowHandler and onKeyDown can
                    // close it.
                    CaseLayout caseLayout = new CaseLayout(RealNameProveActivity.this, popupWindowHandler);
                    pw = new PopupWindow(caseLayout, LayoutParams.FILL_PARENT,
                            LayoutParams.WRAP_CONTENT);
                    pw.showAtLocation(findViewById(R.id.realnameprove_llayout),
                            Gravity.BOTTOM | Gravity.RIGHT, 0, 0);
                    break;
                case R.id.realnameprove_commit:
                    if (TextUtils.isEmpty(edname.getText().toString())) {
                        Toast.makeText(RealNameProveActivity.this, "姓名不可以未空",
                                Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (TextUtils.isEmpty(ednum.getText().toString())) {
                        Toast.makeText(RealNameProveActivity.this, "身份证号码不可以未空",
                                Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Only the length is checked, so any 18 characters pass.
                    if (ednum.getText().toString().length() != 18) {
                        Toast.makeText(RealNameProveActivity.this, "请检查身份证号码位数",
                                Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Each slot must be filled before upload, checked in front, back, hand-held
                    // order; the first empty slot stops the commit with its own message.
                    if (pathstr[0] == null) {
                        Toast.makeText(RealNameProveActivity.this, "请选择身份证正面照片",
                                Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (pathstr[1] == null) {
                        Toast.makeText(RealNameProveActivity.this, "请选择身份证反面照片",
                                Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (pathstr[2] == null) {
                        Toast.makeText(RealNameProveActivity.this, "请选择身份证手持照片",
                                Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // While a run is in progress, further commit taps fall through here without
                    // effect.
                    if (ischeck) {
                        ischeck = false;
                        loadingView = new LoadingView(this);
                        // The total is pathstr.length, so the label reads 共3张, and progress starts
                        // at 0张.
                        loadingView.setAllProgress("共" + pathstr.length + "张");
                        loadingView.setProgress("0张");
                        pw = new PopupWindow(loadingView, LayoutParams.WRAP_CONTENT,
                                LayoutParams.WRAP_CONTENT);
                        // Dims the window to 30% opacity. Each end of the run sets alpha back to 1
                        // through this same params object, so params must be assigned before any
                        // handler touches it.
                        params = getWindow().getAttributes();
                        params.alpha = 0.3f;
                        getWindow().setAttributes(params);
                        pw.showAtLocation(findViewById(R.id.realnameprove_llayout),
                                Gravity.CENTER, 0, 0);
                        // Focusability set after showing only takes effect through the following
                        // update() call.
                        pw.setFocusable(true);
                        pw.update();
                        if (MyApp.isNetworkConnected(this)) {
                            // 只启动第一张，后续图片在上传成功后依次处理
                            int i = 0;
                            if (i < pathstr.length) {
                                FileThread(i);
                            }
                        } else {
                            // Without a network connection the run is undone at once: opacity
                            // restored, popup closed and counters reset.
                            params.alpha = 1f;
                            getWindow().setAttributes(params);
                            pw.dismiss();
                            uploadsuccess = 0;
                            ischeck = true;
                            Toast.makeText(this, "网络异常,请稍后再试...", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                case R.id.back:
                    finish();
                    break;
            }
        } catch (Exception e) {
        }
    }

    /**
     * On a new thread, resolves the slot's path to a File, measures it with available(), and
     * either hands it to CompressPic or sends it straight to fileHandler. Files of 1,048,576 to
     * 4,194,300 bytes use quality 50, files above 4,194,301 use 30, and smaller files upload
     * unchanged. For example, a 2,000,000-byte photo goes to CompressPic with quality 50.
     */
    private void FileThread(final int position) {
        new Thread() {
            public void run() {
                super.run();
                try {
                    File file = getPicFile(pathstr[position], position);// 取文件
                    if (file != null) {
                        FileInputStream fis = new FileInputStream(file);
                        // For a local file stream, available() serves as the file length.
                        int len = fis.available();// 获取文件长度
                        Log.i("oy", "压缩前:" + len);
                        if (len >= 1048576 && len <= 4194300) {// 如果图片小于4M,大于1M,压缩
                            CompressPic(pathstr[position], position, 50);
                        } else if (len > 4194301) {// 如果文件大于4M,大压缩
                            CompressPic(pathstr[position], position, 30);
                        } else {
                            Message message = new Message();
                            Bundle bundle = new Bundle();
                            message.what = 0;
                            bundle.putInt("loadposition", position);
                            bundle.putSerializable("loadfile", file);
                            message.setData(bundle);
                            fileHandler.sendMessage(message);
                        }
                    } else {
                        // A null File from getPicFile ends the run through fileHandler case 1.
                        fileHandler.sendEmptyMessage(1);
                    }
                } catch (Exception e) {
                    // Exceptions, for example a missing file when the stream opens, go to
                    // asdasdHan with their message text.
                    Message msg = new Message();
                    Bundle bundle = new Bundle();
                    bundle.putString("error", e.getMessage());
                    msg.setData(bundle);
                    asdasdHan.sendMessage(msg);
                }
            };
        }.start();
    }

    /**
     * On its own thread, decodes the picture at picpath with the given quality through
     * PictureUtil.getimage, then saves the bitmap using that same path as the target. A true save
     * result sends the File at picpath to fileHandler as what=0; a false result sends what=1.
     */
    private void CompressPic(final String picpath, final int position,
                             final int compress) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    Bitmap bitmap = PictureUtil.getimage(picpath, compress);// 压缩图片
                    if (bitmap == null) {// 如果为空
                        fileHandler.sendEmptyMessage(1);
                    }
                    boolean is = PictureUtil.saveBitmap2file(bitmap, picpath);
                    File file = new File(picpath);
                    if (is) {
                        Message message = new Message();
                        Bundle bundle = new Bundle();
                        message.what = 0;
                        bundle.putInt("loadposition", position);
                        bundle.putSerializable("loadfile", file);
                        message.setData(bundle);
                        fileHandler.sendMessage(message);
                    } else {
                        fileHandler.sendEmptyMessage(1);
                    }
                } catch (Exception e) {
                }
            }
        }.start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // Camera result: the image was written to the file created in takePic, whose path is
            // already in tempPath.
            case CODE_FOR_TAKE_PIC:
                try {
                    if (resultCode == RESULT_OK) {
                        imgHandler.sendEmptyMessage(0);
                    }
                } catch (Exception e) {
                }
                break;
            // 88 is the request code for PickOrTakeImageActivity, which returns the chosen path in
            // the extra "imgUrl". A cancelled result leaves pathstr unchanged.
            case 88:
                try {
                    if (resultCode == Activity.RESULT_OK) {
                        Bundle bundle = data.getExtras();
                        if (bundle != null && bundle.getString("imgUrl") != null) {
                            tempPath = bundle.getString("imgUrl");
                            imgHandler.sendEmptyMessage(0);
                        }
                    }
                } catch (Exception e) {
                }
                break;
        }
    }

    /**
     * 将路径指定的图片设置到imageview上
     */
    private void setPathToImageView(ImageView img) {
        try {
            // Loads tempPath rather than a parameter, so callers must set tempPath first.
            Glide.with(this).load(tempPath).into(img);
            img.setScaleType(ImageView.ScaleType.FIT_XY);
        } catch (Exception e) {
        }
    }

    /**
     * Posts one file as the multipart field "photo". The query carries type 1 to 3 for front, back
     * or hand-held, plus the token and worker id, and the timeout is 60,000 ms.
     */
    private void UploadImg(final int type, final File file) {
        final long start = System.currentTimeMillis();
        RequestParams requestParams = new RequestParams();
        try {
            Log.i("aaaaaa", "==========1" + "    " + "uploadsuccess:" + uploadsuccess);
            requestParams.put("photo", file);
            AsyncHttpClient client = new AsyncHttpClient();
            client.setTimeout(60000);
            Log.i("aaaaaa", "==========2");
            StringBuffer urlStr = new StringBuffer();
            // Only the type changes between the three requests of a run; token and user id come
            // from MyApp.
            urlStr.append("http://203.0.113.10:83/" + UPLOADIMG + "?token=" + MyApp.token + "&type=" + type + "&userid=" + MyApp.worker.getId());
            Log.i("aaaaaa", "==========3" + "url:" + UPLOADIMG);
            client.post(urlStr.toString(), requestParams, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int i, Header[] headers, byte[] bytes) {
                    String resultstr = new String(bytes);
                    Log.i("aaaaaa", "==========4");
                    Log.i("oy", "上传图片JSON返回:" + resultstr);
                    try {
                        // The response must be JSON with a boolean "success". A body that is not
                        // JSON or lacks the key is only logged.
                        JSONObject res = new JSONObject(resultstr);
                        boolean success = res.getBoolean("success");
                        if (success) {
                            long end = System.currentTimeMillis();
                            Log.i("oy", "上传耗时:" + (end - start));
                            // Count the upload, update the progress label and start the next slot.
                            // type equals the next 0-based index, so type 1 starts slot 1, type 2
                            // starts slot 2, and type 3 stops the chain.
                            uploadsuccess = uploadsuccess + 1;
                            loadingView.setProgress(uploadsuccess + "张");
                            int id = type;
                            if (id < pathstr.length) {
                                FileThread(id);
                            }
                            Log.i("aaaaaa", "uploadsuccess:" + uploadsuccess);
                            // After the third success the run state resets and the real-name
                            // request is sent. It uses telephone when present, and mobile
                            // otherwise.
                            if (uploadsuccess == 3) {
                                uploadsuccess = 0;
                                ischeck = true;
                                params.alpha = 1f;
                                getWindow().setAttributes(params);
                                pw.dismiss();
                                MyApp.getInstance().startProgressDialog(RealNameProveActivity.this);
                                if (MyApp.worker.getTelephone() != null && !"".equals(MyApp.worker.getTelephone())) {
                                    mUserPresenter
                                            .commitRealName(MyApp.worker.getTelephone(),
                                                    edname.getText().toString(),
                                                    MyApp.worker.getId(), ednum.getText()
                                                            .toString(), MyApp.worker.getWechatid());
                                } else {
                                    mUserPresenter
                                            .commitRealName(MyApp.worker.getMobile(),
                                                    edname.getText().toString(),
                                                    MyApp.worker.getId(), ednum.getText()
                                                            .toString(), MyApp.worker.getWechatid());
                                }
                            }
                        } else {
                            // The server refused the photo, so the whole run ends and a retry
                            // starts again from slot 0.
                            uploadsuccess = 0;
                            ischeck = true;
                            params.alpha = 1f;
                            getWindow().setAttributes(params);
                            pw.dismiss();
                            Toast.makeText(RealNameProveActivity.this, "图片上传失败", Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                    // The failure body may be null. It is shown to the user appended to the
                    // failure message.
                    String body = bytes == null ? "" : new String(bytes);
                    Log.i("aaaaaa", "==========5" + body);
                    uploadsuccess = 0;
                    ischeck = true;
                    params.alpha = 1f;
                    getWindow().setAttributes(params);
                    pw.dismiss();
                    T.hint(RealNameProveActivity.this, "图片上传失败" + body);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wraps the path in a File without checking that it exists. Only an exception, such as one
     * from a null path, yields null.
     */
    private File getPicFile(String bitmappath, int position) {
        try {
            File file = new File(bitmappath);
            if (file != null) {
                return file;
            }
        } catch (Exception e) {
            T.hint(this, "getPicFile异常:" + e.getMessage());
        }
        return null;
    }

    @Override
    public void RealNameProve(ReturnResult results) {
        try {
            result = results;
            if (results != null && results.getErrcode() == 0) {
                handler.sendEmptyMessage(0);
            } else {
                handler.sendEmptyMessage(1);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Shows the photos already in pathstr by setting tempPath before each setPathToImageView call,
     * so afterwards tempPath holds the last loaded path. It also prefills the ID number from the
     * stored worker.
     */
    private void SearchInfo() {
        try {
            if (pathstr[0] != null && !"".equals(pathstr[0])) {
                tempPath = pathstr[0];
                setPathToImageView(img1);
            }
            if (pathstr[1] != null && !"".equals(pathstr[1])) {
                tempPath = pathstr[1];
                setPathToImageView(img2);
            }
            if (pathstr[2] != null && !"".equals(pathstr[2])) {
                tempPath = pathstr[2];
                setPathToImageView(img3);
            }
            if (MyApp.worker.getCardid() != null && !"".equals(MyApp.worker.getCardid())) {
                ednum.setText(MyApp.worker.getCardid());
            }
        } catch (Exception e) {
        }
    }

    /**
     * Offers gallery or camera in a sheet that cannot be cancelled by touching outside it or
     * pressing back. Gallery starts PickOrTakeImageActivity with code 88, and camera goes through
     * takePic. The target slot is whatever position onClick stored.
     */
    private void getImgToCamera() {
        try {
            ActionSheetDialog asd = new ActionSheetDialog(this).builder()
                    .setTitle("请选择照片").setCancelable(false)
                    .setCanceledOnTouchOutside(false);
            asd.addSheetItem("相册", ActionSheetDialog.SheetItemColor.Blue,
                    new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            Intent intent = new Intent(
                                    RealNameProveActivity.this,
                                    PickOrTakeImageActivity.class);
                            startActivityForResult(intent, 88);
                        }
                    });
            asd.addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue,
                    new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            takePic();
                        }
                    });
            asd.show();
        } catch (Exception e) {
        }
    }

    private void takePic() {
        try {
            // The file name is the current date followed by a random number, placed under
            // CommonUtil.getDataPath().
            String nowdata = NowDate.getDate()
                    + RandomBirth.RandomNum();
            // Creates the data directory on first use so the camera has somewhere to write.
            if (!new File(CommonUtil.getDataPath()).exists()) {
                new File(CommonUtil.getDataPath()).mkdirs();
            }
            // Set tempPath now, because the CODE_FOR_TAKE_PIC branch of onActivityResult reads it
            // without any data from the camera.
            tempPath = CommonUtil.getDataPath() + nowdata + ".jpg";
            File file = new File(tempPath);
            try {
                // Any existing file with the same name is replaced by an empty one.
                if (file.exists()) {
                    file.delete();
                }
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The file Uri passed as EXTRA_OUTPUT tells the camera app where to write the
            // full-size image.
            Uri uri = Uri.fromFile(file);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            startActivityForResult(intent,
                    CODE_FOR_TAKE_PIC);
        } catch (Exception e) {
            // Any failure here, including starting the camera, shows a short hint instead of
            // opening the camera.
            T.hint(this, "拍照异常");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bitmap != null) {
            bitmap = null;
        }
    }

    /**
     * While pw is set, any key press only dismisses it and clears pw, without calling super, so
     * back does not close the screen. pw is cleared only here, so the first key press after any
     * popup has been shown is handled this way.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (pw != null) {
            pw.dismiss();
            pw = null;
            return false;
        } else {
            return (super.onKeyDown(keyCode, event));
        }
    }

    /**
     * Pairs a directory path with its ImageDirectoryModel; instances are stored in
     * imageDirectories.
     */
    private class SingleImageDirectories {
        public String directoryPath;
        public ImageDirectoryModel images;
    }
}
