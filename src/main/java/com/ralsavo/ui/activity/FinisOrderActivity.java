/*
 * Shows finished orders under three tabs, each backed by its own fragment, swapped in and out of
 * one container. The fragments are created in onCreate, and the first tab appears on the first
 * window focus. Each tab label both highlights itself and replaces the container content. A search
 * screen returns a position through onActivityResult, which reselects a tab with a freshly created
 * fragment. Fragments report picks through onArticleSelected, which opens the order details
 * screen.
 */
package com.ralsavo.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ralsavo.lgbb.R;
import com.ralsavo.ui.fragment.BaseFragment;
import com.ralsavo.ui.fragment.CompensateOrder;
import com.ralsavo.ui.fragment.NormalOrder;
import com.ralsavo.ui.fragment.TmallOrder;
import com.ralsavo.util.NoTitle;

public class FinisOrderActivity extends FragmentActivity implements View.OnClickListener, BaseFragment.OnHeadlineSelectedListener {
    @BindView(R.id.receiveordertitle_back)
    ImageView receiveordertitleBack;
    @BindView(R.id.receiveordertitle_menu)
    FrameLayout receiveordertitleMenu;
    @BindView(R.id.receiveordertitle_search)
    FrameLayout receiveordertitleSearch;
    @BindView(R.id.receiveordertitle_title)
    TextView receiveordertitleTitle;
    @BindView(R.id.finishorder_tv1)
    TextView tv1;
    @BindView(R.id.finishorder_tv2)
    TextView tv2;
    @BindView(R.id.finishorder_tv3)
    TextView tv3;
    private Unbinder bind;
    /**
     * The manager and the three fragments are created in getFragment, before any focus or click
     * event can use them.
     */
    private FragmentManager fm;
    private NormalOrder normalOrder;
    private TmallOrder tmallOrder;
    private CompensateOrder compensateOrder;
    /**
     * Ensures the title setup and the first fragment commit happen only on the first gain of
     * focus.
     */
    private boolean isload = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_finishorder);
        NoTitle.setTranslucentStatus(this);
        NoTitle.setStatusPadding(this, (ViewGroup) findViewById(R.id.finishorder_llayout));
        bind = ButterKnife.bind(this);
        getFragment();
    }

    private void getFragment() {
        fm = getSupportFragmentManager();
        normalOrder = new NormalOrder();
        tmallOrder = new TmallOrder();
        compensateOrder = new CompensateOrder();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus && !isload) {
            isload = true;
            receiveordertitleSearch.setVisibility(View.VISIBLE);
            receiveordertitleTitle.setText("已完成订单");
            setTextViewColor(tv1);
            // The first tab is shown by default.
            fm.beginTransaction().replace(R.id.finishorder_flayout, normalOrder).commit();
        }
    }


    /**
     * Each tab reuses its fragment instance, so switching back replaces the container with the
     * same object rather than a new one.
     */
    @Override
    @OnClick({R.id.finishorder_tv1, R.id.finishorder_tv2, R.id.finishorder_tv3, R.id.receiveordertitle_back, R.id.receiveordertitle_search, R.id.receiveordertitle_menu})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.finishorder_tv1:
                setTextViewColor(tv1);
                fm.beginTransaction().replace(R.id.finishorder_flayout, normalOrder).commit();
                break;
            case R.id.finishorder_tv2:
                setTextViewColor(tv2);
                fm.beginTransaction().replace(R.id.finishorder_flayout, tmallOrder).commit();
                break;
            case R.id.finishorder_tv3:
                setTextViewColor(tv3);
                fm.beginTransaction().replace(R.id.finishorder_flayout, compensateOrder).commit();
                break;
            case R.id.receiveordertitle_back:
                finish();
                break;
            case R.id.receiveordertitle_search:
                Intent intent = new Intent(FinisOrderActivity.this, SearchFinishOrder.class);
                // Request code 666; onActivityResult checks neither the request code nor the
                // result code.
                startActivityForResult(intent, 666);
                break;
            case R.id.receiveordertitle_menu:
                Intent intent2 = new Intent(FinisOrderActivity.this, WorkerInfoAcitivity.class);
                startActivity(intent2);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // When no data comes back, this call throws and the catch only prints the trace,
            // leaving the current tab as it was.
            int position = data.getExtras().getInt("position");
            // Position 1 selects the normal tab and 2 the Tmall tab, each with a new fragment
            // instance so its list is built again; 0 or any other value changes nothing.
            if (position != 0) {
                switch (position) {
                    case 1:
                        setTextViewColor(tv1);
                        normalOrder = new NormalOrder();
                        fm.beginTransaction().replace(R.id.finishorder_flayout, normalOrder).commit();
                        break;
                    case 2:
                        setTextViewColor(tv2);
                        tmallOrder = new TmallOrder();
                        fm.beginTransaction().replace(R.id.finishorder_flayout, tmallOrder).commit();
                        break;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * All three labels are reset to black and then the given one is set to the title color, so
     * exactly one tab looks selected.
     */
    private void setTextViewColor(TextView textView) {
        try {
            tv1.setTextColor(ContextCompat.getColor(FinisOrderActivity.this, R.color.black));
            tv2.setTextColor(ContextCompat.getColor(FinisOrderActivity.this, R.color.black));
            tv3.setTextColor(ContextCompat.getColor(FinisOrderActivity.this, R.color.black));
            textView.setTextColor(ContextCompat.getColor(FinisOrderActivity.this, R.color.title_background));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onArticleSelected(Bundle bundle, Fragment fragment) {
        try {
            int position = bundle.getInt("position");
            if (fragment instanceof NormalOrder && position == 0) {
                Intent intent = new Intent(this, ReceiveOrderDetailsActivity.class);
                bundle.putInt("orderstate", 1);
                intent.putExtras(bundle);
                startActivity(intent);
            } else if (fragment instanceof TmallOrder && position == 0) {
                Intent intent = new Intent(this, ReceiveOrderDetailsActivity.class);
                bundle.putInt("orderstate", 1);
                intent.putExtras(bundle);
                startActivity(intent);
            } else if (fragment instanceof CompensateOrder && position == 0) {
                Intent intent = new Intent(this, ReceiveOrderDetailsActivity.class);
                bundle.putInt("orderstate", 1);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding releases the ButterKnife view references held by this activity.
        if (bind != null) {
            bind.unbind();
        }
    }
}
