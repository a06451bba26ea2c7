/*
 * Edits the user's profile: the "user" extra fills avatar, name, mobile and address, and each row
 * launches a child activity for a result. A returned image path is uploaded as a multipart "photo"
 * part through UploadPresenter; on success UserPresenter fetches the user again, and its answer
 * comes back through onGetInfoListener, the same method onCreate uses. Name and address results
 * are written both to the shared MyApp fields and to the views.
 */
package com.ralsavo.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.ralsavo.app.MyApp;
import com.ralsavo.entity.OrderCount;
import com.ralsavo.entity.Success;
import com.ralsavo.entity.User;
import com.ralsavo.lgbb.R;
import com.ralsavo.mvp.presenter.UploadPresenter;
import com.ralsavo.mvp.presenter.UserPresenter;
import com.ralsavo.mvp.view.IPersonInfomactionView;
import com.ralsavo.mvp.view.IPersonInformationView;
import com.ralsavo.util.Constant;
import com.ralsavo.util.NoTitle;
import com.ralsavo.util.T;
import com.ralsavo.widget.CircleImageView;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 个人资料：头像上传、修改昵称、修改地址（extra user）
 */
public class PersonInformationActivity extends Activity implements IPersonInformationView, IPersonInfomactionView {

    /**
     * Request codes tell onActivityResult which child is answering; they only need to differ from
     * each other.
     */
    private static final int REQUEST_AVATAR = 1, REQUEST_NAME = 2, REQUEST_ADDRESS = 3;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.personinfo_avatar)
    CircleImageView avatar;
    @BindView(R.id.personinfo_name)
    TextView name;
    @BindView(R.id.personinfo_mobile)
    TextView mobile;
    @BindView(R.id.personinfo_address)
    TextView address;
    private Unbinder bind;
    private UserPresenter userPresenter;
    private UploadPresenter uploadPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_personinformation);
        NoTitle.setTranslucentStatus(this);
        NoTitle.setStatusPadding(this, (ViewGroup) findViewById(R.id.personinfo_lin));
        bind = ButterKnife.bind(this);
        // Both presenters get this activity as their view, so their callbacks land in the
        // interface methods below.
        userPresenter = new UserPresenter(this);
        uploadPresenter = new UploadPresenter(this);
        // Uses the same refresh path as a later server fetch; a missing extra leaves the layout's
        // defaults.
        onGetInfoListener((User) getIntent().getSerializableExtra("user"));
    }

    @OnClick({R.id.back, R.id.personinfo_avatar_row, R.id.personinfo_name_row, R.id.personinfo_address_row})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.personinfo_avatar_row:
                startActivityForResult(new Intent(this, PickOrTakeImageActivity.class), REQUEST_AVATAR);
                break;
            case R.id.personinfo_name_row:
                Intent intent = new Intent(this, UpdateInformationActivity.class);
                intent.putExtra("editname", name.getText().toString());
                startActivityForResult(intent, REQUEST_NAME);
                break;
            case R.id.personinfo_address_row:
                startActivityForResult(new Intent(this, UpdateAddressActivity.class), REQUEST_ADDRESS);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled child, or one returning no intent, is ignored for all three request codes.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        switch (requestCode) {
            case REQUEST_AVATAR:
                String path = data.getStringExtra("imgUrl");
                if (path == null) {
                    break;
                }
                // The network is checked before the dialog opens, so a failed check never leaves a
                // dialog that needs closing.
                if (!MyApp.isNetworkConnected(this)) {
                    T.hint(this, Constant.NET_ERROR);
                    break;
                }
                File file = new File(path);
                RequestBody body = RequestBody.create(MediaType.parse("image/png"), file);
                MyApp.getInstance().startProgressDialog(this);
                // The upload is keyed by MyApp.tel, the same value the follow-up user fetch uses.
                uploadPresenter.upload(MyApp.tel, MultipartBody.Part.createFormData("photo", file.getName(), body));
                break;
            case REQUEST_NAME:
                // The child's value replaces the shared MyApp field before display; a missing
                // extra stores null and clears the view.
                MyApp.username = data.getStringExtra("username");
                name.setText(MyApp.username);
                break;
            case REQUEST_ADDRESS:
                MyApp.address = data.getStringExtra("address");
                address.setText(MyApp.address);
                break;
        }
    }

    @Override
    public void UploadPhotoResult(Success rs) {
        // Closes the dialog opened before the upload whatever the outcome; success triggers a
        // fresh user fetch instead of changing the avatar locally.
        MyApp.getInstance().stopProgressDialog();
        if (rs != null && rs.isSuccess()) {
            T.hint(this, "头像已更新");
            userPresenter.getUser(MyApp.tel);
        } else {
            T.hint(this, rs == null ? "上传失败" : rs.getMsg());
        }
    }

    @Override
    public void onGetInfoListener(User user) {
        if (user == null) {
            return;
        }
        Glide.with(this).load(user.getAvatar()).into(avatar);
        name.setText(user.getUser_name());
        mobile.setText(user.getMobile());
        address.setText(user.getAddress());
    }

    @Override
    public void onGetRedPoint(List<OrderCount> list) {
    }

    @Override
    public void CallBackErr(Throwable throwable) {
        MyApp.getInstance().stopProgressDialog();
        T.hint(this, Constant.NET_ERROR);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bind != null) {
            bind.unbind();
        }
    }
}
