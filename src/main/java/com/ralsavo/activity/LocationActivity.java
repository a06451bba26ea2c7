/*
 * Shows the device's last known address and lets the user pick a province, city and county through
 * cascading action sheets built from CountryUtil. onCreate fills the address and the four fields
 * from MyApp.location when it holds a non-empty address string, then sends every click to onClick.
 * The chosen names live in the four string fields, where an empty string means nothing has been
 * picked yet. Each level's list is looked up from the level above it. Picking a higher level
 * clears the levels below, so an old city or county never stays paired with a new parent.
 */
package com.ralsavo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsavo.app.MyApp;
import com.ralsavo.baiduuitl.LocationService;
import com.ralsavo.lgbb.R;
import com.ralsavo.util.CountryUtil;
import com.ralsavo.util.NoTitle;
import com.ralsavo.widget.ActionSheetDialog;
import com.ralsavo.widget.AlertDialog;

public class LocationActivity extends Activity implements View.OnClickListener {


    private ImageView back;
    private FrameLayout person;
    private TextView title, maplocation, provincial, city, county, street;
    private Button commitmaplocation, shoiseaddress;
    private ImageView meimg;
    private Vibrator mVibrator;
    private LocationService locationService;
    private String provincialstr = "", citystr = "", countystr = "", streetstr = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_location);
        NoTitle.setStatusPadding(this, (ViewGroup) findViewById(R.id.location_llayout));
        NoTitle.setTranslucentStatus(this);
        title = (TextView) findViewById(R.id.title);
        title.setText("定位");
        back = (ImageView) findViewById(R.id.back);
        person = (FrameLayout) findViewById(R.id.title_person);
        back.setVisibility(View.VISIBLE);
        meimg = (ImageView) findViewById(R.id.title_personimg);
        meimg.setVisibility(View.VISIBLE);
        maplocation = (TextView) findViewById(R.id.location_maplcation);
        // Lets a long address scroll inside the text view instead of being cut off.
        maplocation.setMovementMethod(ScrollingMovementMethod.getInstance());
        provincial = (TextView) findViewById(R.id.location_choiseaddress_provincial);
        city = (TextView) findViewById(R.id.location_choiseaddress_city);
        county = (TextView) findViewById(R.id.location_choiseaddress_county);
        street = (TextView) findViewById(R.id.location_choiseaddress_street);
        commitmaplocation = (Button) findViewById(R.id.location_maplcation_commit);
        shoiseaddress = (Button) findViewById(R.id.location_choiseaddress_commit);
        // Fields are filled only when a location exists and its address string is not empty.
        // Otherwise all four names keep their empty defaults, which the city and county checks
        // below read as "not chosen".
        if (MyApp.location != null && !"".equals(MyApp.location.getAddrStr())) {
            maplocation.setText(MyApp.location.getAddrStr());
            provincialstr = MyApp.location.getProvince();
            citystr = MyApp.location.getCity();
            countystr = MyApp.location.getDistrict();
            streetstr = MyApp.location.getStreet();
            provincial.setText(provincialstr);
            city.setText(citystr);
            county.setText(countystr);
            street.setText(streetstr);
        }
        back.setOnClickListener(this);
        person.setOnClickListener(this);
        provincial.setOnClickListener(this);
        city.setOnClickListener(this);
        county.setOnClickListener(this);
        street.setOnClickListener(this);
        commitmaplocation.setOnClickListener(this);
        shoiseaddress.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.title_person:
                // The person icon in the title opens MeActivity without finishing this screen, so
                // back returns here.
                Intent intent = new Intent(this, MeActivity.class);
                startActivity(intent);
                break;
            case R.id.location_choiseaddress_provincial:
                //省
                ActionSheetDialog provincialdialog = new ActionSheetDialog(this).builder()
                        .setTitle("请选择操作").setCancelable(false)
                        .setCanceledOnTouchOutside(false);
                // Adds one sheet item per province. The listener ignores the loop index and uses
                // the position the dialog passes back.
                for (int i=0;i<CountryUtil.getProvinces().length;i++) {
                    provincialdialog.addSheetItem(CountryUtil.getProvinces()[i], ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {

                        @Override
                        public void onClick(int which) {
                            // The code treats which as counting from 1, so which = 1 selects
                            // getProvinces()[0]. City and county are cleared because their lists
                            // depend on the province.
                            provincialstr = CountryUtil.getProvinces()[which - 1];
                            provincial.setText(provincialstr);
                            citystr = "";
                            countystr = "";
                            city.setText(citystr);
                            county.setText(countystr);
                        }
                    });
                }
                provincialdialog.show();
                break;
            case R.id.location_choiseaddress_city:
                //市
                if ("".equals(provincialstr)) {
                    ToastWrong("请先选择省");
                    return;
                }
                ActionSheetDialog citydialog = new ActionSheetDialog(this).builder()
                        .setTitle("请选择操作").setCancelable(false)
                        .setCanceledOnTouchOutside(false);
                for (int i=0;i<CountryUtil.getCitys(provincialstr).length;i++) {
                    citydialog.addSheetItem(CountryUtil.getCitys(provincialstr)[i], ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {

                        @Override
                        public void onClick(int which) {
                            // Uses the same 1-based mapping as the province sheet, looked up
                            // against the province current at click time. The county is cleared
                            // because it depends on the city.
                            citystr = CountryUtil.getCitys(provincialstr)[which - 1];
                            city.setText(citystr);
                            countystr = "";
                            county.setText(countystr);
                        }
                    });
                }

                citydialog.show();
                break;
            case R.id.location_choiseaddress_county:
                //区
                if ("".equals(citystr)) {
                    ToastWrong("请先选择省/市");
                    return;
                }
                if ("".equals(provincialstr)) {
                    ToastWrong("请先选择省");
                    return;
                }
                ActionSheetDialog countydialog = new ActionSheetDialog(this).builder()
                        .setTitle("请选择操作").setCancelable(false)
                        .setCanceledOnTouchOutside(false);
                // County options come from the city name alone; the province is checked above but
                // not passed to the lookup.
                for (int i=0;i<CountryUtil.getCountys(citystr).length;i++) {
                    countydialog.addSheetItem(CountryUtil.getCountys(citystr)[i], ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {

                        @Override
                        public void onClick(int which) {
                            countystr = CountryUtil.getCountys(citystr)[which - 1];
                            county.setText(countystr);
                        }
                    });
                }
                countydialog.show();
                break;
        }
    }

    /**
     * Shows a modal alert with the given message and a single confirm button whose own click
     * handler does nothing.
     */
    private void ToastWrong(String str) {
        new AlertDialog(this).builder().setMsg(str).setNegativeButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        }).show();
    }
}
