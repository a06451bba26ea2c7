/*
 * Shows the phone's contacts that have a phone number in a checkable list. The user can filter the
 * list by typed characters, toggle select-all, and send an SMS invitation carrying the worker id
 * to each checked contact. onCreate binds the views and starts an asynchronous query on the phone
 * data table. onQueryComplete builds list and backuplist from the same ContactBean objects, so a
 * check mark set in a filtered view is also set in the full list. checknum counts checked rows and
 * setBlayoutImg applies it; sending runs on a background thread that reports back through
 * msgHandler.
 */
package com.ralsavo.ui.activity;

import android.app.Activity;
import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.telephony.SmsManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralsavo.app.MyApp;
import com.ralsavo.lgbb.R;
import com.ralsavo.util.NoTitle;
import com.ralsavo.util.T;
import com.ralsavo.util.maillist.ContactBean;
import com.ralsavo.util.maillist.ContactListAdapter;
import com.ralsavo.util.maillist.QuickAlphabeticBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// 通讯录列表：查找、全选及群发短信邀请
public class MailListActivity extends Activity implements AdapterView.OnItemClickListener, View.OnClickListener{
	
	private ImageView back;
	private ImageView blayoutimg;
	private TextView title;
	private ListView contactList;
	private QuickAlphabeticBar alphabeticBar;
	private ContactListAdapter adapter;
	private AsyncQueryHandler asyncQueryHandler;
	private EditText edit;
	private Button sendMessage;
	
	/**
	 * list is what the ListView shows and is rebuilt by each filter; backuplist keeps every loaded
	 * contact. Both stay null until the query returns a nonempty cursor.
	 */
	private List<ContactBean> list;
	private List<ContactBean> backuplist;
	/**
	 * Maps a contact id to its first accepted bean, so a contact with several numbers appears only
	 * once.
	 */
	private Map<Integer, ContactBean> contactIdMap = null;
	private LinearLayout blayout;
	private int checknum=0;
	/**
	 * True means the next tap on the select-all area checks every visible row; false means it
	 * clears them.
	 */
	private boolean ischeckall=true;
	/**
	 * Per-contact count of matching characters used by Search, reset after each contact.
	 */
	private int success=0;

	TextWatcher mTextWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {}

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void afterTextChanged(Editable s) {
        	
        	// A null list means the contacts query has not produced data yet, so typing does
        	// nothing.
        	if (list!=null&&list.size()>0) {
        		list.clear();
        	}else if (list==null) {
        		return ;
			}
        	
        	if (!TextUtils.isEmpty(edit.getText())) {
        		Search(edit.getText().toString());
        	}else {
        		// Empty text restores every contact; the adapter is rebuilt because Search
        		// replaces it too.
        		list.addAll(backuplist);
				adapter = new ContactListAdapter(MailListActivity.this, list,alphabeticBar);
				contactList.setAdapter(adapter);
			}
        	// Recounts over visible rows only, since the filtered rows may carry earlier checks:
        	// with 3 of 10 checked and a filter showing one of them, checknum becomes 1.
        	checknum=0;
        	for (int i = 0; i < list.size(); i++) {
        		if (list.get(i).isCheck()) {
        			checknum+=1;
        		}
        	}
        	
        }
    };
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.contact_list_view);
		NoTitle.setTranslucentStatus(MailListActivity.this);
		NoTitle.setStatusPadding(MailListActivity.this, (ViewGroup) findViewById(R.id.contact_list_view));
		InitView();	
		// Must follow InitView, which creates the query handler this call uses.
		init();
	}
	
	private void InitView(){
		back = (ImageView)findViewById(R.id.back);
		blayoutimg = (ImageView)findViewById(R.id.contact_blayoutimg);
		title = (TextView)findViewById(R.id.title);
		back.setVisibility(View.VISIBLE);
		title.setText("通知好友");
		contactList = (ListView)findViewById(R.id.contact_list);
		alphabeticBar = (QuickAlphabeticBar) findViewById(R.id.fast_scroller);
		blayout = (LinearLayout) findViewById(R.id.contact_blayout);
		edit =(EditText) findViewById(R.id.contact_edit);
		sendMessage = (Button) findViewById(R.id.contact_sendmessage);

		asyncQueryHandler = new MyAsyncQueryHandler(getContentResolver());
		
		back.setOnClickListener(this);
		blayout.setOnClickListener(this);
		sendMessage.setOnClickListener(this);
		contactList.setOnItemClickListener(this);
		edit.addTextChangedListener(mTextWatcher);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			this.finish();
			break;
		case R.id.contact_blayout:
			if (list!=null&&list.size()>0) {
				if (ischeckall) {
					// Setting the count to the list size sends setBlayoutImg into its all-checked
					// branch, which marks every row; 0 sends it into the branch that clears them.
					checknum=list.size();
					ischeckall=false;
				}else {
					checknum=0;
					ischeckall=true;
				}	
				setBlayoutImg();
			}
			break;
		case R.id.contact_sendmessage:
			if (list!=null&&list.size()>0) {
				StartMessage();//群发短信
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Toggles one row and keeps checknum in step; setBlayoutImg then checks all rows if the
		// count reaches the list size or clears all if it reaches zero.
		if (list.get(position).isCheck()) {
			checknum-=1;
			list.get(position).setIsCheck(false);
		}else {
			checknum+=1;
			list.get(position).setIsCheck(true);
		}
		setBlayoutImg();
	}
	
	/**
	 * Three cases: none, all, or partial. The partial case leaves row flags alone and shows the
	 * unchecked icon.
	 */
	private void setBlayoutImg(){
		if (checknum==0) {
			ischeckall=true;
			for (int i = 0; i <list.size(); i++) {
				list.get(i).setIsCheck(false);
			}
			Glide.with(this).load(R.drawable.select_unpress).into(blayoutimg);
		}else if(checknum==list.size()){
			ischeckall=false;
			for (int i = 0; i <list.size(); i++) {
				list.get(i).setIsCheck(true);
			}
			Glide.with(this).load(R.drawable.select_press).into(blayoutimg);
		}else {
			ischeckall=true;
			Glide.with(this).load(R.drawable.select_unpress).into(blayoutimg);
		}
		adapter.notifyDataSetChanged();
	}
	
	private class MyAsyncQueryHandler extends AsyncQueryHandler {
		public MyAsyncQueryHandler(ContentResolver cr) {
			super(cr);
		}
		@Override
		protected void onQueryComplete(int token, Object cookie, Cursor cursor) {
			// A null or empty cursor leaves list null, so the filter and both buttons do nothing.
			if (cursor != null && cursor.getCount() > 0) {
				contactIdMap = new HashMap<Integer, ContactBean>();
				list = new ArrayList<ContactBean>();
				backuplist = new ArrayList<ContactBean>();
				
				cursor.moveToFirst();
				for (int i = 0; i < cursor.getCount(); i++) {
					cursor.moveToPosition(i);
					// 得到手机号码
					String number = cursor.getString(2);
					// 得到联系人名称
					String name = cursor.getString(1);
					//得到拼音
					String sortKey = cursor.getString(3); 
					//得到联系人ID
					int contactId = cursor.getInt(4);
					//得到联系人头像ID
					Long photoId = cursor.getLong(5);
					//得到联系人查找键
					String lookUpKey = cursor.getString(6); 
					
					// Skips a contact id already taken, an empty number, and a number whose first
					// character is "0".
					if(!contactIdMap.containsKey(contactId) && !TextUtils.isEmpty(number) && !"0".equals(number.substring(0, 1))){
						ContactBean contact = new ContactBean();
						contact.setDesplayName(name == null ? "" : name);
						contact.setPhoneNum(number);
						contact.setSortKey(sortKey);
						contact.setPhotoId(photoId);
						contact.setLookUpKey(lookUpKey);

						// The icon text is the last character of the name, for example "张小明" gives
						// "明"; no name gives "".
						contact.setIcon(TextUtils.isEmpty(name) ? "" : name.substring(name.length()-1,name.length()));
						
						contact.setIsCheck(false);
						list.add(contact);
						backuplist.add(contact);
						contactIdMap.put(contactId, contact);
					}
					
				}
				if (list.size() > 0) {
					setAdapter(list);
				}
			}
			super.onQueryComplete(token, cookie, cursor);
		}

	}
	
	private void init() {
		Uri uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
		String[] projection = {
				"_id", 
				"display_name",
				"data1", 
				"sort_key",
				"contact_id", 
				"photo_id", 
				"lookup" };
		// Rows come sorted by sort_key with locale collation, so the list order matches the
		// alphabetic bar sections.
		asyncQueryHandler.startQuery(0, null, uri, projection, null, null,
				"sort_key COLLATE LOCALIZED asc");
	}

	private void setAdapter(List<ContactBean> list) {
		adapter = new ContactListAdapter(this, list, alphabeticBar);
		contactList.setAdapter(adapter);
		alphabeticBar.init(this);
		alphabeticBar.setListView(contactList);
		alphabeticBar.setHight(alphabeticBar.getHeight());
		alphabeticBar.setVisibility(View.VISIBLE);
	}
	/**
	 * For each contact, counts every pair of positions where a key character equals a name
	 * character, and accepts the contact when the count reaches the key length. For example, key
	 * "ab" against name "abb" gives 1 + 2 = 3 ≥ 2, a match. The text watcher has already emptied
	 * list before this runs.
	 */
	private void Search(String keyone){

		success=0;
		for (int i = 0; i < backuplist.size(); i++) {
			for (int j = 0; j < keyone.length(); j++) {
				for (int k = 0; k < backuplist.get(i).getDesplayName().length(); k++) {
					if (keyone.subSequence(j, j+1).equals(backuplist.get(i).getDesplayName().substring(k,k+1))) {
						success++;
					}
				}
			}

			Log.i("oy", "success :" + success);

			if (success>=keyone.length()) {


				if (list!=null&&list.size()==0) {
					list.add(backuplist.get(i));
				}else {
					// 同名联系人只添加一次
					boolean exists=false;
					for (int j = 0; j < list.size(); j++) {
						// Compares display names, so of two contacts with the same name only the
						// first in backuplist is shown.
						if (backuplist.get(i).getDesplayName().equals(list.get(j).getDesplayName())) {
							exists=true;
							break;
						}
					}
					if (!exists) {
						list.add(backuplist.get(i));
					}
				}
			}
			success=0;
		}
		adapter = new ContactListAdapter(MailListActivity.this, list,
				alphabeticBar);
		contactList.setAdapter(adapter);
	}

	/**
	 * Runs on the main thread, where the sending thread posts its codes: 0 sent, 1 exception, 2
	 * refresh after one row, 3 nothing selected. Every code, 2 included, stops the progress
	 * dialog.
	 */
	private Handler msgHandler = new Handler(){
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			MyApp.getInstance().stopProgressDialog();
			switch (msg.what) {
			case 0: {
				// A zero count makes setBlayoutImg clear every check and reset the select-all
				// state.
				checknum=0;
				setBlayoutImg();
				T.hint(MailListActivity.this, "短信邀请发送成功");
			}
				break;
			case 1:
				T.hint(MailListActivity.this, "短信邀请发送失败");
				break;
			case 2:
				adapter.notifyDataSetChanged();
				break;
			case 3:
				T.hint(MailListActivity.this, "请选择需要分享的用户!");
				break;
			default:
				break;
			}
		}
	};
	private void StartMessage(){
		// Checked rows are added onto the current checknum without resetting it; only whether the
		// total is zero decides the branch.
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).isCheck()) {
				checknum+=1;
			}
		}
		if (checknum==0) {
			msgHandler.sendEmptyMessage(3);
		}else {
			MyApp.getInstance().startProgressDialog(this);
			new Thread(){
				public void run() {
					super.run();
					try {
						SmsManager sms = SmsManager.getDefault();
						for (int i = 0; i < list.size(); i++) {		
							if (list.get(i).isCheck()) {
								String st = "注册时填写邀请码:["+MyApp.worker.getWorkerid()+"]戳我-下载-注册-拿红包http://www.download.example/app.aspx?scid=1";
								// divideMessage splits the text into SMS-sized parts, each sent to
								// the same number with no sent or delivery intents.
								ArrayList<String> texts = sms.divideMessage(st);
								for (String text : texts){
									sms.sendTextMessage(list.get(i).getPhoneNum(),null,text,null,null);
								}
								// Unchecking each row right after its send and posting code 2
								// updates the list while sending goes on.
								list.get(i).setIsCheck(false);
								msgHandler.sendEmptyMessage(2);
							}						
						}
						// checknum is nonzero on this branch, so code 0 always follows when no
						// exception occurs.
						if (checknum!=0) {
							msgHandler.sendEmptyMessage(0);
						}
					} catch (Exception e) {
						// Any exception ends the loop; rows already sent stay unchecked, and the
						// rest keep their checks.
						msgHandler.sendEmptyMessage(1);
					}
				};
			}.start();
		}
	}
	
}
