/*
 * Lets the user rate a service order at one of three levels after attaching photos, uploads those
 * photos one at a time, and then submits the rating through ReceiveOrderPresenter. Photos come
 * from PickOrTakeImageActivity or the camera and reach the path list through imgHandler. Tapping a
 * grid cell replaces that entry instead of appending. Pressing a level button requires a non-empty
 * list, may first request and collect an 8-character verification code, then shows a dimmed
 * progress popup and starts uploading at index 0. FileThread compresses each file if needed and
 * fileHandler passes it to UploadPhoto; each success starts the next index until successnum equals
 * the list size, and then the presenter is called. Presenter results come back through getVerify
 * and CommtiSatSatisfaction and are handled on main-thread Handlers, with successnum, tempPath,
 * itemposition and the MyApp fields level and sendmsg shared across these steps.
 */
package com.ralsavo.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.ralsavo.adapter.ServiceCommentAdapter;
import com.ralsavo.app.MyApp;
import com.ralsavo.entity.ResultMsg;
import com.ralsavo.entity.Success;
import com.ralsavo.util.Constant;
import com.ralsavo.entity.ReturnResult;
import com.ralsavo.lgbb.R;
import com.ralsavo.mvp.presenter.ReceiveOrderPresenter;
import com.ralsavo.service.TimelySatisfaction;
import com.ralsavo.util.NoTitle;
import com.ralsavo.util.NowDate;
import com.ralsavo.util.PictureUtil;
import com.ralsavo.util.RandomBirth;
import com.ralsavo.util.T;
import com.ralsavo.util.getpic.CommonUtil;
import com.ralsavo.mvp.view.IServiceCommentView;
import com.ralsavo.widget.ActionSheetDialog;
import com.ralsavo.widget.ActionSheetDialog.SheetItemColor;
import com.ralsavo.widget.AlertDialog;
import com.ralsavo.widget.LoadingView;
import com.ralsavo.widget.NoScrollGridView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**
 * 描述：订单评价
 */

public class ServiceCommentActivity extends Activity implements View.OnClickListener, IServiceCommentView, AdapterView.OnItemClickListener {

    /**
     * Sends the verify-code request and the final rating submit, and reports back through
     * getVerify, CommtiSatSatisfaction and CallBackErr.
     */
    private ReceiveOrderPresenter mReceiveOrderPresenter;

    private ImageView back;
    private TextView title;

    private Button bt1, bt2, bt3;
    private TextView addimg;
    private TextView onum;

    private NoScrollGridView mNoScrollGridView;

    /**
     * Window attributes captured by showProgressBar when it sets alpha to 0.3 to dim the screen;
     * each path that ends an upload run sets alpha back to 1. This is null until showProgressBar
     * has run.
     */
    private android.view.WindowManager.LayoutParams params;
    /**
     * Progress popup holding loadingView; it is dismissed on completion, on upload failure and in
     * fileHandler's error cases.
     */
    private PopupWindow pw;
    private LoadingView loadingView;

    private String orderid;
    private ResultMsg resultMsg;
    private ReturnResult result;
    private String ordernum;

    private ServiceCommentAdapter adapter;
    /**
     * Paths of the chosen photos in display and upload order; index i here is photo i+1 in the
     * progress text and error dialogs.
     */
    private List<String> list;
    /**
     * Count of photos uploaded in the current run, which is also the index of the next photo to
     * upload; it is reset to 0 when the run completes or fails.
     */
    private int successnum;
    /**
     * Code typed in CommitDialog. It stays empty for level 3 and for the istmall path, and each
     * UploadPhoto call receives it.
     */
    private String verificationstr = "";

    /**
     * When true, submission skips the verification-code step and ends with CommitSatisfaction2
     * instead of CommitSatisfaction.
     */
    private boolean istmall = false;

    //--------------------------------------上传图片---------------------------------------
    public final static int CODE_FOR_TAKE_PIC = 0x03; // 拍照
    /**
     * Path of the newest photo: set before the camera is launched, or from the picker's "imgUrl"
     * extra, then consumed by imgHandler.
     */
    private String tempPath = null;
    private static String UPLOADPHOTO = "/AppApis/UploadIDPhoto";
    /**
     * Grid position being replaced, or -1 to append; reset to -1 after a replacement and on any
     * cancelled or unknown result.
     */
    private int itemposition = -1;

    @SuppressLint("HandlerLeak")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_servicecoment);
        NoTitle.setTranslucentStatus(this);
        NoTitle.setStatusPadding(this, (ViewGroup) findViewById(R.id.servicecomment_llayout));

        // Extras are read without a null check, so the launching intent must carry orderid,
        // ordernum and istmall.
        orderid = getIntent().getExtras().getString("orderid");
        ordernum = getIntent().getExtras().getString("ordernum");
        istmall = getIntent().getExtras().getBoolean("istmall");

        mReceiveOrderPresenter = new ReceiveOrderPresenter(this);
        // Created before the listeners are attached, so no click handler sees a null list.
        list = new ArrayList<String>();
        InitView();
        setListener();
    }

    private void InitView() {
        title = (TextView) findViewById(R.id.title);
        back = (ImageView) findViewById(R.id.back);
        onum = (TextView) findViewById(R.id.receiveorder_ordernum);
        bt1 = (Button) findViewById(R.id.servicecomment_bt1);
        bt2 = (Button) findViewById(R.id.servicecomment_bt2);
        bt3 = (Button) findViewById(R.id.servicecomment_bt3);
        addimg = (TextView) findViewById(R.id.servicecomment_addimg);
        mNoScrollGridView = (NoScrollGridView) findViewById(R.id.servicecomment_gridview);
        title.setText(R.string.receiverorderdetails_comment);
        back.setVisibility(View.VISIBLE);
        onum.setText(ordernum);
    }

    private void setListener() {
        back.setOnClickListener(this);
        bt1.setOnClickListener(this);
        bt2.setOnClickListener(this);
        bt3.setOnClickListener(this);
        addimg.setOnClickListener(this);
        mNoScrollGridView.setOnItemClickListener(this);
    }

    @SuppressLint("HandlerLeak")
    @Override
    public void onClick(View v) {
        // The three level buttons store 1, 2 or 3 in MyApp.level, which the final submit reads;
        // level 3 skips the verification code and only needs a network connection.
        switch (v.getId()) {
            case R.id.servicecomment_addimg:
                getPhoto();
                break;
            case R.id.servicecomment_bt1:
                MyApp.level = 1;
                // An empty list blocks submission: with no photos, a tap on bt1 only shows a hint,
                // although MyApp.level is already set to 1.
                if (list != null && list.size() > 0) {
                    if (istmall) {
                        showProgressBar();
                    } else {
                        // Once a code has been sent (MyApp.sendmsg), the code dialog opens
                        // directly; otherwise CommitVerify is called and getVerify opens the
                        // dialog on success.
                        if (MyApp.sendmsg) {
                            CommitDialog();
                        } else {
                            MyApp.getInstance().startProgressDialog(this);
                            mReceiveOrderPresenter.CommitVerify(orderid, MyApp.level);
                        }
                    }
                } else {
                    T.hint(this, "请至少选择一张图片进行评论");
                }
                break;
            case R.id.servicecomment_bt2:
                MyApp.level = 2;
                if (list != null && list.size() > 0) {
                    if (istmall) {
                        showProgressBar();
                    } else {
                        if (MyApp.sendmsg) {
                            CommitDialog();
                        } else {
                            MyApp.getInstance().startProgressDialog(this);
                            mReceiveOrderPresenter.CommitVerify(orderid, MyApp.level);
                        }
                    }
                } else {
                    T.hint(this, "请至少选择一张图片进行评论");
                }
                break;
            case R.id.servicecomment_bt3:
                MyApp.level = 3;
                if (list != null && list.size() > 0) {
                    if (istmall) {
                        showProgressBar();
                    } else {
                        // Level 3 goes straight to upload after a connectivity check, with
                        // whatever verificationstr holds.
                        boolean isnetworkconnected = MyApp.isNetworkConnected(this);
                        if (isnetworkconnected) {
                            showProgressBar();
                        } else {
                            T.hint(this, "网络异常,请稍后再试...");
                        }
                    }
                } else {
                    T.hint(this, "请至少选择一张图片进行评论");
                }
                break;
            case R.id.back:
                finish();
                break;
        }
    }

    private void getPhoto() {
        // Both choices end in onActivityResult: the album uses request code 0x58 and the camera
        // uses CODE_FOR_TAKE_PIC.
        ActionSheetDialog dialog = new ActionSheetDialog(this).builder().setTitle("请选择照片").setCancelable(false).setCanceledOnTouchOutside(false);
        dialog.addSheetItem("相册", SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                Intent intent = new Intent(ServiceCommentActivity.this, PickOrTakeImageActivity.class);
                startActivityForResult(intent, 0x58);
            }
        });
        dialog.addSheetItem("拍照", SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                takePic();
            }
        });
        dialog.show();
    }

    @SuppressLint("HandlerLeak")
    private Handler imgHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0x00:
                    // The size is tested before the new path is added: with 9 entries present, the
                    // incoming photo becomes the 10th and the add control is hidden.
                    if (list.size() >= 9) {
                        addimg.setVisibility(View.GONE);
                    }
                    if (itemposition == -1) {
                        list.add(tempPath);
                        // A new adapter is built on each append, so adapter is non-null by the
                        // time a grid cell can be tapped for replacement.
                        adapter = new ServiceCommentAdapter(ServiceCommentActivity.this, list);
                        mNoScrollGridView.setAdapter(adapter);
                    } else {
                        // Replacement keeps the slot: tapping position 2 in a 4-item list swaps
                        // that path and leaves the list at 4 items.
                        list.remove(itemposition);
                        list.add(itemposition, tempPath);
                        adapter.notifyDataSetChanged();
                        itemposition = -1;
                    }
                    break;
            }
        }
    };

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Remembers which cell to replace; the photo choice then follows the same path as adding.
        itemposition = position;
        getPhoto();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0x58:
                if (resultCode == RESULT_OK) {
                    // The picker returns its path in the "imgUrl" extra; if there are no extras or
                    // no path, nothing is added.
                    Bundle bundle = data.getExtras();
                    if (bundle != null && bundle.getString("imgUrl") != null) {
                        tempPath = bundle.getString("imgUrl");
                        imgHandler.sendEmptyMessage(0x00);
                    }
                } else {
                    itemposition = -1;
                }
                break;
            case CODE_FOR_TAKE_PIC:
                if (resultCode == RESULT_OK) {
                    // The camera writes into the file created in takePic and returns no path, so
                    // tempPath already holds the value to add.
                    imgHandler.sendEmptyMessage(0x00);
                } else {
                    itemposition = -1;
                }
                break;
            default:
                itemposition = -1;
                break;
        }

    }

    private void takePic() {
        try {
            // Date plus random number gives each capture its own file name under
            // CommonUtil.getDataPath().
            String name = NowDate.getDate() + RandomBirth.RandomNum();
            File file1 = new File(CommonUtil.getDataPath()); //新建文件夹用于存放图片
            if (!file1.exists()) {
                file1.mkdirs();
            }
            tempPath = CommonUtil.getDataPath() + name + ".jpg";
            File file = new File(tempPath);
            try {
                if (file.exists()) {
                    file.delete();
                }
                // Any existing file with this name is replaced by an empty one, which the camera
                // app fills through EXTRA_OUTPUT.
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

    /**
     * Only wraps the path; a missing file shows up later as an exception from FileInputStream in
     * FileThread, which sends message 1.
     */
    private File getimg1(String path, int position) {
        return new File(path);
    }

    /**
     * Runs on a worker thread so reading and compressing stay off the main thread. It sends
     * message 0 with the File to fileHandler when the photo is ready, or message 1 on error.
     */
    private void FileThread(final int position) {
        new Thread() {
            public void run() {
                super.run();
                try {
                    File file = getimg1(list.get(position), position);
                    if (file != null) {
                        FileInputStream fis = new FileInputStream(file);
                        int fileLen = fis.available();
                        // Worked cases by the byte count from available(): 2,000,000 lies between
                        // 0x100000 (1,048,576) and 0x3FFFFC and is compressed with 50; 5,000,000
                        // is above 0x3FFFFD and gets 30; 500,000 is uploaded unchanged.
                        if (fileLen >= 0x100000 && fileLen <= 0x3FFFFC) {//1<size<4 照片压缩一次
                            CompressPic(list.get(position), position, 50);
                        } else if (fileLen > 0x3FFFFD) {//照片用更低质量压缩
                            CompressPic(list.get(position), position, 30);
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
                        fileHandler.sendEmptyMessage(1);
                    }
                } catch (Exception e) {
                    fileHandler.sendEmptyMessage(1);
                }
            }
        }.start();
    }


    /**
     * Decodes the photo with the given compress value, writes the bitmap back to picpath through
     * saveBitmap2file, and on success sends a File for that same path as message 0.
     */
    private void CompressPic(final String picpath, final int position, final int compress) {
        new Thread() {
            public void run() {
                super.run();
                Bitmap bitmap = PictureUtil.getimage(picpath, compress);
                if (bitmap == null) {
                    fileHandler.sendEmptyMessage(1);
                }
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
            }
        }.start();
    }

    @SuppressLint("HandlerLeak")
    private Handler fileHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    if (msg.getData() != null) {
                        File file = (File) msg.getData().getSerializable("loadfile");
                        // Reads verificationstr here on the main thread; CommitDialog's click
                        // stores it before this message can be handled, because the message waits
                        // until that click handler returns.
                        UploadPhoto(file, verificationstr);
                    }
                    break;
                case 1:
                    // Undims the window and closes the popup before the hint, so the user can
                    // start again from the level buttons.
                    params.alpha = 1f;
                    getWindow().setAttributes(params);
                    pw.dismiss();
                    T.hint(ServiceCommentActivity.this, "上传图片异常,请重试");
                    break;
                case 2:
                    params.alpha = 1f;
                    getWindow().setAttributes(params);
                    pw.dismiss();
                    // successnum + 1 turns the zero-based index of the failing photo into the
                    // number shown (successnum 2 reports photo 3); pressing the button resets the
                    // count so a retry starts from the first photo.
                    new AlertDialog(ServiceCommentActivity.this).builder().setTitle("错误提示").setMsg("第" + (successnum + 1) + "张图片太小\n请选取0.15MB-4MB图片重试").setNegativeButton("知道了", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            successnum = 0;
                        }
                    }).show();
                    break;
                case 3:
                    params.alpha = 1f;
                    getWindow().setAttributes(params);
                    pw.dismiss();
                    new AlertDialog(ServiceCommentActivity.this).builder().setTitle("错误提示").setMsg("第" + (successnum + 1) + "张图片太大\n请选取0.15MB-4MB图片重试").setNegativeButton("知道了", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            successnum = 0;
                        }
                    }).show();
                    break;
            }
        }
    };

    private void CommitDialog() {
        // Inflates the input view that holds the code field for the dialog below.
        View view = LayoutInflater.from(ServiceCommentActivity.this).inflate(R.layout.dialog_editview, null);
        final EditText edit = (EditText) view.findViewById(R.id.dialog_edit);
        new AlertDialog(this).builder().setMsg("稍后将收到验证码,请耐心等待,输入完验证码即可完成此次服务啦!").setView(view).setNegativeButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an 8-character entry starts the upload. Calling showProgressBar before
                // assigning verificationstr still works, because the first UploadPhoto call comes
                // later from fileHandler on the main thread.
                if (edit.getText().toString().length() == 8) {
                    showProgressBar();
                    verificationstr = edit.getText().toString();
                } else {
                    Toast.makeText(ServiceCommentActivity.this, "请正确正确输入验证码", Toast.LENGTH_SHORT).show();
                }
            }
        }).show();
    }

    /**
     * Shows the total as "共N张" and "0张" as done, dims the window, opens the popup centred on the
     * layout, then starts the first upload.
     */
    private void showProgressBar() {
        loadingView = new LoadingView(this);
        loadingView.setAllProgress("共" + list.size() + "张");
        loadingView.setProgress("0张");
        pw = new PopupWindow(loadingView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        params = getWindow().getAttributes();
        params.alpha = 0.3f;
        getWindow().setAttributes(params);
        pw.showAtLocation((View) findViewById(R.id.servicecomment_llayout), Gravity.CENTER, 0, 0);
        pw.setFocusable(true);
        pw.update();
        // 只启动第一张,其余在上传成功后依次上传
        for (int i = 0; i < list.size(); i++) {
            // Callers reach this only with a non-empty list, so exactly FileThread(0) runs here.
            FileThread(i);
            break;
        }
    }

    //上传图片
    private void UploadPhoto(File file, final String code) {
        // Multipart post with the file under the "photo" key; put throws if the file cannot be
        // opened, and the catch at the end of this method handles that.
        RequestParams paramss = new RequestParams();
        try {
            paramss.put("photo", file);
            AsyncHttpClient sy = new AsyncHttpClient();
            // Timeout of 60,000 ms for the request.
            sy.setTimeout(60000);
            StringBuffer urlStr = new StringBuffer();
            // The query carries the session token, a fixed TYPE=4 and the worker id from MyApp.
            urlStr.append(Constant.url("http://203.0.113.10:83/") + UPLOADPHOTO + "?token=" + MyApp.token + "&TYPE=4&userid=" + MyApp.worker.getId());
            sy.post(urlStr.toString(), paramss, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int i, Header[] headers, byte[] bytes) {
                    // successnum also serves as the next index: after photo 0 succeeds it is 1, so
                    // photo 1 is started next.
                    successnum += 1;
                    loadingView.setProgress(successnum + "张");
                    Log.i("asd", "successnum:" + successnum);
                    Log.i("asd", "list.size():" + list.size());
                    int j = successnum;
                    if (j < list.size()) {
                        // Null or empty paths are not passed to FileThread.
                        if (list.get(j) != null && !list.get(j).equals("")) {
                            FileThread(j);
                        }
                    }
                    // With 3 photos, successes bring successnum to 1, 2 and then 3; at 3 the
                    // counter resets, the popup closes and the rating is submitted once.
                    if (successnum == list.size()) {
                        successnum = 0;
                        params.alpha = 1f;
                        getWindow().setAttributes(params);
                        pw.dismiss();
                        MyApp.getInstance().startProgressDialog(ServiceCommentActivity.this);
                        if (istmall) {
                            mReceiveOrderPresenter.CommitSatisfaction2(orderid, MyApp.worker.getId(), MyApp.level, MyApp.worker.getWechatid());
                        } else {
                            // The non-istmall submit includes the code captured by this call and
                            // the level from MyApp.level.
                            mReceiveOrderPresenter.CommitSatisfaction(orderid, MyApp.worker.getId(), MyApp.level, code, MyApp.worker.getWechatid());
                        }
                    }
                }

                @Override
                public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                    // One failed photo ends the run and resets the counter, so the next
                    // level-button tap uploads every photo again from index 0.
                    successnum = 0;
                    params.alpha = 1f;
                    getWindow().setAttributes(params);
                    pw.dismiss();
                    T.hint(ServiceCommentActivity.this, "图片上传失败,请重新尝试!");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("HandlerLeak")
    @Override
    public void getVerify(ResultMsg result) {
        this.resultMsg = result;
        if (result != null && result.getErrcode() == 0) {
            // Records that a code was sent, so later level 1 and 2 taps open the dialog without a
            // new request.
            MyApp.sendmsg = true;
            handler.sendEmptyMessage(1);
        } else {
            handler.sendEmptyMessage(2);
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            MyApp.getInstance().stopProgressDialog();
            switch (msg.what) {
                case 1:
                    // Calls TimelySatisfaction.startTime and then opens the code dialog; any
                    // server message is also shown as a toast, even on success.
                    TimelySatisfaction.startTime(ServiceCommentActivity.this);
                    CommitDialog();
                    if (resultMsg != null && resultMsg.getErrmsg() != null && !"".equals(resultMsg.getErrmsg())) {
                        Toast.makeText(ServiceCommentActivity.this, resultMsg.getErrmsg(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 2:
                    if (resultMsg != null && resultMsg.getErrmsg() != null && !"".equals(resultMsg.getErrmsg())) {
                        Toast.makeText(ServiceCommentActivity.this, resultMsg.getErrmsg(), Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    };

    @SuppressLint("HandlerLeak")
    @Override
    public void CommtiSatSatisfaction(ReturnResult result) {
        this.result = result;
        if (result != null) {
            if (result.getErrcode() == 0) {
                satstisfactionHandler.sendEmptyMessage(1);
            } else {
                satstisfactionHandler.sendEmptyMessage(2);
            }
        } else {
            satstisfactionHandler.sendEmptyMessage(3);
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler satstisfactionHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            MyApp.getInstance().stopProgressDialog();
            switch (msg.what) {
                case 1:
                    // Clearing sendmsg makes the next order request a new code.
                    MyApp.sendmsg = false;//满意度发送完
                    if (MyApp.finishorder != null && MyApp.finishorder.getOrderEntity() != null) {
                        // Orders whose source is 4 also set MyApp.isfinishservice before
                        // ReceiveOrderActivity opens.
                        if (MyApp.finishorder.getOrderEntity().getSource() == 4) {
                            MyApp.isfinishservice = true;
                        }
                    }
                    // Opens ReceiveOrderActivity; this activity is not finished here.
                    Intent intent = new Intent(ServiceCommentActivity.this, ReceiveOrderActivity.class);
                    startActivity(intent);
                    break;
                case 2:
                    if (result != null && result.getErrmsg() != null && !"".equals(result.getErrmsg())) {
                        T.hint(ServiceCommentActivity.this, result.getErrmsg());
                    }
                    break;
                case 3:
                    if (result != null && result.getErrmsg() != null && !"".equals(result.getErrmsg())) {
                        T.hint(ServiceCommentActivity.this, result.getErrmsg());
                    }
                    break;
            }
        }
    };


	@Override
	public void CallBackErr(Throwable throwable) {
		// Only stops the progress dialog, which leaves the level buttons usable again.
		MyApp.getInstance().stopProgressDialog();
	}

    /**
     * Empty; upload responses are handled in UploadPhoto's own response handler.
     */
    @Override
    public void UploadPhotoResult(Success rs) {
    }
}
