/*
 * Shows the located address and lets the user pick a province, city and county through a chain of
 * action-sheet dialogs. On the first focus, if MyApp.location has an address and no province is
 * chosen yet, the located values fill the fields. provincialstr, citystr and countystr hold the
 * chosen levels. Choosing a province clears city and county, and choosing a city clears county, so
 * a lower level never outlives the one above it. The city list is looked up by the chosen province
 * and the county list by the chosen city, both through CountryUtil.
 */
package com.ralsavo.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ralsavo.app.MyApp;
import com.ralsavo.lgbb.R;
import com.ralsavo.util.CountryUtil;
import com.ralsavo.util.NoTitle;
import com.ralsavo.widget.ActionSheetDialog;
import com.ralsavo.widget.AlertDialog;

public class LocationActivity extends Activity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.title_personimg)
    ImageView titlePersonimg;
    @BindView(R.id.title_person)
    FrameLayout titlePerson;
    @BindView(R.id.location_maplcation)
    TextView locationMaplcation;
    @BindView(R.id.location_choiseaddress_provincial)
    TextView locationChoiseaddressProvincial;
    @BindView(R.id.location_choiseaddress_city)
    TextView locationChoiseaddressCity;
    @BindView(R.id.location_choiseaddress_county)
    TextView locationChoiseaddressCounty;
    @BindView(R.id.location_choiseaddress_street)
    TextView locationChoiseaddressStreet;
    @BindView(R.id.location_choiseaddress_commit)
    Button locationChoiseaddressCommit;
    @BindView(R.id.location_maplcation_commit)
    Button locationMaplcationCommit;
    private Unbinder bind;
    /**
     * An empty string means "not chosen"; every check below compares against "" rather than null.
     */
    private String provincialstr = "";
    private String citystr = "";
    private String countystr = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_location);

        NoTitle.setStatusPadding(this, (ViewGroup) findViewById(R.id.location_llayout));
        NoTitle.setTranslucentStatus(this);
        bind = ButterKnife.bind(this);

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            title.setText("定位");
            back.setVisibility(View.VISIBLE);
            titlePersonimg.setVisibility(View.VISIBLE);
            // Lets a long address scroll inside its TextView.
            locationMaplcation.setMovementMethod(ScrollingMovementMethod.getInstance());
            // Requiring provincialstr to be empty keeps later focus changes from overwriting a
            // choice the user already made with the located values.
            if (MyApp.location != null && !"".equals(MyApp.location.getAddress()) && "".equals(provincialstr)) {
                locationMaplcation.setText(MyApp.location.getAddress());
                provincialstr = MyApp.location.getProvince();
                citystr = MyApp.location.getCity();
                countystr = MyApp.location.getDistrict();
                locationChoiseaddressProvincial.setText(provincialstr);
                locationChoiseaddressCity.setText(citystr);
                locationChoiseaddressCounty.setText(countystr);
                locationChoiseaddressStreet.setText(MyApp.location.getStreet());
            }
        }
    }
    /**
     * One handler serves these five ids; the two commit buttons are not in the list, so their
     * clicks never reach it.
     */
    @OnClick({R.id.back, R.id.title_person, R.id.location_choiseaddress_provincial, R.id.location_choiseaddress_city, R.id.location_choiseaddress_county})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.title_person:
                Intent intent =new Intent(this,MeActivity.class);
                startActivity(intent);
                break;
            case R.id.location_choiseaddress_provincial:
                final ActionSheetDialog provincialdialog = new ActionSheetDialog(this)
                        .builder()
                        .setTitle("请选择操作")
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(false);
                // Adds one sheet item per province, in the order of CountryUtil.getProvinces();
                // the same array is fetched again inside the listener.
                for (int i = 0; i < CountryUtil.getProvinces().length; i++) {
                    provincialdialog.addSheetItem(CountryUtil.getProvinces()[i], ActionSheetDialog.SheetItemColor.Blue,
                            new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    // which is treated as 1-based: which 1 reads element 0, the
                                    // item added when i was 0.
                                    provincialstr = CountryUtil.getProvinces()[(which - 1)];
                                    locationChoiseaddressProvincial.setText(provincialstr);
                                    // A new province makes the earlier city and county
                                    // meaningless, so both are reset to "" and their fields
                                    // blanked.
                                    citystr = "";
                                    countystr = "";
                                    locationChoiseaddressCity.setText(citystr);
                                    locationChoiseaddressCounty.setText(countystr);
                                }
                            });
                }
                provincialdialog.show();
                break;
            case R.id.location_choiseaddress_city:
                // Cities are listed per province, so without a province the user gets an alert
                // instead of a dialog.
                if ("".equals(provincialstr)) {
                    ToastWrong("请先选择省");
                } else {
                    final ActionSheetDialog citydialog = new ActionSheetDialog(this)
                            .builder()
                            .setTitle("请选择操作")
                            .setCancelable(false)
                            .setCanceledOnTouchOutside(false);
                    for (int i = 0; i < CountryUtil.getCitys(provincialstr).length; i++) {
                        citydialog.addSheetItem(CountryUtil.getCitys(provincialstr)[i], ActionSheetDialog.SheetItemColor.Blue,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        // Same 1-based mapping, here into the cities of the
                                        // current provincialstr; a new city also clears the
                                        // county.
                                        citystr = CountryUtil.getCitys(provincialstr)[(which - 1)];
                                        locationChoiseaddressCity.setText(citystr);
                                        countystr = "";
                                        locationChoiseaddressCounty.setText(countystr);
                                    }
                                });
                    }
                    citydialog.show();
                }
                break;
            case R.id.location_choiseaddress_county:
                // The county list is keyed on citystr alone; the province check after it only runs
                // once a city is set.
                if ("".equals(citystr)) {
                    ToastWrong("请先选择省/市");
                } else if ("".equals(provincialstr)) {
                    ToastWrong("请先选择省");
                } else {
                    final ActionSheetDialog countydialog = new ActionSheetDialog(this)
                            .builder()
                            .setTitle("请选择操作")
                            .setCancelable(false)
                            .setCanceledOnTouchOutside(false);
                    for (int i = 0; i < CountryUtil.getCountys(citystr).length; i++) {
                        countydialog.addSheetItem(CountryUtil.getCountys(citystr)[i], ActionSheetDialog.SheetItemColor.Blue,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        // Same 1-based mapping into the counties of citystr;
                                        // county is the last level, so nothing below it is reset.
                                        countystr = CountryUtil.getCountys(citystr)[(which - 1)];
                                        locationChoiseaddressCounty.setText(countystr);
                                    }
                                });
                    }
                    countydialog.show();
                }
                break;

        }
    }

    /**
     * Shows msg in an AlertDialog with one negative button whose listener does nothing; closing
     * the alert is all it does.
     */
    private void ToastWrong(String msg) {
        new AlertDialog(this).builder().setMsg(msg).setNegativeButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        }).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // bind is null only if onCreate never reached ButterKnife.bind.
        if (bind != null) {
            bind.unbind();
        }
    }
}
