/*
 * Bank-card entry screen. It loads the bank list through BankTypePresenter and lets the user pick
 * a bank from an action sheet. It then checks the card number, holder name and mobile number and
 * opens IdentifyCodeActivity with those values as extras for SMS verification. The bank list
 * arrives asynchronously in setBankTypeAdapter, so tapping the picker before it arrives only shows
 * a hint.
 */
package com.ralsavo.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ralsavo.app.MyApp;
import com.ralsavo.entity.BankType;
import com.ralsavo.lgbb.R;
import com.ralsavo.mvp.presenter.BankTypePresenter;
import com.ralsavo.mvp.view.IBankTypeView;
import com.ralsavo.util.Constant;
import com.ralsavo.util.MobileVerify;
import com.ralsavo.util.NoTitle;
import com.ralsavo.util.T;
import com.ralsavo.widget.ActionSheetDialog;

import java.util.List;

/**
 * 添加银行卡：选择银行，填写卡号、持卡人、手机号，下一步短信验证
 */
public class AddBankCardActivity extends Activity implements IBankTypeView {

    @BindView(R.id.addbankcard_bank)
    TextView bank;
    @BindView(R.id.addbankcard_cardno)
    EditText cardno;
    @BindView(R.id.addbankcard_name)
    EditText name;
    @BindView(R.id.addbankcard_mobile)
    EditText mobile;
    private Unbinder bind;
    /**
     * Null until setBankTypeAdapter runs, and it stays null when offline or after a network error.
     */
    private List<BankType> banks;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_addbankcard);
        NoTitle.setTranslucentStatus(this);
        NoTitle.setStatusPadding(this, (ViewGroup) findViewById(R.id.addbankcard_lin));
        bind = ButterKnife.bind(this);
        if (MyApp.worker != null) {
            // Pre-fills the field with the logged-in worker's mobile. The user can still edit it,
            // and the edited value is the one that gets checked.
            mobile.setText(MyApp.worker.getMobile());
        }
        if (MyApp.isNetworkConnected(this)) {
            MyApp.getInstance().startProgressDialog(this);
            new BankTypePresenter(this).getBankType();
        } else {
            T.hint(this, Constant.NET_ERROR);
        }
    }

    @OnClick({R.id.back, R.id.addbankcard_bank, R.id.addbankcard_next})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.addbankcard_bank:
                // A null or empty list shows a hint instead of an empty sheet.
                if (banks == null || banks.isEmpty()) {
                    T.hint(this, "银行列表为空");
                    break;
                }
                ActionSheetDialog dialog = new ActionSheetDialog(this).builder().setTitle("请选择银行");
                // Each sheet item captures its own BankType, so tapping it writes that bank's name
                // into the bank TextView. Only the name is kept, not an id.
                for (final BankType type : banks) {
                    dialog.addSheetItem(type.getName(), ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            bank.setText(type.getName());
                        }
                    });
                }
                dialog.show();
                break;
            case R.id.addbankcard_next:
                String card = cardno.getText().toString().trim();
                String tel = mobile.getText().toString().trim();
                // The checks run in order and only the first failure is shown. Example: a bank is
                // chosen and the card has 11 characters, so the card hint appears and the name and
                // mobile are not checked yet.
                if (TextUtils.isEmpty(bank.getText())) {
                    T.hint(this, "请选择银行");
                } else if (card.length() < 12) {
                    T.hint(this, "请输入正确的银行卡号");
                } else if (TextUtils.isEmpty(name.getText().toString().trim())) {
                    T.hint(this, "请输入持卡人姓名");
                } else if (!MobileVerify.isMobile(tel)) {
                    T.hint(this, "请输入正确的手机号");
                } else {
                    // Passes mobile, bank, name and cardno as extras. The card and name are
                    // trimmed, and the bank is sent as its TextView shows it.
                    Intent intent = new Intent(this, IdentifyCodeActivity.class);
                    intent.putExtra("mobile", tel);
                    intent.putExtra("bank", bank.getText().toString());
                    intent.putExtra("name", name.getText().toString().trim());
                    intent.putExtra("cardno", card);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void setBankTypeAdapter(List<BankType> list) {
        MyApp.getInstance().stopProgressDialog();
        // Stores the list for the bank picker. A null list is stored as it is and handled when the
        // picker is tapped.
        banks = list;
    }

    @Override
    public void CallBackErr(Throwable throwable) {
        MyApp.getInstance().stopProgressDialog();
        T.hint(this, Constant.NET_ERROR);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // bind is null if binding never ran, hence the check.
        if (bind != null) {
            bind.unbind();
        }
    }
}
