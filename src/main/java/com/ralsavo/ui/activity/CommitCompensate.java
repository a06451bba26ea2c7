/*
 * Screen for building a claim: the user fills four photo grids from a gallery picker or the
 * camera, and all photos are then passed to CommitCompensateService for upload and order commit.
 * Each grid is backed by a list of path strings that ends with the placeholder "last" while more
 * photos may be added. Tapping a cell records its index and starts a picker or the camera with a
 * request code. onActivityResult then posts to that grid's Handler, which writes the path into the
 * list and rebuilds the adapter. Submitting strips the placeholders, counts the photos, stores the
 * lists in the shared MyApp.compensate bean and shows a progress popup. The service reports back
 * through the UploadLisenter methods below.
 */
package com.ralsavo.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ralsavo.adapter.CompensateAdapter1;
import com.ralsavo.adapter.CompensateAdapter2;
import com.ralsavo.adapter.CompensateAdapter3;
import com.ralsavo.adapter.CompensateAdapter4;
import com.ralsavo.app.MyApp;
import com.ralsavo.entity.CommitCompensateBean;
import com.ralsavo.lgbb.R;
import com.ralsavo.service.CommitCompensateService;
import com.ralsavo.util.NoTitle;
import com.ralsavo.util.NowDate;
import com.ralsavo.util.RandomBirth;
import com.ralsavo.util.T;
import com.ralsavo.util.ViewPagerUtil;
import com.ralsavo.util.getpic.CommonUtil;
import com.ralsavo.widget.ActionSheetDialog;
import com.ralsavo.widget.AlertDialog;
import com.ralsavo.widget.LoadingView;
import com.ralsavo.widget.NoScrollGridView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 *申请理赔
 */
public class CommitCompensate extends Activity implements View.OnClickListener,
        CommitCompensateService.UploadLisenter {
    /**
     * ButterKnife binding handle, released in onDestroy so the bound views are no longer held.
     */
    private Unbinder bind;
    @BindView(R.id.receiveordertitle_back)
    ImageView receiveordertitleBack;
    @BindView(R.id.receiveordertitle_title)
    TextView receiveordertitleTitle;
    @BindView(R.id.receiveordertitle_me)
    ImageView receiveordertitleMe;
    @BindView(R.id.commitcompensate_tv1)
    TextView commitcompensateTv1;//内 外 全景图
    @BindView(R.id.commitcompensate_tv2)
    TextView commitcompensateTv2;//安装产品损坏细节图
    @BindView(R.id.commitcompensate_tv3)
    TextView commitcompensateTv3;//产品损坏细节图
    @BindView(R.id.commitcompensate_tv4)
    TextView commitcompensateTv4;//证明材料
    @BindView(R.id.commitcompensate_commit)
    Button commitcompensateCommit;
    @BindView(R.id.commitcompensate_gridview1)
    NoScrollGridView gridView1;
    @BindView(R.id.commitcompensate_gridview2)
    NoScrollGridView gridView2;
    @BindView(R.id.commitcompensate_gridview3)
    NoScrollGridView gridView3;
    @BindView(R.id.commitcompensate_gridview4)
    NoScrollGridView gridView4;
    @BindView(R.id.commitcompensate_wtf)
    TextView commitcompensateWtf;
    /**
     * Set on the first window focus so that the title bar is set up once and not on every later
     * focus gain.
     */
    private boolean isload = false;
    /**
     * Index of the cell last tapped in each grid, one field per grid. Each stays -1 until its grid
     * is tapped, and that grid's Handler replaces the list entry at this index with the new photo.
     */
    private int gridCheckPosition1 = -1;
    private int gridCheckPosition2 = -1;
    private int gridCheckPosition3 = -1;
    private int gridCheckPosition4 = -1;

    /**
     * Request codes 0 to 3 start the gallery picker for grids 1 to 4, and codes 4 to 7 start the
     * camera for the same grids. onActivityResult dispatches on these values, so they must stay
     * distinct.
     */
    private final int GRIDVIEW1 = 0;
    private final int GRIDVIEW2 = 1;
    private final int GRIDVIEW3 = 2;
    private final int GRIDVIEW4 = 3;
    private final int GRIDVIEW1_CAMERA = 4;
    private final int GRIDVIEW2_CAMERA = 5;
    private final int GRIDVIEW3_CAMERA = 6;
    private final int GRIDVIEW4_CAMERA = 7;

    private CompensateAdapter1 adapter1;
    private CompensateAdapter2 adapter2;
    private CompensateAdapter3 adapter3;
    private CompensateAdapter4 adapter4;
    /**
     * Each list holds image paths in display order plus, while room remains, a trailing "last"
     * entry that serves as the add cell. Each list stays null until its title is tapped.
     */
    private List<String> panoramaList;//内 外 全景图
    private List<String> damageList;//安装产品损坏细节图
    private List<String> otherdamageList;//产品损坏细节图
    private List<String> proveList;//证明材料
    /**
     * Shared by the help popup and the upload progress popup, so the popup opened most recently is
     * the one that gets dismissed.
     */
    private PopupWindow pw;
    /**
     * Window attributes whose alpha drops to 0.3 while a popup is open and goes back to 1 when it
     * closes.
     */
    private WindowManager.LayoutParams params;
    /**
     * Also overwritten with the gallery result path. The camera request codes read the value set
     * in takePic, because the camera result does not carry a path.
     */
    private String tempPath = null;//拍照保存的路径
    private LoadingView loadingView;
    /**
     * Summed by getPhotoNum and reset to 0 in onSuccess, so a retry counts from zero again.
     */
    private int loadnum = 0;//总共加载的照片的数量
    /**
     * Starts at 1, goes up in loadSuccess and is put back to 1 in onSuccess.
     */
    private int nownum = 1;//已经上传的照片的数量

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be requested before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_commitcompensate);
        NoTitle.setTranslucentStatus(this);
        NoTitle.setStatusPadding(this, (ViewGroup)
                findViewById(R.id.commitcompensate_llayout));
        // Binding runs after setContentView so the annotated fields and the @OnClick handler find
        // their views.
        bind = ButterKnife.bind(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // On first focus, hides the title bar's right icon and sets the screen title.
        if (hasFocus && !isload) {
            isload = true;
            receiveordertitleMe.setVisibility(View.GONE);
            receiveordertitleTitle.setText("申请理赔");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Gallery codes read the picked path from the "imgUrl" extra, while camera codes reuse
        // tempPath as set before the capture. A cancelled result or a missing extra leaves the
        // grid unchanged.
        switch (requestCode) {
            case GRIDVIEW1:
                try {
                    if (resultCode == Activity.RESULT_OK) {
                        // If data is null this call throws, the catch below only logs it, and the
                        // grid is not updated.
                        Bundle bundle = data.getExtras();
                        if (bundle != null && bundle.getString("imgUrl") !=
                                null) {
                            tempPath = bundle.getString("imgUrl");
                            // The grid updates through its Handler on a later pass of the main
                            // loop, using tempPath and gridCheckPosition1.
                            gridViewHandler1.sendEmptyMessage(0);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case GRIDVIEW2:
                try {
                    if (resultCode == Activity.RESULT_OK) {
                        Bundle bundle = data.getExtras();
                        if (bundle != null && bundle.getString("imgUrl") !=
                                null) {
                            tempPath = bundle.getString("imgUrl");
                            gridViewHandler2.sendEmptyMessage(0);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case GRIDVIEW3:
                try {
                    if (resultCode == Activity.RESULT_OK) {
                        Bundle bundle = data.getExtras();
                        if (bundle != null && bundle.getString("imgUrl") !=
                                null) {
                            tempPath = bundle.getString("imgUrl");
                            gridViewHandler3.sendEmptyMessage(0);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case GRIDVIEW4:
                try {
                    if (resultCode == Activity.RESULT_OK) {
                        Bundle bundle = data.getExtras();
                        if (bundle != null && bundle.getString("imgUrl") !=
                                null) {
                            tempPath = bundle.getString("imgUrl");
                            gridViewHandler4.sendEmptyMessage(0);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // The camera wrote into the file named by tempPath, so no extra is read here.
            case GRIDVIEW1_CAMERA:
                try {
                    if (resultCode == Activity.RESULT_OK) {
                        gridViewHandler1.sendEmptyMessage(0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case GRIDVIEW2_CAMERA:
                try {
                    if (resultCode == Activity.RESULT_OK) {
                        gridViewHandler2.sendEmptyMessage(0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case GRIDVIEW3_CAMERA:
                try {
                    if (resultCode == Activity.RESULT_OK) {
                        gridViewHandler3.sendEmptyMessage(0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case GRIDVIEW4_CAMERA:
                try {
                    if (resultCode == Activity.RESULT_OK) {
                        gridViewHandler4.sendEmptyMessage(0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shows the help popup in the centre and dims the window until its button restores the alpha
     * and closes it.
     */
    private void ShowPopupWindow() {
        try {
            View view = LayoutInflater.from(this).inflate(R.layout.popupwindos_compensate,
                    null);
            Button button = (Button) view.findViewById(R.id.popupwindos_compensate_bt);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    params.alpha = 1f;
                    getWindow().setAttributes(params);
                    pw.dismiss();
                }
            });
            // Width is four fifths of the value from getWindowPX, computed with integer division
            // first. For example, 1080 gives 1080/5 = 216, and 216*4 = 864.
            pw = new PopupWindow(view, ViewPagerUtil.getWindowPX(this) / 5 * 4, ViewGroup
                    .LayoutParams.WRAP_CONTENT);
            // The button handler above restores this same params object.
            params = getWindow().getAttributes();
            params.alpha = 0.3f;
            pw.setAnimationStyle(R.style.mypopwindow_anim_style);
            getWindow().setAttributes(params);
            pw.showAtLocation((View) findViewById(R.id.commitcompensate_llayout), Gravity.CENTER, 0, 0);
            // Focus is set after showing, and update applies the change to the visible popup.
            pw.setFocusable(true);
            pw.update();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(boolean uploadflag) {
        try {
            nownum = 1;
            loadnum = 0;
            params.alpha = 1f;
            getWindow().setAttributes(params);
            // Here pw is normally the loading popup created in getPhotoNum.
            pw.dismiss();
            if (uploadflag) {
                MyApp.getInstance().startProgressDialog(this);
            } else {
                new AlertDialog(this).builder().setMsg("是否尝试重新上传并提交订单?").
                        setPositiveButton("是的", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // After the first submission the lists no longer contain "last",
                                // so the recount covers only real photos.
                                getPhotoNum();
                            }
                        }).setNegativeButton("取消",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadSuccess(boolean uploadflag) {
        if (uploadflag) {
            nownum += 1;
            loadingView.setProgress(nownum + "张");
        }
    }

    @Override
    public void commitSuccess(boolean commitflag, String msg) {
        MyApp.getInstance().stopProgressDialog();
        T.hint(this, msg);
        if (commitflag) {
            //提交订单成功
            MyApp.compensate = new CommitCompensateBean();
            Intent intent = new Intent(this, ReceiveOrderActivity.class);
            startActivity(intent);
        } else {
            //提交订单失败
            new AlertDialog(this).builder().setMsg("是否尝试重新上传并提交订单?").
                    setPositiveButton("是的", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getPhotoNum();
                        }
                    }).setNegativeButton("取消",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    }).show();
        }
    }

    /**
     * Back closes the screen. Each group title builds its grid the first time it is tapped. The
     * help text opens the popup, and commit validates the photos before uploading.
     */
    @OnClick({R.id.receiveordertitle_back, R.id.commitcompensate_tv1, R.id.commitcompensate_tv2,
            R.id.commitcompensate_tv3, R.id.commitcompensate_tv4, R.id.commitcompensate_wtf,
            R.id.commitcompensate_commit})
    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.receiveordertitle_back:
                    finish();
                    break;
                case R.id.commitcompensate_tv1:
                    // Created only on the first tap, so a later tap keeps the photos already
                    // chosen. The long-click preview is attached only after the Handler adds a
                    // photo.
                    if (panoramaList == null) {
                        panoramaList = new ArrayList<String>();
                        panoramaList.add("last");
                        adapter1 = new CompensateAdapter1(this, panoramaList);
                        gridView1.setAdapter(adapter1);
                        gridView1.setOnItemClickListener(new MyOnItemLisenter1());
                    }
                    break;
                case R.id.commitcompensate_tv2:
                    if (damageList == null) {
                        damageList = new ArrayList<String>();
                        damageList.add("last");
                        adapter2 = new CompensateAdapter2(this, damageList);
                        gridView2.setAdapter(adapter2);
                        gridView2.setOnItemClickListener(new MyOnItemLisenter2());
                    }
                    break;
                case R.id.commitcompensate_tv3:
                    if (otherdamageList == null) {
                        otherdamageList = new ArrayList<String>();
                        otherdamageList.add("last");
                        adapter3 = new CompensateAdapter3(this, otherdamageList);
                        gridView3.setAdapter(adapter3);
                        gridView3.setOnItemClickListener(new MyOnItemLisenter3());
                    }
                    break;
                case R.id.commitcompensate_tv4:
                    if (proveList == null) {
                        proveList = new ArrayList<String>();
                        proveList.add("last");
                        adapter4 = new CompensateAdapter4(this, proveList);
                        gridView4.setAdapter(adapter4);
                        gridView4.setOnItemClickListener(new MyOnItemLisenter4());
                    }
                    break;
                case R.id.commitcompensate_wtf:
                    ShowPopupWindow();
                    break;
                case R.id.commitcompensate_commit:
                    // A list holding only "last" has no photo. The first two groups need at least
                    // one photo and the other two are optional. For example, ["last"] fails and
                    // ["a","last"] passes.
                    if (panoramaList == null || (panoramaList.contains("last") && panoramaList
                            .size() == 1)) {
                        ErrorDialog("请添加安装现场全景图片\n" + "最少1张" + "最多3张");
                    } else if (damageList == null || (damageList.contains("last") && damageList
                            .size() == 1)) {
                        ErrorDialog("请添加安装产品损坏细节图\n" + "最少1张" + "最多3张");
                    } else {
                        getPhotoNum();
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Offers two sources in an action sheet. The album item starts the picker with the gallery
     * request code, and the camera item calls takePic with the camera code, so onActivityResult
     * can tell the grid and the source apart.
     */
    private void getPhoto(final int resultposition, final int cameraresult) {
        try {
            ActionSheetDialog dialog = new ActionSheetDialog(this).builder()
                    .setTitle("请选择照片").setCancelable(false).setCanceledOnTouchOutside(false);
            dialog.addSheetItem("相册", ActionSheetDialog.SheetItemColor.Blue,
                    new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            Intent intent = new Intent(CommitCompensate.this,
                                    PickOrTakeImageActivity.class);
                            // onActivityResult reads the chosen path from this activity's "imgUrl"
                            // extra under the same request code.
                            CommitCompensate.this.startActivityForResult(intent, resultposition);
                        }
                    });
            dialog.addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue,
                    new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            takePic(cameraresult);
                        }
                    });
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Prepares an empty target file, stores its path in tempPath and starts the system camera with
     * it as the output, using the given request code.
     */
    private void takePic(int position) {
        try {
            String time = NowDate.getDate();
            String rand = RandomBirth.RandomNum();
            String name = time + rand;
            // Creates the storage directory when it is missing, since createNewFile below fails
            // without a parent directory.
            if (!new File(CommonUtil.getDataPath()).exists()) {
                new File(CommonUtil.getDataPath()).mkdirs();
            }
            tempPath = CommonUtil.getDataPath() + name + ".jpg";
            File f = new File(tempPath);
            try {
                // A leftover file with the same name is replaced by an empty one. An IOException
                // here is only logged, and the capture still starts.
                if (f.exists()) {
                    f.delete();
                }
                f.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            // The camera writes the full image into this file, and tempPath keeps its path for the
            // result handler.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(f));
            startActivityForResult(intent, position);
        } catch (Exception ex) {
            // Any failure before launch, including having no app to handle the capture intent,
            // shows a short hint instead.
            T.hint(this, "拍照异常");
        }
    }

    /**
     * Item click on grid 1: remembers the tapped cell, whether it is a photo or the "last" add
     * cell, then asks for a source. The next three listeners do the same for grids 2 to 4.
     */
    private class MyOnItemLisenter1 implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            gridCheckPosition1 = position;
            getPhoto(GRIDVIEW1, GRIDVIEW1_CAMERA);
        }
    }

    private class MyOnItemLisenter2 implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            gridCheckPosition2 = position;
            getPhoto(GRIDVIEW2, GRIDVIEW2_CAMERA);
        }
    }

    private class MyOnItemLisenter3 implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            gridCheckPosition3 = position;
            getPhoto(GRIDVIEW3, GRIDVIEW3_CAMERA);
        }
    }

    private class MyOnItemLisenter4 implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            gridCheckPosition4 = position;
            getPhoto(GRIDVIEW4, GRIDVIEW4_CAMERA);
        }
    }

    /**
     * Long press on a photo opens a pager over all photos of the given list, starting at the
     * pressed one.
     */
    private class MyOnItemLongClickLisenter implements AdapterView.OnItemLongClickListener {
        private List<String> list;

        public MyOnItemLongClickLisenter(List<String> list) {
            this.list = list;
        }

        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            try {
                // The add cell opens no preview.
                if (!"last".equals(list.get(position))) {
                    String[] urls;
                    // Copies the first size-1 entries, relying on "last" being the final entry, as
                    // the Handlers keep it. For example, ["a","b","last"] gives {"a","b"}, and a
                    // long press on "b" opens index 1.
                    if (list.contains("last")) {
                        urls = new String[list.size() - 1];
                        for (int i = 0; i < list.size() - 1; i++) {
                            urls[i] = list.get(i);
                        }
                    } else {
                        urls = new String[list.size()];
                        for (int i = 0; i < list.size(); i++) {
                            urls[i] = list.get(i);
                        }
                    }
                    Intent intent = new Intent(CommitCompensate.this, ImagePagerActivity.class);
                    intent.putExtra("image_index", position);
                    intent.putExtra("image_urls", urls);
                    startActivity(intent);
                }
            } catch (Exception e) {

            }
            // Returning true consumes the press, so the item click does not also open the source
            // sheet.
            return true;
        }
    }

    /**
     * Shows a titled dialog whose only button closes it. The commit checks in onClick use it.
     */
    private void ErrorDialog(String msg) {
        new AlertDialog(this).builder().setTitle("请补充信息").setMsg(msg)
                .setPositiveButton("好的", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).show();
    }

    /**
     * Starts the upload. Counts real photos into loadnum, removes the placeholders, hands the
     * lists to the shared bean, shows the progress popup and starts the service.
     */
    private void getPhotoNum() {
        try {
            if (panoramaList != null && panoramaList.size() > 0) {
                for (int i = 0; i < panoramaList.size(); i++) {
                    // Counts each real photo and drops the placeholder. For example,
                    // ["a","b","last"] adds 2 to loadnum and leaves ["a","b"]. Removing the final
                    // "last" shrinks the list, so the loop ends there.
                    if (!"last".equals(panoramaList.get(i))) {
                        loadnum += 1;
                    } else {
                        panoramaList.remove(i);
                    }
                }
            }

            if (damageList != null && damageList.size() > 0) {
                for (int i = 0; i < damageList.size(); i++) {
                    if (!"last".equals(damageList.get(i))) {
                        loadnum += 1;
                    } else {
                        damageList.remove(i);
                    }
                }
            }

            if (otherdamageList != null && otherdamageList.size() > 0) {
                for (int i = 0; i < otherdamageList.size(); i++) {
                    if (!"last".equals(otherdamageList.get(i))) {
                        loadnum += 1;
                    } else {
                        otherdamageList.remove(i);
                    }
                }
            }

            if (proveList != null && proveList.size() > 0) {
                for (int i = 0; i < proveList.size(); i++) {
                    if (!"last".equals(proveList.get(i))) {
                        loadnum += 1;
                    } else {
                        proveList.remove(i);
                    }
                }
            }
            // Stores the same list objects, now without placeholders, in the app-wide bean that
            // commitSuccess replaces after a successful commit.
            MyApp.compensate.setPanoramaList(panoramaList);
            MyApp.compensate.setDamageList(damageList);
            MyApp.compensate.setOtherdamageList(otherdamageList);
            MyApp.compensate.setProveList(proveList);
            //上传之前显示对话框显示已上传的照片数目
            loadingView = new LoadingView(this);
            // For example, three photos show "共3张" with a first reading of "1张".
            loadingView.setAllProgress("共" + loadnum + "张");
            loadingView.setProgress(nownum + "张");
            pw = new PopupWindow(loadingView, ViewGroup
                    .LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // pw and params are reassigned here, replacing any help popup references. onSuccess
            // restores the alpha and dismisses this popup.
            params = getWindow().getAttributes();
            params.alpha = 0.3f;
            getWindow().setAttributes(params);
            pw.showAtLocation((View) findViewById(R.id.commitcompensate_llayout), Gravity.CENTER, 0, 0);
            pw.setFocusable(true);
            pw.update();
            CommitCompensateService ccs = new CommitCompensateService();
            // Passes this activity, which implements the service's UploadLisenter interface.
            ccs.startService(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bind != null) {
            bind.unbind();
        }
    }

    /**
     * Created in a field initializer while the activity is built on the main thread, so its
     * messages run on that thread's looper.
     */
    private Handler gridViewHandler1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                // Inserting at the tapped index and then removing the next entry replaces that
                // cell. For example, ["a","last"] tapped at 1 becomes ["a",p,"last"] and then
                // ["a",p]. Size 2 is under 3, so "last" is appended again. With three photos no
                // add cell comes back, which caps this grid at 3.
                panoramaList.add(gridCheckPosition1, tempPath);
                panoramaList.remove(gridCheckPosition1 + 1);
                if (panoramaList.size() < 3 && !panoramaList.contains("last")) {
                    panoramaList.add("last");
                }
                // A new adapter and listeners are set each time, and the long-click preview gets
                // the current list. Any exception, such as a null list, is dropped and the grid
                // stays as it was.
                adapter1 = new CompensateAdapter1(CommitCompensate
                        .this, panoramaList);
                gridView1.setAdapter(adapter1);
                gridView1.setOnItemClickListener(new MyOnItemLisenter1());
                gridView1.setOnItemLongClickListener(new MyOnItemLongClickLisenter(panoramaList));
            } catch (Exception e) {
            }
        }
    };

    /**
     * Same replace-and-append steps for grid 2, also capped at 3 photos.
     */
    private Handler gridViewHandler2 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                damageList.add(gridCheckPosition2, tempPath);
                damageList.remove(gridCheckPosition2 + 1);
                if (damageList.size() < 3 && !damageList.contains
                        ("last")) {
                    damageList.add("last");
                }
                adapter2 = new CompensateAdapter2
                        (CommitCompensate.this, damageList);
                gridView2.setAdapter(adapter2);
                gridView2.setOnItemClickListener(new
                        MyOnItemLisenter2());
                gridView2.setOnItemLongClickListener(new MyOnItemLongClickLisenter(damageList));
            } catch (Exception e) {
            }
        }
    };

    /**
     * Same steps for grid 3, but the add cell returns while the size is under 5, so up to 5 photos
     * fit.
     */
    private Handler gridViewHandler3 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                otherdamageList.add(gridCheckPosition3, tempPath);
                otherdamageList.remove(gridCheckPosition3 + 1);
                if (otherdamageList.size() < 5 && !otherdamageList
                        .contains("last")) {
                    otherdamageList.add("last");
                }
                adapter3 = new CompensateAdapter3(CommitCompensate
                        .this, otherdamageList);
                gridView3.setAdapter(adapter3);
                gridView3.setOnItemClickListener(new
                        MyOnItemLisenter3());
                gridView3.setOnItemLongClickListener(new MyOnItemLongClickLisenter(otherdamageList));
            } catch (Exception e) {
            }
        }
    };

    /**
     * Grid 4 follows grid 3's cap of 5 photos.
     */
    private Handler gridViewHandler4 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                proveList.add(gridCheckPosition4, tempPath);
                proveList.remove(gridCheckPosition4 + 1);
                if (proveList.size() < 5 && !proveList.contains
                        ("last")) {
                    proveList.add("last");
                }
                adapter4 = new CompensateAdapter4(CommitCompensate
                        .this, proveList);
                gridView4.setAdapter(adapter4);
                gridView4.setOnItemClickListener(new
                        MyOnItemLisenter4());
                gridView4.setOnItemLongClickListener(new MyOnItemLongClickLisenter(proveList));
            } catch (Exception e) {
            }
        }
    };
}
