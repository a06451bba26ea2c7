/*
 * Shows a list of skills the user can toggle and returns the chosen names to the caller. onCreate
 * reads the current selection and the caller's class from the intent and makes item taps change
 * selection in SkillAdapter. onResume picks which skill list to show. back() puts the adapter's
 * selection on a RESULT_OK intent and closes.
 */
package com.alibaba.sdk.android.msf.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.sdk.android.msf.adapter.SkillAdapter;
import com.alibaba.sdk.android.msf.common.db.PreHandler;
import com.alibaba.sdk.android.util.ResourceUtils;

public class SkillActivity extends BaseActivity {
	private String TAG=SkillActivity.class.getSimpleName();
	private ListView	listv;
	private SkillAdapter skilladapter;
	private String[] selectname=new String[]{};
	/**
	 * Built-in list, shown only when no skill string is stored and no selection was passed in.
	 */
	private String[] skills={"送货入户","家具安装","建材安装","装修项目经理","设计师","装修项目监理"};

	/**
	 * Class placed on the result intent; it stays RegisterActivity when the caller sends none.
	 */
	private  Class tagclass=RegisterActivity.class;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);  //设置无标题
		setContentView(ResourceUtils.getRLayout("msf_activity_skill"));
		Intent intent=getIntent();
		if(intent!=null){
			if(intent.hasExtra("select")){
				selectname=intent.getStringArrayExtra("select");
			}
			if(intent.hasExtra("class")){
				tagclass=(Class)intent.getSerializableExtra("class");
			}
		}
		hideTranslucent();
		initProgressDialog();
		initTitleView();
		 listv=(ListView) findViewById(ResourceUtils.getRId("list_v"));
		 skilladapter=new SkillAdapter(this);
			listv.setAdapter(skilladapter);
			listv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> adapter, View v, int position,
						long id) {
					// Changes the tapped row's selection in the adapter, then redraws the list.
					skilladapter.changeItemSelect(position);
					skilladapter.notifyDataSetChanged();
				}
			});
		
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The server's comma-separated list saved by PreHandler wins, e.g. "x,y" shows two rows;
		// otherwise the incoming selection is shown, and the built-in list is the last fallback.
		String skill = PreHandler.getSkill(this);
		if(skill!=null&&!"".equals(skill.trim())){
			skills=skill.split(",");
		}else if(selectname!=null&&selectname.length>0){
			skills=selectname;
		}
		skilladapter.initMap(skills,selectname);
		skilladapter.notifyDataSetChanged();
	}

	@Override
	protected void back() {
		try{
			// If reading the selection throws, the error is logged and the activity still closes
			// with no result set, so the caller sees RESULT_CANCELED.
			selectname=skilladapter.getSelectItem();
			Intent intent =new Intent(this, tagclass);
			intent.putExtra("select", selectname);
			setResult(RESULT_OK, intent);
		}catch (Exception e){
			Log.e(TAG,"",e);
		}
		finish();
		overridePendingTransition(-1, -1);
	}

	private void initTitleView(){
		Button leftBtn = (Button)findViewById(ResourceUtils.getRId("msf_button_back"));
		leftBtn.setVisibility(View.VISIBLE);
		leftBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				back();
			}
		});
		TextView titleView = (TextView)findViewById(ResourceUtils.getRId("msf_top_title"));
		titleView.setText(ResourceUtils.getString("register_skill"));
	}
}
