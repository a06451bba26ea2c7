package com.ralsavo.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * 所有页面碎片的基类，通过OnHeadlineSelectedListener把跳转交给宿主Activity处理
 */
public class BaseFragment extends Fragment {

    protected OnHeadlineSelectedListener mCallback;

    public interface OnHeadlineSelectedListener {
        void onArticleSelected(Bundle bundle, Fragment fragment);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof OnHeadlineSelectedListener) {
            mCallback = (OnHeadlineSelectedListener) activity;
        }
    }
}
