/*
 * Lets the user build an address in three steps, province, then city, then district, each chosen
 * from an action-sheet dialog filled from CountryUtil, and then add a free-text detail line.
 * Choosing a higher level clears the levels below it, so a city or district never outlives the
 * province it came from. Commit checks that the three levels are filled, joins them with the
 * detail, and sends the result through UserPresenter with `MyApp.tel`. The presenter replies
 * through `onUpdateAddress` or `CallBackErr`, and both dismiss the progress dialog. On success the
 * joined address goes back to the caller as the "address" extra.
 */
package com.ralsavo.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ralsavo.app.MyApp;
import com.ralsavo.entity.Success;
import com.ralsavo.lgbb.R;
import com.ralsavo.mvp.presenter.UserPresenter;
import com.ralsavo.mvp.view.IUpdateAddressView;
import com.ralsavo.util.CountryUtil;
import com.ralsavo.util.NoTitle;
import com.ralsavo.util.T;
import com.ralsavo.widget.ActionSheetDialog;

public class UpdateAddressActivity extends Activity implements IUpdateAddressView {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.update_address_province)
    TextView province;
    @BindView(R.id.update_address_city)
    TextView city;
    @BindView(R.id.update_address_district)
    TextView district;
    @BindView(R.id.update_address_detail)
    EditText detail;
    @BindView(R.id.update_address_commit)
    Button commit;
    private Unbinder bind;
    /**
     * Current picks for each level; "" means not chosen yet. The city and district dialogs read
     * these to decide whether they may open and which list to show.
     */
    private String provincialstr = "";
    private String citystr = "";
    private String countystr = "";
    private UserPresenter presenter;
    /**
     * Set just before the request is sent and read in `onUpdateAddress` to build the result
     * Intent.
     */
    private String address;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before `setContentView`; Android rejects window feature requests once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_update_address);
        NoTitle.setStatusPadding(this, (ViewGroup) findViewById(R.id.update_address_llayout));
        NoTitle.setTranslucentStatus(this);
        // Runs after `setContentView` because binding looks the views up in the content just set.
        // The Unbinder is kept for `onDestroy`.
        bind = ButterKnife.bind(this);
        // The presenter gets this activity as its view and reports back through the
        // `IUpdateAddressView` callbacks below.
        presenter = new UserPresenter(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Title and back button are set each time the window regains focus, not once in
        // `onCreate`.
        if (hasFocus) {
            title.setText("修改地址");
            back.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.update_address_province, R.id.update_address_city, R.id.update_address_district,
            R.id.update_address_commit, R.id.back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.update_address_province:
                // Neither back nor an outside touch closes this dialog, so the user leaves it by
                // picking an item or by the dialog's own controls.
                ActionSheetDialog provincialdialog = new ActionSheetDialog(
                        this).builder().setTitle("请选择操作").setCancelable(false)
                        .setCanceledOnTouchOutside(false);
                for (int i = 0; i < CountryUtil.getProvinces().length; i++) {
                    provincialdialog.addSheetItem(CountryUtil.getProvinces()[i],
                            ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    // The code treats `which` as starting at 1: the first sheet
                                    // item gives `which` = 1 and reads `getProvinces()[0]`.
                                    provincialstr = CountryUtil.getProvinces()[which - 1];
                                    province.setText(provincialstr);
                                    // A new province invalidates any earlier city and district, so
                                    // both the fields and their TextViews are cleared.
                                    citystr = "";
                                    countystr = "";
                                    city.setText("");
                                    district.setText("");
                                }
                            });
                }
                provincialdialog.show();
                break;
            case R.id.update_address_city:
                // The city list depends on the chosen province name, so the dialog is not shown
                // until one exists; `T.hint` only shows the message.
                if ("".equals(provincialstr)) {
                    T.hint(this, "请先选择省");
                    break;
                }
                ActionSheetDialog citydialog = new ActionSheetDialog(
                        this).builder().setTitle("请选择操作").setCancelable(false)
                        .setCanceledOnTouchOutside(false);
                for (int i = 0; i < CountryUtil.getCitys(provincialstr).length; i++) {
                    citydialog.addSheetItem(CountryUtil.getCitys(provincialstr)[i],
                            ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    // The array is looked up again when the item is clicked, using
                                    // whatever `provincialstr` holds at that moment, with the same
                                    // 1-based `which` offset.
                                    citystr = CountryUtil.getCitys(provincialstr)[which - 1];
                                    city.setText(citystr);
                                    // Only the district is cleared here; the province stays as
                                    // chosen.
                                    countystr = "";
                                    district.setText("");
                                }
                            });
                }
                citydialog.show();
                break;
            case R.id.update_address_district:
                if ("".equals(citystr)) {
                    T.hint(this, "请先选择省/市");
                    break;
                }
                if ("".equals(provincialstr)) {
                    T.hint(this, "请先选择省");
                    break;
                }
                ActionSheetDialog countydialog = new ActionSheetDialog(
                        this).builder().setTitle("请选择操作").setCancelable(false)
                        .setCanceledOnTouchOutside(false);
                // Districts are looked up by the city name alone.
                for (int i = 0; i < CountryUtil.getCountys(citystr).length; i++) {
                    countydialog.addSheetItem(CountryUtil.getCountys(citystr)[i],
                            ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    countystr = CountryUtil.getCountys(citystr)[which - 1];
                                    district.setText(countystr);
                                }
                            });
                }
                countydialog.show();
                break;
            case R.id.update_address_commit:
                //省
                String pStr = province.getText().toString();
                //市
                String cStr = city.getText().toString();
                //县、区
                String dStr = district.getText().toString();
                // Validation reads the TextViews rather than the picked-value fields. The two are
                // always set together in the dialog listeners, so an empty text means that level
                // was never picked.
                if ("".equals(pStr)) {
                    T.hint(this, "请选择省");
                    break;
                }
                if ("".equals(cStr)) {
                    T.hint(this, "请选择市");
                    break;
                }
                if ("".equals(dStr)) {
                    T.hint(this, "请选择区");
                    break;
                }
                //详细地址
                String detailStr = detail.getText().toString();
                // The parts are joined with no separator. For province "P", city "C", district "D"
                // and detail "12", the address is "PCD12"; an empty detail is allowed.
                address = pStr + cStr + dStr + detailStr;
                // Without a network connection nothing is sent and no progress dialog is shown.
                if (MyApp.isNetworkConnected(this)) {
                    MyApp.getInstance().startProgressDialog(this);
                    presenter.updateAddress(MyApp.tel, address);
                }
                break;
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    public void onUpdateAddress(Success success) {
        // Dismissed first so the spinner closes whatever the outcome.
        MyApp.getInstance().stopProgressDialog();
        if (success.isSuccess()) {
            if (address == null) {
                address = "";
            }
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("address", address);
            intent.putExtras(bundle);
            // RESULT_OK plus the "address" extra is what the launching activity receives; the
            // activity then closes.
            setResult(RESULT_OK, intent);
            finish();
        } else {
            // On a failed update the server's message is shown and the screen stays open so the
            // user can retry.
            T.hint(this, success.getMsg());
        }

    }

    @Override
    public void CallBackErr(Throwable e) {
        // Errors only close the progress dialog; no message is shown and the entered values stay
        // in place.
        MyApp.getInstance().stopProgressDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers an activity destroyed before `onCreate` reached the bind call.
        if (bind != null) {
            bind.unbind();
        }
    }
}
