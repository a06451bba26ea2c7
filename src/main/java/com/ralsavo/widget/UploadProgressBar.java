/*
 * A circular upload progress display built from a counter text, a total label and a
 * CircleProgressBar inflated from a layout. setProgressBarNum updates the counter at once, scales
 * the count into a Bundle and posts it to the internal handler. The handler then calls
 * startAnimator to move the bar.
 */
package com.ralsavo.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsavo.lgbb.R;

public class UploadProgressBar extends RelativeLayout {

    Context context;
    private CircleProgressBar mAbProgressBar;
    private int progress = 0;
    private int max;
    private TextView numberText,maxText;

    public UploadProgressBar(Context context, int max) {
        this(context, null, max);
    }

    public UploadProgressBar(Context context, AttributeSet attrs, int max) {
        super(context, attrs);
        this.context = context;
        this.max = max;

        View view = LayoutInflater.from(context).inflate(R.layout.progressbar_title, null);
        mAbProgressBar= (CircleProgressBar) view.findViewById(R.id.circleProgressBar);
        numberText= (TextView) view.findViewById(R.id.numberText);
        maxText= (TextView) view.findViewById(R.id.maxText);

        numberText.setText("0");
        // The total label is a fixed prefix followed by max; it is set once here and never
        // updated.
        maxText.setText("总共  "+String.valueOf(max));
        mAbProgressBar.setMax(max);
        mAbProgressBar.setProgress(progress);
        addView(view);
    }

    public void startAnimator(int progress){
        // Start and end are both progress*3, so the animator holds the bar's progress property at
        // that value for 800 ms instead of sweeping from its current value; for example, 60 gives
        // 180.
        ObjectAnimator anim = ObjectAnimator.ofInt(mAbProgressBar, "progress", progress*3, progress*3);
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        anim.setDuration(800);
        anim.start();
    }
    /**
     * Created with no Looper argument, so it runs on the thread that builds this view;
     * handleMessage reads back the progressnum value that setProgressBarNum put in the bundle.
     */
    Handler handle=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(msg.getData()!=null){
                startAnimator(msg.getData().getInt("progressnum"));}
        }
    };

    public void setProgressBarNum(int num) {

        // The counter text changes right away, while the bar changes only when the posted message
        // is handled.
        numberText.setText(num+"");
        Message msg = new Message();
        Bundle data=new Bundle();
        // Scales num to a 0..120 range of max with integer division; for example, num 3 of max 8
        // gives 360/8 = 45, which startAnimator turns into 135, and a max of 0 yields 0 instead of
        // dividing by zero.
        data.putInt("progressnum",max == 0 ? 0 : 120*num/max);
        msg.setData(data);
        handle.sendMessage(msg);

    }
}
