/*
 * Shows a worker's wallet: today's income list and total, the all-time income total and the
 * balance, plus buttons that open other screens through the host activity. On each resume the
 * fragment chains three presenter requests: today's income, then all income, then the balance.
 * Each result callback stores its data in a field and posts a message to handler, and that handler
 * case issues the next request. The withdraw button starts a separate chain: the server date goes
 * through dateHandler, and only on allowed days is a worker lookup made, whose result picks which
 * screen opens. Both handlers run on the thread that builds the fragment, and the callbacks touch
 * views only through them.
 */
package com.ralsavo.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.ralsavo.adapter.WalletAdapter;
import com.ralsavo.app.MyApp;
import com.ralsavo.entity.AllInComeResult;
import com.ralsavo.entity.Balance;
import com.ralsavo.entity.InComeResult;
import com.ralsavo.entity.UpDateWorkerInfo;
import com.ralsavo.lgbb.R;
import com.ralsavo.presenter.WalletPresenter;
import com.ralsavo.util.T;
import com.ralsavo.view.IWalletFragmentView;
import com.ralsavo.widget.AlertDialog;
import com.ralsavo.widget.NoScrollListView;

import java.text.DecimalFormat;

/**
 * Each presenter callback below writes its result into a field before posting a message, and the
 * handler reads that field, so the field must be set first.
 */
public class WalletFragment extends BaseFragment implements OnClickListener,
        IWalletFragmentView {

    private View view;
    private Activity activity;
    private Button moreincome, takemoney;
    private NoScrollListView mNoScrollListView;
    private WalletAdapter adapter;
    private TextView incometoday;
    private TextView allincome;
    /**
     * Running totals that handler cases 0 and 1 add into; onResume sets both to zero before each
     * refresh.
     */
    private double incometodaynum = 0;
    private double allincomenum = 0;
    private WalletPresenter mWalletPresenter;
    /**
     * These start as empty objects so that the more-income button can pass allresult before the
     * first fetch completes; the presenter callbacks replace them.
     */
    private InComeResult result;
    private AllInComeResult allresult;
    private TextView setting;
    private String servicetime;
    private TextView wallet_yue;
    /**
     * Holds the last balance response: case 99 displays it, case 100 reads its error text and case
     * 3 takes the withdrawable amount from it.
     */
    private Balance balance;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view is inflated once and kept when the fragment's view is re-created; a kept view
        // still attached to an old container must be detached first, since a View can have only
        // one parent and adding it again would throw.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        } else {
            view = inflater.inflate(R.layout.fragment_wallet, null);
            // This field is set only here, and only when it is absent or its activity is
            // finishing; every toast, dialog and adapter in the fragment uses it.
            if (activity == null || activity.isFinishing()) {
                activity = getActivity();
            }
            InitView();
            setListener();
        }
        return view;
    }

    private void InitView() {
        moreincome = (Button) view.findViewById(R.id.wallet_seemoreincome);
        takemoney = (Button) view.findViewById(R.id.wallet_takemoney);
        mNoScrollListView = (NoScrollListView) view
                .findViewById(R.id.wallet_listview);
        incometoday = (TextView) view.findViewById(R.id.wallet_todayincome);
        allincome = (TextView) view.findViewById(R.id.wallet_allincome);
        setting = (TextView) view.findViewById(R.id.wallet_setting);
        wallet_yue = (TextView) view.findViewById(R.id.wallet_yue);
        result = new InComeResult();
        allresult = new AllInComeResult();
        // The presenter receives this fragment as its view and reports back through the interface
        // methods below.
        mWalletPresenter = new WalletPresenter(this);
    }

    private void setListener() {
        moreincome.setOnClickListener(this);
        setting.setOnClickListener(this);
        takemoney.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Without this reset every resume would add the new amounts on top of the previous
            // totals.
            allincomenum = 0;
            incometodaynum = 0;
            if (MyApp.isNetworkConnected(activity)) {
                MyApp.getInstance().startProgressDialog(activity);
                // Starts the refresh chain; the progress dialog opened here is stopped at the top
                // of the first handler message, so the later requests in the chain run without it.
                mWalletPresenter.getInComeToDay(MyApp.worker.getWechatid());
            } else {
                T.hint(activity, "网络异常,请稍后再试...");
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onClick(View v) {
        try {
            Bundle bundle = new Bundle();
            switch (v.getId()) {
                case R.id.wallet_setting:
                    // The position value tells the host which screen to open: 1 here, 0 for more
                    // income, and 2 or 3 from the withdraw chain.
                    bundle.putInt("position", 1);
                    mCallback.onArticleSelected(bundle, this);
                    break;
                case R.id.wallet_seemoreincome:
                    bundle.putInt("position", 0);
                    // Passes whatever allresult holds at this moment, which is the empty
                    // placeholder if all-income data has not arrived yet.
                    bundle.putSerializable("allresult", allresult);
                    mCallback.onArticleSelected(bundle, this);
                    break;
                case R.id.wallet_takemoney:
                    if (MyApp.isNetworkConnected(activity)) {
                        MyApp.getInstance().startProgressDialog(activity);
                        // A withdrawal first asks the presenter for the server date; the answer
                        // comes back through getDates(String).
                        mWalletPresenter.getDates();
                    } else {
                        T.hint(activity, "网络异常,请稍后再试...");
                    }
                    break;
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must implement OnHeadlineSelectedListener, otherwise this cast throws
        // ClassCastException when the fragment attaches.
        mCallback = (OnHeadlineSelectedListener) activity;
    }

    @Override
    public void InComeToDayInfoToView(InComeResult result) {
        try {
            this.result = result;
            if (result != null) {
                // A null result still posts a message (case 4), so the progress dialog is stopped
                // and a network-error hint is shown.
                handler.sendEmptyMessage(0);
            } else {
                handler.sendEmptyMessage(4);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Created with no Looper argument, so it binds to the Looper of the thread that constructs the
     * fragment and runs every case there, where views may be updated.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                Bundle bundle = new Bundle();
                // Formats with at least one integer digit and exactly two decimals: 8.2 becomes
                // 8.20 and 0 becomes 0.00.
                DecimalFormat df = new DecimalFormat("######0.00");
                MyApp.getInstance().stopProgressDialog();
                switch (msg.what) {
                    case 0:
                        // An empty or missing list leaves the adapter and today's total untouched,
                        // but the chain still goes on to the all-income request.
                        if (result != null && result.getResult() != null
                                && result.getResult().size() > 0) {
                            adapter = new WalletAdapter(activity,
                                    result.getResult());
                            mNoScrollListView.setAdapter(adapter);
                            for (int i = 0; i < result.getResult().size(); i++) {
                                // Only positive amounts count toward today's total; for amounts
                                // 3.2, -1 and 5 the sum is 8.2, shown as 8.20元.
                                if (result.getResult().get(i).getMoney() > 0) {
                                    incometodaynum += result.getResult().get(i)
                                            .getMoney();
                                }
                            }
                            incometoday.setText(df.format(incometodaynum) + "元");
                        }
                        if (MyApp.isNetworkConnected(activity)) {
                            mWalletPresenter.getAllInComeInfo(MyApp.worker.getWechatid());
                        } else {
                            T.hint(activity, "网络异常,请稍后再试...");
                        }
                        break;
                    case 1:
                        // Unlike case 0, every amount is summed here, negatives included, so the
                        // same 3.2, -1 and 5 give 7.2, shown as 7.20元. AllInComeInfoToView posts
                        // this case only when the list is non-null.
                        for (int j = 0; j < allresult.getResult().size(); j++) {
                            allincomenum += allresult.getResult().get(j).getMoney();
                        }
                        allincome.setText(df.format(allincomenum) + "元");
                        if (MyApp.isNetworkConnected(activity)) {
                            // Last request of the chain; its answer arrives through Balance.
                            mWalletPresenter.getBalance(MyApp.worker.getWechatid());
                        } else {
                            T.hint(activity, "网络异常,请稍后再试...");
                        }
                        break;
                    case 2:
                        // Case 2 is posted when the fetched worker has no bank number, and the
                        // host is told to open position 3.
                        MyApp.getInstance().stopProgressDialog();
                        bundle.putInt("position", 3);
                        mCallback.onArticleSelected(bundle, WalletFragment.this);
                        break;
                    case 3:
                        MyApp.getInstance().stopProgressDialog();
                        bundle.putInt("position", 2);
                        if (balance != null && balance.getResult() != null && balance.getResult().size() > 0) {
                            // Rounds the balance to two decimals through its text form before
                            // storing it app-wide, so 10.456 is kept as 10.46.
                            MyApp.availablemoney = Double.parseDouble(df.format(balance.getResult().get(0).getBalance()));
                        }
                        mCallback.onArticleSelected(bundle, WalletFragment.this);
                        break;
                    case 4:
                        T.hint(activity, "网络异常,请稍后再试...");
                        break;
                    // Case 99 follows a balance whose error code is 0; the amount is shown only if
                    // the result list has an entry.
                    case 99:
                        if (balance != null && balance.getResult() != null && balance.getResult().size() > 0) {
                            wallet_yue.setText(df.format(balance.getResult().get(0).getBalance()) + "元");
                        }
                        break;
                    // Case 100 covers a null balance or a non-zero error code; a toast appears
                    // only when an error message is present.
                    case 100:
                        if (balance != null && balance.getErrmsg() != null && !"".equals(balance.getErrmsg())) {
                            Toast.makeText(activity, balance.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }
                        break;
                }
            } catch (Exception e) {
            }
        }
    };

    @Override
    public void AllInComeInfoToView(AllInComeResult allresult) {
        try {
            if (allresult != null && allresult.getResult() != null) {
                // The field is replaced only on a usable response, so a failed call keeps the
                // previous data for the more-income screen.
                this.allresult = allresult;
                handler.sendEmptyMessage(1);
            } else {
                handler.sendEmptyMessage(4);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void getWorkerInfo(UpDateWorkerInfo worker) {
        try {
            // Only the first result entry is checked, and its bank number counts only if it is
            // non-null and non-empty.
            if (worker != null && worker.getResult() != null && worker.getResult().get(0) != null && worker.getResult().get(0).getBankno() != null && !worker.getResult().get(0).getBankno().equals("")) {
                // Replaces the app-wide worker with the fresh record before case 3 asks the host
                // for position 2, so that screen sees the current details.
                MyApp.worker = worker.getResult().get(0);
                handler.sendEmptyMessage(3);
            } else {
                handler.sendEmptyMessage(2);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void Balance(Balance balance) {
        try {
            this.balance = balance;
            // Error code 0 is the only success; any other code, or a null response, leads to the
            // error toast.
            if (balance != null && balance.getErrcode() == 0) {
                handler.sendEmptyMessage(99);
            } else {
                handler.sendEmptyMessage(100);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void getDates(String servicetime) {
        try {
            // Dates of five characters or fewer, like null or empty ones, are treated as a failed
            // fetch and go to case 1.
            if (servicetime != null && !"".equals(servicetime) && servicetime.length() > 5) {
                this.servicetime = servicetime;
                dateHandler.sendEmptyMessage(0);
            } else {
                dateHandler.sendEmptyMessage(1);
            }
        } catch (Exception e) {
        }
    }

    private Handler dateHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                // The dialog opened by the withdraw click is stopped first in both cases; an
                // allowed day opens a new one for the worker lookup.
                MyApp.getInstance().stopProgressDialog();
                switch (msg.what) {
                    case 0:
                        // withdrawals are only allowed on days whose last digit is 8
                        String ri = servicetime.substring(servicetime.length() - 1, servicetime.length());
                        // Only the final character is read, so a date ending in 18 or 28 passes
                        // and one ending in 17 does not. A non-digit final character makes
                        // parseInt throw, and the catch below absorbs it.
                        if (Integer.parseInt(ri) == 8) {
                            if (MyApp.isNetworkConnected(activity)) {
                                MyApp.getInstance().startProgressDialog(activity);
                                mWalletPresenter.getWorker2(MyApp.worker.getWechatid());
                            } else {
                                MyApp.getInstance().stopProgressDialog();
                                T.hint(activity, "网络异常,请稍后再试...");
                            }
                        } else {
                            // On any other day a dialog states the withdrawal days; its button
                            // listener does nothing further.
                            new AlertDialog(activity)
                                    .builder()
                                    .setMsg("提现时间:每月8、18、28日为提款日,给您带来的不便深表歉意")
                                    .setPositiveButton("知道了", new OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                        }
                                    }).show();
                        }
                        break;
                    case 1:
                        T.hint(activity, "网络异常,请稍后再试...");
                        break;
                }
            } catch (Exception e) {
            }
        }
    };
}
