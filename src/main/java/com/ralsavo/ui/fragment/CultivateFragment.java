/*
 * Shows a fixed four-entry menu in a non-scrolling list and reports the tapped entry's label to
 * the host activity. onAttach stores the host as mCallback, the first onCreateView inflates the
 * layout and fills the list, and onItemClick sends the tapped label under the key "item".
 */
package com.ralsavo.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.ralsavo.adapter.CultivateAdapter;
import com.ralsavo.lgbb.R;
import com.ralsavo.widget.NoScrollListView;

import java.util.ArrayList;
import java.util.List;

public class CultivateFragment extends BaseFragment implements AdapterView.OnItemClickListener{


    private Activity activity;
    private NoScrollListView mNoScrollListView;
    private List<String> list;
    private View view;

    /**
     * The inflated view is kept in a field and reused; later calls only detach it from its old
     * parent, because Android will not add a view that already has a parent.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        } else {
            view = inflater.inflate(R.layout.fragment_cultivate, null);
            // An existing activity reference is kept unless that activity is finishing, in which
            // case the current host replaces it.
            if (activity == null || activity.isFinishing()) {
                activity = getActivity();
            }
            IniteView();
            setListener();
        }
        return view;
    }


    private void IniteView(){
        mNoScrollListView = (NoScrollListView) view.findViewById(R.id.cultivate_listview);
        list = new ArrayList<>();
        list.add("资料预览");
        list.add("题库试做");
        list.add("考试");
        list.add("更多选项");
        // The adapter shows the same list that onItemClick indexes, so a tapped position maps
        // straight to its label.
        CultivateAdapter mCultivateAdapter = new CultivateAdapter(activity, list);
        mNoScrollListView.setAdapter(mCultivateAdapter);
    }


    private void setListener(){
        mNoScrollListView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        bundle.putString("item",list.get(position));
        mCallback.onArticleSelected(bundle,this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mCallback = (OnHeadlineSelectedListener) activity;
    }
}
