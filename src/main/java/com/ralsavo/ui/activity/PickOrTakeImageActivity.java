/*
 * Lets the user choose a gallery image or take a photo, then returns its local file path as the
 * "imgUrl" extra with RESULT_OK. The camera writes straight to a file whose path is kept in
 * tempPath; a gallery pick is copied from its content URI into the cache directory by copy.
 * onActivityResult chooses the path by request code and reports failure when none is available.
 */
package com.ralsavo.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ralsavo.lgbb.R;
import com.ralsavo.util.NoTitle;
import com.ralsavo.util.NowDate;
import com.ralsavo.util.RandomBirth;
import com.ralsavo.util.T;
import com.ralsavo.util.getpic.CommonUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 从相册选图或拍照，返回 extra imgUrl（本地文件路径）
 */
public class PickOrTakeImageActivity extends Activity {

    /**
     * Only PICK is tested on return; any other code falls back to tempPath.
     */
    private static final int PICK = 1, TAKE = 2;
    private Unbinder bind;
    /**
     * Set just before the camera starts and read back in onActivityResult.
     */
    private String tempPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_pickortakeimage);
        NoTitle.setTranslucentStatus(this);
        NoTitle.setStatusPadding(this, (ViewGroup) findViewById(R.id.pickortakeimage_lin));
        bind = ButterKnife.bind(this);
    }

    @OnClick({R.id.back, R.id.pickortakeimage_pick, R.id.pickortakeimage_take})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.pickortakeimage_pick:
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK);
                break;
            case R.id.pickortakeimage_take:
                File dir = new File(CommonUtil.getDataPath());
                // Creates the directory on first use; when it already exists the call changes
                // nothing.
                dir.mkdirs();
                File file = new File(dir, NowDate.getDate() + RandomBirth.RandomNum() + ".jpg");
                tempPath = file.getPath();
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
                startActivityForResult(intent, TAKE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        // Starts from the camera path; for PICK it is replaced by the copied file or by null.
        String path = tempPath;
        if (requestCode == PICK) {
            // A null intent or URI, or a failed copy, gives null and takes the failure branch
            // below.
            path = data == null || data.getData() == null ? null : copy(data.getData());
        }
        if (path == null) {
            T.hint(this, "获取图片失败");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("imgUrl", path);
        setResult(RESULT_OK, intent);
        finish();
    }

    /** 把选中的图片复制为本地文件 */
    private String copy(Uri uri) {
        // Copies in 8 KB chunks into a new cache file and returns its path, or null on any
        // exception.
        File file = new File(getCacheDir(), NowDate.getDate() + RandomBirth.RandomNum() + ".jpg");
        try {
            InputStream in = getContentResolver().openInputStream(uri);
            OutputStream out = new FileOutputStream(file);
            byte[] buf = new byte[8192];
            // read returns -1 at end of stream, which ends the loop.
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            in.close();
            out.close();
            return file.getPath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bind != null) {
            bind.unbind();
        }
    }
}
