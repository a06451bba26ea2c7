/*
 * Multi-select list panel. The constructor clears isCheck on every item of the passed list,
 * changing the caller's objects, and shows them through MoreChoiceAdapter. Tapping an item toggles
 * its flag and adds it to or removes it from addlist. Commit hands addlist, or null when nothing
 * is chosen, to the MoreChoiceListener, then sends what=0 to the handler.
 */
package com.ralsavo.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsavo.adapter.MoreChoiceAdapter;
import com.ralsavo.entity.WorkerChoiceType;
import com.ralsavo.lgbb.R;

import java.util.ArrayList;
import java.util.List;

public class MoreChoiceDialog extends RelativeLayout implements View.OnClickListener,AdapterView.OnItemClickListener {
	private String titlestr;
	Context context;
	private TextView title;
	private Button bt;
	private List<WorkerChoiceType> list;
	private List<WorkerChoiceType> addlist;
	private MoreChoiceAdapter adapter;
	private Handler handler;
	private NoScrollListView listView;
	private MoreChoiceListener listener;
	public MoreChoiceDialog(Context context,String titlestr,List<WorkerChoiceType> list,Handler handler) {
		this(context,null,titlestr,list,handler);
	}

	public MoreChoiceDialog(Context context, AttributeSet attrs,String titlestr,List<WorkerChoiceType> list,Handler handler) {
		super(context, attrs);
		this.context=context;
		this.titlestr=titlestr;
		this.handler=handler;
		this.list=list;
		// The flags are reset on the shared objects, so earlier selections are cleared each time a
		// panel is built from the list.
		for (int i = 0; i < list.size(); i++) {
			this.list.get(i).setIsCheck(false);
		}
		View view=LayoutInflater.from(context).inflate(R.layout.morechoicedialog_title, null);
		title=(TextView) view.findViewById(R.id.morechoicetype_title);
		listView=(NoScrollListView) view.findViewById(R.id.morechoicetype_listview);
		addlist=new ArrayList<WorkerChoiceType>();
		bt=(Button) view.findViewById(R.id.morechoicetype_commit);
		adapter=new MoreChoiceAdapter(context, list);
		listView.setAdapter(adapter); 
		listView.setOnItemClickListener(this);
		title.setText(titlestr);
		bt.setOnClickListener(this);
		addView(view);
	}
	
   /**
    * Must be called before commit is tapped, since onClick calls the listener without a null
    * check.
    */
   public void setListener(MoreChoiceListener listener) {
	    this.listener = listener; 
	}
   
   public interface MoreChoiceListener  {
	  public void MoreChenk(List<WorkerChoiceType> list);
   }
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.morechoicetype_commit:
			// An empty selection is reported as null, not as an empty list. The same addlist
			// object is passed, so later taps keep changing it.
			if (addlist!=null&&addlist.size()>0) {
				listener.MoreChenk(addlist);
			}else {
				listener.MoreChenk(null);
				
			}
			handler.sendEmptyMessage(0);
			break;

		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Tapping a checked item unchecks it; tapping an unchecked item checks it and adds it.
		if (list.get(position).isCheck()) {
			list.get(position).setIsCheck(false);
			for (int i = 0; i < addlist.size(); i++) {
				// Removal matches items by name, not by identity.
				if (list.get(position).getName().equals(addlist.get(i).getName())) {
					addlist.remove(i);
				}
			}
		}else {
			// Items are kept in tap order; for example, tapping A, B, A leaves [B].
			addlist.add(list.get(position));
			list.get(position).setIsCheck(true);
		}
		// Redraws the rows so that the checked state shows.
		adapter.notifyDataSetChanged();
		
	}

}
