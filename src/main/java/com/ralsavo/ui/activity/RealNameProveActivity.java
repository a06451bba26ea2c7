/*
 * Runs the real-name verification screen: the user enters a name and an 18-character ID number,
 * chooses three photos, and the photos are uploaded one at a time before the identity details are
 * submitted. Photo paths live in pathstr. They come from the saved worker record at start, or from
 * the album picker or camera through onActivityResult and imgHandler. On commit, FileThread checks
 * each file's size, CompressPic shrinks large ones on background threads, and fileHandler on the
 * UI thread hands the file to UploadImg. Each successful UploadPhotoResult starts the next photo,
 * and after the third it calls commitRealName, whose answer arrives in RealNameProve; ischeck,
 * uploadsuccess, pw and params are shared across these steps.
 */
package com.ralsavo.ui.activity;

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
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.ralsavo.app.MyApp;
import com.ralsavo.entity.ReturnResult;
import com.ralsavo.entity.Success;
import com.ralsavo.lgbb.R;
import com.ralsavo.mvp.presenter.UploadPresenter;
import com.ralsavo.mvp.presenter.UserPresenter;
import com.ralsavo.mvp.view.IRealNameView;
import com.ralsavo.util.NoTitle;
import com.ralsavo.util.NowDate;
import com.ralsavo.util.PictureUtil;
import com.ralsavo.util.RandomBirth;
import com.ralsavo.util.T;
import com.ralsavo.util.getpic.CommonUtil;
import com.ralsavo.widget.ActionSheetDialog;
import com.ralsavo.widget.CaseLayout;
import com.ralsavo.widget.LoadingView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 实名认证
 */
public class RealNameProveActivity extends Activity implements IRealNameView{

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.realnameprove_img1)
    ImageView img1;
    @BindView(R.id.realnameprove_img2)
    ImageView img2;
    @BindView(R.id.realnameprove_img3)
    ImageView img3;
    @BindView(R.id.realnameprove_name)
    EditText edname;
    @BindView(R.id.realnameprove_certificatesnum)
    EditText ednum;
    @BindView(R.id.realnameprove_seecase)
    TextView seecase;
    @BindView(R.id.realnameprove_commit)
    Button commit;//确认


    /**
     * Window attributes captured when the loading popup opens on commit; the window is dimmed to
     * alpha 0.3 through this object, and every completion or failure path writes alpha 1.0 back
     * through the same object.
     */
    private WindowManager.LayoutParams params;
    private Unbinder bind; //ButterKnife绑定
    /**
     * Request code for the camera intent; the album picker uses the literal 88 instead, and
     * onActivityResult tells the two apart by these values.
     */
    public static final int CODE_FOR_TAKE_PIC = 3;
    /**
     * Holds whichever popup was opened last, either the case-example layout or the upload progress
     * view; handlers dismiss it and onKeyDown clears it.
     */
    private PopupWindow pw; //弹窗
    /**
     * 1-based slot, 1 to 3, of the image view last tapped; imgHandler stores the returned image at
     * pathstr index position - 1.
     */
    private int position;//图片选择的位置
    /**
     * Index 0 is the ID front, 1 the back and 2 the handheld photo, matching the commit checks;
     * any null entry blocks submission.
     */
    private String[] pathstr = new String[3]; //存放图片的路径
    private UploadPresenter uploadPresenter;
    /**
     * Count of photos uploaded in the current round, which also serves as the index of the next
     * photo to process, so it must return to 0 whenever a round ends or fails.
     */
    private int uploadsuccess; //上传成功的数量
    /**
     * False while an upload round is running, so repeated commit taps do nothing; each end or
     * failure path sets it back to true.
     */
    private boolean ischeck = true; //防多次点击
    private Bitmap bitmap;
    private LoadingView loadingView; //进度条View
    private UserPresenter mUserPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_realnameprove);
        NoTitle.setStatusPadding(this, (ViewGroup) findViewById(R.id.realnameprove_llayout));
        NoTitle.setTranslucentStatus(this);
        bind = ButterKnife.bind(this);
        uploadPresenter = new UploadPresenter(this);
        // Any exception from creating the presenter or reading MyApp.worker is only printed, which
        // leaves the slots empty but keeps the screen usable.
        try {
            mUserPresenter = new UserPresenter(this);
            // Stored card URLs seed the three slots so the user can commit without picking again;
            // an empty string is treated like null and leaves the slot unset.
            if (MyApp.worker.getCardurl1() != null && !"".equals(MyApp.worker.getCardurl1())) {
                pathstr[0] = MyApp.worker.getCardurl1();
            }
            if (MyApp.worker.getCardurl2() != null && !"".equals(MyApp.worker.getCardurl2())) {
                pathstr[1] = MyApp.worker.getCardurl2();
            }
            if (MyApp.worker.getCardurl3() != null && !"".equals(MyApp.worker.getCardurl3())) {
                pathstr[2] = MyApp.worker.getCardurl3();
            }
            // Must run after the slots are filled, because it loads them into the image views.
            SearchInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The title text and back arrow are applied on every focus gain, not only once.
        if (hasFocus) {
            title.setText(R.string.workerinfo_realname);
            back.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.back, R.id.realnameprove_img1, R.id.realnameprove_img2, R.id.realnameprove_img3, R.id.realnameprove_commit, R.id.realnameprove_seecase})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:// 页面返回
                finish();
                break;
            case R.id.realnameprove_img1: //实名认证图片1
                // Remembers which slot is being replaced, because the picked image arrives later
                // through onActivityResult, which reads this field.
                position = 1;
                getImgToCamera();
                break;
            case R.id.realnameprove_img2: //实名认证图片2
                position = 2;
                getImgToCamera();
                break;
            case R.id.realnameprove_img3: //实名认证图片3
                position = 3;
                getImgToCamera();
                break;
            case R.id.realnameprove_seecase: //查看案例
                // CaseLayout receives popupWindowHandler so that it can close this popup by
                // sending any message.
                CaseLayout caseLayout = new CaseLayout(RealNameProveActivity.this, popupWindowHandler);
                pw = new PopupWindow(caseLayout, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                pw.showAtLocation((View) findViewById(R.id.realnameprove_llayout), Gravity.RIGHT | Gravity.BOTTOM, 0, 0);

                break;
            case R.id.realnameprove_commit: //确认按钮
                if (TextUtils.isEmpty(edname.getText().toString())) {
                    Toast.makeText(this, "姓名不可以未空", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(ednum.getText().toString())) {
                    Toast.makeText(this, "身份证号码不可以未空", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Only the length is checked, so any 18-character string passes, for example
                // seventeen digits followed by X.
                if (ednum.getText().toString().length() != 18) {
                    Toast.makeText(this, "请检查身份证号码位数", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Photo checks come after the text checks, so the first missing item is the one
                // reported.
                if (pathstr[0] == null) {
                    Toast.makeText(this, "请选择身份证正面照片", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (pathstr[1] == null) {
                    Toast.makeText(this, "请选择身份证反面照片", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (pathstr[2] == null) {
                    Toast.makeText(this, "请选择身份证手持照片", Toast.LENGTH_SHORT).show();
                    return;
                }
                // A tap while a round is already running falls through here with no message.
                if (ischeck) {
                    ischeck = false;
                    loadingView = new LoadingView(RealNameProveActivity.this);
                    // The total shown is pathstr.length, which is 3.
                    loadingView.setAllProgress("共" + pathstr.length + "张");
                    loadingView.setProgress("0张");
                    pw = new PopupWindow(loadingView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params = getWindow().getAttributes();
                    params.alpha = 0.3f;
                    getWindow().setAttributes(params);
                    pw.showAtLocation((View) findViewById(R.id.realnameprove_llayout), Gravity.CENTER, 0, 0);
                    pw.setFocusable(true);
                    pw.update();
                    if (MyApp.isNetworkConnected(RealNameProveActivity.this)) {
                        // 只启动第一张,后续在上传成功回调中依次上传
                        int i = 0;
                        // With i fixed at 0 the check passes, so slot 0 is processed first and the
                        // rest follow from UploadPhotoResult.
                        if (i < pathstr.length) {
                            FileThread(i);
                        }
                    } else {
                        // With no network, the code undoes the dimming and resets the counter and
                        // guard so commit can be tapped again.
                        params.alpha = 1.0f;
                        getWindow().setAttributes(params);
                        pw.dismiss();
                        uploadsuccess = 0;
                        ischeck = true;
                        Toast.makeText(RealNameProveActivity.this, "网络异常,请稍后再试...", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }

    //上传判断线程
    private void FileThread(final int position) {
        // The size check runs on a worker thread and reports only through handlers, because the
        // views and presenters are touched on the UI thread.
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    File file = getPicFile(pathstr[position]);
                    if (file != null) {
                        FileInputStream fis = new FileInputStream(file);
                        int fileLen = 0;  //取得文件大小
                        // available() on a fresh stream over a plain file is taken as the file
                        // size in bytes.
                        fileLen = fis.available();
                        Log.i("oy", "压缩前:" + fileLen);
                        // From 1048576 up to 4194300 bytes the file is compressed with 50, larger
                        // files with 30, and smaller files are uploaded unchanged; for example a
                        // 2097152-byte photo takes the 50 branch.
                        if (fileLen >= 1024 * 1024 && fileLen <= 4194300) {
                            CompressPic(pathstr[position], position, 50);
                        } else if (fileLen > 4194301) {
                            CompressPic(pathstr[position], position, 30);
                        } else {
                            // what 0 carries the File under loadfile, and fileHandler uploads it.
                            Message message = new Message();
                            Bundle bundle = new Bundle();
                            message.what = 0;
                            bundle.putInt("loadposition", position);
                            bundle.putSerializable("loadfile", file);
                            message.setData(bundle);
                            fileHandler.sendMessage(message);
                        }
                    } else {
                        // what 1 makes fileHandler cancel the round and ask the user to pick
                        // again.
                        fileHandler.sendEmptyMessage(1);
                    }
                } catch (Exception e) {
                    // Any thrown error, such as a path that can't be opened, goes to asdasdHan
                    // with its message, which cancels the round and shows the message.
                    Message msg = new Message();
                    Bundle bundle = new Bundle();
                    bundle.putString("error", e.getMessage());
                    msg.setData(bundle);
                    asdasdHan.sendMessage(msg);
                }
            }
        }.start();
    }

    //图片压缩
    private void CompressPic(final String picpath, final int position, final int compress) {
        // Decoding and saving run on their own thread, and every outcome posts to fileHandler, so
        // the round either continues with what 0 or ends with what 1.
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    Bitmap bitmap = PictureUtil.getimage(picpath, compress);
                    if (bitmap == null) {
                        fileHandler.sendEmptyMessage(1);
                        return;
                    }
                    // The file that gets uploaded is the one at picpath, the same path passed to
                    // saveBitmap2file.
                    boolean isOk = PictureUtil.saveBitmap2file(bitmap, picpath);
                    File file = new File(picpath);
                    if (isOk) {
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
                    fileHandler.sendEmptyMessage(1);

                }
            }
        }.start();
    }

    /**
     * Path of the most recent image from the camera or the album picker. takePic sets it before
     * the camera opens, imgHandler copies it into the tapped slot, and SearchInfo reuses it to
     * load the saved URLs.
     */
    String tempPath = null;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // The camera writes to the file takePic prepared, and tempPath already points there,
            // so nothing is read from the intent.
            case CODE_FOR_TAKE_PIC://拍照
                if (resultCode == RESULT_OK) {
                    try {
                        imgHandler.sendEmptyMessage(0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            // 88 is the album picker started in getImgToCamera, which returns the chosen path in
            // the imgUrl extra.
            case 88:
                if (resultCode == RESULT_OK) {
                    try {
                        Bundle bundle = data.getExtras(); //data为B中回传的Intent
                        if (bundle != null) {
                            // Without an imgUrl extra, the slot and its preview stay unchanged.
                            if (bundle.getString("imgUrl") != null) {
                                tempPath = bundle.getString("imgUrl");
                                imgHandler
                                        .sendEmptyMessage(0);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    /**
     * Glide loads tempPath rather than a parameter, so callers must set tempPath first; both local
     * paths and the saved card URLs pass through here.
     */
    private void setPathToImageView(ImageView img) {
        try {
            Glide
                    .with(RealNameProveActivity.this)
                    .load(tempPath)
                    .into(img);
            img.setScaleType(ImageView.ScaleType.FIT_XY);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies tempPath into the slot chosen by position; a position outside 1 to 3, such as 0
     * before any tap, changes nothing.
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
                e.printStackTrace();
            }
        }
    };


    /**
     * Any message from CaseLayout closes whatever pw holds at that moment.
     */
    private Handler popupWindowHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            pw.dismiss();
        }
    };

    //Handler 判断是否成功
    private Handler fileHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                // what 0 continues the round and what 1 cancels it; 2 and 3 also cancel, and their
                // size message shows the 1-based photo number, read before the counter is zeroed.
                switch (msg.what) {
                    case 0:
                        if (msg.getData() != null) {
                            File file = (File) msg.getData().getSerializable("loadfile");
                            // The type is uploadsuccess + 1, the 1-based photo number, because
                            // uploadsuccess equals the index being sent; for example the second
                            // photo goes up as type 2.
                            UploadImg(uploadsuccess + 1, file);
                        }
                        break;
                    // Restores the window, closes the loading popup, and resets the counter and
                    // guard so the user can retry.
                    case 1:
                        params.alpha = 1.0f;
                        getWindow().setAttributes(params);
                        pw.dismiss();
                        uploadsuccess = 0;
                        ischeck = true;
                        T.hint(RealNameProveActivity.this, "上传图片异常,请重新选择图片后重试!");
                        break;
                    case 2:
                        params.alpha = 1.0f;
                        getWindow().setAttributes(params);
                        pw.dismiss();
                        ischeck = true;
                        T.hint(RealNameProveActivity.this, "第" + (uploadsuccess + 1) + "张图片小于200KB");
                        uploadsuccess = 0;
                        break;
                    case 3:
                        params.alpha = 1.0f;
                        getWindow().setAttributes(params);
                        pw.dismiss();
                        ischeck = true;
                        T.hint(RealNameProveActivity.this, "第" + (uploadsuccess + 1) + "张图片大于4M");
                        uploadsuccess = 0;
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    //上传线程异常处理
    private Handler asdasdHan = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                // Same reset as fileHandler case 1, except the toast shows the exception's own
                // message.
                params.alpha = 1.0f;
                getWindow().setAttributes(params);
                pw.dismiss();
                uploadsuccess = 0;
                ischeck = true;
                Toast.makeText(
                        RealNameProveActivity.this,
                        "异常:" + msg.getData().getString("error"),
                        Toast.LENGTH_LONG).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    //上传图片
    private void UploadImg(int type, File file) {
        // The body is sent as image/png under the form field photo, with a name built from the
        // current time in milliseconds, whatever the source format; the worker id is passed with
        // it.
        RequestBody photoRequestBody = RequestBody.create(MediaType.parse("image/png"), file);
        MultipartBody.Part photo = MultipartBody.Part.createFormData("photo", System.currentTimeMillis() + ".png", photoRequestBody);
        uploadPresenter.upload(type, MyApp.worker.getId(), photo);
    }

    /**
     * new File does not touch the disk, so a File comes back even for a path that doesn't exist; a
     * null path throws and is caught, which returns null.
     */
    private File getPicFile(String path) {
        File file = null;
        try {
            file = new File(path);
        } catch (Exception e) {
            T.hint(this, "getPicFile异常:" + e.getMessage());
        }
        return file;
    }

    @Override
    public void RealNameProve(ReturnResult result) {
        MyApp.getInstance().stopProgressDialog();
        if (result.getErrmsg() != null && !"".equals(result.getErrmsg())) {
            T.hint(this, result.getErrmsg());
        }
        T.hint(this, result.getErrmsg());
        // errcode 0 means success: the stored workerstate becomes 3 and the screen closes; with
        // any other code the user stays on the screen.
        if (result.getErrcode() == 0) {
            // commit() writes synchronously, so the new state is stored before finish runs.
            MyApp.mSharedPreferences.edit().putString("workerstate", "3").commit();
            finish();
        }
    }

    @Override
    public void UploadPhotoResult(Success success) {
        // This success callback drives the chain: the counter advances and the next photo starts.
        if (success.isSuccess()) {
            uploadsuccess++;
            loadingView.setProgress(uploadsuccess + "张");
            // With uploadsuccess at 1 or 2, FileThread(1) or FileThread(2) processes the next
            // slot; at 3 nothing more starts.
            if (uploadsuccess < pathstr.length) {
                FileThread(uploadsuccess);
            }
            // After the third upload the round ends, and the guard and counter are reset before
            // the identity data is sent.
            if (uploadsuccess == 3) {
                uploadsuccess = 0;
                ischeck = true;
                params.alpha = 1.0f;
                getWindow().setAttributes(params);
                pw.dismiss();
                MyApp.getInstance().startProgressDialog(this);
                // The telephone number is preferred, and mobile is used only when telephone is
                // null or empty.
                if (MyApp.worker.getTelephone() != null && !"".equals(MyApp.worker.getTelephone())) {
                    mUserPresenter.commitRealName(MyApp.worker.getTelephone(), edname.getText().toString(), MyApp.worker.getId(), ednum.getText().toString(), MyApp.worker.getWechatid());
                } else {
                    mUserPresenter.commitRealName(MyApp.worker.getMobile(), edname.getText().toString(), MyApp.worker.getId(), ednum.getText().toString(), MyApp.worker.getWechatid());
                }
            }
        } else {
            // A failed upload stops the round, and the next commit starts again from index 0.
            uploadsuccess = 0;
            ischeck = true;
            params.alpha = 1.0f;
            getWindow().setAttributes(params);
            pw.dismiss();
            Toast.makeText(RealNameProveActivity.this, "图片上传失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void CallBackErr(Throwable throwable) {
        // Error callback: it stops the progress dialog and undoes the upload popup state; the try
        // catches the case where params or pw is still null because no round was started.
        MyApp.getInstance().stopProgressDialog();
        try {
            uploadsuccess = 0;
            ischeck = true;
            params.alpha = 1.0f;
            getWindow().setAttributes(params);
            pw.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.i("oy", "实名异常:" + throwable.getMessage());
    }

    //查询
    private void SearchInfo() {
        // Each seeded slot is shown by pointing tempPath at it first, since setPathToImageView
        // reads only that field; afterwards tempPath holds the last seeded URL.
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
            // Prefills the ID number from the worker record; the name field is left for the user
            // to fill.
            if (MyApp.worker.getCardid() != null && !"".equals(MyApp.worker.getCardid())) {
                ednum.setText(MyApp.worker.getCardid());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 选择照片
     */
    private void getImgToCamera() {
        try {
            // Built with cancel and outside-touch dismissal turned off, so the sheet offers album
            // or camera.
            ActionSheetDialog dialog = new ActionSheetDialog(this).builder()
                    .setTitle("请选择照片")
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false);
            dialog.addSheetItem("相册", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    // The album choice starts PickOrTakeImageActivity with request 88, which
                    // onActivityResult handles.
                    Intent intent = new Intent(RealNameProveActivity.this, PickOrTakeImageActivity.class);
                    startActivityForResult(intent, 88);
                }
            });
            dialog.addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    takePic();
                }
            });
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 拍照
     */

    private void takePic() {
        try {
            // Prepares an empty target file under CommonUtil.getDataPath(), named from NowDate and
            // RandomBirth, then asks the camera app to write the photo there through EXTRA_OUTPUT.
            String path = "";
            String name = NowDate.getDate()
                    + RandomBirth.RandomNum();
            File dir = new File(CommonUtil.getDataPath());
            if (!dir.exists()) {
                dir.mkdirs();
            }
            path = CommonUtil.getDataPath() + name + ".jpg";
            // tempPath must be set before the camera starts, because the result arrives without
            // the path.
            tempPath = CommonUtil.getDataPath() + name + ".jpg";
            File file = new File(path);
            try {
                // An existing file with the same name is replaced by a fresh empty one; an
                // IOException here is only printed, and the camera still starts.
                if (file.exists()) {
                    file.delete();
                }
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
            startActivityForResult(intent, CODE_FOR_TAKE_PIC);
        } catch (Exception e) {
            T.hint(this, "拍照异常");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != bitmap) {
            bitmap = null;
        }
        if (null != bind) {
            // Unbinding releases the view references that ButterKnife bound in onCreate.
            bind.unbind();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Any key press while pw is set only dismisses the popup and clears the field, skipping
        // super, so Back closes the popup rather than the screen; the next press reaches the
        // default handling.
        boolean result = false;
        if (null != pw) {
            pw.dismiss();
            pw = null;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }
}
