/*
 * Filter screen for finished orders that lets the user pick one of two categories and enter a
 * keyword. Tapping either category label sets position to 1 or 2 and recolours the labels so the
 * chosen one stands out. The search button strips all whitespace from the keyword and stores it in
 * MyApp.search. It then puts position into the result intent as "position" and finishes with
 * RESULT_CANCELED. The caller must therefore read both the shared field and the result extras.
 */
package com.ralsavo.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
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
import com.ralsavo.lgbb.R;
import com.ralsavo.util.NoTitle;

import java.util.regex.Pattern;

/**
 * 已完成订单条件查询界面
 */
public class SearchFinishOrder extends Activity {
    @BindView(R.id.receiveordertitle_me)
    ImageView me;
    @BindView(R.id.receiveordertitle_back)
    ImageView receiveordertitleBack;
    @BindView(R.id.receiveordertitle_title)
    TextView title;
    @BindView(R.id.searchfinishorder_tv1)
    TextView tv1;
    @BindView(R.id.searchfinishorder_tv2)
    TextView tv2;
    @BindView(R.id.searchfinishorder_ed)
    EditText ed;
    @BindView(R.id.searchfinishorder_bt)
    Button searchfinishorderBt;

    private Unbinder bind;//解绑Butterknife

    /**
     * Starts at 1, so the first category is selected and highlighted from onCreate onward.
     */
    private int position = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //取消Activity中的标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_searchfinishorder);

        NoTitle.setTranslucentStatus(this);
        NoTitle.setStatusPadding(SearchFinishOrder.this, (ViewGroup) findViewById(R.id.searchfinishorder_llayout));

        bind = ButterKnife.bind(this);
        setTextColor(position);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            title.setText("筛选条件");
            me.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.receiveordertitle_back, R.id.searchfinishorder_tv1,
            R.id.searchfinishorder_tv2, R.id.searchfinishorder_bt})
    public void onClick(View view) {
        // Any exception while handling a click is printed and swallowed, and the screen stays
        // open.
        try {
            switch (view.getId()) {
                case R.id.receiveordertitle_back:
                    finish();
                    break;

                case R.id.searchfinishorder_tv1://点击已完成的工单
                    position = 1;
                    setTextColor(position);
                    break;

                case R.id.searchfinishorder_tv2://点击维修失败
                    position = 2;
                    setTextColor(position);
                    break;

                case R.id.searchfinishorder_bt://点击搜索按钮
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    synchronized (this) {
                        bundle.putInt("position", position);

                        // The pattern removes every whitespace character, so " 12 3\n" becomes
                        // "123". The \s* alternative also matches empty runs, and replacing those
                        // with "" changes nothing.
                        Pattern p = Pattern.compile("\\s*|\t|\r|\n");
                        MyApp.search = p.matcher(ed.getText().toString()).replaceAll("");

                        intent.putExtras(bundle);
                    }
                    // The back button also finishes with RESULT_CANCELED but sets no intent. A
                    // caller can therefore tell a search from a back press only by whether the
                    // returned data intent is non-null.
                    setResult(RESULT_CANCELED, intent);
                    finish();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 改变字体颜色
     *
     * @param position
     */
    private void setTextColor(int position) {
        // Both labels are first reset to black, and then only the selected one gets
        // title_background. A value other than 1 or 2 leaves both black.
        tv1.setTextColor(ContextCompat.getColor(this, R.color.black));
        tv2.setTextColor(ContextCompat.getColor(this, R.color.black));
        switch (position) {
            case 1:
                tv1.setTextColor(ContextCompat.getColor(this, R.color.title_background));
                break;
            case 2:
                tv2.setTextColor(ContextCompat.getColor(this, R.color.title_background));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bind != null) bind.unbind();
    }
}
