/*
 * Shows a paged list of income records from a result passed in the launching intent, and lets the
 * user search a date range to replace that result. The full record list is kept in allresult and
 * is revealed 20 at a time into mDatas, which backs the RecyclerView adapter. The first slice
 * loads on the first window focus. Further slices load when scrolling stops at the bottom, and
 * pull-to-refresh goes back to the first slice. A search goes through WalletPresenter, whose
 * callback setAllInComeInfo swaps in the new result and restarts paging from slice zero.
 */
package com.ralsavo.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ralsavo.app.MyApp;
import com.ralsavo.baseadapter.RecyclerAdapter;
import com.ralsavo.baseadapter.RecyclerViewHolder;
import com.ralsavo.util.Constant;
import com.ralsavo.entity.AllInComeBean;
import com.ralsavo.entity.AllInComeResult;
import com.ralsavo.lgbb.R;
import com.ralsavo.mvp.presenter.WalletPresenter;
import com.ralsavo.mvp.view.IAllIncomeView;
import com.ralsavo.util.NoTitle;
import com.ralsavo.util.T;
import com.ralsavo.util.timedialog.ScreenInfo;
import com.ralsavo.util.timedialog.WheelMain;
import com.ralsavo.widget.AlertDialog;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AllIncomeActivity extends Activity implements View.OnClickListener, IAllIncomeView, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.allincome_recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.allincome_refreshlayout)
    SwipeRefreshLayout refreshlayout;
    private RecyclerAdapter<AllInComeBean> adapter;
    private LinearLayoutManager manager;
    /**
     * Guards the search button so only one request is in flight; it is cleared again by either
     * presenter callback, or at once when no request is sent.
     */
    private boolean touch = true;
    /**
     * Set on the first window focus so the initial slice is loaded only once, not on every focus
     * regain.
     */
    private boolean isload = false;
    /**
     * Zero-based index of the latest 20-record slice appended to mDatas.
     */
    private int page=0;
    /**
     * The rows on screen; the adapter holds this exact list, so replacing it also needs a new
     * adapter (see setAllInComeInfo).
     */
    private List<AllInComeBean> mDatas;
    /**
     * Complete result set that setInfoToView slices from; null or empty means nothing is shown.
     */
    private AllInComeResult allresult;
    private Unbinder bind;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.wallet_date)
    TextView walletDate;
    @BindView(R.id.wallet_time)
    TextView walletTime;
    @BindView(R.id.wallet_search)
    Button walletSearch;
    private WalletPresenter mWalletPresenter;
    @BindView(R.id.wtf)
    ImageView wtf;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.title_person)
    FrameLayout titlePerson;
    //起始时间
    private long startime;
    //结束时间
    private long stoptime;
    //格式化数字
    private DecimalFormat df;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_allincome);
        bind = ButterKnife.bind(this);
        NoTitle.setTranslucentStatus(this);
        NoTitle.setStatusPadding(this, (ViewGroup) findViewById(R.id.allincome_llayout));
        // The extra may be absent in the Bundle, giving null here, which setInfoToView handles as
        // an empty result.
        allresult= (AllInComeResult) getIntent().getExtras().getSerializable("allresult");
        mDatas=new ArrayList<>();
        // Always two decimal places with at least one integer digit, e.g. 5 becomes "5.00" and 0.5
        // becomes "0.50".
        df=new DecimalFormat( "######0.00");
        mWalletPresenter=new WalletPresenter(this);
        InitView();
    }

    private void InitView() {
        back.setVisibility(View.VISIBLE);
        wtf.setVisibility(View.VISIBLE);
        title.setText(R.string.allincome_title);
        refreshlayout.setOnRefreshListener(this);
        manager=new LinearLayoutManager(this);
        recyclerview.setLayoutManager(manager);
        recyclerview.setItemAnimator(new DefaultItemAnimator());
        // Loads the next slice when scrolling settles with the last item visible; firing only on
        // SCROLL_STATE_IDLE avoids loading repeatedly during a fling.
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int lastVisiblePosition = manager.findLastVisibleItemPosition();
                    if (lastVisiblePosition >= manager.getItemCount() - 1) {
                        page++;
                        setInfoToView();
                    }
                }
            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The list is filled here rather than in onCreate, and isload keeps later focus changes
        // from appending the first slice again.
        if (hasFocus && !isload) {
            isload = true;
            setInfoToView();
        }
    }

    /**
     * Appends slice number page of allresult to mDatas, clearing first when page is 0. With 45
     * records, page 0 adds indices 0 to 19, page 1 adds 20 to 39 (45 - 20 = 25 is still at least
     * 20), and page 2 adds 40 to 44 through the shorter branch. With 12 records, page 0 adds 0 to
     * 11 through the last branch. Any exception is printed and the list keeps whatever was added
     * before it.
     */
    private void setInfoToView() {
        try {
            // Page 0 means a fresh start (first load, refresh or new search), so earlier rows are
            // dropped instead of being duplicated.
            if (page==0){
                mDatas.clear();
            }
            int nowpage=page+1;
            if (allresult!=null&&allresult.getResult()!=null&&allresult.getResult().size()>0){
                // Slice size used by every branch below.
                int size=20;
                if (allresult.getResult().size()>=size){
                    if ((allresult.getResult().size()-(page*size))>=size){
                        for (int i=page*size;i<nowpage*size;i++){
                            mDatas.add(allresult.getResult().get(i));
                        }
                    }else{
                        for (int i=page*size;i<allresult.getResult().size();i++){
                            mDatas.add(allresult.getResult().get(i));
                        }
                    }
                }else {
                    for (int i=page*size;i<allresult.getResult().size();i++){
                        mDatas.add(allresult.getResult().get(i));
                    }
                }
                // The adapter is built once over mDatas; later calls only append to that same list
                // and notify it.
                if (adapter==null){
                    adapter=new RecyclerAdapter<AllInComeBean>(this,R.layout.adapter_allincome,mDatas) {
                        @Override
                        public void convert(RecyclerViewHolder holder, AllInComeBean Item, int position) {
                            TextView ordernum= (TextView) holder.getView(R.id.adapter_allincome_ordernum);
                            TextView time= (TextView) holder.getView(R.id.adapter_allincome_time);
                            TextView income= (TextView) holder.getView(R.id.adapter_allincome_income);
                            // The "LGBB" marker is stripped from the code for display, and the
                            // source name, when present, goes on its own line above it.
                            String code=Item.getCode();
                            if (Item.getWa_thesourcename()==null){
                                ordernum.setText(code.replaceAll("LGBB",""));
                            }else{
                                ordernum.setText(Item.getWa_thesourcename()+"\n"+code.replaceAll("LGBB",""));
                            }
                            time.setText(Item.getTime());
                            // The amount is formatted with df and followed by a currency suffix.
                            income.setText(df.format(Item.getMoney())+"元");
                        }
                    };
                    recyclerview.setAdapter(adapter);
                }else{
                    adapter.notifyDataSetChanged();
                }
                refreshlayout.setRefreshing(false);
            }else{
                refreshlayout.setRefreshing(false);
                if (page>0){
                    page--;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @OnClick({R.id.wallet_date, R.id.wallet_time, R.id.wallet_search, R.id.back,R.id.title_person})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.wallet_date:
                setdate(walletDate);
                break;
            case R.id.wallet_time:
                setdate(walletTime);
                break;
            case R.id.wallet_search:
                // Both dates must be chosen before searching; each missing one gets its own toast.
                if (TextUtils.isEmpty(walletDate.getText())){
                    Toast.makeText(this,"请选择开始时间",Toast.LENGTH_SHORT).show();
                    return;
                }

                if (TextUtils.isEmpty(walletTime.getText())){
                    Toast.makeText(this,"请选择结束时间",Toast.LENGTH_SHORT).show();
                    return;
                }

                if (touch){
                    touch=false;
                    // Equal start and end days pass, since both hold midnight of the chosen day
                    // and their difference is 0.
                    if (stoptime-startime>=0) {
                        if (MyApp.isNetworkConnected(this)) {
                            MyApp.getInstance().startProgressDialog(this);
                            // The day-only texts are widened to a whole-day range, from 00:00:00
                            // of the start day to 23:59:59 of the end day.
                            mWalletPresenter.getSearchAllInCome(MyApp.worker.getWechatid(), walletDate.getText().toString()+" 00:00:00", walletTime.getText().toString()+" 23:59:59", 0, 10);
                        }else{
                            // No request goes out offline, so the guard is released here;
                            // otherwise no callback would ever release it.
                            touch=true;
                        }
                    }else {
                        touch=true;
                        Toast.makeText(this,"结束时间需大于开始时间",Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.back:
                finish();
                break;
            case R.id.title_person:
                new AlertDialog(this).builder().setTitle("提示")
                        .setMsg("如有疑问，请拨打账单校对热线\n咨询电话:0000-00000000")
                        .setNegativeButton("立即拨打", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(Constant.FINANCETEL));
                                // The call is started only if CALL_PHONE is already granted;
                                // otherwise tapping the button does nothing.
                                if (ActivityCompat.checkSelfPermission(AllIncomeActivity.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                                    startActivity(intent);
                                }
                            }
                        })
                        .setPositiveButton("取消", new View.OnClickListener(){

                            @Override
                            public void onClick(View v) {

                            }
                        })
                        .show();
                break;
        }
    }

    /**
     * Opens a date wheel preset to today and, on confirm, writes the picked date into tv and
     * records its millisecond value as the start or end bound.
     */
    private void setdate(final TextView tv) {
        View timepickerview = LayoutInflater.from(this).inflate(R.layout.timepicker, null);
        ScreenInfo screenInfo = new ScreenInfo(this);
        final WheelMain wheelMain = new WheelMain(timepickerview);
        wheelMain.screenheight = screenInfo.getHeight();
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        wheelMain.initDateTimePicker(year, month, day);
        new AlertDialog(this).builder().setTitle("请选择下次服务的日期").setView(timepickerview)
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tv.setText(wheelMain.getTime());
                        // Identity comparison decides which bound to store, so tv must be one of
                        // the two bound date views.
                        if (tv==walletDate) {
                            startime=DateToLong(StringToDate(wheelMain.getTime()));
                        }else if (tv==walletTime) {
                            stoptime=DateToLong(StringToDate(wheelMain.getTime()));
                        }
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }).show();
    }

    /**
     * Parses a "yyyy-MM-dd" text to midnight in the default time zone; it returns null when
     * parsing fails.
     */
    private Date StringToDate(String dateStr) {
        Date dt = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            dt = sdf.parse(dateStr);
            System.out.println("时间:" + dt.toString());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dt;
    }

    private long DateToLong(Date date){
        return date.getTime();
    }

    @Override
    public void setAllInComeInfo(AllInComeResult result) {
        MyApp.getInstance().stopProgressDialog();
        touch=true;
        if (result!=null&&result.getResult()!=null&&result.getResult().size()>0){
            allresult=result;
            // A fresh list plus a null adapter makes setInfoToView build a new adapter bound to
            // the new list, because the old adapter still holds the old one.
            mDatas=new ArrayList<>();
            adapter=null;
            page=0;
            setInfoToView();
        }else{
            T.hint(AllIncomeActivity.this,"未查询到记录");
        }
    }

    @Override
    public void CallBackErr(Throwable throwable) {
        MyApp.getInstance().stopProgressDialog();
        touch=true;
        Log.i("oy","历史进账页面异常:"+throwable.getMessage());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bind!=null) {
            bind.unbind();
        }
    }

    @Override
    public void onRefresh() {
        page=0;
        setInfoToView();
    }
}
